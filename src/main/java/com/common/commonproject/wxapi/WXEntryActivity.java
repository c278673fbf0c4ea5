/*
 * Each WeChat callback is handed to the app's shared WeChat API, which answers by calling onReq or
 * onResp on this instance. A successful sign-in answer starts a chain of three requests: getWxUser
 * trades the code at WeChat, and its result feeds wxLogin at the backend. Every path through the
 * shown callbacks ends in finish() except onCompleted, so the screen closes whether the sign-in
 * succeeds, is refused or fails on the network. Nothing in this screen draws a layout; it only
 * routes the answer.
 */
package com.common.commonproject.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.commonproject.DkConstant;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.OpenIdBean;
import com.common.commonproject.bean.WxLoginBean;
import com.common.commonproject.bean.WxUserInfo;
import com.common.commonproject.bean.eventbus.LoginSuccessBus;
import com.common.commonproject.modules.user.register_forgetpassword.InputPhoneActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.net.subscriber.RetrofitWxHelper;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 微信登录回调：WeChat calls this screen back with the answer to LoginActivity's sign-in request.
 * The answer's code is traded at WeChat's open API for the WeChat user, whose unionid and nickname
 * are stored where the bind flow reads them; then the backend looks the member up by unionid
 * (wxLogin): one with no phone yet binds one (InputPhoneActivity, type 3), any other is logged in.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the API does not take the intent, no callback will come to close the screen, so it
        // closes itself here.
        if (!BaseApplication.getApplication().getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback when WeChat reuses this
        // instance instead of creating a new one.
        setIntent(intent);
        BaseApplication.getApplication().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat's side are not served here; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a sign-in answer with ERR_OK carries a usable code; a cancel, a denial or any other
        // answer type gets the failure toast.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWxUser(((SendAuth.Resp) resp).code);
        } else {
            DkToastUtils.showToast("微信授权失败");
            finish();
        }
    }

    /**
     * flatMap makes the token exchange and the user-info call one subscription, so a failure in
     * either reaches the same onError. The "" + concatenation puts the text "null" in the map when
     * a field is missing, instead of a null value.
     */
    private void getWxUser(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", DkConstant.WX_APP_ID);
        map.put("secret", DkConstant.WX_APP_SECRET);
        map.put("code", code);
        map.put("grant_type", "authorization_code");
        RetrofitWxHelper.getInstance().getApiService().getOpenId(map)
                .flatMap(openId -> {
                    HashMap<String, String> user = new HashMap<>();
                    user.put("access_token", "" + openId.access_token);
                    user.put("openid", "" + openId.openid);
                    return RetrofitWxHelper.getInstance().getApiService().wxUserinfo(user);
                })
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Subscriber<WxUserInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        DkToastUtils.showToast(DkConstant.MESSAGE_CONNECT_ERROR);
                        finish();
                    }

                    @Override
                    public void onNext(WxUserInfo info) {
                        // WeChat answers a refused code or token with an error body, which has no unionid.
                        if (TextUtils.isEmpty(info.unionid)) {
                            DkToastUtils.showToast("微信授权失败");
                            finish();
                            return;
                        }
                        // Stored before wxLogin, so the bind screen started from its answer
                        // already finds both values.
                        DkSPUtils.saveString(DkConstant.UNIONID, info.unionid);
                        DkSPUtils.saveString(DkConstant.Wx_NIckName, "" + info.nickname);
                        wxLogin(info.unionid);
                    }
                });
    }

    private void wxLogin(String unionid) {
        // The unionid is the only lookup key added to the common token map.
        HashMap<String, String> map = DataUtils.getMapWithToken();
        map.put("unionid", unionid);
        RetrofitHelper.getInstance().getApiService().wxLogin(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(this, getClass(), new DkListener<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean data, int code, String msg) {
                        // Only the value 1 sends the user to bind a phone; 0 or any other value
                        // counts as a finished login.
                        if (data.need_bind_mobile == 1) {
                            InputPhoneActivity.startThis(WXEntryActivity.this, InputPhoneActivity.Type_Bind);
                        } else {
                            // The login result travels as an event, so any subscribed screen can
                            // react without holding a reference to this one.
                            LoginSuccessBus loginSuccessBus = new LoginSuccessBus();
                            loginSuccessBus.member_id = data.member_id;
                            loginSuccessBus.mobile = data.mobile;
                            loginSuccessBus.portrait = data.portrait;
                            EventBus.getDefault().post(loginSuccessBus);
                        }
                        // Reached in both branches, after the bind screen has been started, so
                        // this screen never stays open behind it.
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed login just closes the screen; no retry or message is issued
                        // here.
                        finish();
                    }
                }));
    }
}
