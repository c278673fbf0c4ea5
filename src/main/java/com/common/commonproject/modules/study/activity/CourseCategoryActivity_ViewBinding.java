/*
 * Binds one view, the course category RecyclerView, into CourseCategoryActivity's field and clears
 * it on unbind; a null target marks the binding as already cleared.
 */
package com.common.commonproject.modules.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CourseCategoryActivity_ViewBinding<T extends CourseCategoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout id is course_category_list while the field is mContentRecycleView; the error
    // message names the field.
    target.mContentRecycleView = Utils.findRequiredViewAsType(source, R.id.course_category_list, "field 'mContentRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRecycleView = null;

    this.target = null;
  }
}
