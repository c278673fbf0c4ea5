/*
 * Connects MainMineFragment to its layout with Butter Knife. The constructor looks up ten views
 * into the fragment's fields and attaches a debounced click listener to thirteen views. Every one
 * of those listeners forwards to target.onViewClicked, so the fragment tells the clicks apart by
 * the view passed in. Each clicked view is also kept in a private field of this class so unbind
 * can later detach its listener. The constructor runs once on the UI thread with the fragment's
 * root view, and unbind follows exactly once; a second unbind throws.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;
import com.common.commonproject.widget.UserInfoLayout;

/**
 * Generic over T so a subclass of MainMineFragment is bound with the same lookups and listeners.
 */
public class MainMineFragment_ViewBinding<T extends MainMineFragment> implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which also marks the binding as already cleared.
     */
    protected T target;

    /**
     * Holds the iv_msg_center view so unbind can clear its listener. Each view field after it does
     * the same for one clickable view, in the order the constructor attaches them.
     */
    private View view2131231893;

    private View view2131231191;

    private View view2131232040;

    private View view2131232030;

    private View view2131232025;

    private View view2131233515;

    private View view2131233517;

    private View view2131231187;

    private View view2131232035;

    private View view2131232031;

    private View view2131232082;

    private View view2131231192;

    private View view2131233516;

    /**
     * Runs all lookups against source in a fixed order. Butter Knife's Utils.findRequiredView
     * throws IllegalStateException quoting the description string when an id is absent, so a
     * layout lacking any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public MainMineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNameDex = Utils.findRequiredViewAsType(source, R.id.tv_name_dex, "field 'tvNameDex'", TextView.class);
        target.tvCountCourse = Utils.findRequiredViewAsType(source, R.id.tv_count_course, "field 'tvCountCourse'", TextView.class);
        target.tvCountData = Utils.findRequiredViewAsType(source, R.id.tv_count_data, "field 'tvCountData'", TextView.class);
        target.tvCountGold = Utils.findRequiredViewAsType(source, R.id.tv_count_gold, "field 'tvCountGold'", TextView.class);
        target.tvCountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_count_coupon, "field 'tvCountCoupon'", TextView.class);
        // iv_msg_center is both a field and a click target, so the view is found once untyped,
        // cast for the field, then given the listener; the local view is reused for every later
        // click target.
        View view = Utils.findRequiredView(source, R.id.iv_msg_center, "field 'iv_msg_center' and method 'onViewClicked'");
        target.iv_msg_center = Utils.castView(view, R.id.iv_msg_center, "field 'iv_msg_center'", ImageView.class);
        view2131231893 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished being handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.img_user_icon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'img_user_icon'", ImageView.class);
        target.userInfoLayoutu_clear_cache = Utils.findRequiredViewAsType(source, R.id.userInfoLayoutu_clear_cache, "field 'userInfoLayoutu_clear_cache'", UserInfoLayout.class);
        // mCardLogout follows the same field-plus-listener pattern as iv_msg_center.
        view = Utils.findRequiredView(source, R.id.card_logout, "field 'mCardLogout' and method 'onViewClicked'");
        target.mCardLogout = Utils.castView(view, R.id.card_logout, "field 'mCardLogout'", CardView.class);
        view2131231191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are click targets only. The fragment keeps no field for them, so
        // the private view field is the only reference this binding holds.
        view = Utils.findRequiredView(source, R.id.ll_header, "method 'onViewClicked'");
        view2131232040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
        view2131232030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onViewClicked'");
        view2131232025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_order, "method 'onViewClicked'");
        view2131233515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_recommended, "method 'onViewClicked'");
        view2131233517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // card_clear_cache is the click target; the userInfoLayoutu_clear_cache view found above
        // is only a field.
        view = Utils.findRequiredView(source, R.id.card_clear_cache, "method 'onViewClicked'");
        view2131231187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download_data, "method 'onViewClicked'");
        view2131232035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course, "method 'onViewClicked'");
        view2131232031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_use_guide, "method 'onViewClicked'");
        view2131232082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_version, "method 'onViewClicked'");
        view2131231192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_point, "method 'onViewClicked'");
        view2131233516 = view;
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
        // A null target means unbind already ran, because the method ends by clearing it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields stops it from holding views once they are dropped.
        target.tvName = null;
        target.tvNameDex = null;
        target.tvCountCourse = null;
        target.tvCountData = null;
        target.tvCountGold = null;
        target.tvCountCoupon = null;
        target.iv_msg_center = null;
        target.img_user_icon = null;
        target.userInfoLayoutu_clear_cache = null;
        target.mCardLogout = null;

        // Removing each listener detaches the anonymous listener, which holds target, from the
        // view before the view field itself is nulled.
        view2131231893.setOnClickListener(null);
        view2131231893 = null;
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
        view2131232040.setOnClickListener(null);
        view2131232040 = null;
        view2131232030.setOnClickListener(null);
        view2131232030 = null;
        view2131232025.setOnClickListener(null);
        view2131232025 = null;
        view2131233515.setOnClickListener(null);
        view2131233515 = null;
        view2131233517.setOnClickListener(null);
        view2131233517 = null;
        view2131231187.setOnClickListener(null);
        view2131231187 = null;
        view2131232035.setOnClickListener(null);
        view2131232035 = null;
        view2131232031.setOnClickListener(null);
        view2131232031 = null;
        view2131232082.setOnClickListener(null);
        view2131232082 = null;
        view2131231192.setOnClickListener(null);
        view2131231192 = null;
        view2131233516.setOnClickListener(null);
        view2131233516 = null;

        // Cleared last so the guard above rejects a repeated call.
        this.target = null;
    }
}
