/*
 * Holds one area's id and name, plus a boolean selection flag.
 */
package com.common.commonproject.bean;

/*
* 地址实体
* */
public class ProcedureAreaBean {
    public String area_id;//区域id
    public String area_name;//区域名称
    public boolean selected;
}
