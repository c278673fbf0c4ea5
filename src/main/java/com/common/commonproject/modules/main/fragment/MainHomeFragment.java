/*
 * Builds the app's home screen from one network response: an auto-playing ad banner and three
 * course sections, plus shortcut buttons that either switch tabs in the hosting MainActivity or
 * start other activities. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView. init configures the banner and the three adapters over lists owned by the
 * fragment, then calls httpProcedureFindHome. Its success callback refills those lists in place
 * and hides any section that came back empty. An address chosen elsewhere arrives over the event
 * bus, which updates the label and repeats the request.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.AddressSelectActivity;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.adapter.HomeCourseAdapter;
import com.common.commonproject.modules.main.adapter.HomeDownloadAdapter;
import com.common.commonproject.modules.main.adapter.HomeLiveAdapter;
import com.common.commonproject.modules.msgcenter.MsgCenterActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.modules.user.my.course.MyCourseActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.BusinessUtils;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs a MainActivity host, because several click handlers cast getActivity() to it to switch
 * tabs.
 */
public class MainHomeFragment extends BaseFragment {

    /**
     * Each time the fragment becomes visible, the page returns to the top. mScroll stays null
     * until ButterKnife binds it, and the hint can arrive before that, hence the null check.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(mScroll!=null){
                // Posting defers the scroll until queued layout work has run, so a later layout
                // pass does not undo the reset.
                mScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        mScroll.scrollTo(0,0);
                    }
                });

            }

        }
    }

    /**
     * Views bound by ButterKnife are usable only between bind in onCreateView and unbind in
     * onDestroyView.
     */
    @BindView(R.id.recyclerview_course)
    RecyclerView mRecyclerviewCourse;
    @BindView(R.id.recyclerview_download)
    RecyclerView mRecyclerviewDownload;
    @BindView(R.id.recyclerview_live)
    RecyclerView mRecyclerviewLive;
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;

    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;

    @BindView(R.id.ll_module1)
    LinearLayout mModule1;
    @BindView(R.id.ll_module2)
    LinearLayout mModule2;
    @BindView(R.id.ll_module3)
    LinearLayout mModule3;

    @BindView(R.id.tv_more_course)
    TextView mTvMoreCourse;
    @BindView(R.id.tv_more_download)
    TextView mTvMoreDownload;
    @BindView(R.id.tv_more_live)
    TextView mTvMoreLive;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    //消息中心
    @BindView(R.id.iv_bell)
    ImageView msgCenter;

    Unbinder unbinder;

    /**
     * Backing lists handed to the adapters. onSuccess clears and refills these same instances, so
     * each adapter keeps pointing at its list; assigning a new list here would leave the adapter
     * showing the old one.
     */
    List<ProcedureFindHomeBean.CourseBean.HotCourseBean> mCourseDataList;
    List<ProcedureFindHomeBean.CourseBean.SelezionatoBean> mDownloadDataList;
    List<ProcedureFindHomeBean.CourseBean.HotLectureBean> mLiveDataList;

    HomeCourseAdapter mHomeCourseAdapter;
    HomeDownloadAdapter mHomeDownloadAdapter;
    HomeLiveAdapter mHomeLiveAdapter;

    /**
     * Set only when a response has a non-empty banner. A later response with no banner leaves the
     * earlier one in place, together with its images.
     */
    ProcedureFindHomeBean mHomeBean;

    @Override
    protected int setLayout() {
        return R.layout.layout_main_home;
    }

    /**
     * The lists are created here rather than in init, so they already exist when init passes them
     * to the adapters.
     */
    public MainHomeFragment() {
        mCourseDataList = new ArrayList<>();
        mDownloadDataList = new ArrayList<>();
        mLiveDataList = new ArrayList<>();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ebRegister();
        // Shows the saved area name. When nothing is saved, the label keeps its text from the
        // layout.
        String address = DkSPUtils.getString("areaName", "");
        if(address!=null && !"".equals(address)){
            mTvAddress.setText(address);
        }

        // Shows a centered circle indicator and advances slides every 2500 ms. The image list is
        // set later, in onSuccess.
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new GlideImageLoader())
                .setBannerAnimation(Transformer.Default)
                .isAutoPlay(true)
                .setDelayTime(2500)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {


                        // is_type 1 opens the course detail for sort_app_id when is_app_status is
                        // "0" or "1", and does nothing for other statuses. is_type 2 opens a web
                        // page from ad_url with ad_title as its title. Any other type does
                        // nothing.
                        int is_type = mHomeBean.banner.get(position).is_type;
                        if (is_type == 1) {
                            String is_app_status = mHomeBean.banner.get(position).is_app_status;
                            if ("0".equals(is_app_status)) {
                                CourseDetailActivity.startThis(mContext, mHomeBean.banner.get(position).sort_app_id + "");
                            } else if ("1".equals(is_app_status)) {
                                CourseDetailActivity.startThis(mContext, mHomeBean.banner.get(position).sort_app_id + "");
                            } else if ("2".equals(is_app_status)){

                            }
                        } else if (is_type == 2) {
                            BusinessUtils.startBaseNetWebviewActivity(mContext,mHomeBean.banner.get(position).ad_url, mHomeBean.banner.get(position).ad_title);

                        }

                    }
                });


        mHomeCourseAdapter = new HomeCourseAdapter(mCourseDataList);
        // Two-column grid, so four hot courses show as two rows of two.
        mRecyclerviewCourse.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerviewCourse.setAdapter(mHomeCourseAdapter);

        // With nested scrolling off, each list lays out at full height and only the outer
        // NestedScrollView scrolls, so touch events are not split between the page and a list.
        mRecyclerviewCourse.setNestedScrollingEnabled(false);

        mHomeCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the adapter's data, which is the same list instance as
                // mCourseDataList.
                List<ProcedureFindHomeBean.CourseBean.HotCourseBean> data = mHomeCourseAdapter.getData();
                // Only a click on the item's rootView child opens the course, using that item's
                // sort_id.
                if (view.getId() == R.id.rootView) {
                    CourseDetailActivity.startThis(mContext, data.get(position).sort_id);
                }
            }
        });


        mHomeDownloadAdapter = new HomeDownloadAdapter(mDownloadDataList);
        // Horizontal strip of selected courses.
        mRecyclerviewDownload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerviewDownload.setAdapter(mHomeDownloadAdapter);

        // PagerSnapHelper makes each fling settle on a single item, so the strip behaves like a
        // pager.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerviewDownload);

        mRecyclerviewDownload.setNestedScrollingEnabled(false);

        mHomeDownloadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                List<ProcedureFindHomeBean.CourseBean.SelezionatoBean> data = mHomeDownloadAdapter.getData();
                // A tap does not open the tapped item. It switches MainActivity to course tab 1,
                // the same target as ll_tab2 and the "more" link of this section.
                if (view.getId() == R.id.rootView) {
                    ((MainActivity)getActivity()).navToCourse(1);
                }

            }
        });


        mHomeLiveAdapter = new HomeLiveAdapter(mLiveDataList);
        // Vertical list for the hot lecture section.
        mRecyclerviewLive.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerviewLive.setAdapter(mHomeLiveAdapter);

        mRecyclerviewLive.setNestedScrollingEnabled(false);

        mHomeLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                List<ProcedureFindHomeBean.CourseBean.HotLectureBean> data = mHomeLiveAdapter.getData();
                if (view.getId() == R.id.rootView) {
                    CourseDetailActivity.startThis(mContext, data.get(position).sort_id);

                }

            }
        });


        // Same deferred reset to the top as in setUserVisibleHint, here for the first display.
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                mScroll.scrollTo(0,0);
            }
        });

        // Loads every section and the banner, and runs again after each address change.
        httpProcedureFindHome();

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here pair with the bind in onCreateView and ebRegister in
        // init, so no event reaches the fragment after its views are gone.
        unbinder.unbind();
        ebUnRegister();
    }

    /**
     * Course tab indices: 0 is reached from ll_tab4 and "more course", 1 from ll_tab2 and "more
     * download", 2 from ll_tab3 and "more live".
     */
    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5, R.id.ll_tab6, R.id.tv_more_course, R.id.ll_address, R.id.tv_more_live, R.id.tv_more_download, R.id.iv_bell})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_bell:
                // The message center needs a logged-in user. Otherwise the login screen opens
                // instead.
                if (DataUtils.isLogin()) {
                    Intent intent = new Intent(getActivity(), MsgCenterActivity.class);
                    startActivity(intent);
                }else {
                    LoginActivity.startThis(mContext);
                }

                break;
            case R.id.ll_tab1:
                // Opening "my courses" has the same login gate as the bell.
                if (DataUtils.isLogin()) {
                    MyCourseActivity.startThis(mContext);
                } else {
                    LoginActivity.startThis(mContext);
                }

                break;
            case R.id.ll_tab2:
                ((MainActivity) getActivity()).navToCourse(1);
                break;
            case R.id.ll_tab3:
                ((MainActivity) getActivity()).navToCourse(2);
                break;
            case R.id.ll_tab4:
                ((MainActivity) getActivity()).navToCourse(0);
                break;
            case R.id.ll_tab5:
                ((MainActivity) getActivity()).navToScore();
                break;
            case R.id.ll_tab6:
                ((MainActivity) getActivity()).navToMyCenter();
                break;

            case R.id.tv_more_course:
                ((MainActivity) getActivity()).navToCourse(0);
                break;
            case R.id.tv_more_download:
                ((MainActivity) getActivity()).navToCourse(1);

                break;
            case R.id.tv_more_live:
                ((MainActivity) getActivity()).navToCourse(2);
                break;
            case R.id.ll_address:

                // The area picked there comes back through the event bus to upDateAddress, not as
                // an activity result.
                startActivity(new Intent(mContext, AddressSelectActivity.class));

                break;
        }
    }

    /**
     * Sends the current area id and member id, and applies the shared scheduler transformer before
     * subscribing. The result arrives in the DkListener callbacks.
     */
    private void httpProcedureFindHome() {
        String token = DkSPUtils.getString("", "");
        RetrofitHelper.getInstance()
                .getApiService()
                .procedureFindHome(token, DataUtils.getAreaId(), DataUtils.getMemberId())
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureFindHomeBean>() {
                    @Override
                    public void onSuccess(ProcedureFindHomeBean data, int code, String message) {
                        List<String> images = new ArrayList<>();
                        // An empty or missing banner leaves the banner's current images and
                        // mHomeBean unchanged.
                        if (data.banner == null || data.banner.size() == 0) {

                        } else {
                            // Kept for banner clicks, which look up the tapped item by position
                            // in the response the shown images came from.
                            mHomeBean = data;
                            for (int i = 0; i < data.banner.size(); i++) {
                                images.add(data.banner.get(i).ad_img);
                            }
                            mBanner.setImages(images);
                            mBanner.start();
                        }

                        // Each section follows the same rule. An empty list hides its module.
                        // Otherwise the module is shown and its content replaced. For example,
                        // three hot courses make mModule1 visible and fill a grid of two rows.
                        if (data.course.hot_course.size() == 0) {
                            mModule1.setVisibility(View.GONE);
                        } else {
                            mModule1.setVisibility(View.VISIBLE);

                            mCourseDataList.clear();
                            mCourseDataList.addAll(data.course.hot_course);
                            mHomeCourseAdapter.notifyDataSetChanged();

                        }

                        // Selected courses fill the horizontal strip inside mModule2.
                        if (data.course.selezionato.size() == 0) {
                            mModule2.setVisibility(View.GONE);
                        } else {
                            mModule2.setVisibility(View.VISIBLE);

                            mDownloadDataList.clear();
                            mDownloadDataList.addAll(data.course.selezionato);
                            mHomeDownloadAdapter.notifyDataSetChanged();

                        }

                        // Hot lectures fill the vertical list inside mModule3.
                        if (data.course.hot_lecture.size() == 0) {
                            mModule3.setVisibility(View.GONE);
                        } else {
                            mModule3.setVisibility(View.VISIBLE);

                            mLiveDataList.clear();
                            mLiveDataList.addAll(data.course.hot_lecture);
                            mHomeLiveAdapter.notifyDataSetChanged();

                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure, only the message is shown. Sections and banner keep whatever
                        // they showed before.
                        DkToastUtils.showToast(message);
                    }
                }));
    }

    /**
     * 通知首页是否有未读消歇
     */
    public void showMsg(boolean isRedMsg) {
        // Switches the bell between the unread and no-unread icons. It calls mContext and the
        // bound msgCenter, so it needs an attached fragment whose views are bound.
        msgCenter.setBackground(mContext.getResources().getDrawable(isRedMsg?R.mipmap.ic_message_yes:R.mipmap.ic_message_no));
    }

    //选择地区后，修改地区
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressBusBean addressBusBean) {
        // Runs on the main thread, as the subscription requests, so it can update the label
        // directly before reloading home data for the new area.
        mTvAddress.setText(addressBusBean.area_name);
        httpProcedureFindHome();
    }
}
