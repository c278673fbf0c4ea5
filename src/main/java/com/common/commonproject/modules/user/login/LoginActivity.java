/*
 * Handles sign-in by phone and password, by phone and SMS code, or by WeChat. Both phone modes are
 * checked here and sent through withToken. WeChat sign-in is handed to the WeChat app. withToken
 * makes sure a client access token is stored before any request is sent or the register and
 * password screens open. A successful login is posted as a LoginSuccessBus; this activity's own
 * subscriber stores the member and moves to MainActivity, and a RegisterSuccessBus is handled the
 * same way. isCodeMode decides which panel's fields login reads, and the SMS countdown
 * subscription is cancelled in onDestroy.
 */
package com.common.commonproject.modules.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.commonproject.DkConstant;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AccessTokenBean;
import com.common.commonproject.bean.LoginResopnse;
import com.common.commonproject.bean.SendCodeBean;
import com.common.commonproject.bean.eventbus.LoginSuccessBus;
import com.common.commonproject.bean.eventbus.RegisterSuccessBus;
import com.common.commonproject.modules.user.register_forgetpassword.InputPhoneActivity;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkCheckUtils;
import com.common.commonproject.utils.DkCommonUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

/**
 * 登录页面：手机号+密码、手机号+短信验证码（activity_phone_password / activity_verification_code
 * 两块面板），或微信登录；注册、忘记密码走 InputPhoneActivity。
 * A member that logs in here, or registers or binds a phone in the InputPhoneActivity flow, is
 * stored under the keys DataUtils reads, and the main screen opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up in init, so they are null until it runs.
     */
    EditText mEtPhone;
    EditText mEtPwd;
    EditText mEtCodePhone;
    EditText mEtCode;
    TextView mTvSendCode;
    TextView mTvModePassword;
    TextView mTvModeCode;
    View mLayoutPassword;
    View mLayoutCode;
    /**
     * false shows the password panel; setCodeMode changes it together with the panels and the tab
     * colours.
     */
    boolean isCodeMode = false;
    /**
     * Countdown of the send-code button from the latest successful send, kept so onDestroy can
     * stop it.
     */
    Subscription subscription;

    /**
     * A plain intent with no extras, started from the caller's context.
     */
    public static void startThis(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered for the member that this screen, the register flow or the bind flow logs in.
        ebRegister();
        mEtPhone = findViewById(R.id.et_phone);
        mEtPwd = findViewById(R.id.et_pwd);
        mEtCodePhone = findViewById(R.id.et_code_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvModePassword = findViewById(R.id.tv_mode_password);
        mTvModeCode = findViewById(R.id.tv_mode_code);
        mLayoutPassword = findViewById(R.id.layout_password);
        mLayoutCode = findViewById(R.id.layout_code);
        // All eight clickable views go to onClick, which switches on the id.
        for (int id : new int[]{R.id.ll_back, R.id.tv_mode_password, R.id.tv_mode_code, R.id.tv_send_code,
                R.id.tv_login, R.id.tv_register, R.id.tv_forget, R.id.tv_wx_login}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_mode_password:
                setCodeMode(false);
                break;
            case R.id.tv_mode_code:
                setCodeMode(true);
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                // These three actions run only inside withToken, so nothing opens when the token
                // request fails.
                withToken(() -> InputPhoneActivity.startThis(mContext, InputPhoneActivity.Type_Register));
                break;
            case R.id.tv_forget:
                withToken(() -> InputPhoneActivity.startThis(mContext, InputPhoneActivity.Type_Forget_pwd));
                break;
            case R.id.tv_wx_login:
                withToken(this::wxLogin);
                break;
        }
    }

    public void setCodeMode(boolean codeMode) {
        isCodeMode = codeMode;
        // Exactly one panel is visible; the active tab gets the main colour and the other grey.
        mLayoutPassword.setVisibility(codeMode ? View.GONE : View.VISIBLE);
        mLayoutCode.setVisibility(codeMode ? View.VISIBLE : View.GONE);
        mTvModePassword.setTextColor(getResources().getColor(codeMode ? R.color.tv_black_999999 : R.color.main_clolor));
        mTvModeCode.setTextColor(getResources().getColor(codeMode ? R.color.main_clolor : R.color.tv_black_999999));
    }

    /**
     * The phone must be a mainland mobile number; the refusal is toasted and nothing is sent.
     */
    private boolean checkPhone(String mobile) {
        // Empty is checked before format so each case gets its own message; DkCheckUtils.isMobile
        // decides what counts as a valid number.
        if (TextUtils.isEmpty(mobile)) {
            DkToastUtils.showToast("请输入手机号");
            return false;
        }
        if (!DkCheckUtils.isMobile(mobile)) {
            DkToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public void sendCode() {
        // Codes are sent only for the code panel's phone; trimming keeps surrounding spaces from
        // failing the check.
        final String mobile = mEtCodePhone.getText().toString().trim();
        // Validation runs before withToken, so a bad number never causes a token fetch.
        if (!checkPhone(mobile)) {
            return;
        }
        withToken(new Runnable() {
            @Override
            public void run() {
                // Starts from DataUtils' token map and adds the phone and a type of login.
                HashMap<String, String> headMap = DataUtils.getMapWithToken();
                headMap.put("mobile", mobile);
                headMap.put("type", "login");
                getApiService().getSmsCode(headMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, LoginActivity.class, new DkListener<SendCodeBean>() {
                    @Override
                    public void onSuccess(SendCodeBean data, int code, String msg) {
                        DkToastUtils.showToast(DkConstant.SEND_CODE_SUCCESS);
                        // The button counts down only after the server accepts the request.
                        subscription = DkCommonUtils.countDown(mTvSendCode, mContext);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
            }
        });
    }

    public void login() {
        // The phone comes from whichever panel is shown. Example: in code mode with a number in
        // et_code_phone and et_phone empty, the code panel's number is sent.
        String mobile = (isCodeMode ? mEtCodePhone : mEtPhone).getText().toString().trim();
        if (!checkPhone(mobile)) {
            return;
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        if (isCodeMode) {
            String code = mEtCode.getText().toString().trim();
            // Exactly six digits: 123456 passes, while 12345 or 12a456 is refused with a toast.
            if (!code.matches("\\d{6}")) {
                DkToastUtils.showToast("请输入6位验证码");
                return;
            }
            params.put("code", code);
        } else {
            // The password is neither trimmed nor checked beyond being non-empty, so it is sent
            // exactly as typed, spaces included.
            if (TextUtils.isEmpty(mEtPwd.getText().toString())) {
                DkToastUtils.showToast("请输入密码");
                return;
            }
            params.put("password", mEtPwd.getText().toString());
        }
        // params is built before withToken and merged into the token map inside it, so both
        // sign-in modes send one kind of request.
        withToken(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> headMap = DataUtils.getMapWithToken();
                // putAll comes after the token entries, so a key present in both would take its
                // value from params.
                headMap.putAll(params);
                getApiService().login(headMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, LoginActivity.class, new DkListener<LoginResopnse>() {
                    @Override
                    public void onSuccess(LoginResopnse data, int code, String msg) {
                        // Only the id, phone and portrait are passed on; saveMember stores exactly
                        // these three.
                        LoginSuccessBus loginSuccessBus = new LoginSuccessBus();
                        loginSuccessBus.member_id = data.member_id;
                        loginSuccessBus.mobile = data.mobile;
                        loginSuccessBus.portrait = data.portrait;
                        // Delivered at once on this thread, to loginSuccess below among others.
                        EventBus.getDefault().post(loginSuccessBus);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
            }
        });
    }

    /**
     * Only WeChat's own app can sign in; without it the user is told so. WeChat answers through
     * wxapi.WXEntryActivity.
     */
    public void wxLogin() {
        // The API object comes from the application; it is not created here.
        IWXAPI api = BaseApplication.getApplication().getApi();
        if (!api.isWXAppInstalled()) {
            DkToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile; WeChat sends state back unchanged with its
        // answer, so the receiver can match the answer to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * Requests need the client token (SP key ""), here and in the screens this one opens; on the
     * first launch only MainActivity would fetch it, so it is fetched here the same way when none is
     * stored yet.
     */
    private void withToken(final Runnable request) {
        // With a token already stored the request runs at once, on the caller's thread.
        if (!TextUtils.isEmpty(DataUtils.getAccessToken())) {
            request.run();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("client_id", "YOUR_CLIENT_ID");
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        // The client_credentials grant gets a token for the app itself, not for a member.
        map.put("grant_type", "client_credentials");
        getApiService().getAccessToken(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<AccessTokenBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a connection toast is shown; the waiting request is
                        // dropped, so the user has to tap again.
                        DkToastUtils.showToast(DkConstant.MESSAGE_CONNECT_ERROR);
                    }

                    @Override
                    public void onNext(AccessTokenBean bean) {
                        // Saved before request.run, so the request can use the token.
                        DkSPUtils.saveString("", "" + bean.access_token);
                        request.run();
                    }
                });
    }

    /**
     * Runs for any LoginSuccessBus while this activity is registered, including the one login
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessBus bus) {
        saveMember(bus.member_id, bus.mobile, bus.portrait);
    }

    /**
     * Same storing and navigation as after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterSuccessBus bus) {
        saveMember(bus.member_id, bus.mobile, bus.portrait);
    }

    /**
     * Stores the member as DataUtils reads it and exitApp clears it, then opens the main screen
     * (the one already open, if any) and closes.
     */
    private void saveMember(String memberId, String mobile, String portrait) {
        // All three values are saved before MainActivity starts, so the main screen finds the new
        // member.
        DkSPUtils.saveString(DkConstant.MEMBER_ID, memberId);
        DkSPUtils.saveString(DkConstant.MOBILE, mobile);
        DkSPUtils.saveString(DkConstant.PROTRAIT, portrait);
        Intent intent = new Intent(mContext, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, closing the screens
        // above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // The login screen closes in either case, even when MainActivity was not below it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops further events during teardown; the countdown is stopped so it
        // no longer writes to mTvSendCode after the activity is gone.
        ebUnRegister();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter; the requests here are made directly through getApiService.
        return null;
    }
}
