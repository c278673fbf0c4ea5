/*
 * A form screen that either adds a new shipping address or edits an existing one, chosen by
 * whether the "mId" intent extra is empty. In edit mode, addressDetail fetches the stored address
 * and copies it into mAddressRequestData and the form; in add mode, the form starts with
 * placeholder hints. Saving runs checkForm, which copies accepted inputs into mAddressRequestData.
 * Then httpAddAddress or httpEditAddress sends that object as a string map, added to the token and
 * member-id map from DataUtils. A successful add, edit or delete posts an AddressUpdateBus through
 * sendEvent and closes the screen.
 */
package com.common.commonproject.modules.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.eventbus.AddressRequestBean;
import com.common.commonproject.bean.eventbus.AddressUpdateBus;
import com.common.commonproject.modules.user.address.view.SwitchView;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkCheckUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.fenvera.dialoglib.PickerUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.common.commonproject.widget.toobar.ToolbarRightlistener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address_area)
    TextView tvArea;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.ll_sv)
    LinearLayout llSv;
    /**
     * Toggled by taps on llSv and set from the loaded address; checkForm reads the switch's
     * getCheckState rather than this flag.
     */
    boolean isDefault = false;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    /**
     * Shared request model: filled by addressDetail, by the region picker and by checkForm, then
     * read field by field by the add and edit requests.
     */
    AddressRequestBean mAddressRequestData = new AddressRequestBean();
    @BindView(R.id.iv_set_default)
    SwitchView mIvSetDefault;

    boolean isEdit = false;
    /**
     * Null or empty means add mode; otherwise it is the address_id sent to the detail, edit and
     * delete calls.
     */
    public String mId;

    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    @BindView(R.id.et_email_code)
    EditText etEmailCode;

    /**
     * Placeholder texts: all but defaultArea are set as hints, while defaultArea is set as real
     * text on tvArea. checkForm compares against them to detect an untouched field.
     */
    String defaultName = "收件人姓名";
    String defaultPhone = "联系人手机号码";
    String defaultArea = "选择所在省份、城市、县区";
    String defaultDetail = "街道楼盘号等详细地址";
    String defaultEmailCode = "所在区域的邮政编码";


    /**
     * Pass null or an empty id to open in add mode, or an existing address id to edit that
     * address.
     */
    public static void startThis(Context context, String id) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.putExtra("mId", id);
        context.startActivity(intent);
    }


    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_edit_address;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        tvToolbarRight.setTextColor(mContext.getResources().getColor(R.color.tv_grey_f36316));
        mId = getIntent().getStringExtra("mId");
        // The switch starts off; in edit mode, addressDetail later sets it from the stored value.
        mIvSetDefault.initState(false);

        etName.setHint(defaultName);
        etPhone.setHint(defaultPhone);
        tvArea.setText(defaultArea);
        etAddressDetail.setHint(defaultDetail);
        etEmailCode.setHint(defaultEmailCode);

        Bundle bundle = getIntent().getExtras();
        llSv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips isDefault and redraws the switch to match, so the flag and the
                // switch stay in step.
                if (isDefault) {
                    isDefault = false;
                    mIvSetDefault.initState(false);
                } else {
                    isDefault = true;
                    mIvSetDefault.initState(true);
                }
            }
        });

        if (TextUtils.isEmpty(mId)) {
            isEdit = false;
        } else {
            isEdit = true;
        }

        // Only edit mode shows the delete row; add mode hides it below.
        if (isEdit) {
            ll_delete.setVisibility(View.VISIBLE);
            ToolbarBuilder.with(this)
                    .setTitle("编辑地址")
                    .setRightText("保存", new ToolbarRightlistener() {
                        @Override
                        public void rightClick() {

                        }
                    })
                    .bind();

            // This call is asynchronous: the fields keep their hints until the response arrives
            // and onSuccess fills them.
            addressDetail();

        } else {
            ToolbarBuilder.with(this)
                    .setTitle("添加新地址")
                    .setRightText("保存", new ToolbarRightlistener() {
                        @Override
                        public void rightClick() {
                            // Add mode validates before sending, so the add request runs only with
                            // fields that checkForm accepted.
                            if (checkForm()) {
                                httpAddAddress();
                            }
                        }
                    })
                    .bind();
            // isDefault is still false at this point, so a new address starts as not default.
            mIvSetDefault.initState(isDefault);
            ll_delete.setVisibility(View.GONE);
        }

    }

    /**
     * Requests one address by address_id, added to the token and member-id map, through
     * BasePresenter's shared transformer. The result is copied into mAddressRequestData first and
     * then shown from there.
     */
    public void addressDetail() {
        HashMap<String, String> hash = DataUtils.getMapWithToken2MemberId();
        hash.put("address_id", mId);
        getApiService().addressDetail(hash).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<AddressItemBean>(mContext, getClass(), new DkListener<AddressItemBean>() {
                    @Override
                    public void onSuccess(AddressItemBean addressItemBean, int errorCode, String message) {

                        mAddressRequestData.name = addressItemBean.consignee;
                        mAddressRequestData.mobile = addressItemBean.contact_phone;
                        mAddressRequestData.zip_code = addressItemBean.zip_code;
                        mAddressRequestData.province = addressItemBean.province_name;
                        mAddressRequestData.city = addressItemBean.city_name;
                        mAddressRequestData.area = addressItemBean.area_name;
                        mAddressRequestData.address = addressItemBean.address;
                        mAddressRequestData.is_default = addressItemBean.is_status;

                        etName.setText(mAddressRequestData.name);
                        etPhone.setText(mAddressRequestData.mobile + "");

                        // Region parts are joined with no separator: for example, province A, city
                        // B and area C show as ABC. The parts stay separate in mAddressRequestData
                        // for the save request.
                        tvArea.setText(mAddressRequestData.province + mAddressRequestData.city + mAddressRequestData.area);

                        etAddressDetail.setText(mAddressRequestData.address);

                        int isDefaultValue = mAddressRequestData.is_default;
                        // Zero means not default; any other value turns the switch on.
                        if (isDefaultValue == 0) {
                            isDefault = false;
                            mIvSetDefault.initState(isDefault);
                        } else {
                            isDefault = true;
                            mIvSetDefault.initState(isDefault);
                        }
                        etEmailCode.setText(mAddressRequestData.zip_code);

                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }));
    }


    /**
     * ButterKnife routes taps on the toolbar save text, the region label and the delete row here.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.tv_address_area,R.id.ll_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // Save chooses the edit or add request from isEdit, and only after every field
                // passes checkForm.
                if (checkForm()) {
                    if (isEdit) {
                        httpEditAddress();
                    } else {
                        httpAddAddress();
                    }
                }

                break;
            case R.id.tv_address_area:
                // The picked province, city and county names overwrite the region fields. The new
                // label no longer equals defaultArea, so the region check in checkForm then
                // passes.
                new PickerUtils().onAddressPicker(this, new PickerUtils.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        mAddressRequestData.province = province.getName();
                        mAddressRequestData.city = city.getName();
                        mAddressRequestData.area = county.getName();
                        tvArea.setText(mAddressRequestData.province + mAddressRequestData.city + mAddressRequestData.area);
                    }
                });
                break;

            case R.id.ll_delete:
                // Deletion runs only from the dialog's right button; the left button does nothing
                // here.
                new NormalTipDialog("是否确认删除该地址", "提示", new NormalTipDialog.DialogClick() {
                    @Override
                    public void rightCLick() {

                        httpDeleteAddress();
                    }

                    @Override
                    public void leftClick() {

                    }
                }).show(getFragmentManager(), "NormalTipDialog");
                break;
        }

    }

    /**
     * Deletes the address with id mId. On success it tells listeners to refresh before closing; on
     * failure it shows a toast and stays open.
     */
    public void httpDeleteAddress() {
        HashMap<String, String> hash = DataUtils.getMapWithToken2MemberId();
        hash.put("address_id", mId);
        getApiService().deleteAddress(hash).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<Object>(mContext, getClass(), new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object o, int errorCode, String message) {

                        DkToastUtils.showToast("删除地址成功");
                        sendEvent();
                        finish();

                    }

                    @Override
                    public void onFailure(String message) {
                        DkToastUtils.showToast("删除地址失败");
                    }
                }));
    }

    public void httpDefaultAddress() {
        HashMap<String, String> hash = DataUtils.getMapWithToken2MemberId();
        hash.put("address_id", mId);
        getApiService().defaultAddress(hash).compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<Object>(mContext, getClass(), new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object o, int errorCode, String message) {

                        sendEvent();
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }));
    }

    /**
     * Sends the whole form plus address_id to the change endpoint. Province, city and area are not
     * read from the form widgets; they hold whatever the picker or addressDetail last stored.
     */
    public void httpEditAddress() {
        HashMap<String, String> hash = DataUtils.getMapWithToken2MemberId();

        hash.put("name", mAddressRequestData.name);
        hash.put("mobile", mAddressRequestData.mobile + "");
        hash.put("zip_code", mAddressRequestData.zip_code + "");
        hash.put("province", mAddressRequestData.province + "");
        hash.put("city", mAddressRequestData.city + "");
        hash.put("area", mAddressRequestData.area + "");

        hash.put("address_id", mId + "");

        hash.put("address", mAddressRequestData.address);
        // is_default is the 1 or 0 written by checkForm.
        hash.put("is_default", mAddressRequestData.is_default + "");

        getApiService()
                .changeAddress(hash)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<Object>(mContext, getClass(), new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object o, int errorCode, String message) {
                        DkToastUtils.showToast("修改地址成功");

                        sendEvent();
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        DkToastUtils.showToast("修改地址失败");
                    }
                }));
    }

    /**
     * Checks name, phone, region, detail and postal code in that order, and stops at the first
     * failure with a toast and false. Accepted values are written into mAddressRequestData as each
     * one passes, so a later failure leaves the earlier fields already updated.
     */
    public boolean checkForm() {
        String name = etName.getText().toString();

        if (!TextUtils.isEmpty(name) && !name.equals(defaultName)) {
            mAddressRequestData.name = name;
        } else {
            DkToastUtils.showToast("请输入姓名");
            return false;
        }

        String phone = etPhone.getText().toString();
        if (!TextUtils.isEmpty(phone) && !phone.equals(defaultPhone)) {
            // A non-empty phone must also pass DkCheckUtils.isMobile; otherwise a separate toast
            // is shown.
            if (DkCheckUtils.isMobile(phone)) {
                mAddressRequestData.mobile = phone;
            } else {
                DkToastUtils.showToast("请输入有效的手机号");
                return false;
            }
        } else {
            DkToastUtils.showToast("请输入手机号");
            return false;
        }

        String area = tvArea.getText().toString();

        // The region only needs to differ from its placeholder. Its values were already stored by
        // the picker or addressDetail, so nothing is copied here.
        if (!TextUtils.isEmpty(area) && !area.equals(defaultArea)) {
        } else {
            DkToastUtils.showToast("请选择所在区域");
            return false;
        }

        String detail = etAddressDetail.getText().toString();

        if (!TextUtils.isEmpty(detail) && !detail.equals(defaultArea)) {
            mAddressRequestData.address = detail;
        } else {
            DkToastUtils.showToast("请输入详细地址");
            return false;
        }

        String emailCode = etEmailCode.getText().toString();

        if (!TextUtils.isEmpty(emailCode) && !emailCode.equals(defaultEmailCode)) {
            mAddressRequestData.zip_code = emailCode;
        } else {
            DkToastUtils.showToast("请输入邮政编码");
            return false;
        }

        // The flag sent to the server comes from the switch's own state, mapped to 1 when on and 0
        // when off.
        if (mIvSetDefault.getCheckState()) {
            mAddressRequestData.is_default = 1;
        } else {
            mAddressRequestData.is_default = 0;
        }

        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Sends the same fields as httpEditAddress but without address_id, to the add endpoint.
     */
    public void httpAddAddress() {
        HashMap<String, String> hash = DataUtils.getMapWithToken2MemberId();

        hash.put("name", mAddressRequestData.name);
        hash.put("mobile", mAddressRequestData.mobile + "");
        hash.put("zip_code", mAddressRequestData.zip_code + "");
        hash.put("province", mAddressRequestData.province + "");
        hash.put("city", mAddressRequestData.city + "");
        hash.put("area", mAddressRequestData.area + "");
        hash.put("address", mAddressRequestData.address);
        hash.put("is_default", mAddressRequestData.is_default + "");

        getApiService()
                .addAddress(hash)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber<Object>(mContext, getClass(), new DkListener<Object>() {
                    @Override
                    public void onSuccess(Object o, int errorCode, String message) {
                        DkToastUtils.showToast("添加地址成功");
                        sendEvent();
                        // The event is posted before finish, so listeners hear of the change as
                        // this screen closes.
                        finish();

                    }

                    @Override
                    public void onFailure(String message) {
                        DkToastUtils.showToast("添加地址失败");
                    }
                }));
    }

    /**
     * Posts an empty AddressUpdateBus on the default EventBus; it carries no data, only the signal
     * that an address changed.
     */
    public void sendEvent() {
        AddressUpdateBus bus = new AddressUpdateBus();
        EventBus.getDefault().post(bus);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
