/*
 * Shows a full-screen, right-docked panel listing gather entries and reports taps back to the
 * caller by row position. initList must be called before setDataList, because it inflates the
 * layout, builds the SwitchGatherAdapter over the dialog's own list and sizes the window;
 * setDataList then replaces that list's contents in place and refreshes the adapter. The dialog
 * never changes isSelect itself, so the caller updates the beans and passes them back to move the
 * highlight.
 */
package com.fenvera.videoplayerlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvera.videoplayerlib.R;
import com.fenvera.videoplayerlib.adapter.SwitchGatherAdapter;
import com.fenvera.videoplayerlib.bean.GatherListBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchGatherDialog extends Dialog {
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Refilled with clear and addAll rather than reassigned, so the adapter built in initList
     * keeps pointing at this same instance across refills.
     */
    private List<GatherListBean> mDataList = new ArrayList<>();
    private SwitchGatherAdapter mListAdapter;
    private OnListItemClickListener mOnItemClickListener;

    public SwitchGatherDialog(Context context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Hides the status bar while the dialog is up so the panel can cover the full screen
        // height.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void initList(List<GatherListBean> list, OnListItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        mDataList.clear();
        mDataList.addAll(list);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_gather, null);
        mRecyclerView = (RecyclerView) dialogView.findViewById(R.id.switch_dialog_list);
        setContentView(dialogView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mListAdapter = new SwitchGatherAdapter(mDataList);
        mListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is null if initList was given none; taps are then ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        mRecyclerView.setAdapter(mListAdapter);


        // 自定义区域
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a screen 1920 px wide gives 768 px; the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.4); // 宽度设置为屏幕的0.4
        lp.height = d.heightPixels; // 高度设置为屏幕高度
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setAttributes(lp);
    }

    public void setDataList(List<GatherListBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mListAdapter.notifyDataSetChanged();
    }

    public interface OnListItemClickListener {
        public void onItemClick(int position);
    }
}
