/*
 * Declares a related-course type with no fields; the notes after it list the keys returned for
 * each call type.
 */
package com.common.commonproject.bean;

/**
 * With no fields, an instance carries no data; the call type codes named in the notes are 0, 1, 3,
 * 8 and 12.
 */
public class ProcedureRelevantCourseBean {}
//相关课程
//调用类型（0首页，1订单 3资料库 8分类列表 12资料课程列表）
//获取服务器的字段（1资料库：1,sort_id:资料库id,sort_name:"2222",is_type:要返回is_type,data=3,synopsis:“我们已9220预售300预售250颜色可选”,integral：“价位”，price：“积分”，position_img:图片地址}
//（2首页:is_status:1已结束2报名中0未开课,sort_id:课程id,sort_name:"2222",is_type:要返回is_type,data=1,synopsis:“我们已9220预售300预售250颜色可选”,integral：“价位”，price：“积分”，position_img:图片地址}
//（3订单课程和精彩回放：data=1,is_preview:1*免费试听0非免费试听,sort_id:课程id,sort_name:"2222",is_type在线222面授111直播333，synopsis:“我们已9220预售300预售250颜色可选”【精彩回放标题写进该字段】,integral：“价位”，price：“积分”，position_img:图片地址}
//（4在线:sort_id:课程id,sort_name：“最热卖房”is_type:要返回is_type,data=0,synopsis：“我们已9220预售300预售250颜色可选”,integral：“价位”，price：“积分”，position_img:图片地址}
//（5面授和直播列表）integral（0显示价格1积分兑换），is_type:要返回is_type,data=0,synopsis：“我们已9220预售300预售250颜色可选”,integral：“价位”，is_integral（0显示价格1积分兑换）price：“积分”，position_img:图片地址}
