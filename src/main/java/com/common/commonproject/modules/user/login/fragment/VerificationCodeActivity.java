/*
 * Empty screen for verification-code login that only supplies its layout, does no work in init and
 * runs with no presenter, since setPresenter returns null.
 */
package com.common.commonproject.modules.user.login.fragment;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;

public class VerificationCodeActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void init(Bundle bundle) {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
