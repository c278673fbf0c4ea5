package com.common.commonproject.bean;

public class BindPhoneBus
{
    /**
     * Carries only unionid, the same key name WxUserInfo uses.
     */
    public String unionid;
}
