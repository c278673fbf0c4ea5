/*
 * First step of the registration, password-reset and phone-binding flows. It takes an 11-character
 * phone number, asks the server to send an SMS code for the chosen flow, and passes the number on
 * to InputSmsCodeActivity. The type extra selects the flow through the Type_ constants, which
 * InputPasswordActivity also reads. The screen registers with the event bus in init and
 * unregisters in onDestroy, so finishThis can close it when a later step posts InputFinishBus.
 * Registration and reset also finish it themselves once the code is sent.
 */
package com.common.commonproject.modules.user.register_forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.InputFinishBus;
import com.common.commonproject.bean.SendCodeBean;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InputPhoneActivity extends BaseActivity {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Holds one of the Type_ constants below. Without the extra it is 0, and next sends nothing.
     */
    int type;
    //忘记密码
    public static final int Type_Forget_pwd = 1;
    //注册
    public static final int Type_Register = 2;
    //绑定手机号
    public static final int Type_Bind = 3;


    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_input_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers this screen so finishThis can receive events; the matching unregister is in
        // onDestroy.
        ebRegister();
        type = getIntent().getIntExtra("type", 0);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length of exactly 11 enables next; 10 or 12 characters leave it disabled.
                if (etInput.getText().toString().length() == 11) {
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views,
        // after the base onCreate has run.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ll_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_next:
                sendCode();
                break;
        }
    }

    public void sendCode() {
        // Each flow sends the same request with a different type value: register, forget or bind.
        // The constants are distinct, so at most one branch runs.
        if (type == Type_Register) {
            HashMap<String, String> mapWithToken = DataUtils.getMapWithToken();
            mapWithToken.put("mobile", getInputPhone());
            mapWithToken.put("type", "register");
            getApiService().getSmsCode(mapWithToken).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean s, int code, String msg) {
                    // The phone number is read from the field again when the response arrives,
                    // then passed on with the flow type.
                    InputSmsCodeActivity.startThis(mContext, getInputPhone(), type);
                    finish();
                }

                @Override
                public void onFailure(String msg) {

                }
            }));
        }
        if (type == Type_Forget_pwd) {
            HashMap<String, String> mapWithToken = DataUtils.getMapWithToken();
            mapWithToken.put("mobile", getInputPhone());
            mapWithToken.put("type", "forget");
            getApiService().getSmsCode(mapWithToken).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean s, int code, String msg) {
                    InputSmsCodeActivity.startThis(mContext, getInputPhone(), type);
                    finish();
                }

                @Override
                public void onFailure(String msg) {

                }
            }));
        }
        if (type == Type_Bind) {
            HashMap<String, String> mapWithToken = DataUtils.getMapWithToken();
            mapWithToken.put("mobile", getInputPhone());
            mapWithToken.put("type", "bind");
            getApiService().getSmsCode(mapWithToken).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<SendCodeBean>() {
                @Override
                public void onSuccess(SendCodeBean s, int code, String msg) {
                    // Binding also passes on the server's is_exist flag and does not finish. This
                    // screen stays open until an InputFinishBus event arrives.
                    InputSmsCodeActivity.startThis(mContext, getInputPhone(), type, s.is_exist);
                }

                @Override
                public void onFailure(String msg) {

                }
            }));
        }
    }

    /**
     * Returns the raw text with no trimming, the same value the 11-character rule measured.
     */
    public String getInputPhone() {
        return etInput.getText().toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so finishThis stops receiving events once the
        // screen is destroyed.
        ebUnRegister();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishThis(InputFinishBus inputFinishBus) {
        finish();
    }

}
