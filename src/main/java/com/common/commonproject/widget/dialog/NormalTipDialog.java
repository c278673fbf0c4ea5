/*
 * Shows a titled message with left and right buttons, each button calling its method on
 * DialogClick and then closing the dialog. The constructors fill the title, content, optional
 * button labels and the mIsBind flag; onCreateView writes them into layout_normal_tip and restyles
 * the buttons when mIsBind is set. onStart sizes the window to the display width minus 150 pixels.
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.commonproject.R;

/**
 * 通用提示对话框
 */
@SuppressLint("ValidFragment")
public class NormalTipDialog extends DialogFragment implements View.OnClickListener {

    Activity activity;
    DialogClick dialogClick;
    String content = "";
    String left = "";
    String right = "";

    String title = "";
    int current = 0;
    /**
     * When true, onCreateView gives the left button a grey background with grey text and the right
     * one a main-color background with white text; the other constructors leave it false.
     */
    boolean mIsBind;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its texts and callback are not
     * kept, so onCreate closes it.
     */
    public NormalTipDialog() {
    }

    public NormalTipDialog(String content, String title, DialogClick dialogClick) {
        this.content = content;
        this.dialogClick = dialogClick;
        this.title = title;
    }

    public NormalTipDialog(String content, String title, DialogClick dialogClick, boolean isBind) {
        this.content = content;
        this.dialogClick = dialogClick;
        this.title = title;
        this.mIsBind = isBind;
    }

    /**
     * left and right must not be null, since onCreateView calls equals on them; an empty string
     * keeps the layout's own label.
     */
    public NormalTipDialog(String content, String title, String left, String right, DialogClick dialogClick) {
        this.content = content;
        this.left = left;
        this.right = right;
        this.dialogClick = dialogClick;
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        activity = getActivity();
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Example: on a 1080-pixel display the dialog is 930 pixels wide, and the window's current
        // height is kept.
        getDialog().getWindow().setLayout(metric.widthPixels - 150, getDialog().getWindow().getAttributes().height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs before DialogFragment sets the returned view as the dialog's content, which is when
        // a window feature can still be requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.layout_normal_tip, null);
        if (mIsBind) {
            TextView leftTv = linearLayout.findViewById(R.id.tv_left);
            TextView rightTv = linearLayout.findViewById(R.id.tv_right);
            leftTv.setBackgroundResource(R.drawable.rectangle_grey);
            leftTv.setTextColor(getResources().getColor(R.color.tv_grey));
            rightTv.setBackgroundResource(R.drawable.rectangle_corner_3rd_maincolor);
            rightTv.setTextColor(getResources().getColor(R.color.white));
        }
        TextView textView = linearLayout.findViewById(R.id.tv_title);

        textView.setText(title);

        textView = linearLayout.findViewById(R.id.tv_content);
        textView.setText(content);
        // Labels are replaced only when non-empty, so the three- and four-argument constructors
        // keep the labels defined in the layout.
        if (!left.equals("")) {
            textView = linearLayout.findViewById(R.id.tv_left);
            textView.setText(left);
        }
        if (!right.equals("")) {
            textView = linearLayout.findViewById(R.id.tv_right);
            textView.setText(right);
        }
        linearLayout.findViewById(R.id.tv_left).setOnClickListener(v -> {
            // With a null callback a tap does nothing, not even close the dialog; otherwise the
            // callback runs before dismiss.
            if (dialogClick != null) {
                dialogClick.leftClick();
                dismiss();
            }
        });
        linearLayout.findViewById(R.id.tv_right).setOnClickListener(v -> {
            if (dialogClick != null) {
                dialogClick.rightCLick();
                dismiss();
            }

        });
        return linearLayout;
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
