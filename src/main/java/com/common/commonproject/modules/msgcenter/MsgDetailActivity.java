package com.common.commonproject.modules.msgcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.MsgBean;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_symopsis)
    TextView tvSymopsis;
    private MsgBean mData;

    @Override
    protected int setLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mData = (MsgBean) intent.getSerializableExtra(MsgFragment.KEY_DATA);
        }
    }

    private void initView() {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setBgColor(Color.WHITE)
                .setTitle("消息详情")
                .bind();
        if (mData != null){
            tvTitle.setText(mData.getTitle());
            tvDate.setText(mData.getAdd_date());
            tvSymopsis.setText(mData.getSynopsis());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
