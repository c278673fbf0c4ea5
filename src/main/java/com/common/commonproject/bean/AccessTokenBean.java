/*
 * Holds an access token with its lifetime in expires_in, its type and its scope.
 */
package com.common.commonproject.bean;

public class AccessTokenBean
{

    public String access_token;

    public int expires_in;

    public String token_type;

    public String scope;
}
