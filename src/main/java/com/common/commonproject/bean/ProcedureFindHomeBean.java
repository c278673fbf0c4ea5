/*
 * Holds the discovery home page data: a server address, a short image link, a red-dot flag, banner
 * ads, grouped course lists and news items. Field names repeat the keys listed in the notes above.
 */
package com.common.commonproject.bean;

import java.util.List;

/*
发现首页的数据实体
*/
public class ProcedureFindHomeBean {
    //获取服务器的字段
    //banner:{ad_id:1,ad_title:"11",ad_url:跳转地址,ad_img:图片地址}
    //course: {selezionato:{sort_id:"111",sort_name:"2222",is_type:4,synopsis:“我们已9220预售,300预售,250颜色可选",integral:“9220预售”，price:”300预售“，position_img:图片地址,is_status:1已结束2报名中0未开课)
    //hot_lecture:{sort_id:"111",sort_name:"2222",is_type:5,synopsis:“我们已9220预售,300预售,250颜色可选",integral:“9220预售”，price:”300预售“，position_img:图片地址,is_hot:"限时开售",hot_img:广告语大背景照片地址}
    //hot_course:{sort_id:"111",sort_name:"2222",is_type:2,synopsis:“我们已9220预售,300预售,250颜色可选",price:”300预售“，position_img:图片地址,is_hot:"热门课程",hot_img:广告语大背景照片地址}
    //interaction:{sort_id:"111",sort_name:"2222",is_type:2,synopsis:“我们已9220预售,300预售,250颜色可选",integral:“9220预售”，price:”300预售“，is_integral（0显示价格1积分兑换）,position_img:图片地址,is_status:1已结束2报名中0未开课,is_hot:"限时开售",hot_img:广告语大背景照片地址}
    //broadcast:{sort_id:"111",sort_name:"2222",is_type:0,synopsis:“我们已9220预售,300预售,250颜色可选",integral:“9220预售”，is_integral（0显示价格1积分兑换）,price:”300预售“，position_img:图片地址,is_status:1已结束2报名中0未开课,is_hot:"限时开售",hot_img:广告语大背景照片地址}
    //news:{data_img:图片地址,h5_url:"官网",title:"重磅",data_id:12}
    //is_news:首页通知 是否显示是否开启

    public String address;//服务器地址
    public String shot_img;//简短网址
    /**
     * This is an int flag rather than a boolean, so test it against a number.
     */
    public int is_news;//是否展示红点

    /**
     * Each banner entry carries an ad image, a title and a target URL, plus is_type and the two
     * app strings sort_app_id and is_app_status.
     */
    public List<BannerBean> banner;
    /**
     * This is a single object, not a list. It groups five course lists: selezionato, hot_lecture,
     * hot_course, interaction and broadcast.
     */
    public CourseBean course;
    /**
     * Only the link and the title of each news entry are kept.
     */
    public List<NewsBean> news;

    public static class NewsBean {
        public String h5_url;
        public String title;
    }

    public static class BannerBean {
        public int is_type;
        public String ad_img;
        /**
         * Declared as Object, so any value type fits here; code that reads it must check the type
         * before use. The lecture page banner declares the same key as a String.
         */
        public Object ad_id;
        public String ad_title;
        public String ad_url;
        public String sort_app_id;
        public String is_app_status;
    }

    /**
     * All five entry classes share is_type, sort_id, sort_name, synopsis, integral, price and
     * position_img. The later classes add hot-badge, old-price and status fields. The notes show
     * text values for price and integral, so do not parse them as numbers without checking.
     */
    public static class CourseBean {
        public List<SelezionatoBean> selezionato;
        public List<HotLectureBean> hot_lecture;
        public List<HotCourseBean> hot_course;
        public List<InteractionBean> interaction;
        public List<BroadcastBean> broadcast;

        /**
         * This is the leanest entry, with no hot badge, old price or status field.
         */
        public static class SelezionatoBean {
            public int is_type;
            public String sort_id;
            public String sort_name;
            public String synopsis;
            public String integral;
            public String price;
            public String position_img;
        }

        /**
         * Has the same fields as HotCourseBean; the two differ only in their name and in the list
         * they fill.
         */
        public static class HotLectureBean {
            public int is_type;
            public String sort_id;
            public String sort_name;
            public String synopsis;
            public String integral;
            public String price;
            public String position_img;
            public String is_hot;
            public String hot_img;
            public String old_price;
        }

        /**
         * Adds is_hot, hot_img and old_price to the fields of SelezionatoBean.
         */
        public static class HotCourseBean {
            public int is_type;
            public String sort_id;
            public String sort_name;
            public String synopsis;
            public String integral;
            public String price;
            public String position_img;
            public String is_hot;
            public String hot_img;
            public String old_price;
        }

        /**
         * Has the same fields as BroadcastBean, including is_status and is_integral as Strings
         * that must be compared as text.
         */
        public static class InteractionBean {
            public int is_type;
            public String sort_id;
            public String sort_name;
            public String synopsis;
            public String integral;
            public String price;
            public String position_img;
            public String is_status;
            public String is_hot;
            public String hot_img;
            public String is_integral;
            public String old_price;
        }

        /**
         * Extends the hot-course fields with an is_status and an is_integral String.
         */
        public static class BroadcastBean {
            public int is_type;
            public String sort_id;
            public String sort_name;
            public String synopsis;
            public String integral;
            public String price;
            public String position_img;
            public String is_status;
            public String is_hot;
            public String hot_img;
            public String is_integral;
            public String old_price;
        }
    }
}
