/*
 * Binds one preview row: the sort name as its title and, beneath it, the row's outline units as a
 * three-column grid of tags. Each bind builds a fresh UnitTagAdapter that carries the listener and
 * this row's adapter position. For that reason setOnUnitTagClickListener must run before onBind,
 * as CoursePreviewAdapter.convert does.
 */
package com.common.commonproject.modules.study.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.adapter.UnitTagAdapter;
import com.common.commonproject.modules.study.bean.CoursePreviewItem;

public class CoursePreviewViewHolder extends BaseViewHolder {
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private UnitTagAdapter.OnUnitTagClickListener mOnUnitTagClickListener;
    private TextView mTvNoData;

    public CoursePreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        mRecyclerView = itemView.findViewById(R.id.flow_layout);
        mTextView = itemView.findViewById(R.id.tv_title);
        mTvNoData = itemView.findViewById(R.id.tv_no_data);
    }

    public void onBind(CoursePreviewItem item) {
        mTextView.setText(item.getSort_name());
        // getOutline() must not be null here. An empty outline shows tv_no_data and clears the
        // grid's adapter, so a recycled holder does not keep showing the previous row's tags.
        if (item.getOutline().size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            UnitTagAdapter tagAdapter = new UnitTagAdapter(item.getOutline());
            // getAdapterPosition is read at bind time and fixed into the tag adapter. It becomes
            // the itemPosition reported on tag clicks.
            tagAdapter.setOnUnitTagClickListener(mOnUnitTagClickListener, getAdapterPosition());
            mRecyclerView.setAdapter(tagAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 3));
        } else {
            mTvNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setAdapter(null);
        }

    }

    public void setOnUnitTagClickListener(UnitTagAdapter.OnUnitTagClickListener onUnitTagClickListener) {
        mOnUnitTagClickListener = onUnitTagClickListener;
    }
}
