/*
 * Holds one course category: its grade, title, background color, cover, position id and the four
 * int flags is_eject, is_after, is_straight and is_front.
 */
package com.common.commonproject.bean;

public class CourseCategoryBean
{
    public String grade_id;
    public String title;
    public int is_eject;
    public int is_after;
    public int is_straight;
    public int is_front;
    public String background_color;
    public String cover;
    public String grade_name;
    /**
     * 岗位id
     */
    public String position_id;
}
