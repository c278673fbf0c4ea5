/*
 * Hosts the downloaded-materials list. It gives the screen a white status bar and a toolbar title,
 * then puts a single MyDownloadDataFragment into the fl_content container, which does all loading
 * and item handling.
 */
package com.common.commonproject.modules.user.my.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.widget.toobar.ToolbarBuilder;

/**
 * 我的下载-资料
 */

public class MyDownLoadDataActivity extends BaseActivity {

    public static void startThis(Context context) {
        context.startActivity(new Intent(context, MyDownLoadDataActivity.class));
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_my_download_data;
    }

    @SuppressLint("CommitTransaction")
    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(this)
                .setTitle("下载资料").bind();

        // Using replace rather than add keeps only this one fragment, under its tag, in
        // fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MyDownloadDataFragment(), "MyDownloadDataFragment").commit();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }


}
