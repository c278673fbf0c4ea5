/*
 * A screen that only fetches an image material's pages and hands them to the image pager. init
 * requests the pages for the "data_id" extra. On success, the page addresses go in order into an
 * array for SlidePagerActivity. An empty result or a failure just closes the screen.
 */
package com.common.commonproject.modules.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.ProcedureOnlineReadBean;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.fenvera.imageshowlib.SlidePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads an image material online: fetches its pages by "data_id" and shows them in the image
 * pager, then closes.
 */
public class ImageReadActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_image_read;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(this).setTitle("资料预览").bind();
        httpOnlineRead();
    }

    private void httpOnlineRead() {
        HashMap<String, String> map = DataUtils.getMapWithToken();
        // If the extra is absent, the concatenation sends the text null as the id.
        map.put("data_id", "" + getIntent().getStringExtra("data_id"));
        getApiService().procedureOnlineRead(map)
                .compose(BasePresenter.getTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), new DkListener<ArrayList<ProcedureOnlineReadBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureOnlineReadBean> pages, int code, String msg) {
                        // A null or empty page list tells the user there is nothing and closes
                        // without opening the pager.
                        if (pages == null || pages.size() == 0) {
                            DkToastUtils.showToast("暂无内容");
                            finish();
                            return;
                        }
                        // Keeps the server's page order, e.g. three pages fill urls[0..2] from
                        // pages 0..2.
                        String[] urls = new String[pages.size()];
                        for (int i = 0; i < pages.size(); i++) {
                            urls[i] = pages.get(i).src;
                        }
                        Intent intent = new Intent(mContext, SlidePagerActivity.class);
                        intent.putExtra(SlidePagerActivity.EXTRA_PICTURES, urls);
                        // The pager opens on the first page.
                        intent.putExtra(SlidePagerActivity.EXTRA_SELECTED_ITEM, 0);
                        startActivity(intent);
                        // Closing after starting the pager means Back from the pager skips this
                        // empty screen.
                        finish();
                    }

                    @Override
                    public void onFailure(String failureMsg) {
                        // There are no pages to show, so the screen closes.
                        finish();
                    }
                }));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }
}
