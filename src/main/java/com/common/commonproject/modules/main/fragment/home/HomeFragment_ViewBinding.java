/*
 * Binds HomeFragment's views from its layout: the constructor looks up the address text, list and
 * bell, and makes the address bar, search box and bell call onViewClicked through debounced
 * listeners. unbind undoes this, nulling the fragment's fields and removing the listeners, and may
 * run only once.
 */
package com.common.commonproject.modules.main.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so unbind can take their listeners off again.
   */
  private View mLlAddressView;

  private View mTvSearchView;

  private View mIvBellView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, with the field's name in the message.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    mLlAddressView = view;
    // DebouncingOnClickListener drops further clicks that come right after one, so a quick double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    mTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bell is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_bell, "field 'mIvBell' and method 'onViewClicked'");
    target.mIvBell = Utils.castView(view, R.id.iv_bell, "field 'mIvBell'", ImageView.class);
    mIvBellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.mIvBell = null;

    // With the listeners removed, the views no longer hold a reference to the fragment through
    // them.
    mLlAddressView.setOnClickListener(null);
    mLlAddressView = null;
    mTvSearchView.setOnClickListener(null);
    mTvSearchView = null;
    mIvBellView.setOnClickListener(null);
    mIvBellView = null;

    this.target = null;
  }
}
