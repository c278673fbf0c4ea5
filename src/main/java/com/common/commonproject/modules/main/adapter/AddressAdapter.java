/*
 * Binds ProcedureAreaBean items to layout_item_address rows, showing area_name and drawing each
 * row as selected or not from the item's own selected flag. Clicks on rootView go to the adapter's
 * item-child click listener. The look depends only on item.selected, so whoever handles the click
 * must change the flags and refresh the list for a new selection to show.
 */
package com.common.commonproject.modules.main.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureAreaBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<ProcedureAreaBean, BaseViewHolder> {
    /**
     * A null list is accepted, and BaseQuickAdapter then starts with an empty list.
     */
    public AddressAdapter(@Nullable List<ProcedureAreaBean> data) {
        super(R.layout.layout_item_address, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, ProcedureAreaBean item) {
        helper.addOnClickListener(R.id.rootView);
        helper.setText(R.id.tv_title, item.area_name + "");
        // Both branches set the text color and the background because rows are recycled; a row
        // that last showed a selected item would otherwise keep the white selected look.
        if (item.selected) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_rectangel_0rd_grey1_select);
        }else{
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.main_clolor));
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_rectangel_0rd_grey1);
        }


    }
}
