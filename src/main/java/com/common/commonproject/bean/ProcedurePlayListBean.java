/*
 * Holds one video in a play list: its sequence number, duration text, link, course id and title.
 */
package com.common.commonproject.bean;

public class ProcedurePlayListBean {
    public int no;                //  视频序号：1...
    public String duration;       //  视频播放时长:78:06
    public String video_link;     //  视频的播放的尺寸种类
    public String course_id;
    public String title;
}
