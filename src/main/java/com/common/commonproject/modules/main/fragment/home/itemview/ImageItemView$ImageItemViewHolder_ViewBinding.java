/*
 * Connects an ImageItemViewHolder's image view to the holder's onClick through a
 * DebouncingOnClickListener. The view is kept in a field so unbind can remove the listener. No
 * holder field is set, and unbind throws if called twice.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ImageItemView$ImageItemViewHolder_ViewBinding<T extends ImageItemView.ImageItemViewHolder> implements Unbinder {
  protected T target;

  private View view2131231698;

  @UiThread
  public ImageItemView$ImageItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "method 'onClick'");
    view2131231698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would dereference the view field already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131231698.setOnClickListener(null);
    view2131231698 = null;

    this.target = null;
  }
}
