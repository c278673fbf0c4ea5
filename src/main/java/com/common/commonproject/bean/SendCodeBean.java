/*
 * Holds only is_exist, an int rather than a boolean, so compare it with 0 or 1.
 */
package com.common.commonproject.bean;

public class SendCodeBean
{

    /**
     * 0 帐号不存在 1帐号存在
     */
    public int is_exist;
}
