/*
 * Screen where the user enters another person's phone number and submits it as a recommendation.
 * init sets a white bar and the toolbar title, and onCreate binds the views. The submit click
 * checks the number locally, then sends one request built from the stored token, the entered
 * number and the user's own stored mobile, and reports the outcome as a toast.
 */
package com.common.commonproject.recommended;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkCheckUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.HashMap;

public class RecommendedGiftActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Launches the screen with no extras, since nothing is read back from the intent.
     */
    public static void startThis(Context context) {
        Intent intent = new Intent(context, RecommendedGiftActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setTitle("推荐有礼")
                .bind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds etMobile and the submit click handler; until this runs etMobile is null, and
        // onViewClicked reads it.
        ButterKnife.bind(this);
    }



    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Trimmed, so input of only spaces counts as empty and stops at the first check.
        String phone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DkToastUtils.showToast("手机号不可为空");
            return;
        }
        if (!DkCheckUtils.isMobile(phone)) {
            DkToastUtils.showToast("手机号格式不正确，请重新输入");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", DkSPUtils.getString("", ""));
        // passive carries the entered number, while mobile carries the logged-in user's own stored
        // number, so both sides of the recommendation travel in one request.
        map.put("passive", phone);
        map.put("mobile", DataUtils.getMobile());

        RetrofitHelper.getInstance().getApiService().recommendUser(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(this, this.getClass(), true, new DkListener<String>() {
                    @Override
                    public void onSuccess(String s, int code, String msg) {
                        DkToastUtils.showToast("推荐成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_recommended_gift;
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter is created; the request is issued directly from the click handler.
        return null;
    }
}
