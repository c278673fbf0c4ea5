/*
 * Lists the OutlineBean units of one preview row as tags in item_course_preview_unit. The click
 * listener and the parent row's position are stored together and passed to every
 * CourseTagViewHolder at bind time. This lets the click callback report both which row and which
 * unit was tapped.
 */
package com.common.commonproject.modules.study.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;
import com.common.commonproject.modules.study.viewholder.CourseTagViewHolder;

import java.util.List;

public class UnitTagAdapter extends BaseQuickAdapter<CoursePreviewItem.OutlineBean, CourseTagViewHolder> {

    private OnUnitTagClickListener mOnUnitTagClickListener;
    /**
     * Holds the position of the enclosing preview row, not of a tag. Every tag in this adapter
     * gets the same value.
     */
    private int itemPosition;

    public void setOnUnitTagClickListener(OnUnitTagClickListener onUnitTagClickListener, int position) {
        mOnUnitTagClickListener = onUnitTagClickListener;
        itemPosition = position;
    }

    public UnitTagAdapter(@Nullable List<CoursePreviewItem.OutlineBean> data) {
        super(R.layout.item_course_preview_unit, data);
    }

    @Override
    protected void convert(CourseTagViewHolder helper, CoursePreviewItem.OutlineBean item) {
        helper.setOnUnitTagClickListener(mOnUnitTagClickListener);
        helper.bindData(item, itemPosition);
    }

    public interface OnUnitTagClickListener {
        void onUnitTagClick(CoursePreviewItem.OutlineBean outlineBean, int itemPosition, int unitPosition);
    }
}
