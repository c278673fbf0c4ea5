package com.common.commonproject.bean;

import java.io.Serializable;

/*
* 当前类别的数据列表
* */
public class ProcedureDataListBean implements Serializable {
    /**
     * Serializable: fields added here must be serializable too.
     */
    public String dataMode;//                               离线、浏览模式
    public String readMode;//                               离线、浏览模式
    public String charging_mode;//是否收费                   0 不收费 1 收费

    public String list;//标签
    public String sort_id;
    public String sort_name;
    public String integral;
    public String price;
    /**
     * is_integral and isbuy compare as the strings "0" and "1", while is_preview below is an int.
     */
    public String is_integral;//是否是积分兑换               0否 1是
    public int is_preview; //是否可以试听                  0 不可以 1可以
    public String position_img;
    public String attachment;//资料地址
    public String attach;//资料拼接地址                      （attachment+”，“ +position_img）
    public String tag;
    public String isbuy;// 是否购买                          0未购买 1已购买
}
