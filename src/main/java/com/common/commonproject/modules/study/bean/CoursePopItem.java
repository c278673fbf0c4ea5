package com.common.commonproject.modules.study.bean;

/**
 * One entry of the course choice pop-up: the shown name and the course id.
 */
public class CoursePopItem {
    private String name;
    private String id;

    public CoursePopItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
