/*
 * Holds an openid with access and refresh tokens, an expiry and a scope.
 */
package com.common.commonproject.bean;

public class OpenIdBean
{

    public String openid;

    public int expires_in;

    public String refresh_token;

    public String access_token;

    public String scope;
}
