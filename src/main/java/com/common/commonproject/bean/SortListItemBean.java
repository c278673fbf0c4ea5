/*
 * One course listed under a category, with its id, name and cover address, all strings.
 */
package com.common.commonproject.bean;

/**
 * 分类下的课程
 */
public class SortListItemBean {
    private String id; // 课程id
    private String name; // 课程名称
    private String coverUrl; // 封面

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
