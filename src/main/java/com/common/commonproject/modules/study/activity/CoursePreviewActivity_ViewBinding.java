/*
 * Binds the four view fields of a CoursePreviewActivity by id and routes clicks on tv_all, iv_back
 * and view_mask to its onClick through debouncing listeners. The constructor fails if any required
 * view is missing or has the wrong type. unbind removes those listeners and nulls every bound
 * field and the target; a second unbind throws IllegalStateException.
 */
package com.common.commonproject.modules.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class CoursePreviewActivity_ViewBinding<T extends CoursePreviewActivity> implements Unbinder {
    protected T target;

    /**
     * Each clicked view is kept so that unbind can detach its listener.
     */
    private View view2131232959;

    private View view2131233577;

    private View view2131231872;

    @UiThread
    public CoursePreviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.mLlPopWin = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPopWin'", LinearLayout.class);
        target.mRvPopWin = Utils.findRequiredViewAsType(source, R.id.pop_recycler, "field 'mRvPopWin'", RecyclerView.class);
        // tv_all is both a bound field and a click source, so it is found once and then cast, not
        // looked up twice.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
        target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
        view2131232959 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131231872 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_mask, "method 'onClick'");
        view2131233577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails loudly
        // instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLlPopWin = null;
        target.mRvPopWin = null;
        target.mTvAll = null;
        target.mTvTitle = null;

        view2131232959.setOnClickListener(null);
        view2131232959 = null;
        view2131231872.setOnClickListener(null);
        view2131231872 = null;
        view2131233577.setOnClickListener(null);
        view2131233577 = null;

        this.target = null;
    }
}
