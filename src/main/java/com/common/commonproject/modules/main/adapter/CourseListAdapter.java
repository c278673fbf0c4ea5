/*
 * Binds ProcedureFindCourseListBean items to layout_item_course_list rows with an image,
 * sort_name, synopsis and a price label whose text and color come from is_type. Clicks on rootView
 * go to the adapter's item-child click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureFindCourseListBean;
import com.common.commonproject.utils.DkGlideUtils;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<ProcedureFindCourseListBean, BaseViewHolder> {
    public CourseListAdapter(@Nullable List<ProcedureFindCourseListBean> data) {
        super(R.layout.layout_item_course_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureFindCourseListBean item) {
        helper.addOnClickListener(R.id.rootView);

        DkGlideUtils.setImageWithUrl(mContext, item.position_img, (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.sort_name + "");
        // The ¥ price is written first as the default label, and the is_type branches below then
        // replace it.
        helper.setText(R.id.tv_price, "￥" + item.price);
        helper.setText(R.id.tv_intro, item.synopsis + "");

        // is_type picks the label: 1 shows the integral coin amount in red, 2 the ¥ price in red,
        // and 3 the free text in yellow. For example, is_type 1 with integral 50 gives "金币：50枚".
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
