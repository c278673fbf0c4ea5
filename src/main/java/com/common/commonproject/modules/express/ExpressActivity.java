/*
 * Shows a shipment's carrier and tracking number, taken from intent extras, and lists its tracking
 * steps. init sets up the list, shows both extras and asks an ExpressPrenster for the tracking
 * record. The presenter answers through onGetExpress, which replaces the adapter's rows with the
 * record's list.
 */
package com.common.commonproject.modules.express;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ExpressBean;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class ExpressActivity extends BaseActivity implements ExpressContract.IView {
    /**
     * Intent extra keys: a caller puts the carrier under KEY_EXPRESS and the tracking number under
     * KEY_EXPRESS_NUM before starting this screen.
     */
    public static final String KEY_EXPRESS = "key_express";
    public static final String KEY_EXPRESS_NUM = "key_express_num";
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    private ExpressAdapter mAdapter;
    private ExpressPrenster mPresenter;

    @Override
    public void onGetExpress(ExpressBean bean) {
        // Replaces all rows at once, so a repeated answer shows only the newest list.
        mAdapter.setNewData(bean.getList());
    }

    @Override
    public void onGetExpressFailed() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_express;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this).setTitle("查看物流").bind();
        mPresenter = new ExpressPrenster(this);
        Intent intent = getIntent();
        // The adapter is attached before the request is sent, because onGetExpress writes straight
        // into mAdapter.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpressAdapter();
        mRecycler.setAdapter(mAdapter);
        // Without an intent, no request is made and both labels keep their layout text.
        if (intent != null) {
            String express = intent.getStringExtra(KEY_EXPRESS);
            String num = intent.getStringExtra(KEY_EXPRESS_NUM);
            // String.format shows a missing extra as the text "null".
            tvExpress.setText(String.format("快递公司：%s",express));
            tvExpressNum.setText(String.format("物流单号：%s", num));
            mPresenter.getExpress(express, num);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


}
