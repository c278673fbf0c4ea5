/*
 * Holds the logged-in member's id, mobile number and portrait path.
 */
package com.common.commonproject.bean;

public class LoginResopnse {
    public String member_id; //用户id
    public String mobile; //用户电话号好
    public String portrait; //头像
}
