/*
 * Binds a VerticalScrollItemViewHolder's four view fields to views under the source by id,
 * checking each view's type, and nulls them again in unbind. A missing id or a type mismatch
 * throws in the constructor. After unbind the target reference is cleared, so a second unbind
 * throws IllegalStateException.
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

public class VerticalScrollItemView$VerticalScrollItemViewHolder_ViewBinding<T extends VerticalScrollItemView.VerticalScrollItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VerticalScrollItemView$VerticalScrollItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTitleIndicator = Utils.findRequiredViewAsType(source, R.id.item_title_indicator, "field 'itemTitleIndicator'", TextView.class);
    target.verticalScroll = Utils.findRequiredViewAsType(source, R.id.vertical_scroll, "field 'verticalScroll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder no longer references its views; touching these fields later gives a
    // NullPointerException.
    target.itemContainer = null;
    target.itemTitle = null;
    target.itemTitleIndicator = null;
    target.verticalScroll = null;

    this.target = null;
  }
}
