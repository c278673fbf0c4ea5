/*
 * Fills the outline fragment's RecyclerView and NestedScrollView fields from the given view by id.
 * A view that is absent or of another type throws. unbind sets both to null and lets go of the
 * fragment.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CourseDetailOutlineFragment_ViewBinding<T extends CourseDetailOutlineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailOutlineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mScroll = null;

    this.target = null;
  }
}
