/*
 * Holds one position's int sort_id and its display name.
 */
package com.common.commonproject.bean;

/*
*岗位申请
**/
public class ProcedureFindPositionBean {
    public int sort_id;
    public String sort_name;
}
