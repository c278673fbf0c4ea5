/*
 * Holds a single campus name, readable only through its getter.
 */
package com.common.commonproject.bean;

/**
 * 校区
 */
public class Campus {
    private String campus_name; // 校区名称

    public String getCampus_name() {
        return campus_name;
    }
}
