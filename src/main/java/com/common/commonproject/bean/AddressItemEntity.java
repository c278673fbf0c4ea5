/*
 * Wraps one address item in a field named address, and holds nothing more.
 */
package com.common.commonproject.bean;

/**
 * 地址项实体信息
 */
public class AddressItemEntity
{

    public AddressItemBean address;
}
