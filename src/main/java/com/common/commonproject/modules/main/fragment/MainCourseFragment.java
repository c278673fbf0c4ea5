/*
 * Hosts three child pages in a SideViewPager with a MagicIndicator tab strip above it, plus a
 * title bar shown or hidden by a flag. The flag comes from the constructor and survives rebuilds
 * through onSaveInstanceState and init. init builds the page list and title list in the same
 * order, connects the indicator and the pager both ways, and opens the page named by the host
 * activity's intent. A swipe past the pager's left edge leaves this screen: inside MainActivity it
 * switches home and resets to page 0 shortly afterwards, and inside CourseSelectActivity it closes
 * the activity.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.commonproject.MainActivity;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.modules.main.activity.CourseSelectActivity;
import com.common.commonproject.widget.SideViewPager;

import java.util.ArrayList;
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

/**
 * The app's constructor takes the title flag, so the lint check for a fragment constructor with
 * arguments is suppressed.
 */
@SuppressLint("ValidFragment")
public class MainCourseFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    SideViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    Unbinder unbinder;


    /**
     * Rebuilt in each init. Its order and size must match mTitle, because getItem indexes this
     * list and getPageTitle indexes mTitle with the same position.
     */
    List<BaseFragment> mFragmentList = new ArrayList<>();
    String[] mTitle = {"选课中心", "资料下载", "直播讲座"};


    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    /**
     * Stays false unless the one-argument constructor or saved state sets it, so a fragment
     * rebuilt without saved state hides the title bar.
     */
    boolean mShowTitle;

    /**
     * Used only to delay the reset to page 0 after a left-edge swipe in MainActivity.
     */
    private Handler mHandler = new Handler();

    public MainCourseFragment(boolean showTitle) {
        mShowTitle = showTitle;

    }

    /**
     * For the system, which rebuilds the fragment after a restart: the title flag comes back from
     * the state onSaveInstanceState kept.
     */
    public MainCourseFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one init reads back.
        outState.putBoolean("showTitle", mShowTitle);
    }


    @Override
    protected int setLayout() {
        return R.layout.layout_main_course;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // A saved value, when present, overrides whatever the constructor set.
        if (savedInstanceState != null) {
            mShowTitle = savedInstanceState.getBoolean("showTitle");
        }
        if (mShowTitle) {
            mLlTitle.setVisibility(View.VISIBLE);
        } else {
            mLlTitle.setVisibility(View.GONE);
        }

        final List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add(mTitle[0]);
        mTitleDataList.add(mTitle[1]);
        mTitleDataList.add(mTitle[2]);
        // Pages are, in order, 0 select, 1 download and 2 live, matching mTitle. Cleared first so
        // that a repeated init does not leave six pages in the list.
        mFragmentList.clear();
        mFragmentList.add(new CourseSelectFragment());
        mFragmentList.add(new CourseDownloadFragment());
        mFragmentList.add(new CourseLiveFragment());

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is a final local filled with three titles just above, so this always
                // returns 3.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.tv_grey));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                // Each title captures its own index, so tapping the second title (index 1) moves
                // the pager to page 1.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // fixed line width mode
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                // dip2px turns dp into pixels, so the line is 15 by 3 dp on every screen; at a
                // density of 2 that is about 30 by 6 pixels.
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));
                return indicator;
            }
        });
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // A limit of 3 exceeds the farthest distance between the three pages (2), so no page is
        // torn down when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOnSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onLeftSide() {

                FragmentActivity activity = getActivity();
                // Only these two host types react; in any other activity a left-edge swipe does
                // nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) getActivity()).navToHome();
                    // The reset is posted on mHandler and runs 600 ms after navToHome rather than
                    // at the same moment.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navToPosition(0);
                        }
                    }, 600);

                } else if (activity instanceof CourseSelectActivity) {
                    ((CourseSelectActivity) getActivity()).finish();
                }

            }

            @Override
            public void onRightSide() {

            }
        });
        // Adjust mode spreads the three titles across the whole width of the strip.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and page changes to the indicator, so swipes move the highlight
        // as well as taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // The start page is the host activity's intent extra position, and is 0 (the first page)
        // when the extra is absent.
        int position = getActivity().getIntent().getIntExtra("position", 0);

        navToPosition(position);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void navToPosition(int pos) {
        // The indicator is told directly and first, because setCurrentItem to the page already
        // shown fires no page-change event. Without this the tab highlight would not update, for
        // example for pos 0 on a fresh pager.
        magicIndicator.onPageSelected(pos);
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Serves the fragments prebuilt in mFragmentList instead of creating new ones per position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the child fragment manager holds no
            // fragment for that position, so after a restore the existing fragments are kept.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTitle directly, so a position of 3 or more would throw.
            return mTitle[position];
        }
    }
}
