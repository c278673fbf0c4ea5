/*
 * Shows the personal-profile screen from a fixed layout with no presenter. init builds the toolbar
 * with a title and a right-hand save action whose colour comes from resources. The save action
 * only shows a toast, so nothing on the screen is read or stored.
 */
package com.common.commonproject.modules.person;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

/**
 * 个人中心
 */

public class PersonCenterActivity extends BaseActivity {


    @Override
    protected int setLayout() {
        return R.layout.activity_person_center;
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; init does all of the setup.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(mContext)
                .setTitle("个人资料")
                .setRightText("保存", new ToolbarRightlistener() {
                    @Override
                    public void rightClick() {
                        DkToastUtils.showToast("保存");
                    }
                }).setRightTextColor(getResources().getColor(R.color.tv_grey_f36316))
                .bind();

    }
}
