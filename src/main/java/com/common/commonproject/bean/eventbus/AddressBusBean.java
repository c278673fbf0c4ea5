/*
 * Event payload carrying a district's id and name as two public strings.
 */
package com.common.commonproject.bean.eventbus;

public class AddressBusBean {
    //区的id
    public String area_id;
    //区名
    public String area_name;
}
