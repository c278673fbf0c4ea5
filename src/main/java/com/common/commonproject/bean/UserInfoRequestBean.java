/*
 * Holds the profile fields for an update; it mirrors UserInfoBean but has no is_completed flag.
 */
package com.common.commonproject.bean;

public class UserInfoRequestBean {
     public String portrait       ; // ":"/uploads/images/20180323/1545b16d015a9b828500f2b96092d582.jpg",
     public String mobile         ; // 手机号
     public String member_name    ; // 用户名
     public String email          ; // ":"","
     public long birth          ; // ":0,
     public String zip_code      ; // ":"","
     public String address      ; // ":"","
     public String location     ; // ":""

    /**
     * A String birthday kept beside the long birth field; the two are separate values.
     */
    public String birthday;//生日
}
