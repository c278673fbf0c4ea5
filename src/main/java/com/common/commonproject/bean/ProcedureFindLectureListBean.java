/*
 * Holds the lecture page: banner ads, and lecture entries with their type, pricing, status and
 * image.
 */
package com.common.commonproject.bean;

import java.util.List;

/*
* 讲座大课列表
* */
public class ProcedureFindLectureListBean {
    public List<BannerBean> banner;
    public List<LectureBean> lecture;

    public static class BannerBean {
        public int is_type;
        public String ad_img;
        /**
         * This is a String here, while the home page BannerBean declares ad_id as Object.
         */
        public String ad_id;
        public String ad_title;
        public String ad_url;
        public String sort_app_id;
        public String is_app_status;
    }

    /**
     * In each entry, is_status and is_integral are Strings, so compare them as text rather than as
     * ints.
     */
    public static class LectureBean {
        public int is_type;
        public String sort_id;
        public String sort_name;
        public String synopsis;
        public String integral;
        public String price;
        public String position_img;
        public String is_status;
        public String is_integral;
    }
}
