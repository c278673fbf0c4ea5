/*
 * Connects UserInfoActivity's annotated view fields and its click handler to the layout. The
 * constructor looks up nine views by id and stores them in the target's fields. It then finds
 * eleven clickable rows, keeps each one in a private field and gives it a listener that forwards
 * to onViewClicked. unbind reverses all of this and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.common.commonproject.modules.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null so that a repeated unbind can be detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View llAddressView;
  private View llPwdView;
  private View tvExitView;
  private View llEmailView;
  private View llNameView;
  private View llAddressEditView;
  private View llEmailCodeView;
  private View llLocationView;
  private View llBirthView;
  private View llHeaderView;
  private View llAboutUsView;

  /**
   * findRequiredViewAsType throws if the id is missing from source or the view has the wrong type.
   * The quoted field name is used in that error message.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_email_code = Utils.findRequiredViewAsType(source, R.id.tv_email_code, "field 'tv_email_code'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.ll_isComplete = Utils.findRequiredViewAsType(source, R.id.ll_isComplete, "field 'll_isComplete'", LinearLayout.class);
    // Every clickable row follows the same steps: find it by id, keep it in its field and attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; doClick passes the clicked view,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd, "method 'onViewClicked'");
    llPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_edit, "method 'onViewClicked'");
    llAddressEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email_code, "method 'onViewClicked'");
    llEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding; subclasses overriding it have to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each view field on the activity so it no longer points to the views.
    target.tvPhone = null;
    target.tvName = null;
    target.tvArea = null;
    target.tv_birth = null;
    target.tv_address = null;
    target.tv_email = null;
    target.tv_email_code = null;
    target.iv_img = null;
    target.ll_isComplete = null;

    // Removes each listener, because the listener holds the activity through target, and then
    // drops the kept view.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPwdView.setOnClickListener(null);
    llPwdView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llAddressEditView.setOnClickListener(null);
    llAddressEditView = null;
    llEmailCodeView.setOnClickListener(null);
    llEmailCodeView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
