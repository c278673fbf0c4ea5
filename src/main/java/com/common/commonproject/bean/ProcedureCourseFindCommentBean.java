/*
 * Holds one course comment with its author, its dates, its text and its reply state.
 */
package com.common.commonproject.bean;

public class ProcedureCourseFindCommentBean {
    //获取服务器的字段
    //is_type:1,is_reply:1,portrait:头像地址,member_name：用户昵称，
    //comment:"抱歉让您久等了！",reply_date:"2018年4月23日",synopsis:“我们已经在储备新鲜的内容”，add_date:"2018年4月23日"
    public int is_type;                                                 //1已回复 2暂未回复
    public String portrait;
    public String member_name;
    public String comment;
    public String add_date;
    public String reply_date;
    public String synopsis;
}
