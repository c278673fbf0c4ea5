package com.common.commonproject.modules.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.main.fragment.MainCourseFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * The course tab's three pages (选课中心 / 资料下载 / 直播讲座) on a screen of their own. The
 * fragment opens the page given by the extra "position".
 */
public class CourseSelectActivity extends BaseActivity {

    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, CourseSelectActivity.class);
        intent.putExtra("position", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_course_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(this).setTitle("课程").bind();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MainCourseFragment(false)).commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
