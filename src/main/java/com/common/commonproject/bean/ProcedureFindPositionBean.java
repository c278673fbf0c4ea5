package com.common.commonproject.bean;

/*
*岗位申请
**/
public class ProcedureFindPositionBean {
    /**
     * sort_id is an int here, though most beans keep sort_id as a String.
     */
    public int sort_id;
    public String sort_name;
}
