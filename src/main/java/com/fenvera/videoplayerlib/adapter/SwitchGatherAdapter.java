/*
 * Binds each GatherListBean to one row of the gather list, showing its title and duration and
 * coloring both texts by the bean's isSelect flag. SwitchGatherDialog creates it over its own
 * backing list and forwards row clicks by position.
 */
package com.fenvera.videoplayerlib.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvera.videoplayerlib.R;
import com.fenvera.videoplayerlib.bean.GatherListBean;

import java.util.List;

public class SwitchGatherAdapter extends BaseQuickAdapter<GatherListBean, BaseViewHolder> {

    public SwitchGatherAdapter(@Nullable List<GatherListBean> data) {
        super(R.layout.layout_item_switch_gather, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GatherListBean item) {

        // Rows are recycled, so both branches below set the color on every bind; otherwise a row
        // reused from a selected item would keep its highlight.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_duration, item.duration + "");
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.main_clolor));
            helper.setTextColor(R.id.tv_duration, mContext.getResources().getColor(R.color.main_clolor));
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_duration, mContext.getResources().getColor(R.color.white));
        }
    }
}
