/*
 * Binds MainPointsFragment's four @BindView fields to views in its layout and clears them in
 * unbind. The constructor must run on the UI thread before the fields are used, and a missing id
 * makes Butter Knife's lookup throw IllegalStateException.
 */
package com.common.commonproject.modules.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.commonproject.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainPointsFragment_ViewBinding<T extends MainPointsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainPointsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mSwipe = Utils.findRequiredViewAsType(source, R.id.mSwipe, "field 'mSwipe'", SwipeRefreshLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.tvMyOnly = Utils.findRequiredViewAsType(source, R.id.tv_my_only, "field 'tvMyOnly'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSwipe = null;
        target.magicIndicator = null;
        target.mRecycler = null;
        target.tvMyOnly = null;

        this.target = null;
    }
}
