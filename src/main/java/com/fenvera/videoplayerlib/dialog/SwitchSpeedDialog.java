/*
 * Shows a full-screen, right-docked picker for playback speed and reports the chosen row position
 * to the caller after closing itself. Unlike the quality dialog, the list and listener arrive in
 * the constructor and the view is built in onCreate, which Dialog runs on the first show or create
 * call. setDataList and refreshDataList use the adapter made there, so they need the dialog to
 * have been created once. setShow also touches the adapter before calling show, so it too needs a
 * prior show.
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
import com.fenvera.videoplayerlib.adapter.SwitchSpeedAdapter;
import com.fenvera.videoplayerlib.bean.SpeedListBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchSpeedDialog extends Dialog {
    private Context mContext;
    private ListView mListView;
    private List<SpeedListBean> mDataList = new ArrayList<>();
    private SwitchSpeedAdapter mListAdapter;
    private OnListItemClickListener mOnListItemClickListener;

    public SwitchSpeedDialog(Context context, ArrayList<SpeedListBean> dataList, OnListItemClickListener onListItemClickListener) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        // The caller's list is kept as is, not copied, so the clear and addAll in setDataList and
        // setShow change the caller's list too.
        this.mDataList = dataList;
        this.mOnListItemClickListener = onListItemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Builds the view from the list and listener the constructor stored; no view setup runs
        // before this point.
        initList();
    }

    public void initList() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_speed, null);
        mListView = (ListView) dialogView.findViewById(R.id.switch_dialog_list);
        setContentView(dialogView);


        mListAdapter = new SwitchSpeedAdapter(mContext, mDataList);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener());


        // 自定义区域
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // For example, a screen 1080 px wide gives 324 px; the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.3); // 宽度设置为屏幕的0.3
        lp.height = d.heightPixels; // 高度设置为屏幕高度
        dialogWindow.setGravity(Gravity.RIGHT);
        dialogWindow.setAttributes(lp);
    }

    public void setDataList(ArrayList<SpeedListBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        mListAdapter.notifyDataSetChanged();
    }

    public void refreshDataList() {
        mListAdapter.notifyDataSetChanged();
    }

    public void setShow(List<SpeedListBean> speedListArrayList) {
        mDataList.clear();
        mDataList.addAll(speedListArrayList);
        mListAdapter.notifyDataSetChanged();
        show();
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The panel closes on every pick, even with no listener set; the position reported is
            // that of the tapped row in mDataList.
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
