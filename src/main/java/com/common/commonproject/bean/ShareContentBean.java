/*
 * Holds what a share shows: a title, summary text, an icon image URL and the link.
 */
package com.common.commonproject.bean;

public class ShareContentBean
{
    /**
     * 小标题
     */
    public String title;

    /**
     * 简介
     */
    public String content;

    /**
     * 展示的图标
     */
    public String imageUrl;

    /**
     * 分享链接
     */
    public String url;
}
