/*
 * Binds MsgCenterActivity's tab indicator and ViewPager from its layout in the constructor and
 * clears both fields in unbind; a missing view fails at construction and a second unbind throws.
 */
package com.common.commonproject.modules.msgcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MsgCenterActivity_ViewBinding<T extends MsgCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looked up by id under source; the string names the field in the error when the view is
    // absent or of another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.magicIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
