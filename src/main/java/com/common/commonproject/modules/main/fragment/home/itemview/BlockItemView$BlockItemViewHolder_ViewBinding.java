/*
 * Wires a BlockItemViewHolder to its inflated row. The constructor looks up each required view
 * under source and stores it in the holder's fields. It also sends clicks on item_container and
 * block_img to the holder's onClick through a DebouncingOnClickListener. The two clickable views
 * are kept in fields of their own so unbind can detach their listeners later. unbind must follow
 * the constructor and may run only once; it clears every holder field, both listeners and the
 * target reference.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class BlockItemView$BlockItemViewHolder_ViewBinding<T extends BlockItemView.BlockItemViewHolder> implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The item_container view, kept only so unbind can remove its listener.
   */
  private View view2131231849;

  /**
   * The block_img view, kept for the same reason.
   */
  private View view2131230834;

  @UiThread
  public BlockItemView$BlockItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, so a layout change that drops or retypes a view fails here, when the holder is
    // created.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTitleIndicator = Utils.findRequiredViewAsType(source, R.id.item_title_indicator, "field 'itemTitleIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_container, "method 'onClick'");
    view2131231849 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.block_img, "method 'onClick'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three lookups keep id order, so blockGroup[0], blockGroupTexts[0] and
    // blockGroupDividers[0] are the same slot; setData relies on this index match.
    target.blockGroup = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.block_group_one, "field 'blockGroup'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.block_group_two, "field 'blockGroup'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.block_group_three, "field 'blockGroup'", LinearLayout.class));
    target.blockGroupTexts = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.block_group_one_text, "field 'blockGroupTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.block_group_two_text, "field 'blockGroupTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.block_group_three_text, "field 'blockGroupTexts'", TextView.class));
    target.blockGroupDividers = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.block_group_one_divider, "field 'blockGroupDividers'"), 
        Utils.findRequiredView(source, R.id.block_group_two_divider, "field 'blockGroupDividers'"), 
        Utils.findRequiredView(source, R.id.block_group_three_divider, "field 'blockGroupDividers'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second call, which would otherwise fail on the view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemTitle = null;
    target.itemTitleIndicator = null;
    target.blockGroup = null;
    target.blockGroupTexts = null;
    target.blockGroupDividers = null;

    view2131231849.setOnClickListener(null);
    view2131231849 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;

    this.target = null;
  }
}
