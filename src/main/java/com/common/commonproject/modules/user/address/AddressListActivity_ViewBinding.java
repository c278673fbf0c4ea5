/*
 * Binds AddressListActivity's list and its SwipeRefreshLayout from the layout; unbind nulls both
 * fields and then target, so calling it again throws IllegalStateException.
 */
package com.common.commonproject.modules.user.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class AddressListActivity_ViewBinding<T extends AddressListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Field and id are both spelled swipeRefreash; binding fails at once if the layout has no
    // SwipeRefreshLayout under that id.
    target.swipeRefreash = Utils.findRequiredViewAsType(source, R.id.swipeRefreash, "field 'swipeRefreash'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.swipeRefreash = null;

    this.target = null;
  }
}
