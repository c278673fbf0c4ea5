/*
 * Holds a user's profile: portrait path, mobile, name, email, birth, zip code, address and
 * location.
 */
package com.common.commonproject.bean;

public class UserInfoBean {
     public String portrait       ; // ":"/uploads/images/20180323/1545b16d015a9b828500f2b96092d582.jpg",
     public String mobile         ; // 手机号
     public String member_name    ; // 用户名
     public String email          ; // ":"","
     public long birth          ; // ":0,
     public String zip_code      ; // ":"","
     /**
      * An int flag that is 1 when the profile is complete, per the note.
      */
     public int is_completed    ; // ":1, // 是否补全信息
     public String address      ; // ":"","
     public String location     ; // ":""
}
