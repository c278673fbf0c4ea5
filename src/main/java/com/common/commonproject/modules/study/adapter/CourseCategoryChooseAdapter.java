/*
 * Shows a list of CourseCategoryItem choices, one item_pop_window row per item, and writes only
 * each item's name into tv_course_pop. The base adapter inflates the layout passed to its
 * constructor.
 */
package com.common.commonproject.modules.study.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.CourseCategoryItem;

import java.util.List;

public class CourseCategoryChooseAdapter extends BaseQuickAdapter<CourseCategoryItem, BaseViewHolder> {

    public CourseCategoryChooseAdapter(@Nullable List<CourseCategoryItem> data) {
        super(R.layout.item_pop_window, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryItem item) {
        helper.setText(R.id.tv_course_pop, item.name);
    }
}
