/*
 * Holds a message, a title, optional left and right button labels and a two-method callback given
 * to its constructors. On start it sets its window width to the display width minus 150 pixels
 * while keeping the window's current height. onCreateView supplies no content view.
 */
package com.common.commonproject.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressLint("ValidFragment")
public class DeleteTipDialog extends DialogFragment implements View.OnClickListener {

    Activity activity;
    DialogClick dialogClick;
    String content = "";
    String left = "";
    String right = "";

    String title = "";
    int current = 0;

    /**
     * This form leaves left and right as empty strings.
     */
    public DeleteTipDialog(String content, String title, DialogClick dialogClick) {
        this.content = content;
        this.dialogClick = dialogClick;
        this.title = title;
    }

    public DeleteTipDialog(String content, String title, String left, String right, DialogClick dialogClick) {
        this.content = content;
        this.left = left;
        this.right = right;
        this.dialogClick = dialogClick;
        this.title = title;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Example: a 1080-pixel-wide display gives a 930-pixel-wide dialog; the height passed is
        // whatever the window attributes already hold, so it stays unchanged.
        getDialog().getWindow().setLayout(metric.widthPixels - 150, getDialog().getWindow().getAttributes().height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }


    }

    /**
     * 送花
     */
    private void httpSendFlower() {


    }


    public interface DialogClick {
        void leftClick();

        void rightCLick();
    }

}
