/*
 * Fills the four view fields of a HorizontalScrollItemViewHolder from its inflated row and clears
 * them again on unbind. It attaches no listeners, because the holder sets its own in setData.
 * unbind therefore only sets the fields and target to null, and it throws if run a second time.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class HorizontalScrollItemView$HorizontalScrollItemViewHolder_ViewBinding<T extends HorizontalScrollItemView.HorizontalScrollItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HorizontalScrollItemView$HorizontalScrollItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has a different class, for
    // example if item_container stopped being a RelativeLayout.
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTitleIndicator = Utils.findRequiredViewAsType(source, R.id.item_title_indicator, "field 'itemTitleIndicator'", TextView.class);
    target.horizontalScroll = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll, "field 'horizontalScroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemContainer = null;
    target.itemTitle = null;
    target.itemTitleIndicator = null;
    target.horizontalScroll = null;

    this.target = null;
  }
}
