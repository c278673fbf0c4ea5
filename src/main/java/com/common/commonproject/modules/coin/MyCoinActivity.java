/*
 * Screen that hosts MyCoinFragment inside BaseRefreashActivity and gives it a white toolbar titled
 * with the coin page name.
 */
package com.common.commonproject.modules.coin;

import android.graphics.Color;

import com.common.commonproject.base.BaseRefreashActivity;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

public class MyCoinActivity extends BaseRefreashActivity {

    @Override
    protected BaseRefreashFragment setBaserefreahFragmen() {
        return new MyCoinFragment();
    }

    @Override
    protected void init() {
        setBarWhite();
        // The toolbar is built after setBarWhite, and its white background is set explicitly.
        ToolbarBuilder.with(this)
                .setTitle("我的金币")
                .setBgColor(Color.WHITE)
                .bind();
    }


}
