/*
 * Shows an about screen with a titled toolbar and two underlined links, each opening a web page
 * screen with its own address and title. ButterKnife binds the two link views in onCreate, and the
 * same binding routes their clicks to onViewClicked.
 */
package com.common.commonproject.modules.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class AboutUsActivity extends BaseActivity {


    public static void startThis(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.protocol1)
    TextView mProtocol1;
    @BindView(R.id.protocol2)
    TextView mProtocol2;

    @Override
    protected int setLayout() {
        // Supplying the layout id also calls setBarWhite as a side effect.
        this.setBarWhite();
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(this).setTitle("关于我们").bind();
        // setFlags replaces every paint flag with the underline flag alone instead of adding it to
        // the existing ones.
        mProtocol1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mProtocol2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public BasePresenter setPresenter() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.protocol1, R.id.protocol2})
    public void onViewClicked(View view) {
        // Each link passes its own address and title; ids other than these two do nothing.
        switch (view.getId()) {
            case R.id.protocol1:
                BaseNetWebviewActivity.startThis(mContext, "http://www.school-app.example/mobile/userPrivacy", "隐私政策");
                break;
            case R.id.protocol2:
                BaseNetWebviewActivity.startThis(mContext, "http://www.school-app.example/mobile/userxy", "用户协议");
                break;
        }
    }
}
