/*
 * Binds each GifListResponse to an item_points row. The title and price text go into the row's
 * text views, and the cover URL is loaded into its image through DkGlideUtils. The constructor
 * gives only the row layout.
 */
package com.common.commonproject.modules.points;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.GifListResponse;
import com.common.commonproject.utils.DkGlideUtils;

/**
 * 积分商城 - 礼品
 */

public class PointsAdapter extends BaseQuickAdapter<GifListResponse,BaseViewHolder> {

    public PointsAdapter() {
        super(R.layout.item_points);
    }

    @Override
    protected void convert(BaseViewHolder helper, GifListResponse item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_points,item.getNews_gold());
        ImageView imageView = helper.getView(R.id.imageView);
        // Uses the row view's own context, so the adapter holds no context of its own.
        DkGlideUtils.setImageWithUrl(helper.itemView.getContext(),item.getCover(),imageView);
    }
}
