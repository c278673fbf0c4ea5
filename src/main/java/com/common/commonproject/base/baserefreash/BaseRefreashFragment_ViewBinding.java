/*
 * Binds five views of a BaseRefreashFragment by id from its root view and clears them again. Each
 * lookup in the constructor throws an exception naming the field when the view is missing or of
 * another type. unbind nulls every bound field and then the target, so a second call throws
 * instead of clearing twice.
 */
package com.common.commonproject.base.baserefreash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class BaseRefreashFragment_ViewBinding<T extends BaseRefreashFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseRefreashFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreash = Utils.findRequiredViewAsType(source, R.id.swipeRefreash, "field 'swipeRefreash'", SwipeRefreshLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreash = null;
    target.llToolbar = null;
    target.line = null;
    target.llHeader = null;

    // Clearing the target last is what marks the binding as spent for the check above.
    this.target = null;
  }
}
