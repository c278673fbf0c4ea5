/*
 * Binds MyCourseActivity's pager and tab-indicator fields to views found by id in the given root
 * view, and clears them again on unbind.
 */
package com.common.commonproject.modules.user.my.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCourseActivity_ViewBinding<T extends MyCourseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyCourseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and names the
        // field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.magicIndicator = null;
        this.target = null;
    }
}
