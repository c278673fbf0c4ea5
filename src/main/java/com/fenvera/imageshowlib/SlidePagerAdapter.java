/*
 * Supplies one SlidePageFragment per URL to a ViewPager, creating each one in getItem; the
 * FragmentStatePagerAdapter base may destroy a page and rebuild it when it comes back. Each new
 * fragment gets a tap callback that reads mOnItemSingleTap at tap time, so a listener set after
 * pages exist still receives their taps.
 */
package com.fenvera.imageshowlib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

    private List<String> picList = new ArrayList<>();
    private OnItemSingleTap mOnItemSingleTap;

    public SlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // position ranges over 0 to getCount() - 1, the indexes of picList.
        SlidePageFragment slidePageFragment = SlidePageFragment.newInstance(picList.get(position));
        slidePageFragment.setOnItemSingleTapConfirmed(new SlidePageFragment.OnItemSingleTapConfirmed() {
            @Override
            public void onSingleTapConfirmed() {
                if (mOnItemSingleTap != null) mOnItemSingleTap.onSingleTap();
            }
        });
        return slidePageFragment;

    }

    @Override
    public int getCount() {
        return picList.size();
    }

    public void addAll(List<String> list) {
        // Replaces the list instead of appending to it, and keeps the caller's list object.
        this.picList = list;
    }

    public void setOnItemSingleTap(OnItemSingleTap onItemSingleTap) {
        this.mOnItemSingleTap = onItemSingleTap;
    }


    public interface OnItemSingleTap {
        void onSingleTap();
    }
}
