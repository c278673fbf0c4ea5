/*
 * Holds one subject's int id and its name.
 */
package com.common.commonproject.bean;

/*
*门课课程详情
**/
public class ProcedureFindSubjectBean {
    //获取服务器的字段
    //subject_id:100,subject_name:"2222",
    public int subject_id;
    public String subject_name;
}
