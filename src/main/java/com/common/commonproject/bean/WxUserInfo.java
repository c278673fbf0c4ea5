/*
 * Holds a user's profile: openid, nickname, sex code, location, avatar URL, a list of privilege
 * strings and unionid.
 */
package com.common.commonproject.bean;

import java.util.List;

public class WxUserInfo {

    public String openid;

    public String nickname;

    public int sex;

    public String province;

    public String city;

    public String country;

    public String headimgurl;

    public List<String> privilege;

    public String unionid;
}
