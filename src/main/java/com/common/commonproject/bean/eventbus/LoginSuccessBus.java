/*
 * Event payload holding the signed-in member's portrait, member id and mobile.
 */
package com.common.commonproject.bean.eventbus;

/**
 * Description :登录成功以后，通知所有页面 更新或者关闭页面
 */

public class LoginSuccessBus {
    public String portrait;
    public String member_id;
    public String mobile;
}
