/*
 * Holds a new order's number and its integer status code.
 */
package com.common.commonproject.bean;

public class ProcedureAddOrderBean {
    public String order_sn; //订单编号
    public int order_status; //订单状态
}
