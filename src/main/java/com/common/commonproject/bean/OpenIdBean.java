package com.common.commonproject.bean;

/**
 * OAuth-style reply; unlike AccessTokenBean it adds openid and refresh_token.
 */
public class OpenIdBean
{

    public String openid;

    public int expires_in;

    public String refresh_token;

    public String access_token;

    public String scope;
}
