/*
 * Shows one order, lets the user pay for it by WeChat or Alipay, and lets them cancel it, with
 * OrderDetailPrenster doing the order requests. init reads the serial and order type from the
 * intent and builds the presenter. Every onResume asks for the details again, and onGetOrderDetail
 * fills the views, works out the payment deadline and starts or stops the timer. Cancelling, the
 * timer running out and the WeChat success event all end in a new detail request, so the screen
 * rebuilds its state from the server each time. Paying first fetches signed parameters from the
 * server, then hands them to the payment SDK.
 */
package com.common.commonproject.modules.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.OrderDetailBean;
import com.common.commonproject.bean.ProcedureWxPayBean;
import com.common.commonproject.bean.eventbus.RefreashBuySuccessBus;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.PayResultActivity;
import com.common.commonproject.modules.order.MyOrderFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.dialog.SelectPayWayDialog;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order detail screen for the serial number passed in "key_order_sn". Unpaid orders that are not
 * coin orders get the pay/cancel bar and a payment countdown. When the countdown runs out while
 * the screen lives, the order is cancelled on the server; leaving the screen stops it.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.IView {
    /**
     * Built in init and used for every detail and cancel request; setPresenter returns null, so
     * the base class never holds it.
     */
    private OrderDetailPrenster mPresenter;
    private String orderSn;

    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.iv_produce_img)
    ImageView ivProduceImg;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_validate_day)
    TextView tvValidateDay;
    @BindView(R.id.tv_product_amount)
    TextView tvProductAmount;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_conpon_anount)
    TextView tvConponAnount;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.cons_button)
    ConstraintLayout consBottom;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tag_count_down)
    TextView tagCountDown;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;


    /**
     * Last loaded order; null until the first response arrives, which is why cancelling and the
     * timer's finish check it first.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * The product row opens the course screen only when this is non-empty.
     */
    String mProductId;

    /**
     * Payment window in milliseconds after the order's add date: 900000 ms is 15 minutes.
     */
    public static final int COUNT_TIME = 900000;
    /**
     * Epoch millis when the window closes; it stays 0 if the add date never parses, so the "now
     * before deadline" check fails and no timer starts.
     */
    private long deadLine;
    /**
     * The single running countdown; it is cancelled before a new one is made, on a reload that
     * needs no countdown, and in onDestroy so onFinish cannot cancel an order after the screen is
     * gone.
     */
    private CountDownTimer timer;

    @Override
    public void onGetOrderDetail(OrderDetailBean bean) {
        DkGlideUtils.setImageWithUrl(this,bean.getProduct_img(),ivProduceImg);
        tvStatusName.setText(bean.getStatus_name());
        tvOrderSn.setText(bean.getOrder_sn());
        tvProductName.setText(bean.getProduct_name());
        mProductId = bean.getProduct_id();

        // Coin orders show the amount followed by a coin unit, other orders behind a yuan sign,
        // e.g. amount "12.5" becomes "¥12.5".
        final String amount = isCoinOrder ? String.format(Locale.CHINA,"%s 枚",bean.getProduct_amount()):String.format(Locale.CHINA,"¥%s",bean.getProduct_amount());
        tvOriginalPrice.setText(String.format(Locale.CHINA,isCoinOrder?"%s":"¥%s",bean.getProduct_amount()));
        tvProductAmount.setText(amount);
        tvValidateDay.setText(String.format("有效期：%s天",bean.getData_day()));
        tvConsignee.setText(bean.getConsignee());
        tvContactPhone.setText(bean.getContact_phone());
        tvAddress.setText(bean.getAddress());
        tvConponAnount.setText(String.format(Locale.CHINA,"¥%s",bean.getCoupon_amount()));
        // Stored before the order amount line and the timer read it.
        orderDetailBean = bean;
        tvOrderAmount.setText(String.format(Locale.CHINA,isCoinOrder?"%s":"¥%s",orderDetailBean.getOrder_amount()));

        String orderStatus = bean.getOrder_status();

        // The add date must match this pattern and is read in the device's default time zone; a
        // mismatch leaves deadLine unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = format.parse(bean.getAdd_date());
            // An order added at time t can be paid until t + 900000 ms.
            deadLine = date.getTime()+COUNT_TIME;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only status "0" counts as unpaid; any other value, null included, hides the pay bar.
        boolean isUnpaid = "0".equals(orderStatus);

        // The countdown runs only for unpaid, non-coin orders still inside the window; otherwise a
        // timer left from an earlier load is stopped, so a reload after paying or cancelling halts
        // it.
        if(!isCoinOrder&&isUnpaid&&System.currentTimeMillis()<deadLine){
            tagCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            countDown();
        }else {
            tagCountDown.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
            if(timer!=null){
                timer.cancel();
            }
        }
        // The pay/cancel bar ignores the deadline, so an expired unpaid order still shows it, just
        // with no countdown.
        consBottom.setVisibility(isUnpaid&&!isCoinOrder?View.VISIBLE:View.GONE);

    }

    private void countDown(){
        // only one countdown may run at a time
        if(timer!=null){
            timer.cancel();
        }
        // The duration is measured from now, so each reload resumes the countdown where it stands;
        // if the deadline passed meanwhile the duration is zero or less and CountDownTimer
        // finishes at once.
        timer = new CountDownTimer(deadLine-System.currentTimeMillis(),1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountDown.setText(getMinite(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When time runs out the order is cancelled on the server; on success
                // onCancelOrder reloads the details.
                if(orderDetailBean!=null){
                    mPresenter.cancelOrder(orderDetailBean.getOrder_sn());
                }
            }
        };
        timer.start();
    }

    /**
     * Formats as two-digit minutes and seconds, rounding down: 125000 ms is 125 s, so 2 min 5 s
     * and "02:05"; anything under a second shows "00:00".
     */
    private String getMinite(long millis){
        long second = millis/1000;
        long minute = second/60;
        second = second%60;
        return String.format("%s:%s",minute<10? "0" + minute :minute,second<10? "0" + second :second);

    }

    @Override
    public void onGetOrderDetailFailed(String msg) {
        DkToastUtils.showToast(msg);

    }

    @Override
    public void onCancelOrder(String msg) {
        DkToastUtils.showToast("取消订单成功");
        mPresenter.getOrderDtail(orderSn);
    }

    /**
     * Delivered on the main thread while the activity is registered, from init until onDestroy; it
     * only reloads the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(RefreashBuySuccessBus busData){
        mPresenter.getOrderDtail(orderSn);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the timer come before the base teardown, so neither an event
        // nor onFinish reaches a destroyed screen.
        ebUnRegister();
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ebRegister();
        // Default pay type; each choice in the payment dialog overwrites it.
        payType = "wxpay";
        ToolbarBuilder.with(this).setTitle("订单详情").bind();
        Intent intent = getIntent();
        if(intent!=null){
            orderSn = intent.getStringExtra(MyOrderFragment.KEY_ORDER_SN);
            // A missing extra gives -1, and only 2 marks a coin order, which hides the pay bar and
            // countdown and changes how amounts are formatted.
            orderType = intent.getIntExtra(MyOrderFragment.KEY_ORDER_TYPE,-1);
            isCoinOrder = (orderType == 2);
            mPresenter = new OrderDetailPrenster(this);
        }
    }



    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    private int orderType;
    /**
     * Set once in init and read by onGetOrderDetail on every load.
     */
    private boolean isCoinOrder;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the payment result or course screens,
        // so the status is current.
        mPresenter.getOrderDtail(orderSn);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated views up in the activity's content view, so this must
        // run after that view is set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel_order,R.id.tv_pay, R.id.cons_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_order:
                // Cancelling is possible only once the details have loaded.
                if(orderDetailBean!=null){
                    mPresenter.cancelOrder(orderDetailBean.getOrder_sn());

                }
                break;
            case R.id.tv_pay:
                // Both choices record the channel and request payment parameters for the loaded
                // order's serial.
                new SelectPayWayDialog(new SelectPayWayDialog.DialogClick() {
                    @Override
                    public void wchatPayCLick() {
                        payType = "wxpay";
                        httpPayWX(orderDetailBean.getOrder_sn());
                    }

                    @Override
                    public void aliPayClick() {
                        payType = "alipay";
                        httpPayAlipay(orderDetailBean.getOrder_sn());
                    }
                }).show(getFragmentManager(), "select_pay_way_dialog");
                break;
            case R.id.cons_product:
                if(!TextUtils.isEmpty(mProductId)){
                    CourseDetailActivity.startThis(mContext,mProductId);
                }
                break;
        }
    }

    /**
     * Set to "wxpay" or "alipay" by the chosen payment method.
     */
    String payType;
    /**
     * Asks the server for WeChat prepay fields; on success they go to wxPay, on failure the
     * message is shown as a toast.
     */
    private void httpPayWX(String orderSn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + DkSPUtils.getString("", ""));
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderSn);

        RetrofitHelper.getInstance().getApiService().procedureWxPay(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureWxPayBean>() {
                    @Override
                    public void onSuccess(ProcedureWxPayBean result, int code, String msg) {
                        wxPay(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }
    /**
     * Copies the server's fields one-to-one into a PayReq and hands it to the WeChat app; a later
     * success reaches this screen only as the RefreashBuySuccessBus event.
     */
    private void wxPay(ProcedureWxPayBean result) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        PayReq req = new PayReq();
        req.appId = result.AppId;
        req.partnerId = result.PartnerId;
        req.prepayId = result.PrepayId;
        req.packageValue = result.Package;
        req.nonceStr = result.NonceStr;
        req.timeStamp = result.TimeStamp;
        req.sign = result.Sign;
        // Without WeChat nothing is handed over, and the payment fails.
        if (!api.sendReq(req)) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payResult", -1);
            startActivity(intent);
        }
    }



    /**
     * Tags the Alipay result message so mHandler can recognise it.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Asks the server for the signed Alipay order string, which payAliPay passes to the SDK
     * unchanged.
     */
    private void httpPayAlipay(String orderSn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + DkSPUtils.getString("", ""));
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderSn);

        RetrofitHelper.getInstance().getApiService().procedureAliPay(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<String>() {
                    @Override
                    public void onSuccess(String orderInfo, int code, String msg) {
                        payAliPay(orderInfo);
                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread, and its
     * result map is posted back to mHandler.
     */
    private void payAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = result.get("resultStatus");
                    // "9000" opens the result screen with 1, "8000" only shows a toast and opens
                    // nothing, and any other status, null included, opens it with -1.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(OrderDetailActivity.this, PayResultActivity.class);
                        intent.putExtra("payResult", 1);
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        DkToastUtils.showToast("支付结果确认中");
                    } else {
                        Intent intent = new Intent(OrderDetailActivity.this, PayResultActivity.class);
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
