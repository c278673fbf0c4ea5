package com.fenvera.imageshowlib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ViewPager that reports a tap on it to its OnClickListener (a plain ViewPager swallows the touch
 * and never calls it), while swiping still turns the pages.
 */
public class ClickableViewpager extends ViewPager {

    private GestureDetector mTapDetector;

    public ClickableViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Seen before the pages get it, so a tap is reported whichever child handles it.
        mTapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // A pinch on a zoomable page can hand the pager a pointer index it no longer tracks.
            return false;
        }
    }
}
