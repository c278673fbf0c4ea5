package com.common.commonproject.modules.study.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程预习: a course with the units of its outline.
 */
public class CoursePreviewItem {
    private String sort_id; // 课程id
    private String sort_name; // 课程名称
    private List<OutlineBean> outline = new ArrayList<>(); // 单元

    public String getSort_id() {
        return sort_id;
    }

    public String getSort_name() {
        return sort_name;
    }

    /**
     * Never null: a course sent without an outline has an empty one.
     */
    public List<OutlineBean> getOutline() {
        if (outline == null) {
            outline = new ArrayList<>();
        }
        return outline;
    }

    public static class OutlineBean {
        private String title; // 单元名称

        public String getTitle() {
            return title;
        }
    }
}
