/*
 * Shows one unit tag's title and forwards taps on the whole tag view to the
 * OnUnitTagClickListener. The callback receives the unit, the parent row position fixed at bind
 * time, and this tag's own position read at tap time.
 */
package com.common.commonproject.modules.study.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.adapter.UnitTagAdapter;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;

public class CourseTagViewHolder extends BaseViewHolder {

    private TextView mTextView;
    private View itemView;
    private UnitTagAdapter.OnUnitTagClickListener mOnUnitTagClickListener;

    public CourseTagViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        mTextView = itemView.findViewById(R.id.tv_unit);
    }

    public void bindData(CoursePreviewItem.OutlineBean outlineBean, int itemPosition) {
        mTextView.setText(outlineBean.getTitle());
        // Each bind replaces the old click handler, so a recycled holder reports the unit it now
        // shows. The listener field is read inside the handler, so a listener set after binding is
        // still used.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUnitTagClickListener != null) {
                    mOnUnitTagClickListener.onUnitTagClick(outlineBean, itemPosition, getAdapterPosition());
                }
            }
        });
    }

    public void setOnUnitTagClickListener(UnitTagAdapter.OnUnitTagClickListener onUnitTagClickListener) {
        mOnUnitTagClickListener = onUnitTagClickListener;
    }
}
