package com.fenvera.videoplayerlib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvera.videoplayerlib.R;
import com.fenvera.videoplayerlib.bean.SpeedListBean;

import java.util.List;

/**
 * Binds one speed row. The selected entry is drawn in the main colour and all others in white.
 */
public class SwitchSpeedAdapter extends BaseAdapter {

    private Context mContext;
    private List<SpeedListBean> mDataList;

    public SwitchSpeedAdapter(Context context, List<SpeedListBean> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = SwitchQualityAdapter.newItemView(mContext);
        }
        SpeedListBean item = mDataList.get(position);
        textView.setText(item.name);
        textView.setTextColor(mContext.getResources().getColor(item.isSelect ? R.color.main_clolor : R.color.white));
        return textView;
    }
}
