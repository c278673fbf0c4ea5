/*
 * Binds the image and scroll views of CourseDetailIntroFragment by id when ButterKnife.bind is
 * called, and clears them again on unbind.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CourseDetailIntroFragment_ViewBinding<T extends CourseDetailIntroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailIntroFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type makes the lookup throw.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mScroll = null;

    this.target = null;
  }
}
