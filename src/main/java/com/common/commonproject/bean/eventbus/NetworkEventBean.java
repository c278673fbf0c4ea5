package com.common.commonproject.bean.eventbus;

/**
 * 描述：网络变化时的Bus
 */

public class NetworkEventBean {
}
