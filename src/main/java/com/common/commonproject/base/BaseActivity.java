/*
 * Base screen that fixes the order of setup: it records the activity in ActivityCollector,
 * inflates the layout from setLayout, binds views, takes the presenter and then calls init.
 * onDestroy removes it from the collector again. Subclasses also get helpers to open screens,
 * reach the API service, register with EventBus and whiten the status bar.
 */
package com.common.commonproject.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.widget.statusbar.statusbar.DkStatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the layout from setLayout(), binds the views, sets mContext and
 * then calls init. The presenter comes from setPresenter().
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;
    protected BasePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is listed before its layout is built, so it is in the collector even if a
        // later step throws.
        ActivityCollector.activities.add(this);
        mContext = this;
        // setLayout() runs before setContentView, so it may style the status bar first.
        setContentView(setLayout());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The presenter is set before init so init can use it; it may be null, as
        // CourseSelectActivity returns.
        mPresenter = setPresenter();
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.activities.remove(this);
    }

    protected abstract int setLayout();

    protected abstract void init(Bundle savedInstanceState);

    public abstract BasePresenter setPresenter();

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public ApiService getApiService() {
        return RetrofitHelper.getInstance().getApiService();
    }

    public void ebRegister() {
        // The check keeps repeated calls harmless, since EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void ebUnRegister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * White status bar with dark icons.
     */
    public void setBarWhite() {
        DkStatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        // The light-icon flag exists only from API 23; older devices get the white colour with
        // their default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
