package com.common.commonproject.bean;

public class ProcedureCourseAddCommentBean {
    //给服务器的字段
    //sort_id:100,is_type:1,comment:评论,application_id:111
    //获取给app的字段
    //comment_id:100,todays_gold:20
    //main_integral:50（0表示不显示自定义弹框）,today:0,comment_num:[7]
}
