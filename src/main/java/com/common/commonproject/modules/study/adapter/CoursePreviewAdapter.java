/*
 * Lists CoursePreviewItem rows in item_course_preview, and each row delegates to
 * CoursePreviewViewHolder. The stored unit-tag click listener is handed to the holder before
 * onBind on every bind. This order matters because onBind builds the nested tag adapter and reads
 * the holder's listener at that moment. A listener set later reaches only rows bound afterward.
 */
package com.common.commonproject.modules.study.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;
import com.common.commonproject.modules.study.viewholder.CoursePreviewViewHolder;

import java.util.List;

public class CoursePreviewAdapter extends BaseQuickAdapter<CoursePreviewItem, CoursePreviewViewHolder> {

    private UnitTagAdapter.OnUnitTagClickListener mOnTagClickListener;

    public CoursePreviewAdapter(@Nullable List<CoursePreviewItem> data) {
        super(R.layout.item_course_preview, data);
    }

    @Override
    protected void convert(CoursePreviewViewHolder helper, CoursePreviewItem item) {
        helper.setOnUnitTagClickListener(mOnTagClickListener);
        helper.onBind(item);
    }

    public void setOnTagClickListener(UnitTagAdapter.OnUnitTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }
}
