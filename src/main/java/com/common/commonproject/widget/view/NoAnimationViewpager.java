package com.common.commonproject.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose setCurrentItem(int) jumps to the page without the sliding animation. An
 * explicit setCurrentItem(int, true) still slides.
 */
public class NoAnimationViewpager extends ViewPager {

    public NoAnimationViewpager(Context context) {
        super(context);
    }

    public NoAnimationViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
