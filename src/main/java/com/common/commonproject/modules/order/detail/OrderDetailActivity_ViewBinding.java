/*
 * Connects OrderDetailActivity's annotated fields and its click handler to the views of a given
 * root. The constructor looks up every view, fails if one is missing or of the wrong type, and
 * assigns it to the target; it then hangs one debouncing listener on each of the cancel, pay and
 * product views, all forwarding to onViewClicked. unbind reverses this and must be called once.
 */
package com.common.commonproject.modules.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the cancel button's listener; likewise for the two fields
   * below.
   */
  private View view2131232968;

  private View view2131233060;

  private View view2131231396;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.ivProduceImg = Utils.findRequiredViewAsType(source, R.id.iv_produce_img, "field 'ivProduceImg'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvValidateDay = Utils.findRequiredViewAsType(source, R.id.tv_validate_day, "field 'tvValidateDay'", TextView.class);
    target.tvProductAmount = Utils.findRequiredViewAsType(source, R.id.tv_product_amount, "field 'tvProductAmount'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvConponAnount = Utils.findRequiredViewAsType(source, R.id.tv_conpon_anount, "field 'tvConponAnount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.consBottom = Utils.findRequiredViewAsType(source, R.id.cons_button, "field 'consBottom'", ConstraintLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tagCountDown = Utils.findRequiredViewAsType(source, R.id.tag_count_down, "field 'tagCountDown'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
    view2131232968 = view;
    // DebouncingOnClickListener drops a click arriving straight after another, so a double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view2131233060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_product, "method 'onViewClicked'");
    view2131231396 = view;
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
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatusName = null;
    target.tvOrderSn = null;
    target.ivProduceImg = null;
    target.tvProductName = null;
    target.tvValidateDay = null;
    target.tvProductAmount = null;
    target.tvConsignee = null;
    target.tvContactPhone = null;
    target.tvAddress = null;
    target.tvConponAnount = null;
    target.tvOrderAmount = null;
    target.consBottom = null;
    target.tvOriginalPrice = null;
    target.tagCountDown = null;
    target.tvCountDown = null;

    view2131232968.setOnClickListener(null);
    view2131232968 = null;
    view2131233060.setOnClickListener(null);
    view2131233060 = null;
    view2131231396.setOnClickListener(null);
    view2131231396 = null;

    this.target = null;
  }
}
