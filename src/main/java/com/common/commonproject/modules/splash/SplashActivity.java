/*
 * Shows the splash layout for three seconds, then finishes itself so that Back does not return to
 * it. When the delay ends it opens the login screen if the value read through DkSPUtils is empty,
 * and the main screen otherwise. The delay runs on a Handler owned by the activity, and its
 * pending work is cleared in onDestroy.
 */
package com.common.commonproject.modules.splash;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.utils.DkSPUtils;

/**
 * 启动页
 * 判断是否登录，来确定如何跳转页面
 */

public class SplashActivity extends BaseActivity {

    /**
     * Created together with the activity on the main thread, so the delayed Runnable also runs on
     * the main thread, where starting screens and finishing are done.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Read only when the delay ends, not when the screen opens.
                String token = DkSPUtils.getString("", "");
                BaseActivity.startActivity(SplashActivity.this,
                        TextUtils.isEmpty(token) ? LoginActivity.class : MainActivity.class);
                finish();
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the delay opens no screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

}
