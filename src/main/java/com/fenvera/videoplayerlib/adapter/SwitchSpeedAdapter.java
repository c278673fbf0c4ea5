/*
 * Supplies the base list adapter with each speed row's name and its isSelect flag, which decides
 * which row is drawn as the chosen one.
 */
package com.fenvera.videoplayerlib.adapter;

import android.content.Context;

import com.fenvera.videoplayerlib.bean.SpeedListBean;

import java.util.List;

/**
 * Binds one speed row.
 */
public class SwitchSpeedAdapter extends SwitchListAdapter<SpeedListBean> {

    public SwitchSpeedAdapter(Context context, List<SpeedListBean> dataList) {
        super(context, dataList);
    }

    @Override
    String getName(SpeedListBean item) {
        return item.name;
    }

    @Override
    boolean isSelect(SpeedListBean item) {
        return item.isSelect;
    }
}
