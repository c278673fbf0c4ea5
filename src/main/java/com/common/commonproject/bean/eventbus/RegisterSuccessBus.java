/*
 * Event payload holding the newly registered member's portrait, member id and mobile.
 */
package com.common.commonproject.bean.eventbus;

/**
 * 描述：注册成功后，关闭页面
 */

public class RegisterSuccessBus {
    public String portrait;
    public String member_id;
    public String mobile;
}
