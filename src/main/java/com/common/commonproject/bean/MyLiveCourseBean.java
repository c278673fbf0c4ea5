package com.common.commonproject.bean;

public class MyLiveCourseBean
{
    /**
     * add_time : 1528681565
     * allCount : 0
     * cover : 封面图片地址
     * expire_time : 1555257565
     * progress : 0
     * sort_id : 139
     * sort_name : 理财学校进阶班
     * synopsis : 外汇投资可以加强个人投资经验，锻炼个人的资金管理能力，收益多元化，根据行情也会有一定的盈利，被很多人所应用，对于那些热衷于外汇投资的人来说，不妨深入学习一些外汇相关知识。
     */

    public long add_time;

    /**
     * progress and allCount are int counts; allCount can be 0, as the sample above shows.
     */
    public int allCount;

    public String cover;

    public long expire_time;

    public int progress;

    public String sort_id;

    public String sort_name;

    public String synopsis;
}
