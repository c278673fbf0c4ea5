/*
 * Activity with only placeholder hooks: setLayout returns 0, init does nothing and setPresenter
 * returns null, so no layout or presenter is supplied.
 */
package com.common.commonproject.modules.checkcode;

import android.os.Bundle;

import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

public class CheckCodeActivity extends BaseActivity{
    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
