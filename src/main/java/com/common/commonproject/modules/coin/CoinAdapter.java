/*
 * Binds each CoinBean to one item_my_coin row, showing its point name, its date and its score as a
 * count of coins.
 */
package com.common.commonproject.modules.coin;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.CoinBean;

import java.util.List;

public class CoinAdapter extends BaseQuickAdapter<CoinBean, BaseViewHolder> {

    public CoinAdapter(List<CoinBean> data) {
        super(R.layout.item_my_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoinBean item) {
        // The score must parse as a float, or Float.valueOf throws. A score of "5" shows as "5枚"
        // in "#FF8EC31F", while "0" or "-3" fall to "#D8000000".
        helper.setText(R.id.tv_type, item.getPoint_name())
                .setText(R.id.tv_time, item.getAdd_date())
                .setText(R.id.tv_count, String.format("%s枚", item.getScore()))
                .setTextColor(R.id.tv_count, Color.parseColor(Float.valueOf(item.getScore()) > 0 ? "#FF8EC31F" : "#D8000000"));
    }
}
