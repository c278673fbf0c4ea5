/*
 * Collects a new password for one of three flows: registration, password reset or phone binding.
 * startThis stores the flow type as an extra, along with the mobile number and the SMS code. init
 * reads those extras, sets the subtitle and wires the next button, which sends the typed password
 * with the stored mobile and code to the endpoint for that flow. On success each flow shows a
 * toast, posts InputFinishBus so subscribers such as InputPhoneActivity close, and finishes.
 * Registration and binding also post RegisterSuccessBus and open UserInfoActivity. initPwd wires
 * the show/hide toggle, the clear button and the rule that enables next.
 */
package com.common.commonproject.modules.user.register_forgetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.commonproject.DkConstant;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.BindPhoneBean;
import com.common.commonproject.bean.InputFinishBus;
import com.common.commonproject.bean.LoginResopnse;
import com.common.commonproject.bean.eventbus.RegisterSuccessBus;
import com.common.commonproject.modules.user.UserInfoActivity;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置密码页面（注册、忘记密码、绑定手机号）
 */

public class InputPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.et_pwd)
    EditText mInputPwd;
    @BindView(R.id.ll_is_show)
    LinearLayout llIsShow;
    @BindView(R.id.iv_is_show)
    ImageView ivIsShow;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;

    /**
     * Holds one of InputPhoneActivity's Type_ constants. If the extra is missing it is 0, which
     * matches none of them, so the subtitle keeps its layout text and next does nothing.
     */
    int type;
    /**
     * The mobile number and SMS code from the previous step, sent unchanged along with the
     * password.
     */
    String mobile;
    String code;


    public static void startThis(Context context, String mobile, String code, int type) {
        Intent intent = new Intent(context, InputPasswordActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Whether the password is currently shown as plain text. It starts false to match the masked
     * state that initPwd sets.
     */
    boolean isShow = false;

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_input_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Registration and reset use the same subtitle; only binding differs.
        if (type == InputPhoneActivity.Type_Register) {
            tv_sub_title.setText("请设置账号密码");
        }
        if (type == InputPhoneActivity.Type_Forget_pwd) {
            tv_sub_title.setText("请设置账号密码");
        }
        if (type == InputPhoneActivity.Type_Bind) {
            tv_sub_title.setText("请绑定手机号");
        }
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password is sent as typed, with no trimming and no check here. The only
                // validation is reSetButton, which enables or disables this button as the text
                // changes.
                String pwd = mInputPwd.getText().toString();
                // These are separate ifs, but the three constants are distinct, so at most one
                // request runs per click.
                if (type == InputPhoneActivity.Type_Register) {//注册
                    register(code, mobile, pwd);
                }
                if (type == InputPhoneActivity.Type_Forget_pwd) {//忘记密码
                    forgetPass(code, mobile, pwd);
                }
                if (type == InputPhoneActivity.Type_Bind) {//绑定手机号
                    bindMobile(code, mobile, pwd);
                }
            }
        });
        findViewById(R.id.ll_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initPwd();
    }

    public void register(String code, String mobile, String pwd) {
        // Registration builds on DataUtils.getMapWithToken, while reset uses
        // getMapWithToken2MemberId. The three requests share only the mobile, code and password
        // keys.
        HashMap<String, String> paramsSend = DataUtils.getMapWithToken();
        paramsSend.put("mobile", mobile);
        paramsSend.put("code", code);
        paramsSend.put("password", pwd);
        getApiService().registerApp(paramsSend).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), new DkListener<LoginResopnse>() {
                    @Override
                    public void onSuccess(LoginResopnse s, int code, String msg) {
                        DkToastUtils.showToast("注册成功");
                        // Copies the member id, mobile and portrait from the response into the
                        // event, so listeners receive the new account's identity.
                        RegisterSuccessBus registerSuccessBus = new RegisterSuccessBus();
                        registerSuccessBus.member_id = s.member_id;
                        registerSuccessBus.mobile = s.mobile;
                        registerSuccessBus.portrait = s.portrait;
                        EventBus.getDefault().post(registerSuccessBus);
                        // InputFinishBus closes any screen that subscribes to it, such as
                        // InputPhoneActivity. After posting it, this screen opens the profile
                        // screen and then finishes itself.
                        EventBus.getDefault().post(new InputFinishBus());
                        UserInfoActivity.startThis(mContext);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }

    public void forgetPass(String code, String mobile, String pwd) {
        // Reset builds its request on the member-id variant of the base map. On success it only
        // closes the flow and opens no other screen.
        HashMap<String, String> paramsSend = DataUtils.getMapWithToken2MemberId();
        paramsSend.put("mobile", mobile);
        paramsSend.put("code", code);
        paramsSend.put("password", pwd);
        getApiService().forgetPass(paramsSend).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object o, int code, String msg) {
                        DkToastUtils.showToast("修改成功");
                        EventBus.getDefault().post(new InputFinishBus());
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }

    public void bindMobile(String code, String mobile, String pwd) {
        HashMap<String, String> mapWithToken = DataUtils.getMapWithToken();
        // The binding request adds two values read through DkSPUtils, with "" as the fallback, so
        // a missing unionid or nickname is sent as an empty string.
        mapWithToken.put("unionid", DkSPUtils.getString(DkConstant.UNIONID, ""));
        mapWithToken.put("mobile", mobile);
        mapWithToken.put("nickname", DkSPUtils.getString(DkConstant.Wx_NIckName, ""));
        mapWithToken.put("code", code);
        mapWithToken.put("password", pwd);
        getApiService().bindMobile2(mapWithToken).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), new DkListener<BindPhoneBean>() {
                    @Override
                    public void onSuccess(BindPhoneBean s, int code, String msg) {
                        DkToastUtils.showToast("绑定成功");
                        RegisterSuccessBus registerSuccessBus = new RegisterSuccessBus();
                        registerSuccessBus.member_id = s.member_id;
                        registerSuccessBus.mobile = s.mobile;
                        registerSuccessBus.portrait = s.portrait;
                        EventBus.getDefault().post(registerSuccessBus);
                        // Binding opens the profile screen before posting InputFinishBus, the
                        // reverse of the registration order. Both flows finish afterwards.
                        UserInfoActivity.startThis(mContext);
                        EventBus.getDefault().post(new InputFinishBus());
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }


    public void initPwd() {
        // Starts masked with the closed-eye icon, which matches isShow being false.
        ivIsShow.setBackgroundResource(R.mipmap.icon_biyan);
        mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        llIsShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow) {
                    isShow = false;
                    // The closed-eye icon is sized 14×6 dp and the open-eye icon below is 21×16
                    // dp. The image view is therefore resized on every toggle to fit each
                    // drawable.
                    ivIsShow.setBackground(getResources().getDrawable(R.mipmap.icon_biyan));
                    ViewGroup.LayoutParams para1 = ivIsShow.getLayoutParams();
                    para1.width = DkUIUtils.dip2px(14);
                    para1.height = DkUIUtils.dip2px(6);
                    ivIsShow.setLayoutParams(para1);
                    mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShow = true;
                    ivIsShow.setBackground(getResources().getDrawable(R.mipmap.icon_kaiyan));
                    ViewGroup.LayoutParams para1 = ivIsShow.getLayoutParams();
                    para1.width = DkUIUtils.dip2px(21);
                    para1.height = DkUIUtils.dip2px(16);
                    ivIsShow.setLayoutParams(para1);
                    // HideReturnsTransformationMethod shows the characters as typed.
                    mInputPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor at the length of the trimmed text. Trimming can only shorten the
                // text, so this index never goes past its end.
                int length = mInputPwd.getText().toString().trim().length();
                mInputPwd.setSelection(length);
            }
        });

        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the watcher below, which hides this button and runs the
                // next-button check again.
                mInputPwd.setText("");
            }
        });

        mInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(mInputPwd.getText().toString())) {
                    // INVISIBLE rather than GONE keeps the clear button's space in the layout, so
                    // nothing shifts when text appears.
                    ll_clear.setVisibility(View.INVISIBLE);
                } else {
                    ll_clear.setVisibility(View.VISIBLE);
                }

                // Runs the password check again on every edit, so the next button's enabled state
                // follows the current text.
                reSetButton();
            }
        });
        mInputPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void reSetButton() {
        // Next is enabled exactly when DataUtils.checkPassword accepts the field. Before the first
        // edit, the button keeps whatever state the layout gives it.
        if (DataUtils.checkPassword(mInputPwd)) {
            tv_next.setEnabled(true);
        } else {
            tv_next.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BasePresenter setPresenter() {
        // There is no presenter; every request here goes straight through getApiService.
        return null;
    }


}
