/*
 * Runs a two-page lecture screen: an auto-playing image banner filled from a lecture-list request,
 * above a ViewPager of two child fragments driven by a MagicIndicator tab strip. init wires it all
 * in order: banner, page list, navigator, pager adapter and page listener, then the request, then
 * a scroll listener. A second, pinned tab row (mTvTab1/mTvTab2 with underline views mView1/mView2)
 * is kept in step with the pager through setTab, which page selection and the pinned tabs' clicks
 * both call. Banner clicks read mLectureListBean, which each successful response with banners
 * replaces. An address event on EventBus repeats the request.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProcedureFindLectureListBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.BusinessUtils;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.GlideImageLoader;
import com.common.commonproject.widget.CustomScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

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
 * mContext and the ebRegister/ebUnRegister helpers used in init and onDestroy come from
 * BaseFragment.
 */
public class CourseLiveFragment extends BaseFragment
{

    @BindView(R.id.viewPager)
    CustomScrollViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_tab1)
    TextView mTvTab1;
    @BindView(R.id.tv_tab2)
    TextView mTvTab2;
    /**
     * Last page index reported by onPageSelected.
     */
    int mPagePosition;


    LiveHotFragment mHotFragment;
    LiveFamousFragment mFamousFragment;

    /**
     * Pages in pager order: index 0 is the hot-lecture page and 1 the famous page, matching mTitle
     * and the pinned tabs, so all three must keep the same length and order.
     */
    List<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Tab titles, shared by the navigator through mTitleDataList and by
     * MyPagerAdapter.getPageTitle.
     */
    String mTitle[] = new String[]{"推荐讲座", "大咖讲座"};

    @Override
    protected int setLayout()
    {
        return R.layout.layout_course_live;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Marked for API 23 because View.setOnScrollChangeListener, used on mScroll at the end of this
     * method, exists only from Android M.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void init(Bundle savedInstanceState)
    {
        // Registers for EventBus so upDateAddress can receive address changes; onDestroy
        // unregisters.
        ebRegister();

        // Plays every 2500 ms with centred circle indicators; the images arrive later, from
        // httpProcedureFindLectureList.
        mBanner.
                setBannerStyle(BannerConfig.CIRCLE_INDICATOR).
                setImageLoader(new GlideImageLoader()).
                setBannerAnimation(Transformer.Default).
                isAutoPlay(true).
                setDelayTime(2500).setIndicatorGravity(BannerConfig.CENTER).
                setOnBannerListener(new OnBannerListener()
                {
                    @Override
                    public void OnBannerClick(final int position)
                    {
                        // position indexes mLectureListBean.banner, the list the shown images were
                        // built from. is_type 1 opens a course detail by sort_app_id, is_type 2
                        // opens a web view with ad_url and ad_title, and other values do nothing.
                        int is_type = mLectureListBean.banner.get(position).is_type;
                        if (is_type == 1)
                        {
                            String is_app_status = mLectureListBean.banner.get(position).is_app_status;
                            // Statuses "0" and "1" both open CourseDetailActivity with the same
                            // sort_app_id, turned into a string.
                            if ("0".equals(is_app_status))
                            {
                                //待开课
                                CourseDetailActivity.startThis(mContext, "" + mLectureListBean.banner.get(position).sort_app_id);
                            }
                            else if ("1".equals(is_app_status))
                            {
                                //正在学习
                                CourseDetailActivity.startThis(mContext, "" + mLectureListBean.banner.get(position).sort_app_id);
                            }
                            else if ("2".equals(is_app_status))
                            {
                                //重新学习
                            }
                        }
                        else if (is_type == 2)
                        {
                            BusinessUtils.startBaseNetWebviewActivity(mContext, mLectureListBean.banner.get(position).ad_url, mLectureListBean.banner.get(position).ad_title);
                        }
                    }
                });

        final ArrayList<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(mTitle[0]);
        mTitleDataList.add(mTitle[1]);
        // Cleared before adding so a repeated init does not leave four pages in the list.
        mFragmentList.clear();

        //推荐讲座
        mHotFragment = new LiveHotFragment(mViewPager);
        mFragmentList.add(mHotFragment);

        //大咖讲座
        mFamousFragment = new LiveFamousFragment(mViewPager);
        mFragmentList.add(mFamousFragment);

        CommonNavigator commonNavigator2 = new CommonNavigator(mContext);
        commonNavigator2.setAdapter(new CommonNavigatorAdapter()
        {
            @Override
            public int getCount()
            {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index)
            {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));//设置标题
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Tapping a title only moves the pager; the title colours and the pinned
                        // row then follow from ViewPagerHelper and onPageSelected.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context)
            {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below instead of
                // spanning the title; both sizes are converted from dp to pixels for the screen
                // density.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));

                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));

                return indicator;
            }
        });


        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // With only two pages, a limit of 2 keeps both pages alive once created, so neither is
        // rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);


        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the pinned tab row in step with swipes; resetHeight receives the new index
                // before the tabs are recoloured.
                mPagePosition = position;
                mViewPager.resetHeight(position);

                setTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });


        // Adjust mode spreads the two titles evenly across the indicator's width.
        commonNavigator2.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator2);
        // Forwards pager scrolling and selection to the indicator so its underline and title
        // colours track swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // Starts only after the pager is wired; only the banner depends on the response.
        httpProcedureFindLectureList();


        // Show the pinned tab bar once the indicator has scrolled out of view
        mScroll.setOnScrollChangeListener(new View.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                DkLogUtils.i("--------scrollY-----" + scrollY);

                // The threshold is the indicator's top within the scroll content plus 20dp. For
                // example, with getTop() at 600px and a density of 3 (20dp = 60px), a scrollY of
                // 660 or more shows the pinned row and anything less hides it. INVISIBLE keeps the
                // row's layout space.
                if (scrollY >= (magicIndicator.getTop() + UIUtil.dip2px(mContext, 20)))
                {
                    mLlTab.setVisibility(View.VISIBLE);
                }
                else
                {
                    mLlTab.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }


    /**
     * Serves pages straight from mFragmentList. FragmentPagerAdapter keeps each created fragment
     * in the manager, so getItem is asked for a page only when no fragment for it exists yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter
    {

        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {

            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {

            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // Reads mTitle by index, so mTitle must have at least as many entries as
            // mFragmentList.
            return mTitle[position];
        }
    }


    /**
     * setTab runs before setCurrentItem so the pinned row updates even when the pager is already
     * on that page and fires no selection.
     */
    @OnClick({R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_tab1:
                setTab(0);
                mViewPager.setCurrentItem(0);

                break;
            case R.id.tv_tab2:
                setTab(1);
                mViewPager.setCurrentItem(1);

                break;
        }
    }

    /**
     * Highlights one of the two pinned tabs in main_clolor and shows only its underline view;
     * indices other than 0 and 1 change nothing.
     */
    private void setTab(int position)
    {
        if (position == 0)
        {
            mTvTab1.setTextColor(getResources().getColor(R.color.main_clolor));
            mTvTab2.setTextColor(getResources().getColor(R.color.black));

            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.INVISIBLE);
        }
        else if (position == 1)
        {
            mTvTab1.setTextColor(getResources().getColor(R.color.black));
            mTvTab2.setTextColor(getResources().getColor(R.color.main_clolor));

            mView1.setVisibility(View.INVISIBLE);
            mView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The response whose banners are shown; null until the first load with banners.
     */
    ProcedureFindLectureListBean mLectureListBean;

    /**
     * Sends access_token and area_id to the lecture-list endpoint, with threading set by
     * normalSchedulersTransformer. It is called from init and again on each address event, so a
     * later response replaces the banner's images.
     */
    private void httpProcedureFindLectureList()
    {
        String accessToken = DkSPUtils.getString("", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", accessToken + "");
        map.put("area_id", DataUtils.getAreaId());

        RetrofitHelper.getInstance().getApiService()
                .procedureFindLectureList(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureFindLectureListBean>()
                {
                    @Override
                    public void onSuccess(ProcedureFindLectureListBean t, int code, String msg)
                    {
                        // A null or empty banner list leaves the banner with whatever images it
                        // had before, and banner clicks with the response those images came from.
                        if (t.banner != null && t.banner.size() > 0)
                        {
                            // Assigned together with the images so that banner click positions and
                            // mLectureListBean.banner share one order.
                            mLectureListBean = t;
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < t.banner.size(); i++)
                            {
                                // Appending "" makes a null ad_img the string "null" rather than a
                                // null entry.
                                images.add(t.banner.get(i).ad_img + "");
                            }
                            mBanner.setImages(images).start();
                        }
                    }

                    @Override
                    public void onFailure(String msg)
                    {
                        // A failure only shows the message; the banner and mLectureListBean keep
                        // their earlier values.
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregistering here stops address events from reaching this fragment once it is
        // destroyed.
        ebUnRegister();
    }

    /**
     * Delivered on the main thread, since the response handler touches views. The event's fields
     * are not read, and the new request takes its area from DataUtils.getAreaId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressBusBean addressBusBean)
    {
        httpProcedureFindLectureList();
    }
}
