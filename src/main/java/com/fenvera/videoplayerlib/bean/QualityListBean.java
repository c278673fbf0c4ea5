package com.fenvera.videoplayerlib.bean;

/**
 * One row of the quality list: the name shown, the address of that quality, and whether it is the
 * one playing.
 */
public class QualityListBean {

    public String name;
    public String url;
    public boolean isSelect;

    public QualityListBean(String name, String url, boolean isSelect) {
        this.name = name;
        this.url = url;
        this.isSelect = isSelect;
    }
}
