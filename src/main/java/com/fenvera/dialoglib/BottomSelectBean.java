package com.fenvera.dialoglib;

import android.view.View;

/**
 * One row of BottomSelectDialog: the text shown and what a tap on it does.
 */
public class BottomSelectBean {

    public String text;
    public View.OnClickListener listener;

    public BottomSelectBean(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
