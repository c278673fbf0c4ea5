package com.fenvera.videoplayerlib.bean;

/**
 * One row of the speed list: the name shown, the playback speed (1 is normal), and whether it is
 * the one in use.
 */
public class SpeedListBean {

    public String name;
    public float speed;
    public boolean isSelect;

    public SpeedListBean(String name, float speed, boolean isSelect) {
        this.name = name;
        this.speed = speed;
        this.isSelect = isSelect;
    }
}
