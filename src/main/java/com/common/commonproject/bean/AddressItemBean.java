package com.common.commonproject.bean;

import java.io.Serializable;

/**
 * 地址
 */
public class AddressItemBean implements Serializable
{
    /**
     * The class is Serializable: any new field must be serializable too, or writing the object
     * fails.
     */
    public String user_address_id; // 地址信息ID
    public String address;  // 详细地址

    public String area_name; // 区

    public String city_name; // 市
    public String consignee; // 收货人

    public String contact_phone; // 联系电话

    public int is_status; // 1默认地址 0不是默认

    public String province_name; // 省

    public String zip_code; // 邮政编码
}
