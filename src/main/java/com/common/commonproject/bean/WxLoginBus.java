/*
 * Carries a single code string and nothing else.
 */
package com.common.commonproject.bean;

public class WxLoginBus
{

    public String code;
}
