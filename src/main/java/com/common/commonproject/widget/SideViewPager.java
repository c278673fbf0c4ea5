package com.common.commonproject.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that reports a swipe past its first page (onLeftSide) or past its last page
 * (onRightSide). A swipe counts when it is mostly horizontal and longer than a fifth of the width.
 */
public class SideViewPager extends ViewPager {

    private onSideListener mOnSideListener;
    private float mDownX;
    private float mDownY;
    private int mDownItem;

    public SideViewPager(Context context) {
        super(context);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSideListener(onSideListener onSideListener) {
        mOnSideListener = onSideListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDownItem = getCurrentItem();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a drag that the pager itself handled ends here; one taken by a child does not.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            checkSide(ev.getX() - mDownX, ev.getY() - mDownY);
        }
        return super.onTouchEvent(ev);
    }

    private void checkSide(float dx, float dy) {
        PagerAdapter adapter = getAdapter();
        if (mOnSideListener == null || adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (Math.abs(dx) < getWidth() / 5f || Math.abs(dx) < Math.abs(dy)) {
            return;
        }
        int last = adapter.getCount() - 1;
        if (dx > 0 && mDownItem == 0 && getCurrentItem() == 0) {
            mOnSideListener.onLeftSide();
        } else if (dx < 0 && mDownItem == last && getCurrentItem() == last) {
            mOnSideListener.onRightSide();
        }
    }

    public interface onSideListener {
        /**
         * Swiped right on the first page.
         */
        void onLeftSide();

        /**
         * Swiped left on the last page.
         */
        void onRightSide();
    }
}
