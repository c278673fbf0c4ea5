package com.common.commonproject.modules.study.bean;

/**
 * 搜索结果
 */
public class SearchResponse {
    private String sort_id; // 课程id
    private String sort_name; // 课程名称
    /**
     * The words to highlight, set on the client after the reply arrives.
     */
    private transient String[] highLightKeyword;

    public String getSort_id() {
        return sort_id;
    }

    public String getSort_name() {
        return sort_name;
    }

    public String[] getHighLightKeyword() {
        return highLightKeyword;
    }

    public void setHighLightKeyword(String[] highLightKeyword) {
        this.highLightKeyword = highLightKeyword;
    }
}
