package com.common.commonproject.base;

import android.view.View;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponBean implements Serializable {
    private String code_id; // 优惠券id
    private String money; // 金额
    private String type_name; // 类型名称
    private String status; // 适用平台
    private String limit; // 满多少元可用
    private String end_date; // 有效期, yyyy年MM月dd日

    /**
     * Set by the order screen for the coupon dialog; transient, so it is neither parsed nor
     * serialized.
     */
    public transient View.OnClickListener listener;

    public String getCode_id() {
        return code_id;
    }

    public String getMoney() {
        return money;
    }

    public String getType_name() {
        return type_name;
    }

    public String getStatus() {
        return status;
    }

    public String getLimit() {
        return limit;
    }

    public String getEnd_date() {
        return end_date;
    }
}
