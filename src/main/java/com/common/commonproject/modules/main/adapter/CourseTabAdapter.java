/*
 * Draws ProcedureDataDownCateBean categories as tabs in layout_item_course_tab, each showing
 * data_name and styled as selected or unselected from the item's selected flag. The adapter keeps
 * no selection of its own. The rootView click handler must change the flags and refresh the list.
 */
package com.common.commonproject.modules.main.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureDataDownCateBean;

import java.util.List;

public class CourseTabAdapter extends BaseQuickAdapter<ProcedureDataDownCateBean, BaseViewHolder> {
    public CourseTabAdapter(@Nullable List<ProcedureDataDownCateBean> data) {
        super(R.layout.layout_item_course_tab, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseViewHolder helper, ProcedureDataDownCateBean item) {
        helper.addOnClickListener(R.id.rootView);
        helper.setText(R.id.tv_title, item.data_name + "");
        // Both states set the color and the background, since a recycled tab view would otherwise
        // keep the previous tab's style. Selected tabs get white text on the _select drawable.
        if (item.selected) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_rectangel_15rd_grey1_select);
        }else{
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.tab_course_color));
            helper.setBackgroundRes(R.id.tv_title, R.drawable.bg_rectangel_15rd_grey1);
        }


    }
}
