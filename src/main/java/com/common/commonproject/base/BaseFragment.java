/*
 * Base for the app's fragments. When the view is created, it inflates the layout id from
 * setLayout, binds the annotated views to that view, and then calls init. Subclasses supply both
 * methods and share the saved context, plus EventBus helpers that act only when the registration
 * state differs.
 */
package com.common.commonproject.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.RetrofitHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates setLayout() into inflate, binds the views and then calls
 * init. mContext is the activity the fragment is attached to.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public View inflate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, so it is ready before onCreateView and init run.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        inflate = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, inflate);
        // Runs after binding, so the bound fields are already set inside init.
        init(savedInstanceState);
        return inflate;
    }

    protected abstract int setLayout();

    protected abstract void init(Bundle savedInstanceState);

    public ApiService getApiService() {
        return RetrofitHelper.getInstance().getApiService();
    }

    public void ebRegister() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void ebUnRegister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
