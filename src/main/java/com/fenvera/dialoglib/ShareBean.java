package com.fenvera.dialoglib;

import android.view.View;

/**
 * One cell of ShareDialog: the target's name, its icon (a drawable resource id) and what a tap on
 * it does.
 */
public class ShareBean {

    public String name;
    public int resId;
    public View.OnClickListener listener;

    public ShareBean(String name, int resId, View.OnClickListener listener) {
        this.name = name;
        this.resId = resId;
        this.listener = listener;
    }
}
