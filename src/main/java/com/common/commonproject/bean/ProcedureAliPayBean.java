package com.common.commonproject.bean;

public class ProcedureAliPayBean {
    //给服务器的字段
    //order_sn:"111",pay_type:"ali",type:"client"（多个逗号隔开）
    //给app的字段
    //recharge_sn:"",money:"",body:"",subject:""
}
