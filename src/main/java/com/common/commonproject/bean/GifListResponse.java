/*
 * A points-shop gift that code fills one field at a time through its setters. Every value is a
 * string except the stock count.
 */
package com.common.commonproject.bean;

/**
 * 积分商城的礼物, filled by hand from the gift list JSON.
 */
public class GifListResponse {
    private String commodity_id; // 礼物id
    private String cover; // 图片
    private String news_gold; // 所需金币
    private String synopsis; // 简介
    private String title; // 名称
    /**
     * An int, unlike the rest, so an unset stock reads as 0 rather than null; it can be compared
     * directly, e.g. getStock() > 0.
     */
    private int stock; // 库存

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNews_gold() {
        return news_gold;
    }

    public void setNews_gold(String news_gold) {
        this.news_gold = news_gold;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
