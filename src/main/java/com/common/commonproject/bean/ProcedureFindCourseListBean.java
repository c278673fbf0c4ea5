/*
 * Holds one live or face-to-face course list entry, with its status, pricing mode, cash price and
 * points.
 */
package com.common.commonproject.bean;

/*
* 直播和面授课程列表
* */
public class ProcedureFindCourseListBean {
    //获取服务器的字段
    //is_type:0面授1,直播,is_status:1已结束2报名中0未开课,(is_status==1)?synopsis=“已结束”，position_img,sort_id,sort_name
    //is_status==（0,2）:price:0免费,积分,积分兑换,is_integral（0显示价格1积分兑换）,integral
    public int is_type;
    /**
     * Both is_integral and is_status are Strings, so compare them as text, such as "1", not as
     * ints.
     */
    public String is_integral;
    public String is_status;                                                        //  1已结束2报名中0未开课,
    public String sort_id;
    public String synopsis;
    public String position_img;
    public String sort_name;
    public String price;
    public String integral;
}
