/*
 * Hosts the 我的课程 screen: a ViewPager with three list fragments and a MagicIndicator tab strip kept
 * in step with it. init builds the title list and the fragment list in matching order. It then
 * attaches a CommonNavigator whose adapter draws a colour-changing title for each tab and a
 * fixed-size underline. Next it sets the FragmentPagerAdapter and links the indicator to the pager
 * with ViewPagerHelper. init uses the ButterKnife-bound views, so binding must happen before it
 * runs. navToPosition lets callers switch tabs from code.
 */
package com.common.commonproject.modules.user.my.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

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
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Holds the pages in tab order. It is filled in init and served by position through
     * MyPagerAdapter.
     */
    List<BaseFragment> mFragmentList = new ArrayList<>();

    /**
     * Tab titles by index. Their order must match mFragmentList: 0 在线课程 goes with
     * SynCourseFragment, 1 直播课程 with LiveCourseFragment, and 2 直播讲座 with LiveSiteFragment.
     */
    String[] mTitle = {"在线课程", "直播课程", "直播讲座"};

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_my_course;
    }

    @Override
    protected void init(Bundle bundle) {
        ToolbarBuilder.with(this).setTitle("我的课程").bind();
        final ArrayList<String> mTitleDataList = new ArrayList<>();//tab标签的title
        mTitleDataList.add(mTitle[0]);
        mTitleDataList.add(mTitle[1]);
        mTitleDataList.add(mTitle[2]);

        mFragmentList.add(new SynCourseFragment());
        mFragmentList.add(new LiveCourseFragment());
        mFragmentList.add(new LiveSiteFragment());

        // A limit equal to the page count (3) keeps every fragment alive off-screen, so switching
        // tabs does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.tv_grey));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed line size set below, 15dp wide and 3dp high
                // converted to pixels, instead of following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));
                return indicator;
            }
        });

        // The pager uses the support FragmentManager, which matches the android.support.v4
        // fragments in mFragmentList.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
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


        // Adjust mode spreads the three titles evenly across the indicator's width instead of
        // letting them scroll.
        mCommonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline and changes the title colours.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //每个Fragment对应每个页面，position参数就是页面索引值
        @Override
        public Fragment getItem(int position) {
            // Returns the same instance on each call. FragmentPagerAdapter calls getItem only when
            // it has no fragment stored for that position.
            return mFragmentList.get(position);
        }

        //页面总数
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the same mTitle array that init copied for the navigator, so the pager and tab
            // titles agree.
            return mTitle[position];
        }
    }

    /**
     * Updates the indicator first and then moves the pager. The pager change also reaches the
     * indicator through ViewPagerHelper.
     */
    public void navToPosition(int position) {
        magicIndicator.onPageSelected(position);
        mViewPager.setCurrentItem(position);
    }
}
