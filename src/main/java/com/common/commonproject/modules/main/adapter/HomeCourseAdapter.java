/*
 * Fills home-page course rows in layout_item_home_course from
 * ProcedureFindHomeBean.CourseBean.HotCourseBean items. Each row gets an image through
 * DkGlideUtils, sort_name, synopsis and a price label picked by is_type. Clicks on rootView are
 * routed to the item-child click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.utils.DkGlideUtils;

import java.util.List;

/**
 *   首页课程列表
 */
public class HomeCourseAdapter extends BaseQuickAdapter<ProcedureFindHomeBean.CourseBean.HotCourseBean, BaseViewHolder> {
    public HomeCourseAdapter(@Nullable List<ProcedureFindHomeBean.CourseBean.HotCourseBean> data) {
        super(R.layout.layout_item_home_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureFindHomeBean.CourseBean.HotCourseBean item) {
        helper.addOnClickListener(R.id.rootView);
        DkGlideUtils.setImageWithUrl(mContext, item.position_img, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.sort_name + "");
        helper.setText(R.id.tv_intro, item.synopsis + "");

        // No default price is written before this point, so the label comes only from these
        // branches: 1 the coin amount in red, 2 the ¥ price in red, and 3 the free text in yellow.
        // For is_type 1 and integral 20 the label reads "金币：20枚".
        if (item.is_type == 1){
            helper.setText(R.id.tv_price, "金币：" + item.integral + "枚");
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.red));
        }else if (item.is_type == 2){

            helper.setText(R.id.tv_price, "￥" + item.price);
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.red));
        }else if (item.is_type == 3){

            helper.setText(R.id.tv_price, "免费");
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.yellow));
        }

    }
}
