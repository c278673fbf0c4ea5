package com.common.commonproject.bean;

/**
 * member_id and mobile are Strings; same trio as BindPhoneBean.
 */
public class LoginResopnse {
    public String member_id; //用户id
    public String mobile; //用户电话号好
    public String portrait; //头像
}
