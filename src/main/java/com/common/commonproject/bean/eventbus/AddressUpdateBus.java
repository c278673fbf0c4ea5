package com.common.commonproject.bean.eventbus;

/**
 * Description :更新Address的通知
 */

public class AddressUpdateBus {
}
