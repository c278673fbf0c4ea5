/*
 * Runs a course checkout screen. It takes a sortId from the starting Intent, loads the course
 * price, the member's coupons and the default address, and lets the user pick a class slot, a
 * coupon and a pay method before creating an order and starting payment. The three loads started
 * in init fill fields that later clicks read: mTotalPrice, mCouponBeans with mCouponSelectDialog,
 * and mUserAddressId. Pressing buy posts the order through httpProcedureAddOrder. Its response
 * either ends the flow when a coupon covers the price, or hands the order number to the Alipay
 * path (result back through mHandler) or the WeChat path (success back through the
 * RefreashBuySuccessBus event).
 */
package com.common.commonproject.modules.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.CouponBean;
import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.ProcedureAddOrderBean;
import com.common.commonproject.bean.ProcedureFindHoursBean;
import com.common.commonproject.bean.ProcedureFindOrderCourseBean;
import com.common.commonproject.bean.ProcedureWxPayBean;
import com.common.commonproject.bean.eventbus.AddressChooseBus;
import com.common.commonproject.bean.eventbus.RefreashBuySuccessBus;
import com.common.commonproject.modules.order.detail.OrderDetailActivity;
import com.common.commonproject.modules.user.address.AddressListActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkPriceUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.dialog.CouponSelectDialog;
import com.common.commonproject.widget.dialog.CourseTimeSelectDialog;
import com.common.commonproject.widget.dialog.SelectPayWayDialog;
import com.fenvera.dialoglib.AdShowDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.cons_show_addr)
    ConstraintLayout mConsShowAddr;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.con_addr)
    ConstraintLayout mConAddr;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_product_title)
    TextView mTvProductTitle;
    @BindView(R.id.tv_product_amount)
    TextView mTvProductAmount;
    @BindView(R.id.tv_shangke_period)
    TextView mTvShangkePeriod;
    @BindView(R.id.tv_addr_tag)
    TextView mTvAddrTag;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_coupon_hint)
    TextView mTvCouponHint;
    @BindView(R.id.tv_coupon_reduce_amount)
    TextView mTvCouponReduceAmount;
    @BindView(R.id.cons_chose_pay_mode)
    ConstraintLayout mConsChosePayMode;
    @BindView(R.id.tv_pay_mode)
    TextView mTvPayMode;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.con_total_amout)
    ConstraintLayout mConTotalAmout;
    @BindView(R.id.tv_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.cons_product_detail)
    ConstraintLayout mConsProductDetail;
    @BindView(R.id.cons_coupon_num)
    ConstraintLayout mConsCouponNum;
    @BindView(R.id.cons_coupon_amount)
    ConstraintLayout mConsCouponAmount;
    /**
     * Read at order time and sent as the optional memberName; blank input leaves the field out of
     * the request.
     */
    @BindView(R.id.tv_student_name)
    EditText mEtStudentName;
    /**
     * Sent as the optional remark of the order, trimmed, and omitted when blank.
     */
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Shown only when the course detail reports is_status "1", hidden otherwise.
     */
    @BindView(R.id.ll_live)
    LinearLayout mLlLive;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;

    /**
     * No presenter is used; every request in this screen is issued directly through
     * RetrofitHelper.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Set when the user taps a slot in the hour dialog and sent as teacherId; while null or empty
     * the order goes out without that field.
     */
    String distributionId;
    /**
     * Static, so it is shared by every instance of this screen; filled from the "id" extra, which
     * reads as 0 when the Intent has none.
     */
    public static int mTradeId;

    /**
     * Only sortId is passed in; the detail, coupon, hour and order requests all read it back from
     * getIntent().
     */
    public static void startThis(Context context, String sortId) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("sortId", sortId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_order_confirm_course;
    }

    /**
     * The three requests below start together and answer in any order. Only the coupon list sets
     * mTvCouponHint, to its count.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        initView();
        httpGetDetail();
        httpGetCouponListData();
        getAddrList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds "wxpay" or "alipay"; initView sets the default before any tap, so the equals calls in
     * the order callback never see null.
     */
    String payType;

    public void initView() {
        payType = "wxpay";
        Intent intent = getIntent();
        mTradeId = intent.getIntExtra("id", 0);
        String price = intent.getStringExtra("price");
    }

    boolean isActivitypay;
    HashMap<String, String> activitypayMap;

    @OnClick({R.id.con_addr, R.id.tv_buy, R.id.tv_notice, R.id.cons_shangke_period, R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.con_addr:
                AddressListActivity.startThis(mContext, true);
                break;
            case R.id.cons_shangke_period:
                getHourList();
                break;
            case R.id.tv_buy:
                // mUserAddressId is set only by showAddr with a non-null bean, either from the
                // default address in getAddrList or from an address chosen on AddressListActivity,
                // so the order request always carries a real address id.
                if (TextUtils.isEmpty(mUserAddressId)) {
                    DkToastUtils.showToast("请添加地址");
                    return;
                }
                httpProcedureAddOrder();
                break;
            case R.id.tv_notice:
                // The dialog only shows the notice image; its click callback is empty, so tapping
                // the image does nothing further.
                AdShowDialog adShowDialog = new AdShowDialog(R.mipmap.notice_text, new AdShowDialog.DialogClick() {
                    @Override
                    public void adClick() {

                    }
                });
                adShowDialog.show(getFragmentManager(), "ad_show_dialog");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.cons_product_detail, R.id.cons_coupon_num, R.id.cons_chose_pay_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cons_product_detail:
                // Opens the course page for the same sortId this order was started with.
                CourseDetailActivity.startThis(mContext, getIntent().getStringExtra("sortId"));
                break;
            case R.id.cons_coupon_num:
                showCouponDialog();
                break;
            case R.id.cons_chose_pay_mode:
                // Both callbacks change the label and payType together, so the text the user sees
                // always matches the branch httpProcedureAddOrder later takes.
                SelectPayWayDialog selectPayWayDialog = new SelectPayWayDialog(
                        new SelectPayWayDialog.DialogClick() {
                            @Override
                            public void wchatPayCLick() {
                                mTvPayMode.setText("微信支付");
                                payType = "wxpay";
                            }

                            @Override
                            public void aliPayClick() {
                                mTvPayMode.setText("支付宝支付");
                                payType = "alipay";
                            }
                        });
                selectPayWayDialog.show(getFragmentManager(), "select_pay_way_dialog");
                break;
        }
    }

    /**
     * True only after a coupon whose money is strictly greater than mTotalPrice is chosen;
     * httpProcedureAddOrder then skips payment and goes straight to the success page.
     */
    boolean mPayAmountNone;
    // 支付金额
    double mOrdersAmount = 0;
    private String mPayId = "";
    private String payParam = "";

    /**
     * Asks the server for WeChat prepay parameters for an already created order number, then
     * passes the whole bean to wxPay.
     */
    private void httpPayWX(String orderSn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + DkSPUtils.getString("", ""));
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderSn);
        RetrofitHelper.getInstance().getApiService().procedureWxPay(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true,
                        new DkListener<ProcedureWxPayBean>() {
                            @Override
                            public void onSuccess(ProcedureWxPayBean wxPayBean, int code, String msg) {
                                wxPay(wxPayBean);
                            }

                            @Override
                            public void onFailure(String msg) {
                                DkToastUtils.showToast(msg);
                            }
                        }));
    }

    // 微信调用
    private void wxPay(ProcedureWxPayBean bean) {
        //服务端获取签名信息返回到客户端
        IWXAPI iWXAPI = WXAPIFactory.createWXAPI(this, null);
        iWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        // Every request field is copied unchanged from the server's bean, including the signature,
        // so the client computes nothing itself.
        request.appId = bean.AppId;
        request.partnerId = bean.PartnerId;
        request.prepayId = bean.PrepayId;
        request.packageValue = bean.Package;
        request.nonceStr = bean.NonceStr;
        request.timeStamp = bean.TimeStamp;
        request.sign = bean.Sign;
        // sendReq only hands the request to WeChat. Nothing in this method waits for the payment
        // outcome. Without WeChat nothing is handed over, and the payment fails.
        if (!iWXAPI.sendReq(request)) {
            // On failure the result page opens with -1 but this screen is not finished, so going
            // back returns to the same order form.
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payResult", -1);
            startActivity(intent);
        }
    }

    /**
     * The server returns a ready order-info string for the created order, which is passed
     * unchanged to payAliPay.
     */
    private void httpPayAlipay(String orderSn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + DkSPUtils.getString("", ""));
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderSn);
        RetrofitHelper.getInstance().getApiService().procedureAliPay(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true,
                        new DkListener<String>() {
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
     * Tags the message that carries an Alipay result from the pay thread, so handleMessage can
     * tell it apart from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    // 支付宝回调码
                    String resultStatus = resultMap.get("resultStatus");
                    // Per the existing notes, 9000 means paid and 8000 means still being
                    // confirmed; any other status, including a missing one, is treated as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        Intent intent = new Intent(OrderConfirmActivity.this, PayResultActivity.class);
                        intent.putExtra("payResult", 1);
                        startActivity(intent);
                        // Only the paid branch finishes this screen; after the pending toast or a
                        // failure page the user can come back to the form.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 8000代表支付结果确认中
                        DkToastUtils.showToast("支付结果确认中");
                    } else {
                        // Failure opens the result page with -1 and leaves this screen alive
                        // underneath it.
                        Intent intent = new Intent(OrderConfirmActivity.this, PayResultActivity.class);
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

    /**
     * 支付宝调用
     */
    private void payAliPay(final String orderInfo) {
        // payV2 returns its result map directly, so the call runs on a new thread and the map is
        // handed back to mHandler instead of being used here.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderConfirmActivity.this);
                // 调用支付接口，获取支付结果
                String sign = orderInfo;
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to mHandler moves the result from the pay thread to the main thread
                // before any view or activity work.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Set only inside showAddr; the buy button refuses to place an order while it is empty.
     */
    String mUserAddressId;

    /**
     * Loads the course shown in the product card and sets mTotalPrice, which the coupon math and
     * the mPayAmountNone decision both depend on.
     */
    private void httpGetDetail() {
        String access_token = DkSPUtils.getString("", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + access_token);
        map.put("sortId", getIntent().getStringExtra("sortId"));
        RetrofitHelper.getInstance()
                .getApiService()
                .procedureFindOrderCourse(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(
                        new DkSubscriber<ProcedureFindOrderCourseBean>(mContext, getClass(), true,
                                new DkListener<ProcedureFindOrderCourseBean>() {
                                    @Override
                                    public void onSuccess(ProcedureFindOrderCourseBean entity, int code,
                                                          String msg) {
                                        DkGlideUtils.setImageWithUrl(mContext, entity.cover, mIvImage);
                                        mTvProductTitle.setText(entity.sort_name);
                                        mTvProductAmount.setText("¥" + entity.price);
                                        mTvPeriod.setText("有效期：" + entity.data_day + "天");
                                        mTvTotalAmount.setText("¥" + entity.price);
                                        // Starts the screen with no discount; a coupon chosen
                                        // later rewrites these labels.
                                        mTvCouponReduceAmount.setText("-0.00");
                                        mTvPayAmount.setText("应付金额：¥" + entity.price);
                                        // Double.parseDouble throws on a non-numeric price. Until
                                        // this response arrives mTotalPrice stays 0.0, so a coupon
                                        // chosen earlier would compare against 0 and set
                                        // mPayAmountNone for any positive amount.
                                        mTotalPrice = Double.parseDouble(entity.price);
                                        if ("1".equals(entity.is_status)) {
                                            mLlLive.setVisibility(View.VISIBLE);
                                        } else {
                                            mLlLive.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        DkToastUtils.showToast(msg);
                                    }
                                }));
    }

    /**
     * Creates the order with the chosen address, slot, coupon, name and remark, then decides from
     * the response whether to pay, skip payment, or show the order detail.
     */
    private void httpProcedureAddOrder() {
        String access_token = DkSPUtils.getString("", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", "" + access_token);
        map.put("sortId", getIntent().getStringExtra("sortId"));
        map.put("memberId", DataUtils.getMemberId());
        // This method is reached only from the buy tap after the empty-address check, so
        // mUserAddressId is non-empty here.
        map.put("addressId", "" + mUserAddressId);
        map.put("type", "" + 0);
        // Optional fields are added only when they hold text, so an unset coupon, slot, name or
        // remark sends no key at all rather than an empty value.
        if (!TextUtils.isEmpty(mCouponId)) {
            map.put("couponId", "" + mCouponId);
        }
        if (!TextUtils.isEmpty(distributionId)) {
            map.put("teacherId", "" + distributionId);
        }
        String name = mEtStudentName.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            map.put("memberName", "" + name);
        }
        String remark = mEtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", "" + remark);
        }
        RetrofitHelper.getInstance()
                .getApiService()
                .procedureAddOrder(map)
                // 添加订单
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(
                        new DkSubscriber<ProcedureAddOrderBean>(mContext, getClass(), true,
                                new DkListener<ProcedureAddOrderBean>() {
                                    @Override
                                    public void onSuccess(ProcedureAddOrderBean bean, int code,
                                                          String msg) {
                                        // The order already exists on the server at this point;
                                        // with the coupon covering the price no pay request is
                                        // made.
                                        if (mPayAmountNone) {
                                            // 无需支付，直接显示成功
                                            Intent intent = new Intent(OrderConfirmActivity.this,
                                                    PayResultActivity.class);
                                            intent.putExtra("payResult", 1);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // 最后的确认添加订单
                                            if (bean.order_status == -1 || bean.order_status == 0) {
                                                if (payType.equals("alipay")) {
                                                    httpPayAlipay(bean.order_sn);
                                                } else if (payType.equals("wxpay")) {
                                                    // 微信支付
                                                    httpPayWX(bean.order_sn);
                                                } else {
                                                    // 其他情况默认走微信支付
                                                    httpPayWX(bean.order_sn);
                                                }
                                            } else {
                                                // The order number is passed under key_order_sn for
                                                // the detail screen to load.
                                                Intent intent = new Intent(mContext,
                                                        OrderDetailActivity.class);
                                                intent.putExtra("key_order_sn", bean.order_sn);
                                                startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        DkToastUtils.showToast(msg);
                                    }
                                }));
    }

    /**
     * Receives the address picked on AddressListActivity; MAIN thread mode lets showAddr update
     * views directly, and delivery stops after ebUnRegister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressChooseBus bus) {
        showAddr(bus.addressItemBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(RefreashBuySuccessBus bus) {
        Log.d("WECHATPAY:", "微信回调,支付成功跳转成功upDate");
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("payResult", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Course price parsed from the detail response; 0.0 until httpGetDetail succeeds.
     */
    double mTotalPrice;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applies a coupon returned by another screen with the same math as the coupon dialog
        // listener in httpGetCouponListData, keeping both routes in step.
        if (requestCode == 100 && resultCode == 333) {
            // 优惠券
            CouponBean couponBean = (CouponBean) data.getSerializableExtra("key_data");
            mTvCouponHint.setText(couponBean.getMoney() + "元" + couponBean.getType_name());
            mTvCouponReduceAmount.setText("-" + couponBean.getMoney());
            // With mTotalPrice 99.0 and coupon money "120", 99 < 120 sets mPayAmountNone and shows
            // 0.00; with money "20" the else branch shows 99 - 20 = 79.0 through getTwoNumStr2.
            // Money equal to the price also takes the else branch, leaving mPayAmountNone false.
            if (mTotalPrice < Double.parseDouble(couponBean.getMoney())) {
                mPayAmountNone = true;
                mTvPayAmount.setText("应付金额：¥0.00");
            } else {
                mPayAmountNone = false;
                mTvPayAmount.setText("应付金额：¥" + DkPriceUtils
                        .getTwoNumStr2(mTotalPrice - Double.parseDouble(couponBean.getMoney())));
            }
            mCouponId = couponBean.getCode_id();
        }
    }

    // 获取地址列表
    public void getAddrList() {
        // Fetches the member's addresses and shows the first one whose is_status is 1; if none has
        // it, showAddr is not called and the address stays unset.
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", DkSPUtils.getString("", ""));
        params.put("member_id", DataUtils.getMemberId());
        RetrofitHelper.getInstance().getApiService().addressList(params).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<AddressItemBean>>(mContext, getClass(), true, new DkListener<ArrayList<AddressItemBean>>() {
                    @Override
                    public void onSuccess(ArrayList<AddressItemBean> addressItemBeans, int code, String msg) {
                        for (int i = 0; i < addressItemBeans.size(); i++) {
                            AddressItemBean addressItemBean = addressItemBeans.get(i);
                            if (1 == addressItemBean.is_status) {
                                // 默认地址
                                showAddr(addressItemBean);
                                // Stops at the first match, so only one address is ever applied
                                // from this list.
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }

    // 显示地址
    private void showAddr(AddressItemBean bean) {
        // A null bean hides the address card and shows the add-address tag; mUserAddressId is left
        // as it was.
        if (null == bean) {
            mConsShowAddr.setVisibility(View.INVISIBLE);
            mTvAddrTag.setVisibility(View.VISIBLE);
        } else {
            mConsShowAddr.setVisibility(View.VISIBLE);
            mTvAddrTag.setVisibility(View.INVISIBLE);
            mTvName.setText(bean.consignee + "");
            mTvPhoneNum.setText(bean.contact_phone + "");
            mTvAddress.setText(bean.province_name + bean.city_name + bean.area_name + bean.address);
            // Recording the id here is what lets the buy tap pass its address check.
            mUserAddressId = bean.user_address_id;
        }
    }

    /**
     * Referenced by the slot listeners at click time, so they can dismiss the dialog created after
     * them.
     */
    CourseTimeSelectDialog dialog = null;

    /**
     * Fetches the slots again on every tap of the period row and opens a new selection dialog with
     * them.
     */
    public void getHourList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", DkSPUtils.getString("", ""));
        params.put("sortId", getIntent().getStringExtra("sortId"));
        RetrofitHelper.getInstance().getApiService().procedureFindHours(params).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<ProcedureFindHoursBean>>(mContext, getClass(), true, new DkListener<ArrayList<ProcedureFindHoursBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureFindHoursBean> timeBeans, int code, String msg) {
                        for (int i = 0; i < timeBeans.size(); i++) {
                            final int finalI = i;
                            // Each listener captures its own index; it sets distributionId and the
                            // shown slot text, then dismisses whatever dialog the field holds when
                            // the tap happens.
                            timeBeans.get(i).listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    distributionId = timeBeans.get(finalI).distribution_id;
                                    mTvShangkePeriod.setText("" + timeBeans.get(finalI).slot);
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                }
                            };
                        }
                        // Replaces any earlier dialog in the field, so listeners from this list
                        // dismiss this dialog.
                        dialog = new CourseTimeSelectDialog(timeBeans);
                        dialog.show(getFragmentManager(), "bottom_select_dialog");
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }

    /**
     * Code id of the chosen coupon, set by the dialog listener or by onActivityResult; empty or
     * null means no couponId is sent.
     */
    String mCouponId;
    ArrayList<CouponBean> mCouponBeans;

    /**
     * Loads the coupons usable for this course and area, and prepares the dialog that
     * showCouponDialog opens later without refetching.
     */
    public void httpGetCouponListData() {
        HashMap<String, String> params = new HashMap<>();
        String access_token = DkSPUtils.getString("", "");
        params.put("memberId", DataUtils.getMemberId());
        params.put("areaId", DataUtils.getAreaId());
        params.put("access_token", access_token);
        params.put("sortId", getIntent().getStringExtra("sortId"));
        RetrofitHelper.getInstance().getApiService().getCoupon(params).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<CouponBean>>(mContext, getClass()
                        , true, new DkListener<ArrayList<CouponBean>>() {
                    @Override
                    public void onSuccess(ArrayList<CouponBean> CouponBeans, int code, String msg) {
                        mCouponBeans = CouponBeans;
                        // The count hint stays until a coupon is chosen, when the listener
                        // replaces it with the coupon's amount and type.
                        mTvCouponHint.setText(CouponBeans.size() + "张可用");
                        for (int i = 0; i < CouponBeans.size(); i++) {
                            final int index = i;
                            CouponBeans.get(i).listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CouponBean couponBean = CouponBeans.get(index);
                                    mTvCouponHint.setText(couponBean.getMoney() + "元" + couponBean.getType_name());
                                    mTvCouponReduceAmount.setText("-" + couponBean.getMoney());
                                    // Same rule as onActivityResult: a coupon greater than
                                    // mTotalPrice zeroes the amount due and sets mPayAmountNone,
                                    // otherwise the difference is shown.
                                    if (mTotalPrice < Double.parseDouble(couponBean.getMoney())) {
                                        mPayAmountNone = true;
                                        mTvPayAmount.setText("应付金额：¥0.00");
                                    } else {
                                        mPayAmountNone = false;
                                        mTvPayAmount.setText("应付金额：¥" + DkPriceUtils
                                                .getTwoNumStr2(mTotalPrice - Double.parseDouble(couponBean.getMoney())));
                                    }
                                    mCouponId = couponBean.getCode_id();
                                    if (mCouponSelectDialog != null) {
                                        mCouponSelectDialog.dismiss();
                                    }
                                }
                            };
                        }
                        // Built once per successful load; until then mCouponSelectDialog stays
                        // null.
                        mCouponSelectDialog = new CouponSelectDialog(CouponBeans);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }

    CouponSelectDialog mCouponSelectDialog = null;

    /*
     * 底部弹框
     * */
    private void showCouponDialog() {
        // Opens the dialog only when the list loaded and is non-empty; a list still loading, a
        // failed load or an empty list all end in the same toast.
        if (null != mCouponBeans && mCouponBeans.size() != 0) {
            if (null != mCouponSelectDialog) {
                mCouponSelectDialog.show(getFragmentManager(), "bottom_select_dialog");
            }
        } else {
            DkToastUtils.showToast("无可用优惠券");
        }
    }
}
