/*
 * One redeemable gift, with picture, name and coin cost all held as strings.
 */
package com.common.commonproject.bean;

/**
 * 兑换的礼物
 */
public class CommodityBean {
    private String cover; // 图片
    private String title; // 名称
    private String news_gold; // 所需金币

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getNews_gold() {
        return news_gold;
    }
}
