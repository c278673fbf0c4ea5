/*
 * Shows the order screen: a white toolbar over a pager with three tabs, one per order category.
 * init builds three MyOrderFragment pages with types 0, 1 and 2, then setIndicator links a
 * MagicIndicator tab strip and the ViewPager to that fragment list and the title array. The tab
 * index, the pager position and each fragment's order type are matched only by position, so the
 * titles and fragments must stay the same length and in the same order.
 */
package com.common.commonproject.modules.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels by position: entry i labels the page built by MyOrderFragment.newInstance(i), and
     * MyPagerAdapter also returns it as the page title.
     */
    private final String[] title = {"视频课程", "资料购买", "礼物兑换"};
    /**
     * Filled once in init before setIndicator runs, because MyPagerAdapter and the offscreen limit
     * both read it.
     */
    List<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setBgColor(Color.WHITE)
                .setTitle("我的订单")
                .bind();

        // The argument is the order type the fragment sends to the server, so the add order ties
        // tab 0 to type 0, tab 1 to type 1 and tab 2 to type 2.
        mFragmentList.add(MyOrderFragment.newInstance(0));
        mFragmentList.add(MyOrderFragment.newInstance(1));
        mFragmentList.add(MyOrderFragment.newInstance(2));

        // Must come after the list is filled, since the pager adapter count and the offscreen
        // limit take their size from it.
        setIndicator();
    }

    private void setIndicator() {
        //指示器
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return title == null ? 0 : title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_grey_d9000000));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
                colorTransitionPagerTitleView.setText(title[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                // A title click moves the pager. ViewPagerHelper.bind at the end carries pager
                // scrolling back to the indicator, so the two stay in step both ways.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.main_clolor));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // With three pages the limit is 3, so ViewPager keeps every page alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(mFragmentList.size());

        // Adjust mode spreads the three titles evenly across the strip's width instead of making
        // it scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public BasePresenter setPresenter() {
        // The screen needs no presenter, because each fragment loads its own list.
        return null;
    }

    //fragment 配置器
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in init. FragmentPagerAdapter asks for an item only when
            // the FragmentManager holds no fragment yet for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
