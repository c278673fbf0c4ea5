/*
 * Binds SearchActivity's status-bar spacer, result list and search field by id, and sends
 * tv_cancel clicks to its OnClick through a debouncing listener. Construction fails if a required
 * view is missing. unbind detaches the listener and nulls the fields and the target; a second
 * unbind throws IllegalStateException.
 */
package com.common.commonproject.modules.study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.commonproject.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View view2131232967;

    @UiThread
    public SearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // mViewStatusBar is taken as a plain View, so no type cast is checked for it.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
        // Kept only so that unbind can remove the listener.
        view2131232967 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mViewStatusBar = null;
        target.mRecyclerView = null;
        target.mEtSearch = null;

        view2131232967.setOnClickListener(null);
        view2131232967 = null;

        this.target = null;
    }
}
