/*
 * Shows a list of class-hour slots as a sheet at the bottom of the screen, full width and as tall
 * as its rows. onCreateView hands the list from the constructor to TextAdapter, which prints each
 * item's slot text and hooks up the item's own click listener. setDialogLayout runs in onStart and
 * again after each configuration change, so the window keeps its width, bottom gravity and
 * transparent background.
 */
package com.common.commonproject.widget.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureFindHoursBean;

import java.util.List;

/**
 * 课时选择弹窗
 */
@SuppressLint("ValidFragment")
public class CourseTimeSelectDialog extends DialogFragment {

    /**
     * Read only once, in onCreateView; assigning a new list to this field later does not reach the
     * adapter that was already built.
     */
    private List<ProcedureFindHoursBean> mSelectList;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its list and its clicks are not
     * kept, so onCreate closes it.
     */
    public CourseTimeSelectDialog() {
    }

    public CourseTimeSelectDialog(List<ProcedureFindHoursBean> mSelectList) {
        this.mSelectList = mSelectList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_course_time_select, null);
        RecyclerView recyclerView = linearLayout.findViewById(R.id.recycler_view);
        TextAdapter textAdapter = new TextAdapter(mSelectList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(textAdapter);
        return linearLayout;
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onStart() {
        super.onStart();
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied because a rotation or other configuration change can resize the window, so the
        // sheet stays full width at the bottom.
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setDialogLayout() {
        // The transparent window background lets the layout's own background show; MATCH_PARENT
        // width, WRAP_CONTENT height and Gravity.BOTTOM then make a full-width sheet sized to its
        // rows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }


    private class TextAdapter extends BaseQuickAdapter<ProcedureFindHoursBean, BaseViewHolder> {
        public TextAdapter(@Nullable List<ProcedureFindHoursBean> data) {
            super(R.layout.layout_item_hour_select, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProcedureFindHoursBean item) {
            // Shows the slot string as it is, with no formatting added.
            helper.setText(R.id.tv_content, item.slot);
            // The tap action is the item's own listener, so the caller decides what picking a slot
            // does; nothing in this dialog dismisses it on a tap.
            helper.getView(R.id.tv_content).setOnClickListener(item.listener);
        }
    }


}
