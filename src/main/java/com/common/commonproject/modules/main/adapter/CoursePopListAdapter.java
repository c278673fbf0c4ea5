/*
 * Shows a plain list of strings in layout_item_course_pop_list rows, one per tv_title. Clicks on
 * rootView are sent to the item-child click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;

import java.util.List;

public class CoursePopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CoursePopListAdapter(@Nullable List<String> data) {
        super(R.layout.layout_item_course_pop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.rootView);
        // Concatenating with "" means a null entry is shown as the text null rather than throwing.
        helper.setText(R.id.tv_title, item + "");


    }
}
