/*
 * Connects the fragment's fields to views in the inflated layout and routes the three header taps
 * to its onViewClicked, then undoes both on unbind. The constructor looks up each required view in
 * source, casts it to its field's type and stores it on the target. For the three header views it
 * keeps a reference and attaches a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind nulls every bound field, detaches those listeners and clears target.
 */
package com.common.commonproject.modules.main.fragment;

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

public class CourseSelectFragment_ViewBinding<T extends CourseSelectFragment> implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw instead of silently running again.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners it attached.
     */
    private View viewLlXueke;
    private View viewLlJieduan;
    private View viewLlLeibie;

    @UiThread
    public CourseSelectFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a layout change surfaces at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_xueke, "field 'mLlXueke' and method 'onViewClicked'");
        target.mLlXueke = Utils.castView(view, R.id.ll_xueke, "field 'mLlXueke'", LinearLayout.class);
        viewLlXueke = view;
        // Debouncing drops a click that arrives right after another one, so a double tap does not
        // toggle the panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jieduan, "field 'mLlJieduan' and method 'onViewClicked'");
        target.mLlJieduan = Utils.castView(view, R.id.ll_jieduan, "field 'mLlJieduan'", LinearLayout.class);
        viewLlJieduan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_leibie, "field 'mLlLeibie' and method 'onViewClicked'");
        target.mLlLeibie = Utils.castView(view, R.id.ll_leibie, "field 'mLlLeibie'", LinearLayout.class);
        viewLlLeibie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPop'", LinearLayout.class);
        target.mRecyclerViewPop = Utils.findRequiredViewAsType(source, R.id.recyclerView_pop, "field 'mRecyclerViewPop'", RecyclerView.class);
        target.mTvLab1 = Utils.findRequiredViewAsType(source, R.id.tv_lab1, "field 'mTvLab1'", TextView.class);
        target.mTvLab2 = Utils.findRequiredViewAsType(source, R.id.tv_lab2, "field 'mTvLab2'", TextView.class);
        target.mTvLab3 = Utils.findRequiredViewAsType(source, R.id.tv_lab3, "field 'mTvLab3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice; the fragment calls unbind once per view in
        // onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mLlXueke = null;
        target.mLlJieduan = null;
        target.mLlLeibie = null;
        target.mLlPop = null;
        target.mRecyclerViewPop = null;
        target.mTvLab1 = null;
        target.mTvLab2 = null;
        target.mTvLab3 = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // call back into the fragment.
        viewLlXueke.setOnClickListener(null);
        viewLlXueke = null;
        viewLlJieduan.setOnClickListener(null);
        viewLlJieduan = null;
        viewLlLeibie.setOnClickListener(null);
        viewLlLeibie = null;

        this.target = null;
    }
}
