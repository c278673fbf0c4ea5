/*
 * Holds the user center summary: portrait, name, and counts for mail, data, courses, coupons and
 * gold. Only mailCount is numeric; the other counts are strings.
 */
package com.common.commonproject.bean;

public class UserCenterBean
{
    /**
     * portrait :
     * name :
     */

    public String portrait;
    public String name;

    /**
     * 邮箱
     */
    public long mailCount;

    /**
     * 数据
     */
    public String dataCount;

    /**
     * 课程
     */
    public String courseCount;

    /**
     * 优惠券
     */
    public String couponCount;

    /**
     * 金币
     */
    public String gold;
}
