/*
 * Shows the outcome of a payment using the payResult and tradeId intent extras, with buttons that
 * either open the order list or simply close. init runs initView, which binds the views, attaches
 * this activity as their click listener and picks success or failure text and icon. onClick then
 * sends the back icon and the first button to the order list, and the second button to finish.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.modules.order.MyOrderActivity;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {


  ImageView mImageView;

  TextView mTvPayResult;
  TextView mTvBtn1;
  TextView mTvBtn2;
  ImageView mImgBack;


  TextView mTxtTitle;

  int payResult;
  String tradeId;

  @Override
  public BasePresenter setPresenter() {
    return null;
  }

  @Override
  public void onBackPressed() {
    backPressed();
  }

  void backPressed() {
    finish();
  }

  public void initView() {
    setBarWhite();
    mImageView = findViewById(R.id.iv_img);
    mTvPayResult = findViewById(R.id.tv_pay_result);
    mTvBtn1 = findViewById(R.id.tv_btn1);
    mTvBtn2 = findViewById(R.id.tv_btn2);
    mImgBack = findViewById(R.id.iv_back);
    mTxtTitle = findViewById(R.id.tv_pay_title);

    mImgBack.setOnClickListener(this);
    mTvBtn1.setOnClickListener(this);
    mTvBtn2.setOnClickListener(this);

    // A missing extra reads as 0 and takes the failure branch; only exactly 1 counts as success,
    // so a value of 2, for example, also shows the failure screen.
    payResult = getIntent().getIntExtra("payResult", 0);
    tradeId = getIntent().getStringExtra("tradeId");
    if (payResult == 1) {
      mTxtTitle.setText("支付成功");
      mImageView.setImageResource(R.mipmap.ic_pay_success);
      mTvPayResult.setText("您已支付成功，请及时查看");
      mTvBtn1.setText("返回");
      mTvBtn2.setText("返回商城");
      mTvBtn2.setVisibility(View.GONE);
    } else {
      mTxtTitle.setText("支付失败");
      mImageView.setImageResource(R.mipmap.ic_pay_failed);
      mTvPayResult.setText("订单支付失败，请重试");
      mTvBtn2.setText("继续支付");
    }
  }

  @Override
  public void onClick(View view) {
    // Ids not listed here are ignored; only the three views wired in initView reach this method.
    switch (view.getId()) {
      case R.id.iv_back:
        go2OrderList();
        break;
      case R.id.tv_btn1:
        go2OrderList();
        break;
      case R.id.tv_btn2:
        finish();
        break;
    }
  }

  //进入订单列表
  private void go2OrderList() {
    // The activity finishes right after starting MyOrderActivity, so going back from the order
    // list does not return to this result screen.
    Intent intent = new Intent(mContext, MyOrderActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  protected int setLayout() {
    return R.layout.layout_pay_result;
  }


  @Override
  protected void init(Bundle savedInstanceState) {
    initView();
  }
}
