package com.common.commonproject.modules.msgcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.NoticeCountResponse;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class MsgCenterActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private final String[] title = new String[]{"系统通知", "课程消息", "金币消息"};
    List<BaseFragment> mFragmentList = new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.activity_msg_center;
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    private NoticeCountResponse noticeCountResponse;
    @Override
    protected void init(Bundle savedInstanceState) {
        setBarWhite();
        ToolbarBuilder.with(this)
                .setBgColor(Color.WHITE)
                .setTitle("消息中心")
                .bind();
        mFragmentList.add(MsgFragment.newInstance(0));
        mFragmentList.add(MsgFragment.newInstance(1));
        mFragmentList.add(MsgFragment.newInstance(2));
        setIndicator();
    }
    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        viewPager.setAdapter(new MyPagerAdapter(MsgCenterActivity.this.getSupportFragmentManager()));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
    CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int i) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.tv_grey_d9000000));
            colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.main_clolor));
            colorTransitionPagerTitleView.setText(title[i]);
            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(i);
                }
            });
            badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
            // 小红点图片
            View customBadgeView = LayoutInflater.from(context).inflate(R.layout.simple_red_dot_badge_layout, null);
            int count = getMsgCount(i, noticeCountResponse);
            badgePagerTitleView.setBadgeView(count <= 0 ? null : customBadgeView);
            badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 0)));
            badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, -UIUtil.dip2px(context, 3)));
            badgePagerTitleView.setAutoCancelBadge(false);
            return badgePagerTitleView;
        }

        private int getMsgCount(int i, NoticeCountResponse noticeCountResponse) {
            if (noticeCountResponse == null) {
                return 0;
            }
            switch (i){
                case 0:
                    return noticeCountResponse.getNoticCount();
                case 1:
                    return noticeCountResponse.getCourseCount();
                case 2:
                    return noticeCountResponse.getPointCount();
            }
            return 0;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setColors(getResources().getColor(R.color.main_clolor));
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            return linePagerIndicator;
        }

    };
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        String accessToken = DkSPUtils.getString("","");
        String memberId = DataUtils.getMemberId();
        if (TextUtils.isEmpty(memberId)){
            return;
        }
        map.put("memberId", memberId);
        map.put("access_token", accessToken);
        RetrofitHelper.getInstance()
                .getApiService()
                .getNoticeCount(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<NoticeCountResponse>(this, getClass(), true, new DkListener<NoticeCountResponse>() {
                    @Override
                    public void onSuccess(NoticeCountResponse data, int code, String msg) {
                        noticeCountResponse = data;
                        commonNavigatorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }));
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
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

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
