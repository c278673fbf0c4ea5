/*
 * Holds a live course's id, synopsis and meeting text, plus its list of class times.
 */
package com.common.commonproject.bean;

import java.util.List;

public class LiveCourseCheckBean
{
    /**
     * id : 1
     * synopsis : 直播课程
     * meeting :
     * content : [{"class_time":"2018-07-15 12:10:00 ~ 2018-07-15 14:00:00"}]
     */

    public String id;
    public String synopsis;
    public String meeting;
    public List<ContentBean> content;

    /**
     * Each entry holds one class_time string; the example shows a start and an end time joined by
     * " ~ ".
     */
    public static class ContentBean
    {
        /**
         * class_time : 2018-07-15 12:10:00 ~ 2018-07-15 14:00:00
         */

        public String class_time;
    }
}
