/*
 * Holds one switchable video source with its name, URL, duration and selected flag; toString
 * returns the name alone, so string-based list adapters display only that.
 */
package com.fenvera.videoplayerlib.bean;

public class SwitchVideoModel {

    public String name;
    public String url;
    public String duration;
    public boolean selected;

    public SwitchVideoModel(String name, String url, String duration, boolean isSelected) {
        this.name = name;
        this.url = url;
        this.duration = duration;
        this.selected = isSelected;
    }

    @Override
    public String toString() {
        return name;
    }
}
