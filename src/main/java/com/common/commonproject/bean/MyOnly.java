/*
 * Holds the member's coin balance as a string, read through getOnly.
 */
package com.common.commonproject.bean;

/**
 * 我的金币
 */
public class MyOnly {
    private String only; // 金币数

    public String getOnly() {
        return only;
    }
}
