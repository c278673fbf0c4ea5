/*
 * Plain holder of address request fields, from contact name and mobile through to zip code, plus
 * an int default flag.
 */
package com.common.commonproject.bean.eventbus;

/**
 * 文件描述:用于网络的className
 */

public class AddressRequestBean {

    public String name;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
    public String zip_code;
    public int is_default;
}
