/*
 * Binds a CoursePopItem's name into the tv_course_pop text of a popup row. The view lookup is done
 * once in the constructor and reused on every bind.
 */
package com.common.commonproject.modules.study.viewholder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.modules.study.bean.CoursePopItem;

public class EnglishCoursePopViewHolder extends BaseViewHolder {
    private  TextView mTextView;
    public EnglishCoursePopViewHolder(@NonNull View itemView) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.tv_course_pop);
    }

    public void onBind(CoursePopItem item) {
        mTextView.setText(item.getName());
    }
}
