/*
 * One coin record whose values, the signed score among them, are kept as strings and read only
 * through getters.
 */
package com.common.commonproject.base;

/**
 * 金币记录
 */
public class CoinBean {
    private String point_name; // 名称
    private String add_date; // 时间
    private String score; // 金币数, negative when spent

    public String getPoint_name() {
        return point_name;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getScore() {
        return score;
    }
}
