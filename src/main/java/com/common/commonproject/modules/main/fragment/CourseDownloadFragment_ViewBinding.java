/*
 * Looks up the fragment's two RecyclerViews and its ImageView by id and assigns them to its
 * fields. Clicks on iv_more go through a debouncing listener to onViewClicked. unbind nulls those
 * fields, detaches the listener and clears target, so a second call throws.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CourseDownloadFragment_ViewBinding<T extends CourseDownloadFragment> implements Unbinder {
  protected T target;

  /**
   * The iv_more view is held here so unbind can remove its click listener.
   */
  private View ivMoreView;

  @UiThread
  public CourseDownloadFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recyclerView_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
    View view;
    // A required lookup, so a layout without iv_more fails with a message naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRecyclerViewTab = null;
    target.mIvMore = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;

    this.target = null;
  }
}
