/*
 * Holds the seven payment parameters, AppId through Sign, all as strings, that the notes say are
 * returned for a wxpay order.
 */
package com.common.commonproject.bean;

public class ProcedureWxPayBean {
    public String AppId;
    public String PartnerId;
    public String PrepayId;
    public String NonceStr;
    public String TimeStamp;
    public String Package;
    public String Sign;
}
//返回给服务器字段
// order_sn:"订单号",pay_type:"wxpay",type:"client",
//返回给我的字段
//recharge_sn:"充值单号",money:"0.01",body:"测试",subject：AppID、PartnerId、PrepayId、NonceStr、TimeStamp、Package、Sign
