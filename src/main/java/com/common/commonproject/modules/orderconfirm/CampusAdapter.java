/*
 * Binds each Campus in a RecyclerView list to the item_campus row layout, showing only its campus
 * name in the tv_campus text view.
 */
package com.common.commonproject.modules.orderconfirm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.Campus;

public class CampusAdapter extends BaseQuickAdapter<Campus, BaseViewHolder> {
    public CampusAdapter() {
        super(R.layout.item_campus);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Campus item) {
        baseViewHolder.setText(R.id.tv_campus, item.getCampus_name());
    }
}
