/*
 * Binds ProcedureFindHomeBean.CourseBean.HotLectureBean items to layout_item_home_live rows, with
 * the same layout and binding steps as CourseLiveAdapter but for the home-page lecture bean. Each
 * row shows an image, a title, the synopsis behind a "定位: " prefix, and a price label set from
 * is_type. Clicks on rootView reach the item-child click listener.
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
 *   首页直播课程
 */
public class HomeLiveAdapter extends BaseQuickAdapter<ProcedureFindHomeBean.CourseBean.HotLectureBean, BaseViewHolder> {
    public HomeLiveAdapter(@Nullable List<ProcedureFindHomeBean.CourseBean.HotLectureBean> data) {
        super(R.layout.layout_item_home_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureFindHomeBean.CourseBean.HotLectureBean item) {
        helper.addOnClickListener(R.id.rootView);
        DkGlideUtils.setImageWithUrl(mContext, item.position_img, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.sort_name + "");
        // Written before the branches, so the ¥ price stays as the label when is_type is outside 1
        // to 3.
        helper.setText(R.id.tv_price, "￥" + item.price);
        helper.setText(R.id.tv_nav, "定位: " + item.synopsis);

        // 1 shows integral as a coin amount in red, 2 the ¥ price in red, and 3 the free text in
        // yellow. For example, is_type 3 with price "30" still shows the free text, not "￥30".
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
