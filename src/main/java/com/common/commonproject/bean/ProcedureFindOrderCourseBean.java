/*
 * Holds one ordered course: its cover, day data, id, name, status, and its price or points.
 */
package com.common.commonproject.bean;

/*
*订单课程
**/
public class ProcedureFindOrderCourseBean {
    //获取数据
    //sort_id:"111",sort_name:"2222","is_status:"1已结束2报名中0未开课",price:300预售,在线价格,积分,在线积分兑换”,is_integral:“0显示价格1积分兑换”,integral:“9220预售”
    public String cover;//图片
    public String data_day;//报名中0(0天),开课中传进入开课时间->传给我当前时间
    public String sort_id;
    public String sort_name;
    /**
     * This is a String code, so compare it as text; is_integral below follows the same String
     * style.
     */
    public String is_status;
    public String price;
    public String integral;
    public String is_integral;
}
