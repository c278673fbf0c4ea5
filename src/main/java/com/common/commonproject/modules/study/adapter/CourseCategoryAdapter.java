/*
 * Binds each CourseCategoryBean into the item_course layout. It sets the title text, loads the
 * cover image through DkGlideUtils, and tints the card background from the item's own color
 * string.
 */
package com.common.commonproject.modules.study.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.CourseCategoryBean;
import com.common.commonproject.utils.DkGlideUtils;

import java.util.List;

public class CourseCategoryAdapter extends BaseQuickAdapter<CourseCategoryBean, BaseViewHolder> {

    public CourseCategoryAdapter(List<CourseCategoryBean> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryBean item) {

        // The tint is applied only when the inflated root is a CardView. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, so background_color must hold a
        // valid color such as #RRGGBB.
        if (helper.itemView instanceof CardView) {
            ((CardView) helper.itemView).setCardBackgroundColor(Color.parseColor(item.background_color));
        }
        helper.setText(R.id.course_title, item.title);
        DkGlideUtils.setImageWithUrl(mContext, item.cover, (ImageView) helper.getView(R.id.course_img));

    }
}
