/*
 * Plain holder for one gather-list entry; isSelect is the flag SwitchGatherAdapter reads to pick
 * the highlight color for its row.
 */
package com.fenvera.videoplayerlib.bean;

public class GatherListBean {

    public int id;
    public String title;
    public String thumb;
    public String duration;
    public boolean isSelect;

    public GatherListBean(int mId, String title, String thumb, String duration, boolean isSelect) {
        this.id = mId;
        this.title = title;
        this.thumb = thumb;
        this.duration = duration;
        this.isSelect = isSelect;
    }
}
