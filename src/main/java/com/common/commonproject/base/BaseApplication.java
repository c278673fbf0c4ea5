/*
 * Application subclass that, in onCreate, publishes itself and its application context through
 * static getters, sets up logging, the WeChat open SDK handle and Stetho, and copies the package's
 * version name, version code and package name into static fields. exit() finishes every activity
 * listed in ActivityCollector, tells the Umeng analytics agent the process is ending, and then
 * stops the VM. The statics are filled only once onCreate has run, so reading them earlier gives
 * null, or 1 for VERSION_CODE.
 */
package com.common.commonproject.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.RequiresApi;

import com.common.commonproject.utils.DkLogUtils;
import com.facebook.stetho.Stetho;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class BaseApplication extends Application {
    private static Context context;

    public static String VERSION;
    /**
     * Stays 1 if the package lookup in onCreate fails.
     */
    public static int VERSION_CODE = 1;
    public static String PACKAGENAME;
    private IWXAPI api;
    private static final String APP_ID = "YOUR_WX_APP_ID";

    int mStatusBarHeight;

    public IWXAPI getApi() {
        return this.api;
    }

    public int getmStatusBarHeight() {
        return mStatusBarHeight;
    }

    public void setmStatusBarHeight(int mStatusBarHeight) {
        this.mStatusBarHeight = mStatusBarHeight;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls below, so code they run can already use getContext();
        // mInstance is set on the next line for getApplication().
        context = getApplicationContext();
        mInstance = this;
        PackageManager manager = this.getPackageManager();
        DkLogUtils.init(false, "LogUtil");
        initWixn();
        initStetho();
        try {
            //获取包信息
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
            VERSION = packageInfo.versionName;
            VERSION_CODE = packageInfo.versionCode;
            PACKAGENAME = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    public static Context getContext() {
        return context;
    }

    private void initWixn() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Registered on the application, so it stays active for the whole process; each refresh
        // broadcast registers the app id again.
        this.registerReceiver(new BroadcastReceiver() {
            @Override

            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            } }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 保存当前对象引用
     */
    private static BaseApplication mInstance;

    /**
     * 获取当前类实例
     */
    public static BaseApplication getApplication() {
        return mInstance;
    }

    /**
     * 程序退出
     */
    public void exit() {
        // Goes from the newest activity down to the oldest; iterating backwards keeps the
        // remaining indices valid should an entry be removed while looping.
        for (int i = ActivityCollector.activities.size() - 1; i >= 0; i--) {
            Activity activity = ActivityCollector.activities.get(i);
            activity.finish();
        }
        MobclickAgent.onKillProcess(getApplicationContext());
        // Ends the process after the analytics call, so nothing after this line runs.
        System.exit(0);
    }

    private void initStetho() {
        Stetho.initializeWithDefaults(this);
    }
}
