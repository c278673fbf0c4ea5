/*
 * Carries a single unionid string and nothing else.
 */
package com.common.commonproject.bean;

public class BindPhoneBus
{
    public String unionid;
}
