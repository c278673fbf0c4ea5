package com.fenvera.videoplayerlib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvera.videoplayerlib.R;

import java.util.List;

/**
 * Binds the rows of a switch panel's list by name. The selected entry is drawn in the main colour
 * and all others in white.
 */
abstract class SwitchListAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mDataList;

    SwitchListAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    abstract String getName(T item);

    abstract boolean isSelect(T item);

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
        T item = mDataList.get(position);
        textView.setText(getName(item));
        textView.setTextColor(mContext.getResources().getColor(isSelect(item) ? R.color.main_clolor : R.color.white));
        return textView;
    }

    /**
     * A centred line of text with room to tap; the rows have no layout of their own.
     */
    private static TextView newItemView(Context context) {
        TextView textView = new TextView(context);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        return textView;
    }
}
