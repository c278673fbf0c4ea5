package com.common.commonproject.bean;

public class MyOnlineCuurseBean
{
    /**
     * add_time : 1530499369
     * allCount : 5
     * cover : 封面图片地址
     * expire_time : 1559191369
     * is_type : 4
     * progress : 0
     * sort_id : 81
     * sort_name : 超级汽车在线课程2
     * synopsis : 特的底盘和赛车真不是盖的，对于开惯硬邦邦小交叉的朋友，体验这台V6发动机
     */

    public long add_time;

    public int allCount;

    public String cover;

    public long expire_time;

    public int is_type;

    public int progress;

    public String sort_id;

    public String sort_name;

    public String synopsis;
}
