/*
 * Skeleton fragment implementing ExampleContract.IPrenster, with layout id 0 and an init that does
 * nothing.
 */
package com.common.commonproject.example.fragment;

import android.os.Bundle;

import com.common.commonproject.base.BaseFragment;

public class ExampleFragment extends BaseFragment implements ExampleContract.IPrenster{

    @Override
    protected int setLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
