/*
 * Hosts the four-tab main screen and runs startup work from init: it registers a connectivity
 * receiver and EventBus, initialises the Zoom SDK, requests a client-credentials access token,
 * asks for location and phone-state permissions, and may show a protocol dialog. The tab fragments
 * and the version check are set up only in the token request's onNext, so a failed request leaves
 * the pager empty and raises the network-error dialog, whose flag makes onStart retry. Once
 * permission is granted, Tencent location updates start; a successful fix with no stored area
 * matches the city against the server's area list and saves and posts the match. The WxLoginBus
 * and RefreashToken events re-request the token without touching the UI, and NetworkEventBean
 * shows the error dialog.
 */
package com.common.commonproject;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AccessTokenBean;
import com.common.commonproject.bean.AppVersionBean;
import com.common.commonproject.bean.ProcedureAreaBean;
import com.common.commonproject.bean.RefreashToken;
import com.common.commonproject.bean.VersionBean;
import com.common.commonproject.bean.WxLoginBus;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.bean.eventbus.NetworkEventBean;
import com.common.commonproject.modules.main.fragment.MainCourseFragment;
import com.common.commonproject.modules.main.fragment.MainMineFragment;
import com.common.commonproject.modules.main.fragment.PrincipalFragment;
import com.common.commonproject.modules.main.fragment.home.HomeFragment;
import com.common.commonproject.modules.user.CustomVersionDialogActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.receiver.NetBroadcastReceiver;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkNetworkUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.dialog.ProtocolDialog;
import com.common.commonproject.widget.statusbar.statusbar.DkStatusBarUtil;
import com.common.commonproject.widget.view.NoAnimationViewpager;
import com.common.commonproject.widget.view.TabLayout;
import com.fenvera.dialoglib.CommonConfirmDialog2;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.shanlin.versioncheck.core.CheckHelper;
import com.shanlin.versioncheck.core.VersionParams;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomApiError;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdksample.initsdk.InitAuthSDKCallback;
import us.zoom.sdksample.initsdk.InitAuthSDKHelper;
import us.zoom.sdksample.startjoinmeeting.UserLoginCallback;

/**
 * Acts as the location listener, the SDK init callback, the meeting-service listener and the login
 * listener. It is added as the location, meeting and login listener at runtime and removed from
 * all three in onDestroy.
 */
public class MainActivity extends BaseActivity implements TencentLocationListener,
        InitAuthSDKCallback, MeetingServiceListener, UserLoginCallback.ZoomDemoAuthenticationListener {

    MyPagerAdapter myPagerAdapter;
    /**
     * initViewPager fills this list with four fragments only while it is empty, so repeated token
     * successes never add duplicates. MyPagerAdapter reads the list directly.
     */
    ArrayList<Fragment> frgList = new ArrayList<>();
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    NoAnimationViewpager viewPager;
    NetBroadcastReceiver netBroadcastReceiver;

    /**
     * Non-null while the network-error dialog is showing. showNetworkError returns early while it
     * is set, and both buttons reset it to null so a later error can show a new dialog.
     */
    CommonConfirmDialog2 dialog;

    /**
     * Set in initLiveSDK and later used by the init-result and identity-expiry callbacks.
     */
    private ZoomSDK mZoomSDK;

    @Override
    protected int setLayout() {
        // The status bar style is set as a side effect, before the layout id is returned to
        // BaseActivity.
        setBarWhite();
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle bundle) {
//        创建广播接受者对象
        registerBroadcastReceiver();
        // Registering here lets the @Subscribe methods below receive events; ebUnRegister in
        // onDestroy undoes it.
        ebRegister();
        // If the SDK reports a logged-in user, initLiveSDK finishes the activity, but init itself
        // goes on with the steps below.
        initLiveSDK(bundle);
        int mStatusBarHeight = DkStatusBarUtil.getStatusBarHeight(mContext);
        // Caches the measured status-bar height in the application singleton so that later reads
        // do not need a Context.
        BaseApplication.getApplication().setmStatusBarHeight(mStatusBarHeight);
        // The tab pages are built only after this token request succeeds. If it fails, the
        // network error is shown and onStart retries it.
        httpAccessToken();
        //定位
        mLocationManager = TencentLocationManager.getInstance(mContext);
        // Locations are reported in GCJ-02 coordinates rather than WGS-84.
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        //权限
        String[] permissionArr = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,};

        // All three permissions are requested together. Only onGranted starts location, and a
        // denial does nothing, so without the grant no area lookup ever happens.
        Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(permissionArr).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        startLocation();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
        // The offline check shows the dialog at once and sets the retry flag. If the token request
        // then fails as well, the dialog field stops a second dialog from appearing.
        if (!DkNetworkUtils.isNetworkAvailable(mContext))
            showNetworkError();
        // The dialog appears only when getProtocolGuided returns true. Declining finishes the
        // activity, and accepting records it through setProtocolGuided.
        boolean isShowProtocol = DkSPUtils.getProtocolGuided(mContext);
        if (isShowProtocol) {
            new ProtocolDialog("", "", new ProtocolDialog.DialogClick() {
                @Override
                public void leftClick() {
                    finish();
                }

                @Override
                public void confirmClick() {
                    DkSPUtils.setProtocolGuided(mContext);
                }
            }).show(getFragmentManager(), "common_tip_dialog");
        }
    }

    /**
     * Every showNetworkError call sets this flag, even when a dialog is already showing. onStart
     * consumes it to retry the token request.
     */
    boolean mIsShowNetwork;

    private void showNetworkError() {
        // The flag is set before the null check, so an error that arrives while the dialog is
        // already up still schedules a retry.
        mIsShowNetwork = true;
        if (dialog != null)
            return;
        dialog = new CommonConfirmDialog2("错误", "无法连接到互联网，请查看无线数据设置是否正确", "确定", "去设置",
                new CommonConfirmDialog2.DialogClick() {
                    @Override
                    public void leftClick() {
                        dialog = null;
                    }

                    @Override
                    public void rightCLick() {
                        // Returning from the Wi-Fi settings screen brings this activity back
                        // through onStart, which sees the flag and retries the token request.
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                        dialog = null;
                    }
                });
        dialog.show(getFragmentManager(), "common_confirm_dialog2");
        // Because the dialog cannot be cancelled, back presses and outside touches do not dismiss
        // it, so the field is cleared only through the two buttons.
        dialog.setCancelable(false);
    }

    private TencentLocationManager mLocationManager;

    public void stopLocation() {
        // onDestroy calls this whether or not startLocation ever ran.
        mLocationManager.removeUpdates(this);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The interval is 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. The admin-area level asks
        // for results that carry area names such as the city used by onLocationChanged.
        TencentLocationRequest locationRequest =
                TencentLocationRequest.create()
                        .setInterval(1000 * 60 * 60 * 24) //设置定位周期（单位：毫秒）
                        .setAllowGPS(true) //设置是否允许使用GPS
                        .setQQ("10001")//设置用户QQ
                        .setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
        // Passing the main looper delivers onLocationChanged on the UI thread, where it can start
        // Rx requests and post events.
        mLocationManager.requestLocationUpdates(locationRequest, this, getMainLooper());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind, so code that touches mTabLayout or
        // viewPager, such as initViewPager, must run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        /**
         *  showNetworkError() -》点击了去设置 -》这时候一定是屏幕可见的
         */
        if (mIsShowNetwork) {
            // The flag is cleared only after the call is made. If the request fails, onError calls
            // showNetworkError, which sets the flag again, so each return to the foreground
            // retries until a request succeeds.
            httpAccessToken();
            mIsShowNetwork = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑定
        if (netBroadcastReceiver != null)
            unregisterReceiver(netBroadcastReceiver);
        stopLocation();
        ebUnRegister();
        UserLoginCallback.getInstance().removeListener(this);
        ZoomSDK.getInstance().getMeetingService().removeListener(this);
    }

    //获取地址回调
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        DkLogUtils.i("lyp---" + tencentLocation.getCity());
        // The area is looked up only while none is stored, so a saved choice is never overwritten.
        // A failed fix (an error code) has no city.
        if (error == TencentLocation.ERROR_OK && TextUtils.isEmpty(DataUtils.getAreaId())) {
            httpGetAreaList(tencentLocation.getCity());
        }
    }

    /**
     * Looks up the server's area list and picks the first entry whose area_name is a substring of
     * the located city. For example, the city "Hangzhou City" matches an entry named "Hangzhou". A
     * match posts an AddressBusBean and saves the id and name under AREA_ID and AREA_NAME. That
     * stored id stops later fixes from calling this again. No match, or a failed request, stores
     * nothing.
     */
    public void httpGetAreaList(final String city) {
        HashMap<String, String> map = new HashMap<>();
        map.put(DkConstant.ACCESS_TOKEN, DkSPUtils.getString("", ""));
        RetrofitHelper.getInstance().getApiService().procedureArea(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedureAreaBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureAreaBean> o, int code, String msg) {
                        // The entries are scanned in server order, and the break makes the first
                        // match win even when several names would fit.
                        for (int i = 0; i < o.size(); i++) {
                            if (city.contains(o.get(i).area_name)) {
                                AddressBusBean addressBusBean = new AddressBusBean();
                                addressBusBean.area_id = "" + o.get(i).area_id;
                                addressBusBean.area_name = "" + o.get(i).area_name;
                                EventBus.getDefault().post(addressBusBean);
                                DkSPUtils.saveString(DkConstant.AREA_ID, "" + o.get(i).area_id);
                                DkSPUtils.saveString(DkConstant.AREA_NAME, "" + o.get(i).area_name);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String failureMsg) {

                    }

                }));


    }
    //判断初始化是否成功
    private void initLiveSDK(Bundle savedInstanceState) {
        mZoomSDK = ZoomSDK.getInstance();
        // The logged-in check comes first, so a logged-in user never reaches the init call below.
        if (mZoomSDK.isLoggedIn()) {
            /**
             * 用户已登录时直接结束当前页面
             * */
            finish();
            return;
        }
        //第一次进行初始化
        if (savedInstanceState == null) {
            // On recreation, with a non-null bundle, initSDK is skipped. The isInitialized check
            // then re-applies the 720p setting if an earlier init succeeded.
            InitAuthSDKHelper.getInstance().initSDK(this, this);
        }
        //再次进入初始化
        if (mZoomSDK.isInitialized()) {
            ZoomSDK.getInstance().getMeetingSettingsHelper().enable720p(true);
        }
    }

    //初始化验证回调
    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        Log.i("main", "onZoomSDKInitializeResult, errorCode=" + errorCode + ", internalErrorCode=" + internalErrorCode);
        // Only a success result applies the meeting settings and adds the meeting listener. The
        // login listener is added only when the auto-login call itself returns success.
        if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
            //验证成功
            ZoomSDK.getInstance().getMeetingSettingsHelper().enable720p(true);
            //在会议中共享画面时，开启视频共享设置
            ZoomSDK.getInstance().getMeetingSettingsHelper().setVideoOnWhenMyShare(true);
            ZoomSDK.getInstance().getMeetingService().addListener(this);
            //尝试自动登录
            int autoLoginResult = mZoomSDK.tryAutoLoginZoom();
            if (autoLoginResult == ZoomApiError.ZOOM_API_ERROR_SUCCESS) {
                UserLoginCallback.getInstance().addListener(this);
            }
        }
    }

    @Override
    public void onZoomIdentityExpired() {
        // Logs out only when a login is active, so an expiry reported while logged out does
        // nothing.
        if (mZoomSDK.isLoggedIn()) {
            mZoomSDK.logoutZoom();
        }
    }

    @Override
    public void onZoomSDKLoginResult(long result) {

    }

    @Override
    public void onZoomSDKLogoutResult(long result) {

    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
    }

    @Override
    public void onStatusUpdate(String statusText, int code, String extra) {
    }

    /**
     * Sends the same client-credentials request as httpAccessToken but only stores the new token.
     * Errors are ignored, and neither the pager nor the version check is touched. The EventBus
     * handlers use this method.
     */
    private void httpAccessTokenRun() {
        HashMap<String, String> map = new HashMap<>();
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        map.put("grant_type", "client_credentials");
        RetrofitHelper.getInstance().getApiService().getAccessToken(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<AccessTokenBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AccessTokenBean bean) {
                        DkSPUtils.saveString("", "" + bean.access_token);
                    }
                });
    }

    /**
     * May run several times (init and onStart). Each success checks the version and rebuilds the
     * pager; a failure sets the flag again, so onStart asks once more.
     */
    private void httpAccessToken() {
        HashMap<String, String> map = new HashMap<>();
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        map.put("grant_type", "client_credentials");
        RetrofitHelper.getInstance().getApiService().getAccessToken(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<AccessTokenBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showNetworkError();
                    }

                    @Override
                    public void onNext(AccessTokenBean bean) {
                        DkSPUtils.saveString("",""+bean.access_token);
                        // The version check and the pager setup run only here, so both wait for a
                        // successful token, and both run again on every later success.
                        httpVersion();
                        initViewPager();
                    }
                });
    }

    /**
     * 导航到各个模块
     */
    public void navToHome() {
        // Tab and pager positions are set separately. Indices 0 to 3 follow the fragment order in
        // initViewPager: HomeFragment, MainCourseFragment, PrincipalFragment and MainMineFragment.
        // Only this method scrolls smoothly.
        mTabLayout.setTabPosition(0);
        viewPager.setCurrentItem(0, true);
    }

    public void navToCourse(int type) {
        mTabLayout.setTabPosition(1);
        viewPager.setCurrentItem(1);
    }

    public void navToScore() {
        mTabLayout.setTabPosition(2);
        viewPager.setCurrentItem(2);
    }

    public void navToMyCenter() {
        mTabLayout.setTabPosition(3);
        viewPager.setCurrentItem(3);
    }

    /**
     * Runs after each successful token fetch. The list guard keeps exactly four fragments, but
     * each call builds a new adapter and resets the pager and the tabs to page 0.
     */
    private void initViewPager() {
        if (frgList.size() == 0) {
            frgList.add(new HomeFragment());
            frgList.add(new MainCourseFragment(true));//主业余课程
            frgList.add(new PrincipalFragment());
            frgList.add(new MainMineFragment());
        }

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());

        // With four pages, no page is more than three positions from another, so a limit of 4
        // keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setCurrentItem(0);

        // All three callbacks are empty; the tabs follow the pager through bindViewPager at the
        // end of this method.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabLayout.setTabCount(4);
        mTabLayout.setTabText("首页", "课程", "校长", "我的");
        mTabLayout.setTabTextColor(R.color.tv_black_999999, R.color.red);
        mTabLayout.setTabIcon(0, R.drawable.home_menu_1_2, R.drawable.home_menu_1_1);
        mTabLayout.setTabIcon(1, R.drawable.home_menu_2_2, R.drawable.home_menu_2_1);
        mTabLayout.setTabIcon(2, R.drawable.home_menu_3_2, R.drawable.home_menu_3_1);
        mTabLayout.setTabIcon(3, R.drawable.home_menu_4_2, R.drawable.home_menu_4_1);
        mTabLayout.setTabTextColor(R.color.tab_color_normal, R.color.tab_color_selected);
        mTabLayout.setTabPosition(0);
        // Binding comes last, after the count, texts, colours, icons and starting position have
        // been set.
        mTabLayout.bindViewPager(viewPager);
    }

    /**
     * 检测版本
     */
    public void httpVersion() {
        // Adds this build's version to the token-bearing map. On success, the bean is passed to
        // version with toasts off, so an up-to-date app shows nothing.
        HashMap<String, String> userInfo = DataUtils.getMapWithToken();
        userInfo.put("version", BaseApplication.VERSION);
        getApiService().version(userInfo)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), new DkListener<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean o, int code, String msg) {
                        DkLogUtils.i("httpVersion:" + new Gson().toJson(o));
                        version(o, false);
                    }

                    @Override
                    public void onFailure(String failureMsg) {

                    }
                }));

    }

    /**
     * 版本
     */
    public void version(VersionBean mVersionBean, boolean isShowToast) {
        // Status 1 or 2 opens the downloader only when the server's version string differs from
        // BaseApplication.VERSION. For example, status 2 with server version "1.2.0" against an
        // installed "1.1.0" starts a forced download. Status 0, any other status, or an equal
        // version never downloads. Any exception, such as one from a null bean, is printed and
        // ignored.
        try {
            AppVersionBean mAppVersionBean = new AppVersionBean();
            /**
             * 0 不更新 1建议更新 2强制更新
             */
            mAppVersionBean.updateType = mVersionBean.status;
            mAppVersionBean.content = mVersionBean.synopsis;//更新的文本说明
            mAppVersionBean.version = mVersionBean.version;//新版本号
            mAppVersionBean.packageLink = mVersionBean.url;//新包下载链接
            if (mAppVersionBean.updateType == 0) {
                if (isShowToast)
                    DkToastUtils.showToast("已是最新版本");
            }
            if (mAppVersionBean.updateType == 1) {
                if (BaseApplication.VERSION.equals(mAppVersionBean.version)) {
                    if (isShowToast)
                        DkToastUtils.showToast("已是最新版本");
                } else {
                    updateApk(this, false, mAppVersionBean);
                }
            }
            if (mAppVersionBean.updateType == 2) {
                if (BaseApplication.VERSION.equals(mAppVersionBean.version)) {
                    if (isShowToast)
                        DkToastUtils.showToast("已是最新版本");
                } else {
                    updateApk(this, true, mAppVersionBean);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateApk(Context mContext, boolean isForce, AppVersionBean mAppVersionBean) {
        // Any running check is cancelled first, so repeated calls after repeated token successes
        // do not start parallel downloads.
        CheckHelper.cancelMission();
        // isForce maps only to the forced re-download option. Downloading happens in the
        // foreground with dialogs for progress and failure, no notification, and
        // CustomVersionDialogActivity as the prompt.
        CheckHelper.startVersionCheck(mContext,
                new VersionParams.Builder()
                        .setForceRedownload(isForce)
                        .setSilentDownload(false)
                        .setShowNotification(false)
                        .setOnlyDownload(true)
                        .setShowDownloadingDialog(true)
                        .setShowDownLoadFailDialog(true)
                        .setDownloadUrl(mAppVersionBean.packageLink)
                        .setTitle("发现新版本 V" + mAppVersionBean.version)
                        .setUpdateMsg(mAppVersionBean.content)
                        .setCustomDownloadActivityClass(CustomVersionDialogActivity.class)
                        .build()
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOpenId(WxLoginBus mWxLoginBus) {
        // A WxLoginBus event refreshes the token without touching the UI.
        httpAccessTokenRun();
    }

    /**
     * DkSubscriber posts RefreashToken when the backend no longer accepts the stored token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreashToken(RefreashToken mRefreashToken) {
        httpAccessTokenRun();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkBus(NetworkEventBean mNetworkEventBean) {
        // A NetworkEventBean event shows the error dialog and sets the retry flag, the same as a
        // failed token request.
        showNetworkError();
    }
    //创建广播注册
    private void registerBroadcastReceiver() {
        // The null check makes registration happen only once for each activity instance.
        if (netBroadcastReceiver==null){
            netBroadcastReceiver = new NetBroadcastReceiver();
            //创建意图过滤器
            IntentFilter intentFilter = new IntentFilter();
            //添加动作
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            //注册广播
            registerReceiver(netBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is used; this activity makes its requests directly through RetrofitHelper
        // and getApiService.
        return null;
    }

    /**
     * Reads the outer frgList live, so position i maps to frgList.get(i). FragmentPagerAdapter
     * keeps created fragments in the FragmentManager and calls getItem only for pages it has not
     * yet created.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return frgList.get(i);
        }

        @Override
        public int getCount() {
            return frgList.size();
        }
    }
}
