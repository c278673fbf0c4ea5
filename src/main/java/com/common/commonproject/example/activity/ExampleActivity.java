/*
 * Skeleton activity that fills BaseActivity's three hooks with placeholder values and declares
 * ExampleContract.IView. The layout id is 0, init is empty and the presenter is null.
 */
package com.common.commonproject.example.activity;

import android.os.Bundle;

import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.example.fragment.ExampleContract;

public class ExampleActivity extends BaseActivity implements ExampleContract.IView{

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
