/*
 * Wires an ImageTitleItemViewHolder's three view fields to the views with matching ids under the
 * source view, and clears them again in unbind. Utils.findRequiredViewAsType throws in the
 * constructor if an id is missing or the view has the wrong type.
 */
package com.common.commonproject.modules.main.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class ImageTitleItemView$ImageTitleItemViewHolder_ViewBinding<T extends ImageTitleItemView.ImageTitleItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImageTitleItemView$ImageTitleItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTitleIndicator = Utils.findRequiredViewAsType(source, R.id.item_title_indicator, "field 'itemTitleIndicator'", TextView.class);
    target.imageTitleImage = Utils.findRequiredViewAsType(source, R.id.image_title_image, "field 'imageTitleImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, unbind works only once: a second call finds null here
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTitle = null;
    target.itemTitleIndicator = null;
    target.imageTitleImage = null;

    this.target = null;
  }
}
