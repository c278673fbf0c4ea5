/*
 * Renders ProcedureCourseFindCommentBean comments into layout_item_course_comment rows: an avatar
 * from portrait, the name, add_date, the comment text and an optional reply line. Clicks on
 * rootView are routed to the adapter's item-child click listener.
 */
package com.common.commonproject.modules.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.bean.ProcedureCourseFindCommentBean;
import com.common.commonproject.utils.DkGlideUtils;

import java.util.List;

/**
 *   课程评论
 */
public class CourseCommentAdapter extends BaseQuickAdapter<ProcedureCourseFindCommentBean, BaseViewHolder> {
    public CourseCommentAdapter(@Nullable List<ProcedureCourseFindCommentBean> data) {
        super(R.layout.layout_item_course_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProcedureCourseFindCommentBean item) {
        helper.addOnClickListener(R.id.rootView);
        // portrait is passed to DkGlideUtils as the image URL for iv_header.
        DkGlideUtils.setImageWithUrl(mContext, item.portrait, (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.member_name + "");
        helper.setText(R.id.tv_time, item.add_date + "" );
        helper.setText(R.id.tv_content, item.comment + "" );
        // The reply line is synopsis behind a fixed prefix. A null or empty synopsis hides it with
        // GONE so the row closes up. The VISIBLE branch is needed because a recycled row may have
        // been hidden.
        if (TextUtils.isEmpty(item.synopsis)){
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_reply, "系统回复：" + item.synopsis);
        }


    }
}
