/*
 * Event payload that carries the address item the user has picked.
 */
package com.common.commonproject.bean.eventbus;

import com.common.commonproject.bean.AddressItemBean;

/**
 * Description :更新选中的地址
 */

public class AddressChooseBus {
    public AddressItemBean addressItemBean;
}
