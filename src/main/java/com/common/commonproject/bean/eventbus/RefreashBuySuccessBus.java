package com.common.commonproject.bean.eventbus;

/**
 * 描述：刷新购买成功的页面
 */

public class RefreashBuySuccessBus {
}
