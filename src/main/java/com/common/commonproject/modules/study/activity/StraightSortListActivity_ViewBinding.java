/*
 * Fills StraightSortListActivity's recyclerView field from the layout id recycler_view and empties
 * it again in unbind, which may be called only once.
 */
package com.common.commonproject.modules.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class StraightSortListActivity_ViewBinding<T extends StraightSortListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StraightSortListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView under that id, so the activity never receives a
    // null list from here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
