package com.common.commonproject.bean;

/**
 * Carries the same three fields as LoginResopnse.
 */
public class BindPhoneBean
{
    public String member_id;

    public String mobile;

    /**
     * 头像
     */
    public String portrait;
}
