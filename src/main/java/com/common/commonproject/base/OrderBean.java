/*
 * One entry of the member's order list, with the order number, amount, product, status and courier
 * details. All are strings with getters only.
 */
package com.common.commonproject.base;

/**
 * 我的订单
 */
public class OrderBean {
    private String order_sn; // 订单号
    private String order_amount; // 订单金额
    private String product_name; // 商品名称
    private String product_img; // 商品图片
    private String add_date; // 下单时间
    /**
     * The status is a code in text form, so compare it with equals, e.g.
     * "3".equals(getOrder_status()). status_name holds the ready-made label.
     */
    private String order_status; // 订单状态, 3 已发货
    private String status_name; // 状态名称
    private String express; // 快递公司
    private String express_number; // 快递单号

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getExpress() {
        return express;
    }

    public String getExpress_number() {
        return express_number;
    }
}
