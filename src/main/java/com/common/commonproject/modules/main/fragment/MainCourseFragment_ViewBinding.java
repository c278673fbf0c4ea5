/*
 * Connects MainCourseFragment's three view fields to the views with matching ids under source and
 * clears them again on unbind. The constructor looks up each id and checks its type, failing at
 * bind time if a view is missing or of another class. unbind sets the fields and the stored target
 * to null, so it can run only once per binding.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;
import com.common.commonproject.widget.SideViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainCourseFragment_ViewBinding<T extends MainCourseFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", SideViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.magicIndicator = null;
    target.mLlTitle = null;

    this.target = null;
  }
}
