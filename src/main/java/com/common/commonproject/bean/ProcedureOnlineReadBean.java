/*
 * Holds one picture-and-text lesson entry: sort, title, sort_id and src, all as strings.
 */
package com.common.commonproject.bean;

/*
* 图文课程
* */
public class ProcedureOnlineReadBean {
    public String sort;
    public String title;
    public String sort_id;
    public String src;

}
