/*
 * The member page. On each resume it fills the name, avatar and four counts from the userCenter
 * request, or resets them to placeholders when logged out. One click handler routes every entry on
 * the page, most of them only for a logged-in member, and also runs the version check, cache
 * clearing and logout. The cache row shows the size of Glide's photo cache, summed recursively, at
 * creation and after clearing.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseApplication;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.UserCenterBean;
import com.common.commonproject.bean.VersionBean;
import com.common.commonproject.modules.coin.MyCoinActivity;
import com.common.commonproject.modules.coupon.CouponActivity;
import com.common.commonproject.modules.main.activity.ScoreActivity;
import com.common.commonproject.modules.msgcenter.MsgCenterActivity;
import com.common.commonproject.modules.order.MyOrderActivity;
import com.common.commonproject.modules.user.UserInfoActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.modules.user.my.course.MyCourseActivity;
import com.common.commonproject.modules.user.my.download.MyDownLoadDataActivity;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.recommended.RecommendedGiftActivity;
import com.common.commonproject.utils.BusinessUtils;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.widget.UserInfoLayout;

import java.io.File;
import java.util.HashMap;

/**
 * 我的: the member's name, avatar and counts from userCenter, and the entries to the member's
 * screens, cache, version check and logout.
 */
public class MainMineFragment extends BaseFragment {

    /**
     * Bound when BaseFragment.onCreateView runs ButterKnife, so these are null before the view
     * exists and set by the time init and onResume run.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_dex)
    TextView tvNameDex;
    @BindView(R.id.tv_count_course)
    TextView tvCountCourse;
    @BindView(R.id.tv_count_data)
    TextView tvCountData;
    @BindView(R.id.tv_count_gold)
    TextView tvCountGold;
    @BindView(R.id.tv_count_coupon)
    TextView tvCountCoupon;
    @BindView(R.id.iv_msg_center)
    ImageView iv_msg_center;
    @BindView(R.id.img_user_icon)
    ImageView img_user_icon;
    /**
     * The row whose right-hand text shows the image cache size.
     */
    @BindView(R.id.userInfoLayoutu_clear_cache)
    UserInfoLayout userInfoLayoutu_clear_cache;
    /**
     * Shown only while a member is logged in; see onResume.
     */
    @BindView(R.id.card_logout)
    CardView mCardLogout;

    @Override
    protected int setLayout() {
        return R.layout.layout_main_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the cache size is set here; member data waits for onResume, which also runs after
        // creation.
        showCacheSize();
    }

    /**
     * Back from any of the member's screens the counts may have changed, so they are read again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When logged in, this shows the logout card and loads the figures; the views keep their
        // old text until the answer arrives.
        if (DataUtils.isLogin()) {
            mCardLogout.setVisibility(View.VISIBLE);
            httpUserCenter();
        } else {
            // When logged out, every figure and the avatar are reset, so a previous member's data
            // does not stay on screen after logout.
            tvName.setText("未登录");
            tvNameDex.setText("点击登录");
            tvCountCourse.setText("0");
            tvCountData.setText("0");
            tvCountGold.setText("0");
            tvCountCoupon.setText("0");
            img_user_icon.setImageResource(R.mipmap.ic_015);
            mCardLogout.setVisibility(View.GONE);
        }
    }

    private void httpUserCenter() {
        // Builds the request parameters with the token and member id from DataUtils.
        HashMap<String, String> map = DataUtils.getMapWithToken2MemberId();
        getApiService().userCenter(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), false, new DkListener<UserCenterBean>() {
                    @Override
                    public void onSuccess(UserCenterBean bean, int code, String msg) {
                        // An empty name falls back to the mobile number, which also fills the
                        // second line.
                        tvName.setText(TextUtils.isEmpty(bean.name) ? DataUtils.getMobile() : bean.name);
                        tvNameDex.setText(DataUtils.getMobile());
                        // Prefixing "" turns each count into text, e.g. 3 courses show as "3".
                        tvCountCourse.setText("" + bean.courseCount);
                        tvCountData.setText("" + bean.dataCount);
                        tvCountGold.setText("" + bean.gold);
                        tvCountCoupon.setText("" + bean.couponCount);
                        DkGlideUtils.setImageHeader(mContext, bean.portrait, img_user_icon);
                        // A positive mailCount, e.g. 2, picks the yes icon, and 0 picks the no
                        // icon, so the icon follows every refresh.
                        iv_msg_center.setImageResource(bean.mailCount > 0 ? R.mipmap.ic_message_yes : R.mipmap.ic_message_no);
                    }

                    @Override
                    public void onFailure(String failureMsg) {

                    }
                }));
    }

    /**
     * Entries behind DataUtils.isLoginAndJump open their screen only when it returns true. The
     * points entry, guide, cache, version and logout run without that check.
     */
    @OnClick({R.id.ll_header, R.id.iv_msg_center, R.id.ll_course, R.id.ll_download_data, R.id.ll_coin, R.id.ll_coupon,
            R.id.userinfo_order, R.id.userinfo_point, R.id.userinfo_recommended, R.id.ll_use_guide,
            R.id.card_clear_cache, R.id.card_version, R.id.card_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_header:
                if (DataUtils.isLoginAndJump(mContext)) {
                    UserInfoActivity.startThis(mContext);
                }
                break;
            case R.id.iv_msg_center:
                if (DataUtils.isLoginAndJump(mContext)) {
                    BaseActivity.startActivity(mContext, MsgCenterActivity.class);
                }
                break;
            case R.id.ll_course:
                if (DataUtils.isLoginAndJump(mContext)) {
                    MyCourseActivity.startThis(mContext);
                }
                break;
            case R.id.ll_download_data:
                if (DataUtils.isLoginAndJump(mContext)) {
                    MyDownLoadDataActivity.startThis(mContext);
                }
                break;
            case R.id.ll_coin:
                if (DataUtils.isLoginAndJump(mContext)) {
                    BaseActivity.startActivity(mContext, MyCoinActivity.class);
                }
                break;
            case R.id.ll_coupon:
                if (DataUtils.isLoginAndJump(mContext)) {
                    BaseActivity.startActivity(mContext, CouponActivity.class);
                }
                break;
            case R.id.userinfo_order:
                if (DataUtils.isLoginAndJump(mContext)) {
                    BaseActivity.startActivity(mContext, MyOrderActivity.class);
                }
                break;
            case R.id.userinfo_point:
                // Opened without the login check that the entries around it use.
                ScoreActivity.startThis(mContext);
                break;
            case R.id.userinfo_recommended:
                if (DataUtils.isLoginAndJump(mContext)) {
                    RecommendedGiftActivity.startThis(mContext);
                }
                break;
            case R.id.ll_use_guide:
                // Opens the usage guide in the web screen under the title 使用指南.
                BusinessUtils.startBaseNetWebviewActivity(mContext, "http://www.learning.example/mobile/useGuide", "使用指南");
                break;
            case R.id.card_clear_cache:
                clearCache();
                break;
            case R.id.card_version:
                httpVersion();
                break;
            case R.id.card_logout:
                // DataUtils.exitApp runs first and the login screen starts next. The host activity
                // finishes last, so Back does not lead back to this page.
                DataUtils.exitApp();
                LoginActivity.startThis(mContext);
                getActivity().finish();
                break;
        }
    }

    /**
     * Same request as MainActivity.httpVersion, but a check the user asked for says so when the
     * app is up to date.
     */
    private void httpVersion() {
        // Sends the installed BaseApplication.VERSION along with the token.
        HashMap<String, String> map = DataUtils.getMapWithToken();
        map.put("version", BaseApplication.VERSION);
        getApiService().version(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), new DkListener<VersionBean>() {
                    // Hands the answer to the host activity, which must be MainActivity for the
                    // cast to work; true marks a check the user asked for.
                    @Override
                    public void onSuccess(VersionBean bean, int code, String msg) {
                        ((MainActivity) getActivity()).version(bean, true);
                    }

                    @Override
                    public void onFailure(String failureMsg) {

                    }
                }));
    }

    /**
     * Glide clears its memory cache on the main thread and its disk cache off it.
     */
    private void clearCache() {
        // The memory cache is cleared at once on the click's thread. The disk part goes to a new
        // thread because Glide throws if clearDiskCache runs on the main thread.
        Glide.get(mContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();
                // Posting to the row's view brings the update back to the main thread after the
                // disk cache is gone, so the new size is read.
                userInfoLayoutu_clear_cache.post(new Runnable() {
                    @Override
                    public void run() {
                        showCacheSize();
                    }
                });
            }
        }).start();
    }

    private void showCacheSize() {
        // Sums Glide's photo cache folder and formats the size for display; a missing or empty
        // folder shows a zero size.
        userInfoLayoutu_clear_cache.getTvRight().setText(Formatter.formatFileSize(mContext, sizeOf(Glide.getPhotoCacheDir(mContext))));
    }

    /**
     * Size in bytes, found recursively: null or missing gives 0, a file gives its length, and a
     * folder gives the sum of its children. A folder holding a 100-byte file and a subfolder with
     * 50 bytes gives 150.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null when the folder cannot be read, and that folder counts as 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
