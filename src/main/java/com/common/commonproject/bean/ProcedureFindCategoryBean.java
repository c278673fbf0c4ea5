/*
 * Holds a category name and an int id that the client defines itself.
 */
package com.common.commonproject.bean;

/*
* 自定义的岗位设置
 */
public class ProcedureFindCategoryBean {
    public String category_name; //分类（公益,自定义设置，不属于服务端）
    public int category_id;//分类（id,自定义设置，不属于服务端）
}
