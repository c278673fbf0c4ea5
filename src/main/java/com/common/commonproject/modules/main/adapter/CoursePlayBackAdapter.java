/*
 * Lists ProcedurePlayListBean items in layout_item_course_playback_list rows, showing number,
 * title and duration. Clicks on rootView are sent to the adapter's item-child click listener. No
 * lock or preview state is drawn, only these three text fields.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedurePlayListBean;

import java.util.List;

/**
 *   音频回放列表
 */
public class CoursePlayBackAdapter extends BaseQuickAdapter<ProcedurePlayListBean, BaseViewHolder> {
    public CoursePlayBackAdapter(@Nullable List<ProcedurePlayListBean> data) {
        super(R.layout.layout_item_course_playback_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedurePlayListBean item) {
        helper.addOnClickListener(R.id.rootView);
        // Concatenating with "" turns no into text whatever its type, so a null shows as "null"
        // instead of throwing.
        helper.setText(R.id.tv_no,item.no + "");
        helper.setText(R.id.tv_title,item.title + "");
        //空则不显示时间，复用的行也不留上一项的时间
        if (!TextUtils.isEmpty(item.duration)){
            helper.setText(R.id.tv_time,item.duration +"");
        }else{
            helper.setText(R.id.tv_time,"");
        }
    }
}
