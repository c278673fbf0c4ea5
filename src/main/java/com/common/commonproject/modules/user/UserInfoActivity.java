/*
 * Shows the signed-in member's profile and lets the member edit it. init fetches the profile with
 * httpUserInfo, which copies the response into mUserInfoRequestBean and fills the text views. That
 * bean is the state every edit path changes. Location and birth come from pickers, while email,
 * name, zip code and address arrive as EventBus events. Each of these writes into the bean and
 * calls httpChangeUser, which sends every field and fetches again on success. A cropped avatar is
 * uploaded separately and then followed by a fetch. Rows that need the bean fetch first when it is
 * still null, running their action as the fetch's callback.
 */
package com.common.commonproject.modules.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.common.commonproject.DkConstant;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.AddressBus;
import com.common.commonproject.bean.EmailCodeBus;
import com.common.commonproject.bean.EmailEditBus;
import com.common.commonproject.bean.NameBus;
import com.common.commonproject.bean.UserInfoBean;
import com.common.commonproject.bean.UserInfoRequest;
import com.common.commonproject.bean.UserInfoRequestBean;
import com.common.commonproject.modules.user.address.AddressListActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.modules.user.register_forgetpassword.InputPhoneActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.fenvera.dialoglib.PickerUtils;
import com.common.commonproject.widget.dialog.NormalTipDialog;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_email_code)
    TextView tv_email_code;
    /**
     * Created once in init and reused by both the address picker and the date picker.
     */
    PickerUtils mPickerUil;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    /**
     * Null until the first successful fetch, and replaced by a new object on every later fetch.
     * Edits are written here before httpChangeUser sends them.
     */
    UserInfoRequestBean mUserInfoRequestBean;
    UserInfoRequest mUserInfoForm = null;
    /**
     * Created once in init from DataUtils.getMapWithToken2MemberId. Each httpChangeUser call puts
     * its fields into this same map, so a later save overwrites the keys of an earlier one.
     */
    HashMap<String, String> mUserInfoRequest;
    @BindView(R.id.ll_isComplete)
    LinearLayout ll_isComplete;

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_user_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers for EventBus so the @Subscribe handlers below receive edit results; onDestroy
        // unregisters.
        ebRegister();
        ToolbarBuilder.with(this).setTitle("个人资料").bind();
        // Must exist before any save, because httpChangeUser only puts into this map and never
        // creates it.
        mUserInfoRequest = DataUtils.getMapWithToken2MemberId();
        mPickerUil = new PickerUtils();
        // Initial fetch with no follow-up action.
        httpUserInfo(null);
    }

    /**
     * Rows that edit the profile need mUserInfoRequestBean. When it is null, they call
     * httpUserInfo with the action as a callback, so the action runs only after a successful fetch
     * has filled the bean. About us, password and address list open directly.
     */
    @OnClick({R.id.ll_address, R.id.ll_pwd, R.id.tv_exit, R.id.ll_email, R.id.ll_name, R.id.ll_address_edit, R.id.ll_email_code, R.id.ll_location, R.id.ll_birth, R.id.ll_header, R.id.ll_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header:
                if (mUserInfoRequestBean != null) {
                    selectPic();
                }else {
                    httpUserInfo(() -> selectPic());
                }

                break;
            case R.id.ll_location:
                if (mUserInfoRequestBean != null) {
                    selectAddress();
                }else {
                    httpUserInfo(() -> selectAddress());
                }
                break;
            case R.id.ll_about_us:
                AboutUsActivity.startThis(mContext);
                break;
            case R.id.ll_birth:
                if (mUserInfoRequestBean != null) {
                    selectBirth();
                }else {
                    httpUserInfo(() -> selectBirth());
                }
                break;
            case R.id.ll_email_code:
                if (mUserInfoRequestBean != null) {
                    UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.email_code);
                }else {
                    httpUserInfo(() -> UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.email_code));
                }
                break;
            case R.id.ll_address_edit:
                if (mUserInfoRequestBean != null) {
                    UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.address);
                }else {
                    httpUserInfo(() -> UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.address));
                }
                break;
            case R.id.ll_name:
                if (mUserInfoRequestBean != null) {
                    UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.name);
                }else {
                    httpUserInfo(() -> UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.name));
                }

                break;
            case R.id.ll_email:
                if (mUserInfoRequestBean != null) {
                    UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.email);
                }else {
                    httpUserInfo(() -> UserInfoEditActivity.startThis(mContext, UserInfoEditActivity.email));
                }

                break;
            case R.id.tv_exit:
                // Confirmation dialog. Only the right button logs out: it clears the stored
                // nickname and union id, calls DataUtils.exitApp, opens the login screen and
                // finishes this one. The left button does nothing.
                NormalTipDialog normalTipDialog = new NormalTipDialog("", "是否退出APP", new NormalTipDialog.DialogClick() {
                    @Override
                    public void rightCLick() {
                        DkSPUtils.saveString(DkConstant.Wx_NIckName,"");
                        DkSPUtils.saveString(DkConstant.UNIONID,"");
                        DataUtils.exitApp();
                        LoginActivity.startThis(mContext);
                        finish();
                    }

                    @Override
                    public void leftClick() {

                    }
                });
                normalTipDialog.show(getFragmentManager(), "NormalTipDialog");
                break;
            case R.id.ll_pwd:
                // Opens phone entry in its forget-password mode.
                InputPhoneActivity.startThis(mContext, InputPhoneActivity.Type_Forget_pwd);
                break;
            case R.id.ll_address:
                AddressListActivity.startThis(mContext,false);
                break;
        }
    }

    /**
     * Reads the stored mobile, with an empty string when none is saved, and adds it to a fresh
     * token map for the userInfo call. On success it rebuilds the bean from the response, updates
     * the views and then runs userInfoLis if one was given. A failure changes nothing here.
     */
    public void httpUserInfo(UserInfoLis userInfoLis) {
        String mobile = DkSPUtils.getString(DkConstant.MOBILE, "");
        HashMap<String, String> mapWithToken = DataUtils.getMapWithToken();
        mapWithToken.put("mobile", mobile);
        getApiService().userInfo(mapWithToken).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber<UserInfoBean>(mContext, getClass(), true, new DkListener<UserInfoBean>() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onSuccess(UserInfoBean mResponse, int code, String msg) {
                // Only is_completed == 1 hides the completeness prompt; any other value shows it.
                if (mResponse.is_completed==1){
                    ll_isComplete.setVisibility(View.GONE);
                }else {
                    ll_isComplete.setVisibility(View.VISIBLE);
                }
                // A new bean is built on each success, so any value set locally but not yet saved
                // is replaced by the server's.
                mUserInfoRequestBean = new UserInfoRequestBean();
                mUserInfoRequestBean.member_name = mResponse.member_name;
                mUserInfoRequestBean.portrait = mResponse.portrait;
                mUserInfoRequestBean.mobile = mResponse.mobile;
                mUserInfoRequestBean.birth = mResponse.birth;
                mUserInfoRequestBean.location = mResponse.location;
                mUserInfoRequestBean.address = mResponse.address;
                mUserInfoRequestBean.zip_code = mResponse.zip_code;
                mUserInfoRequestBean.email = mResponse.email;

                // birth is in seconds
                if (mUserInfoRequestBean.birth>0){
                    // Converts seconds to milliseconds using a long product, e.g. 946684800
                    // becomes 946684800000, which formats as 2000-01-01 in UTC. When birth is 0 or
                    // less, birthday stays null and tv_birth keeps its previous text.
                    Date date = new Date(mUserInfoRequestBean.birth * 1000L);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String birthday = format.format(date);
                    mUserInfoRequestBean.birthday=birthday;
                    tv_birth.setText(birthday);
                }

                DkGlideUtils.setImageWithUrl(mContext, mResponse.portrait, iv_img);
                // The callback runs after the bean is filled but before the text views are
                // updated.
                if (userInfoLis != null) {
                    userInfoLis.success();
                }

                tvPhone.setText(mResponse.mobile);
                tvArea.setText(mResponse.location);
                tv_address.setText(mResponse.address);
                tv_email.setText(mResponse.email);
                tvName.setText(mResponse.member_name);
                tv_email_code.setText(mResponse.zip_code);

            }

            @Override
            public void onFailure(String msg) {

            }
        }));
    }


    /**
     * Callback run once after a successful profile fetch; used to defer a click action until the
     * bean exists.
     */
    public interface UserInfoLis {
        void success();
    }

    /**
     * Each handler runs on the main thread, copies the event's text into one bean field and saves
     * all fields. Precondition: mUserInfoRequestBean is non-null, which onViewClicked ensures
     * before it opens an edit screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emailBus(EmailEditBus emailEdit) {
        mUserInfoRequestBean.email = emailEdit.text;
        httpChangeUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nameBus(NameBus name) {
        mUserInfoRequestBean.member_name = name.text;
        httpChangeUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emaiCodeBus(EmailCodeBus email_code) {
        mUserInfoRequestBean.zip_code = email_code.text;
        httpChangeUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressBus(AddressBus addressBus) {
        mUserInfoRequestBean.address = addressBus.text;
        httpChangeUser();
    }

    /**
     * Writes every profile field from the bean into the shared request map and posts changeUser.
     * On success it fetches the profile again, so the views show server values, and then shows a
     * toast. A failure changes nothing here.
     */
    public void httpChangeUser() {
        mUserInfoRequest.put("member_name", mUserInfoRequestBean.member_name);
        mUserInfoRequest.put("email", mUserInfoRequestBean.email);
        mUserInfoRequest.put("zip_code", mUserInfoRequestBean.zip_code);
        // A null or empty birthday is sent as "0". The "0" is also stored back in the bean, so
        // later saves send it too until a date is picked or a fetch replaces the bean.
        if (TextUtils.isEmpty(mUserInfoRequestBean.birthday)) {
            mUserInfoRequestBean.birthday = "0";
        }
        mUserInfoRequest.put("birthday", mUserInfoRequestBean.birthday);
        // Sent as a decimal string, e.g. 946684800 becomes "946684800". selectBirth changes only
        // birthday, so this keeps the fetched value.
        mUserInfoRequest.put("birth",mUserInfoRequestBean.birth+"");
        mUserInfoRequest.put("location", mUserInfoRequestBean.location);
        mUserInfoRequest.put("portrait", mUserInfoRequestBean.portrait);
        mUserInfoRequest.put("address", mUserInfoRequestBean.address);

        getApiService().changeUser(mUserInfoRequest).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber<Object>(mContext, getClass(), new DkListener<Object>() {
            @Override
            public void onSuccess(Object mResponse, int code, String msg) {
                httpUserInfo(null);
                DkToastUtils.showToast("修改成功");
            }

            @Override
            public void onFailure(String msg) {

            }
        }));
    }

    /**
     * Opens the gallery with a camera option and single selection (mode 1). The image is cropped
     * at 1:1 to 800 by 800 and compressed. The result comes back to onActivityResult with request
     * code 33.
     */
    public void selectPic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage ())
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .freeStyleCropEnabled(true)
                .scaleEnabled(true)
                .cropWH(800, 800)
                .withAspectRatio(1, 1)
                .forResult(33);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar upload runs only for RESULT_OK with request code 33.
        if (resultCode == RESULT_OK) {
            if (requestCode == DkConstant.REQUEST_CODE) {
            } else if (requestCode == 33) {
                // Takes the cropped file of the first selected item; selection mode 1 allows one.
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                File oldFile = new File(localMedias.get(0).getCutPath());
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), oldFile);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("upfile", oldFile.getName(), requestFile);
                HashMap<String, RequestBody> formData = new HashMap<>();
                RequestBody member_id = RequestBody.create(MediaType.parse("multipart/form-data"), DataUtils.getMemberId());
                RequestBody mobile = RequestBody.create(MediaType.parse("multipart/form-data"), DataUtils.getMobile());
                formData.put("member_id", member_id);
                formData.put("mobile", mobile);
                HashMap<String, String> mapWithToken = DataUtils.getMapWithToken();
                Log.i("UPLOAD",oldFile.getName()+oldFile.toString());
                RetrofitHelper.getInstance().getApiService().upImage(formData, body,mapWithToken).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber<String>(mContext, getClass(), new DkListener<String>() {
                    @Override
                    public void onSuccess(String mResponse, int code, String msg) {
                        // The returned string is stored as portrait, but the fetch that follows
                        // builds a new bean, so the server's portrait value is what remains.
                        mUserInfoRequestBean.portrait = mResponse;
                        httpUserInfo(null);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
            }
        } else if (resultCode == DkConstant.RESULT_PHOTO_SUCCESS) {
            String stringExtra = data.getStringExtra(DkConstant.PHOTO);
            if (!TextUtils.isEmpty(stringExtra)) {

            }
        }
    }

    /**
     * Joins the province, city and county names with single spaces, e.g. "A", "B", "C" become "A B
     * C", stores the result as location and saves.
     */
    private void selectAddress() {
        mPickerUil.onAddressPicker(UserInfoActivity.this, new PickerUtils.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                mUserInfoRequestBean.location=province.getAreaName()+" "+city.getAreaName()+" "+county.getAreaName();
                httpChangeUser();
            }
        });
    }

    /**
     * Joins year, month and day as the picker passes them, e.g. "1990", "05", "12" become
     * "1990-05-12". The result is stored only as birthday and saved.
     */
    private void selectBirth(){
        mPickerUil.onYearMonthDayPicker(this, new PickerUtils.OnDatePickerListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onDatePicked(String year, String month, String day) {
                try {
                    String strDate = year + "-" + month + "-" + day;
                    mUserInfoRequestBean.birthday=""+strDate;
                    httpChangeUser();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * No presenter; requests go straight through getApiService.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pairs with ebRegister in init so events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }
}
