/*
 * Holds an audio course's purchase flag and free flag, plus its list of audio items.
 */
package com.common.commonproject.bean;

import java.util.List;

public class ProcedureOnlineRadioBean {
    /**
     * is_buy : 1
     * is_free : 0
     */

    public int is_buy;//    0未购买 1已购买
    public int is_free;//    0不是免费音源 1免费音源
    public List<RadioBean> radio;

    public static class RadioBean {
        public int no;
        public String duration;
        public String attachment;
        public String sort_id;
        public String data_id;
        public String title;
        /**
         * This is a separate flag for each item, kept next to the course-level is_buy and is_free
         * flags.
         */
        public int is_preview;// 是否可以试听  0 不可以 1可以
    }
}
