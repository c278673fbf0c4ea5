/*
 * Supplies the base list adapter with each quality row's name and its isSelect flag, which decides
 * which row is drawn as the chosen one.
 */
package com.fenvera.videoplayerlib.adapter;

import android.content.Context;

import com.fenvera.videoplayerlib.bean.QualityListBean;

import java.util.List;

/**
 * Binds one quality row.
 */
public class SwitchQualityAdapter extends SwitchListAdapter<QualityListBean> {

    public SwitchQualityAdapter(Context context, List<QualityListBean> dataList) {
        super(context, dataList);
    }

    @Override
    String getName(QualityListBean item) {
        return item.name;
    }

    @Override
    boolean isSelect(QualityListBean item) {
        return item.isSelect;
    }
}
