/*
 * Shows the app's home screen: a banner, shortcut tabs, two featured course cards, a horizontal
 * download list and a vertical lecture list, all filled from one home-data request. init
 * configures the views bound by ButterKnife in onCreateView, registers for events and sends the
 * first request; its success callback fills the banner, cards and lists. Callbacks and click
 * handlers share state: mHomeBean and the two course sort ids are written only by a successful
 * response and read later by banner and card clicks. An address-change event updates the label and
 * repeats the request. Most tab and "more" clicks are handed to the hosting MainActivity's
 * navigation methods.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.common.commonproject.base.BaseNetWebviewActivity;
import com.common.commonproject.bean.ProcedureFindHomeBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.AddressSelectActivity;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.modules.main.activity.ScoreActivity;
import com.common.commonproject.modules.main.adapter.HomeCourseAdapter;
import com.common.commonproject.modules.main.adapter.HomeDownloadAdapter;
import com.common.commonproject.modules.main.adapter.HomeLiveAdapter;
import com.common.commonproject.modules.msgcenter.MsgCenterActivity;
import com.common.commonproject.modules.study.activity.CourseCategoryActivity;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.modules.user.my.course.MyCourseActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.recommended.RecommendedGiftActivity;
import com.common.commonproject.utils.BusinessUtils;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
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

public class MainHomeFragment1 extends BaseFragment {
  /**
   * Bell icon; showMsg swaps its background, and clicking it opens the message center or, when
   * logged out, the login screen.
   */
  @BindView(R.id.iv_bell)
  ImageView   msgCenter;
  /**
   * Holds the ButterKnife binding from onCreateView so onDestroyView can release it.
   */
  Unbinder unbinder;

  @BindView(R.id.tv_address)
  TextView           mTvAddress;
  @BindView(R.id.banner)
  Banner             mBanner;
  @BindView(R.id.ll_tab1)
  LinearLayout       mLlTab1;
  @BindView(R.id.ll_tab2)
  LinearLayout       mLlTab2;
  @BindView(R.id.ll_tab3)
  LinearLayout       mLlTab3;
  @BindView(R.id.ll_tab4)
  LinearLayout       mLlTab4;
  @BindView(R.id.ll_tab5)
  LinearLayout       mLlTab5;
  @BindView(R.id.ll_tab6)
  LinearLayout       mLlTab6;
  @BindView(R.id.iv_invite)
  ImageView          mIvInvite;
  @BindView(R.id.ll_module1)
  LinearLayout       mModule1;
  @BindView(R.id.tv_more_course)
  TextView           mTvMoreCourse;
  @BindView(R.id.iv_course_img1)
  ImageView          mIvCourseImg1;
  @BindView(R.id.iv_tag1)
  ImageView          mIvTag1;
  @BindView(R.id.tv_course_title1)
  TextView           mTvCourseTitle1;
  @BindView(R.id.tv_course_price1)
  TextView           mTvCoursePrice1;
  @BindView(R.id.tv_course_intro1)
  TextView           mTvCourseIntro1;
  @BindView(R.id.iv_course_img2)
  ImageView          mIvCourseImg2;
  @BindView(R.id.iv_tag2)
  ImageView          mIvTag2;
  @BindView(R.id.tv_course_title2)
  TextView           mTvCourseTitle2;
  @BindView(R.id.tv_course_price2)
  TextView           mTvCoursePrice2;
  @BindView(R.id.tv_course_intro2)
  TextView           mTvCourseIntro2;
  @BindView(R.id.ll_course1)
  LinearLayout       mLlCourse1;
  @BindView(R.id.ll_course2)
  LinearLayout       mLlCourse2;
  @BindView(R.id.recyclerview_course)
  RecyclerView       mRecyclerviewCourse;
  @BindView(R.id.recyclerview_download)
  RecyclerView       mRecyclerviewDownload;
  @BindView(R.id.tv_more_download)
  TextView           mTvMoreDownload;
  @BindView(R.id.recyclerview_live)
  RecyclerView       mRecyclerviewLive;
  @BindView(R.id.tv_more_live)
  TextView           mTvMoreLive;
  @BindView(R.id.ll_address)
  LinearLayout       mLlAddress;
  @BindView(R.id.ll_module2)
  LinearLayout       mModule2;
  @BindView(R.id.iv_top1)
  ImageView          mIvTop1;
  @BindView(R.id.iv_top2)
  ImageView          mIvTop2;
  @BindView(R.id.iv_top3)
  ImageView          mIvTop3;
  @BindView(R.id.ll_module3)
  LinearLayout       mModule3;
  @BindView(R.id.ll_middle1)
  LinearLayout       mLlMiddle1;
  @BindView(R.id.ll_middle2)
  LinearLayout       mLlMiddle2;
  @BindView(R.id.ll_bottom1)
  TextView           mLlBottom1;
  @BindView(R.id.ll_bottom2)
  TextView           mLlBottom2;
  @BindView(R.id.ll_bottom3)
  TextView           mLlBottom3;
  @BindView(R.id.scroll_view)
  NestedScrollView   mScroll;

  /**
   * Lists backing the three adapters; the success callback refills the download and lecture lists
   * in place and then notifies the adapters built on them.
   */
  List<ProcedureFindHomeBean.CourseBean.HotCourseBean> mCourseDataList   = new ArrayList<>();
  HomeCourseAdapter                                    mHomeCourseAdapter;
  List<ProcedureFindHomeBean.CourseBean.SelezionatoBean> mDownloadDataList = new ArrayList<>();
  HomeDownloadAdapter                                    mHomeDownloadAdapter;
  List<ProcedureFindHomeBean.CourseBean.HotLectureBean>  mLiveDataList     = new ArrayList<>();
  HomeLiveAdapter            mHomeLiveAdapter;
  /**
   * Last response that carried a non-empty banner list; banner clicks index into its banner field
   * by position.
   */
  ProcedureFindHomeBean      mHomeBean;
  /**
   * Course ids for the two featured cards, set only when the response had enough hot courses;
   * while null or empty, clicks on that card are ignored.
   */
  String mCourseSortId1;
  String mCourseSortId2;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if (mScroll != null) {
        mScroll.post(new Runnable() {
          @Override
          public void run() {
            mScroll.scrollTo(0, 0);
          }
        });
      }
    }
  }

  @Override
  protected int setLayout() {
    return R.layout.layout_main_home1;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view returned by the base class is bound here so the annotated fields are set before
    // init uses them.
    View       view = super.onCreateView(inflater, container , savedInstanceState);
    unbinder = ButterKnife.bind(this , view);
    return view;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    // Paired with ebUnRegister in onDestroyView; upDateAddress is the subscriber that receives
    // address events.
    ebRegister();
    //地址名称
    String areaName = DkSPUtils.getString("areaName", "");
    if (!TextUtils.isEmpty(areaName)) {
      mTvAddress.setText(areaName);
    }


    //轮播
    mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
        .setImageLoader(new GlideImageLoader())
        .setBannerAnimation(Transformer.Default)
        .isAutoPlay(true)
        .setDelayTime(2500)
        .setIndicatorGravity(BannerConfig.CENTER)
        .setOnBannerListener(new OnBannerListener() {
          @Override
          public void OnBannerClick(int position) {
            // Reads from mHomeBean, which is set together with the banner images, so a position
            // maps to the same banner entry whose image was shown.
            int is_type = mHomeBean.banner.get(position).is_type;

            // Type 1 opens course detail with sort_app_id (as a String) when is_app_status is "0"
            // or "1"; status "2" or any other value does nothing. Type 2 opens a web page with the
            // entry's URL and title; other types do nothing.
            if (is_type == 1) {
              String is_app_status = mHomeBean.banner.get(position).is_app_status;
              if ("0".equals(is_app_status)) {
                CourseDetailActivity.startThis(mContext, mHomeBean.banner.get(position).sort_app_id + "");
              } else if ("1".equals(is_app_status)) {
                CourseDetailActivity.startThis(mContext, mHomeBean.banner.get(position).sort_app_id + "");
              } else if ("2".equals(is_app_status)) {
              }

            } else if (is_type == 2) {
              BusinessUtils.startBaseNetWebviewActivity(mContext, mHomeBean.banner.get(position).ad_url, mHomeBean.banner.get(position).ad_title);
            }
          }
        });

    mHomeCourseAdapter = new HomeCourseAdapter(mCourseDataList);

    // Two-column grid; disabling nested scrolling lets the enclosing NestedScrollView handle
    // scrolling instead of the list.
    mRecyclerviewCourse.setLayoutManager(new GridLayoutManager(mContext, 2));
    mRecyclerviewCourse.setAdapter(mHomeCourseAdapter);
    mRecyclerviewCourse.setNestedScrollingEnabled(false);

    mHomeCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a click on the child with id rootView reacts; it opens course detail for that
        // item's sort_id.
        List<ProcedureFindHomeBean.CourseBean.HotCourseBean> data = mHomeCourseAdapter.getData();
        switch (view.getId()) {
          case R.id.rootView:
            CourseDetailActivity.startThis(mContext, data.get(position).sort_id);
            break;
        }
      }
    });

    mHomeDownloadAdapter = new HomeDownloadAdapter(mDownloadDataList);
    mRecyclerviewDownload.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    mRecyclerviewDownload.setAdapter(mHomeDownloadAdapter);
    // Makes the horizontal download list settle on one item at a time after a fling or drag.
    PagerSnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(mRecyclerviewDownload);
    mRecyclerviewDownload.setNestedScrollingEnabled(false);

    mHomeDownloadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ProcedureFindHomeBean.CourseBean.SelezionatoBean> data = mHomeDownloadAdapter.getData();
        switch (view.getId()) {
          case R.id.rootView:
            ((MainActivity) getActivity()).navToCourse(1);
            break;
        }
      }
    });

    mHomeLiveAdapter = new HomeLiveAdapter(mLiveDataList);
    // Vertical lecture list; clicking an item's rootView opens course detail with its sort_id.
    mRecyclerviewLive.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerviewLive.setAdapter(mHomeLiveAdapter);
    mRecyclerviewLive.setNestedScrollingEnabled(false);
    mHomeLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ProcedureFindHomeBean.CourseBean.HotLectureBean> data = mHomeLiveAdapter.getData();
        switch (view.getId()) {
          case R.id.rootView:
            CourseDetailActivity.startThis(mContext, data.get(position).sort_id);
            break;
        }
      }
    });

    // Deferred so the scroll to the top happens after the views set up above are laid out.
    mScroll.post(new Runnable() {
      @Override
      public void run() {
        mScroll.scrollTo(0, 0);
      }
    });


    // First load of home data; later loads come only from upDateAddress.
    httpProcedureFindHome();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Views are unbound and events unregistered together, so an address event cannot reach
    // upDateAddress after its text view is released.
    unbinder.unbind();
    ebUnRegister();
  }
  @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.ll_tab5, R.id.ll_tab6, R.id.iv_bell, R.id.tv_more_course, R.id.tv_more_download, R.id.tv_more_live, R.id.ll_address})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_address:
        startActivity(new Intent(mContext, AddressSelectActivity.class));

        break;
      case R.id.iv_bell:
        if (DataUtils.isLogin()) {
          startActivity(new Intent(getActivity(), MsgCenterActivity.class));
        } else {
          LoginActivity.startThis(mContext);
        }
        break;
      case R.id.ll_tab1:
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
    }
  }

  private void httpProcedureFindHome() {
    String token     = DkSPUtils.getString("", "");
    // Area id and member id come from DataUtils, so the response reflects whatever area is stored
    // there at call time.
    String mAreaCode = DataUtils.getAreaId();
    String mMemberId = DataUtils.getMemberId();

    // The scheduler transformer from RxSchedulerUtils is applied before subscribing, and the
    // listener's callbacks update views.
    RetrofitHelper.getInstance().getApiService()
        .procedureFindHome(token, mAreaCode, mMemberId)
        .compose(RxSchedulerUtils.normalSchedulersTransformer())
        .subscribe(new DkSubscriber<ProcedureFindHomeBean>(mContext, getClass(), true, new DkListener<ProcedureFindHomeBean>() {


          @Override
          public void onSuccess(ProcedureFindHomeBean data, int code, String message) {

            //轮播
            List<String> list = new ArrayList<>();
            // Only a non-empty banner list replaces the images. With a null or empty list, the
            // banner keeps whatever it showed before, and banner clicks the response it came from.
            if (data.banner != null && data.banner.size() != 0) {
              // Banner clicks read this field later.
              mHomeBean = data;
              for (int i = 0; i < data.banner.size(); i++) {
                list.add(data.banner.get(i).ad_img);
              }
              mBanner.setImages(list);
              mBanner.start();
            }
            // Cards are filled by index: with one hot course only card 1 changes, and card 2 keeps
            // its previous content and sort id (null at first, so its click is ignored).
            if (data.course.hot_course != null){
              if (data.course.hot_course.size()>0) {
                ProcedureFindHomeBean.CourseBean.HotCourseBean ceShouBean1 = data.course.hot_course.get(0);
                DkGlideUtils.setImageWithUrl(mContext, ceShouBean1.position_img, mIvCourseImg1);
                mTvCourseTitle1.setText(ceShouBean1.sort_name + "");
                // Both prices get a "￥" prefix; the second text view shows old_price with a
                // strike-through.
                mTvCoursePrice1.setText("￥" + ceShouBean1.price);
                mTvCourseIntro1.setText("￥" + ceShouBean1.old_price);
                mTvCourseIntro1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                mCourseSortId1 = ceShouBean1.sort_id;
                // Only is_hot equal to "1" shows the tag; INVISIBLE keeps its space so the card
                // layout does not shift.
                if ("1".equals(ceShouBean1.is_hot)) {
                  mIvTag1.setVisibility(View.VISIBLE);
                } else {
                  mIvTag1.setVisibility(View.INVISIBLE);
                }
              }
              if (data.course.hot_course.size() > 1){
                // Same filling as card 1, using the second hot course and the second set of views.
                ProcedureFindHomeBean.CourseBean.HotCourseBean ceShouBean2 = data.course.hot_course.get(1);
                DkGlideUtils.setImageWithUrl(mContext, ceShouBean2.position_img, mIvCourseImg2);
                mTvCourseTitle2.setText(ceShouBean2.sort_name + "");
                mTvCoursePrice2.setText("￥" + ceShouBean2.price);
                mTvCourseIntro2.setText("￥" + ceShouBean2.old_price);
                mTvCourseIntro2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                mCourseSortId2 = ceShouBean2.sort_id;
                if ("1".equals(ceShouBean2.is_hot)) {
                  mIvTag2.setVisibility(View.VISIBLE);
                } else {
                  mIvTag2.setVisibility(View.INVISIBLE);
                }
              }
            }
            // The download and lecture lists show their sections of the response.
            mDownloadDataList.clear();
            // Clearing first makes a reload after an address change replace the lists instead of
            // appending to them.
            mDownloadDataList.addAll(data.course.selezionato);
            mHomeDownloadAdapter.notifyDataSetChanged();
            mLiveDataList.clear();
            mLiveDataList.addAll(data.course.hot_lecture);
            mHomeLiveAdapter.notifyDataSetChanged();
          }

          @Override
          public void onFailure(String message) {
            // On failure only a toast is shown; banner, cards and lists keep the data from the
            // last success.
            DkToastUtils.showToast(message);
          }
        }));
  }

  public void showMsg(boolean isRedMsg) {
    // true shows the "unread" icon, and false shows the "read" icon.
    msgCenter.setBackground(mContext.getResources().getDrawable(isRedMsg ? R.mipmap.ic_message_yes : R.mipmap.ic_message_no));
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void upDateAddress(AddressBusBean bean) {
    mTvAddress.setText(bean.area_name);
    httpProcedureFindHome();
  }




  @OnClick({R.id.ll_course1, R.id.ll_course2, R.id.iv_top1, R.id.iv_top2, R.id.iv_top3, R.id.ll_bottom1, R.id.ll_bottom2, R.id.ll_bottom3, R.id.ll_middle1, R.id.ll_middle2, R.id.iv_invite})
  public void onViewClickedMore(View view) {
    switch (view.getId()) {
      case R.id.ll_course1:
        if (!TextUtils.isEmpty(mCourseSortId1)) {
          CourseDetailActivity.startThis(mContext, mCourseSortId1);
        }
        break;
      case R.id.ll_course2:
        if (!TextUtils.isEmpty(mCourseSortId2)) {
          CourseDetailActivity.startThis(mContext, mCourseSortId2);
        }
        break;
      case R.id.iv_top1:
        CourseCategoryActivity.startThis(mContext,0 , "英语");
        break;
      case R.id.iv_top2:
        CourseCategoryActivity.startThis(mContext,1 , "语文");
        break;
      case R.id.iv_top3:
        CourseCategoryActivity.startThis(mContext,2 , "数学");
        break;
      case R.id.ll_middle1:
        CourseSelectActivity.startThis(mContext, 2);
        break;
      case R.id.ll_middle2:
        CourseSelectActivity.startThis(mContext, 1);
        break;
      case R.id.ll_bottom1:
        DkToastUtils.showToast("建设中");
        break;
      case R.id.ll_bottom2:
        ScoreActivity.startThis(mContext);
        break;
      case R.id.ll_bottom3:
        BaseNetWebviewActivity.startThis(mContext, "http://www.lessons.example/mobile/addressApp", "线下校区");
        break;
      case R.id.iv_invite:
        startActivity(new Intent(getActivity(), RecommendedGiftActivity.class));
        break;

    }
  }
}
