/*
 * Ties MainActivity's tab layout and page swiper to its fields once the constructor gets the
 * activity and its root view. The views are looked up by id, and a missing view or one of the
 * wrong type throws. unbind empties both fields and drops the activity.
 */
package com.common.commonproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.widget.view.NoAnimationViewpager;
import com.common.commonproject.widget.view.TabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", NoAnimationViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves the target null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
