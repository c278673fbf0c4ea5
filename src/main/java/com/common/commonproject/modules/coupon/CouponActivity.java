/*
 * Coupon screen that hosts CouponFragment inside BaseRefreashActivity. It calls setBarWhite, then
 * binds a toolbar titled "优惠券" on a white background. A coupon the fragment picks is returned
 * through this activity's result.
 */
package com.common.commonproject.modules.coupon;

import android.graphics.Color;

import com.common.commonproject.base.BaseRefreashActivity;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * 描述：我的优惠券页面
 */

public class CouponActivity extends BaseRefreashActivity {

    @Override
    protected BaseRefreashFragment setBaserefreahFragmen() {
        return new CouponFragment();
    }

    @Override
    protected void init() {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("优惠券")
                .setBgColor(Color.WHITE)
                .bind();
    }

}
