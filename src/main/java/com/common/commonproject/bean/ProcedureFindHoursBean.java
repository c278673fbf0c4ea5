/*
 * Holds one class session's time slot, teacher, status and distribution id, plus a click listener.
 */
package com.common.commonproject.bean;

import android.view.View;

/*
* 直播和面授上课时间及老师
* */
public class ProcedureFindHoursBean {
    public int status;//  1已上课0未上课 2进行中
    public String slot;//  上课时间段
    public String teacher_name;
    public String distribution_id;

    public View.OnClickListener listener;
}
