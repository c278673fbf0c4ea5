/*
 * Screen for confirming a coin-paid gift order. On start it asks OrderConfirmPrenster for the
 * commodity and the address list, and the presenter answers through the IView callbacks below. The
 * chosen address, collect type and campus are kept in fields. The address comes either from the
 * default in the list or from a later AddressChooseBus event. The buy button checks these fields
 * before sending the order, and success opens PayResultActivity and closes this screen.
 */
package com.common.commonproject.modules.orderconfirm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.Campus;
import com.common.commonproject.bean.CommodityBean;
import com.common.commonproject.bean.eventbus.AddressChooseBus;
import com.common.commonproject.modules.main.activity.PayResultActivity;
import com.common.commonproject.modules.main.fragment.MainPointsFragment;
import com.common.commonproject.modules.user.address.AddressListActivity;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class OrderConfirmActivity extends BaseActivity implements OrderConfirmContract.IView, BaseQuickAdapter.OnItemClickListener {

    public static final String KEY_FROM = "key_from";

    /**
     * 确认订单
     */
    public static final String ORDER_CONFIRM = "order_confirm";

    @BindView(R.id.tv_addr_tag)
    TextView tvAddrTag;
    @BindView(R.id.cons_show_addr)
    ConstraintLayout consShowAddr;
    @BindView(R.id.tv_coin_value)
    TextView tvMoney;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collect_type)
    TextView tvCollectType;
    @BindView(R.id.cons_chose_school)
    ConstraintLayout consChoseSchool;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Created in init rather than through setPresenter, which returns null; every network call on
     * this screen goes through it.
     */
    private OrderConfirmPrenster mPresenter;

    //购买赠品id
    private String mCommodityId;
    //默认的地址
    private AddressItemBean mDefaultAddrBean;

    //收取方式
    private String[] collectTypes;

    //0到校领取，1在线发货
    private String mCollectType = "-1";

    /**
     * Rebuilt on every tap of the collect-type row; the item listener dismisses the dialog through
     * this field, which is assigned from create() before show() is called.
     */
    private AlertDialog mCollectTypeDialog;
    /**
     * Created anew on each campus-row tap; ongetCampusList shows it, so it stays null until that
     * row has been tapped once.
     */
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView mRecyclerView;
    private CampusAdapter mCampusAdapter;

    /**
     * Null until a campus is tapped in the sheet, and a buy with collect type "0" is refused while
     * it is null. It keeps its value if the user switches to online shipping, but it is then not
     * sent.
     */
    private Campus mSelectedCampus;

    @Override
    protected int setLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        setBarWhite();
        ToolbarBuilder.with(this)
                .setBgColor(Color.WHITE)
                .setTitle("确认订单")
                .bind();
        mPresenter = new OrderConfirmPrenster(this);

        Intent intent = getIntent();
        // The commodity id comes from the extra keyed by MainPointsFragment.KEY_COMMODITY_ID and
        // is passed on as is, so a missing extra sends a null id.
        if (intent != null) {
            mCommodityId = intent.getStringExtra(MainPointsFragment.KEY_COMMODITY_ID);
            mPresenter.getCommodity(mCommodityId);
        }
        // Order matters: index 0 is online shipping and index 1 is school pickup, and the dialog
        // listener maps these to type codes "1" and "0".
        collectTypes = new String[]{"在线发货", "到校领取"};

        mPresenter.getAddrList();
    }

    @Override
    public void onGetCommodityFailed(String errorMsg) {
        DkToastUtils.showToast(errorMsg);
    }

    @Override
    public void onGetCommoditySuccess(CommodityBean bean) {
        DkGlideUtils.setImageWithUrl(this, bean.getCover(), ivImage);
        tvTitle.setText(bean.getTitle());
        String money = String.format(Locale.CHINA, "应付金币：%s", bean.getNews_gold());
        SpannableString spannableString = new SpannableString(money);
        //改变前缀文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#72000000"));
        // The span end is the total length minus the length after index 5, which is always 5, so
        // only the prefix 应付金币： is recolored. Example: news_gold "100" gives 应付金币：100, length 8,
        // suffix length 3, end 8 - 3 = 5.
        spannableString.setSpan(foregroundColorSpan, 0, money.length() - money.substring(5).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
        tvCoin.setText(String.format("金币：%s枚", bean.getNews_gold()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectAddr(AddressChooseBus data) {
        // A picked address replaces the default found in onGetAddrSuccess, even when it is not the
        // one marked as default.
        mDefaultAddrBean = data.addressItemBean;
        showAddr();
    }

    @Override
    protected void onDestroy() {
        ebUnRegister();
        super.onDestroy();
    }

    @Override
    public void onGetAddrSuccess(ArrayList<AddressItemBean> list) {
        // Reset first so that an empty list, or one with no entry whose is_status is 1, leaves no
        // address and shows the prompt tag instead. Only the first default entry is taken.
        mDefaultAddrBean = null;
        for (int i = 0; i < list.size(); i++) {
            AddressItemBean sub = list.get(i);
            if (1 == sub.is_status) {
                mDefaultAddrBean = sub;
                break;
            }
        }
        showAddr();
    }

    private void showAddr() {
        consShowAddr.setVisibility(null == mDefaultAddrBean ? View.GONE : View.VISIBLE);
        tvAddrTag.setVisibility(null == mDefaultAddrBean ? View.VISIBLE : View.GONE);
        if (consShowAddr.getVisibility() == View.VISIBLE && null != mDefaultAddrBean) {
            tvAddress.setText(String.format("%s%s%s%s",
                    mDefaultAddrBean.province_name, mDefaultAddrBean.city_name, mDefaultAddrBean.area_name, mDefaultAddrBean.address));
            tvName.setText(mDefaultAddrBean.consignee);
            tvPhoneNum.setText(mDefaultAddrBean.contact_phone);
        }
    }

    @Override
    public void ongetCampusList(ArrayList<Campus> list) {
        // Relies on the cons_chose_school click having built bottomSheetDialog and mCampusAdapter
        // before the request was sent. The sheet appears only when data arrives, so a failed
        // request shows just a toast.
        bottomSheetDialog.show();
        mCampusAdapter.setNewData(list);
    }

    @Override
    public void onGetCampusListFailed(String msg) {
        DkToastUtils.showToast(msg);
    }

    @OnClick({R.id.cons_collect_type,
            R.id.cons_chose_school,
            R.id.tv_buy,
            R.id.con_addr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.con_addr:
                AddressListActivity.startThis(this, true);
                break;
            case R.id.cons_chose_school:
                // A new sheet, list and adapter are built on every tap and replace the previous
                // ones. The campus request is sent only after they exist.
                bottomSheetDialog = new BottomSheetDialog(this);
                View inflate = getLayoutInflater().inflate(R.layout.func_chose_school, null, false);
                mRecyclerView = inflate.findViewById(R.id.mRecycler);
                mCampusAdapter = new CampusAdapter();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(mCampusAdapter);
                mCampusAdapter.setOnItemClickListener(this);
                bottomSheetDialog.setContentView(inflate);
                mPresenter.getCampus();
                break;
            case R.id.cons_collect_type:
                //选择收货方式
                mCollectTypeDialog = new AlertDialog.Builder(this)
                        .setItems(collectTypes, (dialog, which) -> {
                            tvCollectType.setText(collectTypes[which]);
                            // Index 0 (online shipping) stores "1" and index 1 (school pickup)
                            // stores "0", which matches the field's code comment.
                            mCollectType = which == 0 ? "1" : "0";
                            mCollectTypeDialog.dismiss();
                            consChoseSchool.setVisibility(1 == which ? View.VISIBLE : View.GONE);
                        }).create();
                mCollectTypeDialog.show();
                break;
            case R.id.tv_buy:
                //购买赠品
                HashMap<String, String> addOrderData = new HashMap<>();
                // The access token is read here because addGiftOrder sends this map as built and
                // adds no token itself.
                String token = DkSPUtils.getString("", "");
                addOrderData.put("commodityId", mCommodityId);
                addOrderData.put("remark", etRemark.getText().toString().trim());
                // Checks run in order: address, then a collect type still at "-1", then the campus
                // for school pickup. The first failing check shows a toast and nothing is sent.
                if (null != mDefaultAddrBean) {
                    addOrderData.put("addressId", mDefaultAddrBean.user_address_id);
                    if ("-1".equals(mCollectType)) {
                        DkToastUtils.showToast("请选择领取方式");
                        return;
                    } else if ("0".equals(mCollectType)) {
                        if (mSelectedCampus == null) {
                            DkToastUtils.showToast("请先选择校区");
                            return;
                        }
                        addOrderData.put("campus", mSelectedCampus.getCampus_name());
                    }
                    addOrderData.put("type", mCollectType);
                    addOrderData.put("memberId", DataUtils.getMemberId());
                    addOrderData.put("access_token", token);
                    mPresenter.addGiftOrder(addOrderData);
                } else {
                    DkToastUtils.showToast("请选择收货地址");
                }
                break;
        }
    }

    @Override
    public void onAddOrderFailed(String errorMsg) {
        DkToastUtils.showToast(errorMsg);
    }

    @Override
    public void onAddOrderSuccess(String msg) {
        Intent intent = new Intent(this, PayResultActivity.class);
        // The payResult extra is set to 1 for PayResultActivity, and finish removes this screen so
        // back does not return to a submitted order.
        intent.putExtra("payResult", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetAddrFailed(String msg) {
        DkToastUtils.showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != mCampusAdapter) {
            mSelectedCampus = mCampusAdapter.getItem(position);
            bottomSheetDialog.dismiss();
            tvSchool.setText(mSelectedCampus.getCampus_name());
        }
    }
}
