/*
 * Binds the views of an order-confirmation screen into fields of the given activity and routes
 * taps on several of them to its click or onViewClicked methods. The constructor looks up each
 * view by id in the source view and casts it to the field's type. For each clickable view it also
 * keeps a private reference so its listener can be removed later. unbind reverses all of this: it
 * nulls every bound field on the target, detaches the eight listeners and clears the target, so it
 * can succeed only once per binding.
 */
package com.common.commonproject.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

/**
 * The target stays set from construction until unbind, and unbind's null check on it is what
 * detects a second call.
 */
public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the eight View fields keeps one view that received a click listener, and exists only
   * so unbind can detach that listener.
   */
  private View view2131231378;

  private View view2131231397;

  private View view2131231391;

  private View view2131231386;

  private View view2131233049;

  private View view2131231872;

  private View view2131232965;

  private View view2131231399;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The local view is reused for each clickable view: it is found once, cast into the target
    // field where one exists, stored in its own private field, and then given a listener.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mTvPhoneNum'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mConsShowAddr = Utils.findRequiredViewAsType(source, R.id.cons_show_addr, "field 'mConsShowAddr'", ConstraintLayout.class);
    target.mTvAddrTag = Utils.findRequiredViewAsType(source, R.id.tv_addr_tag, "field 'mTvAddrTag'", TextView.class);
    // The address row both fills mConAddr and forwards taps to target.click; the debouncing
    // listener ignores further taps until it re-enables itself, so a quick double tap reaches the
    // target only once.
    view = Utils.findRequiredView(source, R.id.con_addr, "field 'mConAddr' and method 'click'");
    target.mConAddr = Utils.castView(view, R.id.con_addr, "field 'mConAddr'", ConstraintLayout.class);
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'mTvProductTitle'", TextView.class);
    target.mTvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'mTvProductAmount'", TextView.class);
    // The product-detail, coupon-number and pay-mode rows all call the same onViewClicked, which
    // therefore has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.cons_product_detail, "field 'mConsProductDetail' and method 'onViewClicked'");
    target.mConsProductDetail = Utils.castView(view, R.id.cons_product_detail, "field 'mConsProductDetail'", ConstraintLayout.class);
    view2131231397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_hint, "field 'mTvCouponHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_coupon_num, "field 'mConsCouponNum' and method 'onViewClicked'");
    target.mConsCouponNum = Utils.castView(view, R.id.cons_coupon_num, "field 'mConsCouponNum'", ConstraintLayout.class);
    view2131231391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mConTotalAmout = Utils.findRequiredViewAsType(source, R.id.con_total_amout, "field 'mConTotalAmout'", ConstraintLayout.class);
    target.mTvCouponReduceAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_reduce_amount, "field 'mTvCouponReduceAmount'", TextView.class);
    target.mConsCouponAmount = Utils.findRequiredViewAsType(source, R.id.cons_coupon_amount, "field 'mConsCouponAmount'", ConstraintLayout.class);
    target.mTvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cons_chose_pay_mode, "field 'mConsChosePayMode' and method 'onViewClicked'");
    target.mConsChosePayMode = Utils.castView(view, R.id.cons_chose_pay_mode, "field 'mConsChosePayMode'", ConstraintLayout.class);
    view2131231386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'mTvPayAmount'", TextView.class);
    // The buy button and notice text share click with the address row, the back icon and the class
    // period row, so click must dispatch on the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'click'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    view2131232965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'click'");
    target.mTvNotice = Utils.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view2131233049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'mTvPeriod'", TextView.class);
    target.mLlLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'mLlLive'", LinearLayout.class);
    target.mTvShangkePeriod = Utils.findRequiredViewAsType(source, R.id.tv_shangke_period, "field 'mTvShangkePeriod'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mEtStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mEtStudentName'", EditText.class);
    // The back icon and the class period row have no field on the target; they are looked up only
    // to attach a listener, and are still stored so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131231872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_shangke_period, "method 'click'");
    view2131231399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Calling this a second time throws, because the target is cleared at the end of the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.mTvName = null;
    target.mTvPhoneNum = null;
    target.mTvAddress = null;
    target.mConsShowAddr = null;
    target.mTvAddrTag = null;
    target.mConAddr = null;
    target.mIvImage = null;
    target.mLinearLayout = null;
    target.mTvProductTitle = null;
    target.mTvProductAmount = null;
    target.mConsProductDetail = null;
    target.mTvCouponHint = null;
    target.mConsCouponNum = null;
    target.mTvTotalAmount = null;
    target.mConTotalAmout = null;
    target.mTvCouponReduceAmount = null;
    target.mConsCouponAmount = null;
    target.mTvPayMode = null;
    target.mConsChosePayMode = null;
    target.mTvPayAmount = null;
    target.mTvBuy = null;
    target.mTvNotice = null;
    target.mTvPeriod = null;
    target.mLlLive = null;
    target.mTvShangkePeriod = null;
    target.mEtRemark = null;
    target.mEtStudentName = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // target, so leaving them attached would keep the activity reachable from its views.
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
    view2131231397.setOnClickListener(null);
    view2131231397 = null;
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
    view2131232965.setOnClickListener(null);
    view2131232965 = null;
    view2131233049.setOnClickListener(null);
    view2131233049 = null;
    view2131231872.setOnClickListener(null);
    view2131231872 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;

    // Cleared last, so that a repeated unbind hits the check at the top.
    this.target = null;
  }
}
