/*
 * Full detail of one order: the product, delivery contact, amounts, validity days and status. Each
 * is kept as a string and readable only through getters.
 */
package com.common.commonproject.bean;

/**
 * 订单详情
 */
public class OrderDetailBean {
    private String order_sn; // 订单号
    /**
     * A code in text form, so compare it with equals against "0" rather than with ==.
     */
    private String order_status; // 订单状态, 0 待支付
    private String status_name; // 状态名称
    private String product_id; // 商品id
    private String product_name; // 商品名称
    private String product_img; // 商品图片
    private String product_amount; // 商品金额
    private String data_day; // 有效天数
    private String consignee; // 收货人
    private String contact_phone; // 联系电话
    private String address; // 收货地址
    private String coupon_amount; // 优惠金额
    /**
     * All three amounts are strings, so any sum or difference between them needs parsing first;
     * the class does no arithmetic.
     */
    private String order_amount; // 订单金额
    /**
     * getAdd_date returns this text unparsed, so turning it into a date needs a SimpleDateFormat
     * with the same pattern.
     */
    private String add_date; // 下单时间, yyyy-MM-dd HH:mm:ss

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_amount() {
        return product_amount;
    }

    public String getData_day() {
        return data_day;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getAddress() {
        return address;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getAdd_date() {
        return add_date;
    }
}
