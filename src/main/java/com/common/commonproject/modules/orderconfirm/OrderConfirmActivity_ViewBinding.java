/*
 * Connects OrderConfirmActivity's @BindView fields and its onClick handler to the views of an
 * inflated layout, and undoes this on unbind. The constructor looks up each required view by id
 * under source, casts it and stores it in the activity's field. Four click targets get a
 * DebouncingOnClickListener that forwards to target.onClick. References to those four views are
 * kept so unbind can detach their listeners before the activity's fields and target are cleared.
 */
package com.common.commonproject.modules.orderconfirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; once it is null the bindings are gone, and a
     * second unbind throws.
     */
    protected T target;

    /**
     * Each of the four view fields holds one click target, in order cons_chose_school,
     * cons_collect_type, tv_buy and con_addr, so that unbind can remove its listener.
     */
    private View view2131231387;

    private View view2131231388;

    private View view2131232965;

    private View view2131231378;

    @UiThread
    public OrderConfirmActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised if the view is missing from
        // the layout or has another type.
        target.tvAddrTag = Utils.findRequiredViewAsType(source, R.id.tv_addr_tag, "field 'tvAddrTag'", TextView.class);
        target.consShowAddr = Utils.findRequiredViewAsType(source, R.id.cons_show_addr, "field 'consShowAddr'", ConstraintLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_coin_value, "field 'tvMoney'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCollectType = Utils.findRequiredViewAsType(source, R.id.tv_collect_type, "field 'tvCollectType'", TextView.class);
        // cons_chose_school is both a field and a click target, so it is found once as a plain
        // View, cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.cons_chose_school, "field 'consChoseSchool' and method 'onClick'");
        target.consChoseSchool = Utils.castView(view, R.id.cons_chose_school, "field 'consChoseSchool'", ConstraintLayout.class);
        view2131231387 = view;
        // The debouncing listener suppresses rapid repeat clicks and forwards the click to
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The remaining three targets have no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.cons_collect_type, "method 'onClick'");
        view2131231388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
        view2131232965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.con_addr, "method 'onClick'");
        view2131231378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call, made after target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAddrTag = null;
        target.consShowAddr = null;
        target.tvMoney = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvCollectType = null;
        target.consChoseSchool = null;
        target.tvSchool = null;
        target.tvName = null;
        target.tvPhoneNum = null;
        target.tvAddress = null;
        target.tvCoin = null;
        target.etRemark = null;

        // Listeners are removed from the kept views before the references are dropped, so the
        // views no longer hold the listener, which holds the activity.
        view2131231387.setOnClickListener(null);
        view2131231387 = null;
        view2131231388.setOnClickListener(null);
        view2131231388 = null;
        view2131232965.setOnClickListener(null);
        view2131232965 = null;
        view2131231378.setOnClickListener(null);
        view2131231378 = null;

        this.target = null;
    }
}
