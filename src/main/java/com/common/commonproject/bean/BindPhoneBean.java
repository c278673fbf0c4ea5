/*
 * Holds a member's id, mobile number and portrait after phone binding.
 */
package com.common.commonproject.bean;

public class BindPhoneBean
{
    public String member_id;

    public String mobile;

    /**
     * 头像
     */
    public String portrait;
}
