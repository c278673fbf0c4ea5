package com.common.commonproject.bean;

public class MyLiveLectureBean
{
    /**
     * add_time : 1530508450
     * allCount : 0
     * cover : 封面图片地址
     * expire_time : 1557084450
     * progress : 0
     * sort_id : 656
     * sort_name : 讲座1
     * synopsis : 特的底盘和赛车真不是盖的，对于开惯硬邦邦小交叉的朋友，体验这台V6发动机
     */

    public long add_time;

    public int allCount;

    public String cover;

    public long expire_time;

    public int progress;

    public String sort_id;

    public String sort_name;

    public String synopsis;
}
