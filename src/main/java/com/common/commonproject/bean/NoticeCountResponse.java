/*
 * Holds three private counts, one each for notices, courses and points. Each count is read and
 * written only through its own getter and setter pair. The int fields default to 0 until a setter
 * assigns them.
 */
package com.common.commonproject.bean;

public class NoticeCountResponse
{
    /**
     * 通知
     */
    private int noticCount;

    /**
     * 课程
     */
    private int courseCount;

    /**
     * 积分
     */
    private int pointCount;


    public int getNoticCount()
    {
        return noticCount;
    }

    public void setNoticCount(int noticCount)
    {
        this.noticCount = noticCount;
    }

    public int getCourseCount()
    {
        return courseCount;
    }

    public void setCourseCount(int courseCount)
    {
        this.courseCount = courseCount;
    }

    public int getPointCount()
    {
        return pointCount;
    }

    public void setPointCount(int pointCount)
    {
        this.pointCount = pointCount;
    }
}
