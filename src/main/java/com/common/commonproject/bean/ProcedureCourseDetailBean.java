/*
 * Holds a course's detail: its type, schedule and status flags, pricing by cash or points,
 * location, offer and trial text, and an order number.
 */
package com.common.commonproject.bean;

/*
* 课程详情
* */
public class ProcedureCourseDetailBean {
    //给服务器的字段
    //is_type（1面授2直播3在线4在线直播） sort_id order_sn(0无order_sn)
    //获取给我的字段
    //is_type:1,is_status:0未开课1已结束2报名中,(is_status==1)?synopsis=“已结束”，position_img,sort_id,sort_name
    //is_status==（0,2）:is_data=0报名中 1开课中，price,integral,is_integral(0没开启1已开启),synopsis,position_img,location,offer,probation,order_sn
    public int is_type;//                                                                  //1面授2直播3在线4在线直播
    public int is_data;// 1开课中 0报名中                                                    //是否展示课表（直播、面授），是否进入学习界面（在线）
    /**
     * Status arrives as a String, so compare it with "1", "2" or "0" as text, not as numbers.
     */
    public String is_status;//                                                             //1已结束 2报名中 0未开课
    /**
     * This is also a String flag and must be compared as text.
     */
    public String is_integral;//0显示价格 1积分兑换                                          //价格类型
    public String price;
    public int count;
    public String integral;
    public String sort_id;
    public String synopsis;
    public String location;
    public String probation;
    public String offer;
    /**
     * Per the notes, the request sends 0 when no order number exists.
     */
    public String order_sn;//                                                               //订单编号（是否已观看）

    //共有参数
    public String position_img;
    public String sort_name;
}
