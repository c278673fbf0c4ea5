/*
 * Holds a login result: member id, portrait, mobile, and whether binding a mobile is still
 * required.
 */
package com.common.commonproject.bean;

public class WxLoginBean
{
    /**
     * member_id :
     * mobile :
     * need_bind_mobile : 0
     */

    public String member_id;
    public String portrait;
    public String mobile;
    public int need_bind_mobile; // 1：需要  0不用
}
