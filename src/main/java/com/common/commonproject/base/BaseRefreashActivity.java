/*
 * Activity that hosts a single BaseRefreashFragment: the subclass's init() hook runs first, then
 * the fragment returned by setBaserefreahFragmen replaces whatever is in the content frame, under
 * a fixed tag.
 */
package com.common.commonproject.base;

import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;

public abstract class BaseRefreashActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_base_refreash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        init();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, setBaserefreahFragmen(), "BaseRefreashFragment").commit();
    }

    protected abstract void init();
    protected abstract BaseRefreashFragment setBaserefreahFragmen();
    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
