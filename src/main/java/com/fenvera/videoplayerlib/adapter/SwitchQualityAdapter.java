package com.fenvera.videoplayerlib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvera.videoplayerlib.R;
import com.fenvera.videoplayerlib.bean.QualityListBean;

import java.util.List;

/**
 * Binds one quality row. The selected entry is drawn in the main colour and all others in white.
 */
public class SwitchQualityAdapter extends BaseAdapter {

    private Context mContext;
    private List<QualityListBean> mDataList;

    public SwitchQualityAdapter(Context context, List<QualityListBean> dataList) {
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
            textView = newItemView(mContext);
        }
        QualityListBean item = mDataList.get(position);
        textView.setText(item.name);
        textView.setTextColor(mContext.getResources().getColor(item.isSelect ? R.color.main_clolor : R.color.white));
        return textView;
    }

    /**
     * A centred line of text with room to tap; the rows have no layout of their own.
     */
    static TextView newItemView(Context context) {
        TextView textView = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        return textView;
    }
}
