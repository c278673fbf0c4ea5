/*
 * Holds one outline lesson: its purchase and preview flags, sequence number, duration, video link,
 * course id and title.
 */
package com.common.commonproject.bean;

/*
* 课程大纲
* */
public class ProcedureCourseOutlineBean {
    //获取服务器的字段
    //is_pay:0已购买1未购买is_preview:0不可试听1可以试听
    //no:1,duration:"00:00:20",video_link:"链接",course_id:是否有付费课程,title:"小标题",
    public int is_pay;
    public int is_preview;
    public int no;
    public String duration;
    public String video_link;
    public String course_id;//自定义设置为返回的值
    public String title;
}
