/*
 * Shows one course's detail screen, keyed by the sortId extra that startThis puts on the launching
 * intent. Each time the screen starts, and whenever a CourseDetailBusBean event arrives,
 * httpProcedureCourseDetail fetches the detail, stores it in mDetailBean and fills the header,
 * price, buy button and two of the four pager pages. The buy and online-chat handlers read
 * mDetailBean, so they do nothing useful until a detail has arrived, while the comment dialog
 * needs only the sortId extra. Two tab bars stay in step: the MagicIndicator follows the pager
 * through ViewPagerHelper, while the floating tab row is recoloured by setTab on page changes and
 * on its own clicks, and is shown only once the scroll view nears the pager.
 */
package com.common.commonproject.modules.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProcedureAddOrderBean;
import com.common.commonproject.bean.ProcedureCourseAddCommentBean;
import com.common.commonproject.bean.ProcedureCourseDetailBean;
import com.common.commonproject.bean.ShareContentBean;
import com.common.commonproject.bean.eventbus.CourseDetailBusBean;
import com.common.commonproject.modules.main.fragment.CourseDetailCommentFragment;
import com.common.commonproject.modules.main.fragment.CourseDetailIntroFragment;
import com.common.commonproject.modules.main.fragment.CourseDetailOutlineFragment;
import com.common.commonproject.modules.main.fragment.CourseDetailRelatedFragment;
import com.common.commonproject.modules.order.detail.OrderDetailActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.CustomScrollViewPager;
import com.common.commonproject.widget.dialog.SharePopWindow;
import com.fenvera.dialoglib.CommonConfirmDialog;
import com.fenvera.dialoglib.EditDialog;
import com.lxj.xpopup.XPopup;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.moor.imkf.model.entity.CardInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：    课程详情
 */

public class CourseDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_tab3)
    TextView mTvTab3;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.tv_tab4)
    TextView mTvTab4;
    @BindView(R.id.view4)
    View mView4;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_lab1)
    TextView mTvLab1;
    @BindView(R.id.tv_lab2)
    TextView mTvLab2;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    CustomScrollViewPager mViewPager;

    private static final int OFFSET = 0;

    /**
     * Created at the end of init and used by initQimoChat to attach a product card and open the
     * customer-service chat; initQimoChat calls it without a null check, so it must exist before
     * the chat row is tapped.
     */
    KfStartHelper mKfStartHelper;

    /**
     * Pager pages in tab order: intro, outline, comment, related. The list is cleared and refilled
     * in init, and each slot is replaced in instantiateItem by the instance the fragment manager
     * actually shows.
     */
    List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * The intro and outline fields are the two pages the detail response writes to;
     * instantiateItem repoints them at the live instances, while the comment and related fields
     * keep the instances built in init.
     */
    CourseDetailIntroFragment mIntroFragment;
    CourseDetailOutlineFragment mOutlineFragment;
    CourseDetailCommentFragment mCommentFragment;
    CourseDetailRelatedFragment mRelatedFragment;
    /**
     * Tab titles in page order; index 0 to 3 matches the position in mFragmentList, the floating
     * tabs tv_tab1 to tv_tab4, and getPageTitle.
     */
    String[] mTitle = {"课程介绍", "课程大纲", "学员评论", "相关课程"};
    int mPagePosition;
    /**
     * Last successful detail response, null until the first request succeeds; the buy handler
     * checks it, the chat handler passes it on, and the free-order success toast reads its count.
     */
    ProcedureCourseDetailBean mDetailBean;

    /**
     * The sortId extra put here is the course key that every request in this screen sends, under
     * the name sortId or courseId.
     */
    public static void startThis(Context context, String sortId) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("sortId", sortId);
        context.startActivity(intent);
    }

    /**
     * No presenter: this screen makes its network calls directly through RetrofitHelper.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_course_detail;
    }

    /**
     * Builds the four pages and wires the indicator, the pager and the scroll listener; the API 23
     * annotation matches View.setOnScrollChangeListener used below, which that API level
     * introduced.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void init(Bundle savedInstanceState) {
        // Registers for EventBus so upDateAddress can reload the detail; ebUnRegister in onDestroy
        // is the matching call.
        ebRegister();
        final ArrayList<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(mTitle[0]);
        mTitleDataList.add(mTitle[1]);
        mTitleDataList.add(mTitle[2]);
        mTitleDataList.add(mTitle[3]);

        // Clearing first keeps the list at exactly four pages if init runs again on the same
        // instance.
        mFragmentList.clear();
        // Each page is constructed here with the custom pager passed in, not created by the
        // fragment manager; instantiateItem may later swap these for restored instances.
        mIntroFragment = new CourseDetailIntroFragment(mViewPager);
        mFragmentList.add(mIntroFragment);

        mOutlineFragment = new CourseDetailOutlineFragment(mViewPager);
        mFragmentList.add(mOutlineFragment);

        mCommentFragment = new CourseDetailCommentFragment(mViewPager);
        mFragmentList.add(mCommentFragment);

        mRelatedFragment = new CourseDetailRelatedFragment(mViewPager);
        mFragmentList.add(mRelatedFragment);


        // The navigator takes its title views and line indicator from the adapter below; adjust
        // mode, set further down, spreads the four titles evenly across the width.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                // Clicking a title only moves the pager; the indicator and the floating tabs then
                // follow through ViewPagerHelper and onPageSelected.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below rather than
                // at the title's width, with a height of 3dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));

                return indicator;
            }
        });

        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 is more than the three neighbours any page can have, so once built, none of
        // the four pages is torn down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change records the position, asks the custom pager to resize for that
                // page, and recolours the floating tab row so it matches the MagicIndicator.
                mPagePosition = position;
                mViewPager.resetHeight(position);
                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        commonNavigator.setAdjustMode(true);
        // 将indicator和ViewPager绑定.
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and selection events to the indicator, so
        // its underline follows swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold example: with the pager's top at 900px and 20dp worth 60px at density
                // 3, the floating row appears once scrollY reaches 840 and hides again below that.
                DkLogUtils.i("--------scrollY-----" + scrollY);
                // 滚动到ViewPager附近时显示悬浮的标签栏
                if (scrollY >= mViewPager.getTop() - UIUtil.dip2px(mContext, 20)) {
                    mLlTab.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout space while it is hidden.
                    mLlTab.setVisibility(View.INVISIBLE);
                }
            }
        });
        mKfStartHelper = new KfStartHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler once super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart reloads the detail every time the screen becomes visible, so
        // returning from login or an order shows the current purchase state. Posted to the pager so
        // that the answer finds its pages, which the pager makes on its first layout.
        mViewPager.post(this::httpProcedureCourseDetail);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus after the base teardown, ending the reloads that upDateAddress
        // triggers.
        super.onDestroy();
        ebUnRegister();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionUtils.onRequestPermissionsResult(this, 17,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
        }
    }

    @OnClick({R.id.tv_tab4, R.id.tv_tab3, R.id.iv_add_comment, R.id.iv_back, R.id.ll_buy, R.id.ll_kefu_online, R.id.ll_kefu_phone, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_comment:
                // The comment is posted as typed, with courseId taken from the sortId extra;
                // success only shows a toast and does not reload the comment page.
                new EditDialog(new EditDialog.DialogClick() {
                    @Override
                    public void confirmClick(String comment) {
                        String headerContent = DkSPUtils.getString("", "");
                        // Token, course id, member id and text are each joined to an empty string,
                        // so a null value is sent as the text null rather than left out.
                        HashMap<String, String> map1 = new HashMap<>();
                        map1.put("access_token", "" + headerContent);
                        map1.put("courseId", "" + getIntent().getStringExtra("sortId"));
                        map1.put("memberId", "" + DataUtils.getMemberId());
                        map1.put("comment", "" + comment);
                        //添加课程评论
                        RetrofitHelper.getInstance().getApiService().procedureCourseAddComment(map1)
                                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureCourseAddCommentBean>() {

                                    @Override
                                    public void onSuccess(ProcedureCourseAddCommentBean orderConfirmBean, int code, String message) {
                                        DkToastUtils.showToast("评论成功");
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {
                                        DkToastUtils.showToast(errorMsg);
                                    }
                                }));
                    }
                }).show(getFragmentManager(), "edit_dialog");

                break;
            // Buy flow: not logged in opens login; no detail yet does nothing; a free course posts
            // an order directly; a paid course with count 1 asks before a repeat purchase;
            // otherwise an existing order number opens that order, and none opens order
            // confirmation.
            case R.id.ll_buy:
                if (DataUtils.isLogin()) {
                    if (mDetailBean != null) {
                        // Free is matched by exact text only, so a price of 0.0 or 0.000 counts as
                        // paid and goes through order confirmation instead of a direct order.
                        if ("0".equals(mDetailBean.price) || "0.00".equals(mDetailBean.price)) {
                            String headerContent = DkSPUtils.getString("", "");
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("access_token", "" + headerContent);
                            map1.put("sortId", getIntent().getStringExtra("sortId"));
                            map1.put("memberId", DataUtils.getMemberId());
                            // Unlike the comment request, these values are not joined to an empty
                            // string, so a null member id or area id goes into the map as null.
                            map1.put("area_id", DataUtils.getAreaId());
                            //添加课程订单
                            RetrofitHelper.getInstance().getApiService().procedureAddOrder(map1)
                                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                    .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureAddOrderBean>() {

                                        @Override
                                        public void onSuccess(ProcedureAddOrderBean orderConfirmBean, int code, String message) {
                                            // Count 0 reads as not yet owned, so the free order is
                                            // reported as a favourite, matching the 收藏 label set
                                            // for free courses; any other count is reported as a
                                            // repurchase.
                                            if (mDetailBean.count == 0) {
                                                DkToastUtils.showToast("收藏成功");
                                            } else {
                                                DkToastUtils.showToast("重新购买成功");
                                            }
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                            DkToastUtils.showToast(errorMsg);
                                        }
                                    }));
                        } else {
                            // Count 1 is treated as already bought: confirming opens order
                            // confirmation just like a first purchase, and cancelling does
                            // nothing.
                            if (mDetailBean.count == 1) {
                                CommonConfirmDialog mCommonConfirmDialog = new CommonConfirmDialog("购买提示", "您已购买该课程，重复购买将延长观看有效期", "取消", "购买", new CommonConfirmDialog.DialogClick() {
                                    @Override
                                    public void leftClick() {

                                    }

                                    @Override
                                    public void rightCLick() {
                                        OrderConfirmActivity.startThis(mContext, getIntent().getStringExtra("sortId"));
                                    }
                                });
                                mCommonConfirmDialog.show(getFragmentManager(), "common_confirm_dialog");
                            } else {
                                // With no order number a new order is started; with one, the
                                // existing order opens under the key_order_sn extra.
                                if (TextUtils.isEmpty(mDetailBean.order_sn)) {
                                    OrderConfirmActivity.startThis(mContext, getIntent().getStringExtra("sortId"));
                                } else {
                                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                                    intent.putExtra("key_order_sn", mDetailBean.order_sn);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                } else {
                    LoginActivity.startThis(mContext);
                }
                break;
            case R.id.ll_kefu_online:
                // Below API 23 the online-chat row does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the SDK reports a permission as always denied, all three are requested
                    // with code 17; a grant opens the chat and a denial shows a toast and closes
                    // this screen after 2000 ms. Otherwise the chat opens at once.
                    if (PermissionUtils.hasAlwaysDeniedPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE})) {
                        PermissionUtils.requestPermissions(CourseDetailActivity.this, 17,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                new PermissionUtils.OnPermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        // mDetailBean is read when the grant arrives, so a detail
                                        // that loaded meanwhile is used; initQimoChat returns
                                        // early if it is still null.
                                        initQimoChat(mDetailBean);
                                    }

                                    @Override
                                    public void onPermissionDenied(@NonNull String[] deniedPermissions) {
                                        Toast.makeText(CourseDetailActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
                                        // The Handler is created here on the main thread, so
                                        // finish runs there two seconds after the toast appears.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }, 2000);
                                    }
                                });
                    } else {
                        initQimoChat(mDetailBean);
                    }
                }
                break;
            case R.id.ll_kefu_phone:
                diallPhone("400 000 0000");
                break;
            case R.id.tv_tab1:
                // setTab runs first so the row updates even when the pager is already on that page
                // and reports no new selection.
                setTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                setTab(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                setTab(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_tab4:
                setTab(3);
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * Gives the tab at position the main colour and shows its underline view, while the other
     * three turn black with hidden underlines; a position outside 0 to 3 leaves the row unchanged.
     */
    private void setTab(int position) {
        if (position == 0) {
            mTvTab1.setTextColor(getResources().getColor(R.color.main_clolor));
            mTvTab2.setTextColor(getResources().getColor(R.color.black));
            mTvTab3.setTextColor(getResources().getColor(R.color.black));
            mTvTab4.setTextColor(getResources().getColor(R.color.black));
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.INVISIBLE);
            mView3.setVisibility(View.INVISIBLE);
            mView4.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            mTvTab1.setTextColor(getResources().getColor(R.color.black));
            mTvTab2.setTextColor(getResources().getColor(R.color.main_clolor));
            mTvTab3.setTextColor(getResources().getColor(R.color.black));
            mTvTab4.setTextColor(getResources().getColor(R.color.black));
            mView1.setVisibility(View.INVISIBLE);
            mView2.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.INVISIBLE);
            mView4.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            mTvTab1.setTextColor(getResources().getColor(R.color.black));
            mTvTab2.setTextColor(getResources().getColor(R.color.black));
            mTvTab3.setTextColor(getResources().getColor(R.color.main_clolor));
            mTvTab4.setTextColor(getResources().getColor(R.color.black));
            mView1.setVisibility(View.INVISIBLE);
            mView2.setVisibility(View.INVISIBLE);
            mView3.setVisibility(View.VISIBLE);
            mView4.setVisibility(View.INVISIBLE);
        } else if (position == 3) {
            mTvTab1.setTextColor(getResources().getColor(R.color.black));
            mTvTab2.setTextColor(getResources().getColor(R.color.black));
            mTvTab3.setTextColor(getResources().getColor(R.color.black));
            mTvTab4.setTextColor(getResources().getColor(R.color.main_clolor));
            mView1.setVisibility(View.INVISIBLE);
            mView2.setVisibility(View.INVISIBLE);
            mView3.setVisibility(View.INVISIBLE);
            mView4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the detail for the sortId extra; it is called from onStart and from upDateAddress,
     * so several responses can arrive and each overwrites what the screen shows.
     */
    private void httpProcedureCourseDetail() {
        String headerContent = DkSPUtils.getString("", "");
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("access_token", "" + headerContent);
        map1.put("sortId", getIntent().getStringExtra("sortId"));
        map1.put("memberId", DataUtils.getMemberId());
        //流程课程详情
        RetrofitHelper.getInstance().getApiService().procedureCourseDetail(map1)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureCourseDetailBean>() {

                    @Override
                    public void onSuccess(final ProcedureCourseDetailBean homeBean, int code, String message) {
                        // Stored first so the buy and chat handlers see this response; the share
                        // listener is rebound on every response and captures this bean, so sharing
                        // always uses the latest detail.
                        mDetailBean = homeBean;
                        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                share(homeBean);
                            }
                        });
                        mTvTitle.setText("" + homeBean.sort_name);
                        mTvTitle2.setText("" + homeBean.sort_name);
                        DkGlideUtils.setImageWithUrl(mContext, homeBean.position_img, mIvImg);
                        mTvIntro.setText("" + homeBean.synopsis);
                        mTvLab1.setText("" + homeBean.probation);
                        mTvLab2.setText("" + homeBean.location);
                        // is_type selects the sale state: 0 is on sale, with a price and an
                        // enabled button; 1 is sold out and 2 is removed, both greyed and
                        // disabled; any other value leaves the button and price text as they were.
                        if (homeBean.is_type == 0) {
                            // A course with is_integral "1" shows its integral amount in gold
                            // coins; otherwise price text "0" or "0.00" shows free with the 收藏
                            // label, and any other price shows ¥ plus the raw text, e.g. 99.00
                            // becomes ¥99.00.
                            if ("1".equals(homeBean.is_integral)) {
                                mTvPrice.setText("金币：" + homeBean.integral + "枚");
                                mTvPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                                mTvBuy.setText("立即购买");
                            } else {
                                if ("0".equals(homeBean.price) || "0.00".equals(homeBean.price)) {
                                    mTvPrice.setText("免费");
                                    mTvPrice.setTextColor(mContext.getResources().getColor(R.color.yellow));
                                    mTvBuy.setText("收藏");
                                } else {
                                    mTvPrice.setText("¥" + homeBean.price);
                                    mTvPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                                    mTvBuy.setText("立即购买");
                                }
                            }
                            // Re-enabling is needed because an earlier response may have disabled
                            // the button for a sold-out or removed course.
                            mLlBuy.setEnabled(true);
                            mLlBuy.setBackgroundColor(getResources().getColor(R.color.main_clolor));
                        } else if (homeBean.is_type == 1) {
                            mTvBuy.setText("已售罄");
                            mLlBuy.setEnabled(false);
                            mLlBuy.setBackgroundColor(getResources().getColor(R.color.gray));
                        } else if (homeBean.is_type == 2) {
                            mTvBuy.setText("已下架");
                            mLlBuy.setEnabled(false);
                            mLlBuy.setBackgroundColor(getResources().getColor(R.color.gray));
                        }
                        // Only the intro and outline pages are fed here: intro gets offer as text,
                        // so a null offer arrives as null, and outline gets count, the same owned
                        // flag the buy button reads.
                        mIntroFragment.setImage("" + homeBean.offer);
                        mOutlineFragment.setCount(homeBean.count);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the screen keeps what it showed before, and mDetailBean keeps
                        // any earlier value.
                        DkToastUtils.showToast(errorMsg);
                    }
                }));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call, so it needs
     * no call permission.
     */
    public void diallPhone(String phoneNum) {
        //拨号的Intent，传入电话号码
        Intent intent = new Intent(Intent.ACTION_DIAL);
        //获取拨号所需要的数据
        intent.setData(Uri.parse("tel:" + phoneNum));
        //启动Activity
        startActivity(intent);
    }

    /**
     * Builds the share content from the given bean, with a link that ends in its sort_id (sort_id
     * 12 ends in /12), and shows it in an XPopup custom popup.
     */
    public void share(ProcedureCourseDetailBean homeBean) {
        ShareContentBean mShareContentBean = new ShareContentBean();
        mShareContentBean.imageUrl = homeBean.position_img;
        mShareContentBean.content = homeBean.synopsis;
        mShareContentBean.title = homeBean.sort_name;
        mShareContentBean.url = "http://www.course-site.example/course/details/" + homeBean.sort_id;

        SharePopWindow authPopup = new SharePopWindow(mContext, CourseDetailActivity.this, mShareContentBean);
        new XPopup.Builder(mContext).
                asCustom(authPopup).show();
    }

    /**
     * Does nothing without a detail. Each card field is URL-encoded as UTF-8; if any encoding
     * throws, for example on a null title, the card stays null and the chat still starts with it.
     */
    private void initQimoChat(ProcedureCourseDetailBean SalesGoodsBeanNew) {
        if (SalesGoodsBeanNew == null) {
            return;
        }
        //上方展示的商品图片，商品标题，商品描述，商品的链接
        //不是必填项
        String image = SalesGoodsBeanNew.position_img;
        String title = SalesGoodsBeanNew.sort_name;
        String remark = SalesGoodsBeanNew.synopsis;
        String price = "¥" + SalesGoodsBeanNew.price;
        String url = "https://shop.example/goodsdetail?id=10160&mid=36819";
        CardInfo cardInfo = null;
        try {
            cardInfo = new CardInfo(URLEncoder.encode(image, "utf-8"), URLEncoder.encode(title, "utf-8"),
                    URLEncoder.encode(remark, "utf-8"), URLEncoder.encode(price, "utf-8"), URLEncoder.encode(url, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The card is set before the chat starts so that the session opens with this course
        // attached.
        mKfStartHelper.setCard(cardInfo);
        //启动七陌sdk, 弹出七陌的客服会话界面
        mKfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", "测试", "12fafa5689");
    }

    /**
     * Serves pages from mFragmentList by position; getItem is consulted only for positions the
     * fragment manager does not already hold.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * After a restart the fragment manager gives back the pages it kept instead of asking
         * getItem: those are the shown ones, and the ones the detail fills.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseFragment page = (BaseFragment) super.instantiateItem(container, position);
            // Writing the live instance back keeps mFragmentList and the typed fields pointing at
            // what the user sees, so later responses do not fill fragments that were never
            // attached.
            mFragmentList.set(position, page);
            if (page instanceof CourseDetailIntroFragment) {
                mIntroFragment = (CourseDetailIntroFragment) page;
            } else if (page instanceof CourseDetailOutlineFragment) {
                mOutlineFragment = (CourseDetailOutlineFragment) page;
            }
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitle by position, so mTitle must hold at least as many entries as
            // mFragmentList.
            return mTitle[position];
        }
    }

    /**
     * Any CourseDetailBusBean posted on the bus reloads the detail on the main thread; the event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(CourseDetailBusBean bean) {
        httpProcedureCourseDetail();
    }
}
