/*
 * Shipping tracking for an order as a list of steps. Each step is a nested ListBean with a status,
 * a text and a time, and all fields have getters only.
 */
package com.common.commonproject.bean;

import java.util.List;

/**
 * 物流信息
 */
public class ExpressBean {
    private List<ListBean> list; // 物流节点

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String status; // 状态
        private String context; // 内容
        private String ftime; // 时间, "date time"

        public String getStatus() {
            return status;
        }

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
