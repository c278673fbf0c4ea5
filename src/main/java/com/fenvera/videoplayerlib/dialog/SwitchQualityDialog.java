/*
 * Shows a full-screen, right-docked picker for playback quality and reports the chosen row
 * position to the caller, closing itself first. initList inflates the layout, wires the
 * SwitchQualityAdapter to the dialog's own list and sizes the panel; setDataList, refreshDataList
 * and setShow all use that adapter, so they need initList to have run. setShow refills the list
 * and shows the dialog in one call, while refreshDataList only redraws, for when the caller has
 * changed the beans in place.
 */
package com.fenvera.videoplayerlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvera.videoplayerlib.R;
import com.fenvera.videoplayerlib.adapter.SwitchQualityAdapter;
import com.fenvera.videoplayerlib.bean.QualityListBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchQualityDialog extends Dialog {
    private Context mContext;
    private ListView mListView;
    /**
     * Contents are replaced with clear and addAll rather than by reassigning, keeping the list the
     * adapter was built on.
     */
    private List<QualityListBean> mDataList = new ArrayList<>();
    private SwitchQualityAdapter mListAdapter;
    private OnListItemClickListener mOnListItemClickListener;

    public SwitchQualityDialog(Context context) {
        super(context, R.style.dialog_style);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void initList(List<QualityListBean> list, OnListItemClickListener onListItemClickListener) {
        this.mOnListItemClickListener = onListItemClickListener;
        mDataList.clear();
        mDataList.addAll(list);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_quality, null);
        mListView = (ListView) dialogView.findViewById(R.id.switch_dialog_list);
        setContentView(dialogView);

        mListAdapter = new SwitchQualityAdapter(mContext, mDataList);
        mListView.setAdapter(mListAdapter);
        // This is the private inner class below, which closes the dialog before passing the
        // position on.
        mListView.setOnItemClickListener(new OnItemClickListener());

        // 自定义区域
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a screen 1920 px wide gives 576 px; the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.3); // 宽度设置为屏幕的0.3
        lp.height = d.heightPixels; // 高度设置为屏幕高度
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setAttributes(lp);
    }

    public void setDataList(ArrayList<QualityListBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        mListAdapter.notifyDataSetChanged();
    }

    public void refreshDataList() {
        mListAdapter.notifyDataSetChanged();
    }

    public void setShow(List<QualityListBean> qualityListArrayList) {
        mDataList.clear();
        mDataList.addAll(qualityListArrayList);
        mListAdapter.notifyDataSetChanged();
        show();
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closing comes before the callback, so a pick always closes the panel even when no
            // listener is set.
            dismiss();
            if (mOnListItemClickListener != null) {
                mOnListItemClickListener.onItemClick(position);
            }
        }
    }

    public interface OnListItemClickListener {
        public void onItemClick(int position);
    }
}
