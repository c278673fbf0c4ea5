/*
 * Shows the SMS-code step of registration, password reset and phone binding. Callers open it
 * through startThis with a mobile number and a flow type. init reads them, starts the resend
 * countdown and waits for the code input to complete. A finished six-digit code either binds the
 * phone on the server (bind flow with is_exist 1) or goes with the number to the password screen.
 * The resend button asks the server for a fresh code for the current type, and an InputFinishBus
 * event closes the screen.
 */
package com.common.commonproject.modules.user.register_forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.DkConstant;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.InputFinishBus;
import com.common.commonproject.bean.LoginResopnse;
import com.common.commonproject.bean.SendCodeBean;
import com.common.commonproject.bean.eventbus.LoginSuccessBus;
import com.common.commonproject.modules.user.UserInfoActivity;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkCommonUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.codeinput.VerificationCodeInput;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class InputSmsCodeActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    /**
     * Flow type, compared against InputPhoneActivity's Type_ constants; it is 0 when the extra is
     * missing.
     */
    int type;
    String mobile;
    /**
     * Holds the countdown started in init; countdowns started by a resend are not stored here.
     */
    Subscription subscription;
    /**
     * A value of 1 sends a completed code down the bind branch. It starts at 0 and changes only in
     * the bind flow, from the intent or from a resend response.
     */
    int is_exist=0;

    public static void startThis(Context context, String mobile,int type) {
        Intent intent=new Intent(context,InputSmsCodeActivity.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Variant for the bind flow, which also passes is_exist.
     */
    public static void startThis(Context context, String mobile,int type,int is_exist) {
        Intent intent=new Intent(context,InputSmsCodeActivity.class);
        intent.putExtra("mobile",mobile);
        intent.putExtra("type",type);
        intent.putExtra("is_exist",is_exist);
        context.startActivity(intent);
    }
    /**
     * Empties the code boxes so the user can type again.
     */
    public void initInput(){
        verificationCodeInput.clearText();
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_input_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        type=getIntent().getIntExtra("type" , 0);
        // is_exist is read from the intent only for binding; every other type keeps 0.
        if(type==InputPhoneActivity.Type_Bind){
            is_exist=getIntent().getIntExtra("is_exist" , 0);
        }
        mobile=getIntent().getStringExtra("mobile");
        tvPhone.setText(mobile);
        // The screen opens right after a code was requested, so the resend button starts in its
        // countdown state.
        subscription= DkCommonUtils.countDown(tvSendCode,mContext);
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String code) {
                // Codes of any other length are ignored.
                if(code.length() == 6){
                    // Example: Type_Bind with is_exist 1 calls bindMobile, while Type_Bind with
                    // is_exist 0, or Type_Register, goes to the password screen.
                    if(type==InputPhoneActivity.Type_Bind && is_exist==1){
                        // The request starts from DataUtils' token map and adds the stored WeChat
                        // nickname and unionid (empty string if not saved), the number and the
                        // code.
                        HashMap<String,String> headMap=DataUtils.getMapWithToken();
                        headMap.put("nickname",DkSPUtils.getString(DkConstant.Wx_NIckName,""));
                        headMap.put("mobile",mobile);
                        headMap.put("unionid", DkSPUtils.getString(DkConstant.UNIONID,""));
                        headMap.put("code",code);
                        getApiService().bindMobile(headMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<LoginResopnse>() {
                            @Override
                            public void onSuccess(LoginResopnse data, int code, String msg) {
                                LoginSuccessBus loginSuccessBus=new LoginSuccessBus();
                                loginSuccessBus.member_id=data.member_id;
                                loginSuccessBus.mobile=data.mobile;
                                loginSuccessBus.portrait=data.portrait;
                                // The login result is broadcast first, then the user-info screen
                                // opens. InputFinishBus then reaches every subscriber, including
                                // this screen's finishThis.
                                EventBus.getDefault().post(loginSuccessBus);
                                UserInfoActivity.startThis(mContext);
                                EventBus.getDefault().post(new InputFinishBus());
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                // Clears the boxes so a rejected code can be retyped.
                                initInput();
                                DkToastUtils.showToast(msg);
                            }
                        }));
                    }else{
                        // The boxes are cleared before leaving, so coming back from the password
                        // screen shows an empty input.
                        initInput();
                        // The code is passed on with the number and type; it is not checked
                        // against the server here.
                        InputPasswordActivity.startThis(mContext,mobile,code, type);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler.
        ButterKnife.bind(this);
    }

    /**
     * Both ids share one handler, and the switch picks the action.
     */
    @OnClick({R.id.ll_back,  R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Each flow sends its own "type" value to getSmsCode: register, forget or bind. A type
     * matching none of the three sends nothing. On success the countdown restarts, and a failure
     * leaves the button as it is, with no message.
     */
    public void sendCode(){
        if(type==InputPhoneActivity.Type_Register){
            HashMap<String,String> headMap=DataUtils.getMapWithToken();
            headMap.put("mobile",mobile);
            headMap.put("type","register");
            getApiService().getSmsCode(headMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean data, int code, String msg) {
                    DkCommonUtils.countDown(tvSendCode,mContext);
                }

                @Override
                public void onFailure(String msg) {

                }
            }));
        }
        if(type==InputPhoneActivity.Type_Forget_pwd){
            HashMap<String,String> headMap=DataUtils.getMapWithToken();
            headMap.put("mobile",mobile);
            headMap.put("type","forget");
            getApiService().getSmsCode(headMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean data, int code, String msg) {
                    DkCommonUtils.countDown(tvSendCode,mContext);
                }

                @Override
                public void onFailure(String msg) {

                }
            }));
        }
        if(type==InputPhoneActivity.Type_Bind){
            HashMap<String,String> headMap=DataUtils.getMapWithToken();
            headMap.put("mobile",mobile);
            headMap.put("type","bind");
            getApiService().getSmsCode(headMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean data, int code, String msg) {
                    // The bind response refreshes is_exist, so the next completed code picks
                    // binding or setting a password from the latest server answer.
                    is_exist=data.is_exist;
                    DkCommonUtils.countDown(tvSendCode,mContext);
                }
                @Override
                public void onFailure(String msg) {}
            }));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so events stop reaching the destroyed activity.
        ebUnRegister();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, where finish is called on the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(InputFinishBus bus){
        finish();
    }
}
