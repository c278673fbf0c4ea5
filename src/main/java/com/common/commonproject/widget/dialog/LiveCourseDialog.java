/*
 * Shows a live course's synopsis and its class times, and on confirm copies the course id to the
 * clipboard and joins the course's Zoom meeting. The course bean from the constructor feeds
 * onCreateView, which fills the synopsis, builds MyAdpter over the bean's content list and wires
 * the confirm button; that button calls live with the meeting number and then dismisses. onStart
 * sizes the window to the display width minus 150 pixels.
 */
package com.common.commonproject.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.LiveCourseCheckBean;

import java.util.List;

import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

/**
 * 直播课程对话框
 */
@SuppressLint("ValidFragment")
public class LiveCourseDialog extends DialogFragment implements View.OnClickListener {

    Activity activity;
    DialogClick dialogClick;
    LiveCourseCheckBean liveCourseCheckBean;

    int current = 0;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its course and callback are not
     * kept, so onCreate closes it.
     */
    public LiveCourseDialog() {
    }

    public LiveCourseDialog(LiveCourseCheckBean liveCourseCheckBean, DialogClick dialogClick) {
        this.dialogClick = dialogClick;
        this.liveCourseCheckBean = liveCourseCheckBean;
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
        // Example: on a 1080-pixel display the dialog is 930 pixels wide; the height passed is the
        // window's current one, so it is left unchanged.
        getDialog().getWindow().setLayout(metric.widthPixels - 150, getDialog().getWindow().getAttributes().height);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns; requesting a window feature after the content is set fails.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.layout_live_course, null);

        linearLayout.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is copied as plain text only when it is non-empty, so an empty id leaves
                // the clipboard untouched.
                if (!TextUtils.isEmpty(liveCourseCheckBean.id)) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", liveCourseCheckBean.id));

                }
                // Joins only when a meeting number is present; the dialog closes on the tap either
                // way.
                if (liveCourseCheckBean != null && !TextUtils.isEmpty(liveCourseCheckBean.meeting)) {
                    live(liveCourseCheckBean.meeting);
                }
                dismiss();
            }
        });

        TextView textView = linearLayout.findViewById(R.id.tv_content);
        textView.setText(liveCourseCheckBean.synopsis);
        RecyclerView recyclerView = linearLayout.findViewById(R.id.rv_time);
        // With a null or empty content list no layout manager or adapter is attached, so the time
        // list shows nothing.
        if (liveCourseCheckBean.content != null && liveCourseCheckBean.content.size() != 0) {
            MyAdpter myAdpter = new MyAdpter(R.layout.item_live_course_dialog, liveCourseCheckBean.content);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(myAdpter);
        }

        return linearLayout;
    }

    private void live(String meetingNo) {
        // Hides the SMS service's real-name auth UI when the customized meeting UI is enabled, and
        // shows it otherwise.
        if (ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
            ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(false);
        } else {
            ZoomSDK.getInstance().getSmsService().enableZoomAuthRealNameMeetingUIShown(true);
        }

        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        // Joins with only the meeting number and an empty display name set, using the fragment's
        // context.
        params.displayName = "";
        ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(getContext(), params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }


    }


    public interface DialogClick {
        void confirmClick();

    }


    /**
     * Rows always use item_live_course_dialog whatever layoutResId is passed, and each row shows
     * one class_time string.
     */
    private class MyAdpter extends BaseQuickAdapter<LiveCourseCheckBean.ContentBean, BaseViewHolder> {
        public MyAdpter(int layoutResId, @Nullable List<LiveCourseCheckBean.ContentBean> data) {
            super(R.layout.item_live_course_dialog, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, LiveCourseCheckBean.ContentBean item) {
            helper.setText(R.id.tv_time, item.class_time);

        }
    }


}
