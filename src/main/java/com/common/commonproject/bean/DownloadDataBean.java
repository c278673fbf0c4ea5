package com.common.commonproject.bean;

public class DownloadDataBean
{
    /**
     * attchment : 资料附件地址
     * data_name :
     * 规则条款及需了解的一些常识
     * type : 资料列表
     * sort_name : 风险规则及风险识别
     * add_time : 1524312023
     * data_id : 8
     * expire_time : 1523799263
     */

    public String attchment;
    public String data_name;
    public String type;
    public String sort_name;
    /**
     * Times are longs; data_id stays a String even though the sample value is numeric.
     */
    public long add_time;
    public String data_id;
    public long expire_time;
}
