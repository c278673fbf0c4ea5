/*
 * Shows course outline entries from ProcedureCourseOutlineBean in layout_item_course_outline_list
 * rows with number, title, duration, a lock icon and a try label. Whether a paid entry shows its
 * lock depends on the adapter-wide mCount set through setCount, so the caller sets it and then
 * refreshes the list. is_preview alone controls the try label.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureCourseOutlineBean;

import java.util.List;

public class CourseOutlineAdapter extends BaseQuickAdapter<ProcedureCourseOutlineBean, BaseViewHolder> {
    public CourseOutlineAdapter(@Nullable List<ProcedureCourseOutlineBean> data) {
        super(R.layout.layout_item_course_outline_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureCourseOutlineBean item) {
        helper.addOnClickListener(R.id.rootView);
        helper.setText(R.id.tv_no,item.no + "");
        helper.setText(R.id.tv_title,item.title + "");
        //空则不显示时间，复用的行也不留上一项的时间
        if (!TextUtils.isEmpty(item.duration)){
            helper.setText(R.id.tv_time,item.duration +"");
        }else{
            helper.setText(R.id.tv_time,"");
        }
        //是否付费1付费，0不付费
        if (item.is_pay == 0){
            helper.getView(R.id.iv_lock).setVisibility(View.GONE);
        }else if (item.is_pay == 1){
            if (mCount == 0){
                helper.getView(R.id.iv_lock).setVisibility(View.VISIBLE);
            }else if (mCount == 1){
                helper.getView(R.id.iv_lock).setVisibility(View.GONE);
            }

        }
        //预览状态
        if (item.is_preview == 0){
            helper.getView(R.id.tv_try).setVisibility(View.VISIBLE);
        }else if (item.is_preview == 1){
            helper.getView(R.id.tv_try).setVisibility(View.GONE);
        }

    }
    /**
     * Read by every row's lock check. The default 0, before setCount runs, leaves paid entries
     * locked.
     */
    int mCount;
    public void setCount(int count){
        this.mCount = count;
    }
}
