/*
 * One points-shop category, with an id and a title, both strings.
 */
package com.common.commonproject.bean;

/**
 * 积分商城的分类
 */
public class PointsSortData {
    private String position_id; // 分类id
    private String title; // 分类名称

    public String getPosition_id() {
        return position_id;
    }

    public String getTitle() {
        return title;
    }
}
