package com.common.commonproject.bean;

/*
* 数据课程
* */
public class ProcedureDataCourseBean {
    //给服务器发送的字段
    //type（资料-1列表-2) sort_id 4（热门）3（最新）
    //type（app下载类型3） attchment sort_id data_name synopsis（简介）
    //获取服务器的字段
    //data_name synopsis position_img add_time
    //data_name=xxx.zip prmary_name=xxx.png type add_time down_num visits(浏览量) duration(时长)
}
