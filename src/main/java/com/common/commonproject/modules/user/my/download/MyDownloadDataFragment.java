/*
 * Shows the member's downloaded materials as a list that can be refreshed and paged, and opens
 * each entry according to its type. The base fragment drives loading: httpGetListData asks for the
 * page from getmPageNum with 20 rows per page, then hands the result to httpSuccess with a flag
 * saying whether more pages may follow. The nested adapter fills each row with the name, the
 * category and the optional purchase and expiry times. A click picks the viewer from the item's
 * type: images open in a swipeable gallery, PDFs in an in-app viewer, and anything else in the
 * file download screen.
 */
package com.common.commonproject.modules.user.my.download;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.DownloadDataBean;
import com.common.commonproject.modules.main.activity.FileDownloadActivity;
import com.common.commonproject.modules.main.activity.PdfViewer;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.fenvera.imageshowlib.SlidePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的下载-资料-子页面
 */

public class MyDownloadDataFragment extends BaseRefreashFragment<DownloadDataBean> {

    @Override
    public void refreashInit() {
        hideToolbar();
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // The adapter wraps the list from getLocalData(). A click reads its item back from the
        // adapter by row position.
        MyDownLoadDataAdapter myDownLoadDataAdapter = new MyDownLoadDataAdapter(R.layout.item_my_download_data, getLocalData());
        myDownLoadDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                DownloadDataBean downloadDataBean = myDownLoadDataAdapter.getData().get(i);
                if ("image".equals(downloadDataBean.type)) { //图片
                    String attchment = downloadDataBean.attchment;
                    if (!TextUtils.isEmpty(attchment)) {
                        // The attachment holds image addresses separated by commas: "a.jpg,b.jpg"
                        // gives two pictures, and the gallery opens on the first one, index 0. A
                        // null or empty attachment opens nothing.
                        String[] urls = attchment.split(",");
                        Intent intent1 = new Intent(mContext, SlidePagerActivity.class);
                        intent1.putExtra(SlidePagerActivity.EXTRA_PICTURES, urls);
                        intent1.putExtra(SlidePagerActivity.EXTRA_SELECTED_ITEM, 0);
                        startActivity(intent1);
                    }
                } else if ("pdf".equals(downloadDataBean.type)) { //PDF
                    Intent intent1 = new Intent(mContext, PdfViewer.class);
                    // Prefixing "" turns each value into a String extra even when the field is
                    // null.
                    intent1.putExtra("url", "" + downloadDataBean.attchment);
                    intent1.putExtra("title", "" + downloadDataBean.sort_name);
                    startActivity(intent1);

                } else { //其他文件
                    // Any type other than image or pdf, including a null type, goes to the
                    // download screen with the raw attachment value.
                    FileDownloadActivity.startThis(mContext, downloadDataBean.attchment);
                }

            }
        });
        return myDownLoadDataAdapter;
    }

    @Override
    public void httpGetListData() {
        // Starts from the base parameter map from DataUtils, then adds the current page number and
        // a fixed page size of 20.
        HashMap<String, String> paramsMap = DataUtils.getMapWithToken2MemberId();
        paramsMap.put("page", "" + getmPageNum());
        paramsMap.put("pageSize", "20");
        getApiService().downDataList(paramsMap).compose(BasePresenter.getTransformer()).subscribe(new DkSubscriber(mContext, getClass(), new DkListener<ArrayList<DownloadDataBean>>() {
            @Override
            public void onSuccess(ArrayList<DownloadDataBean> downloadDataBeen, int code, String msg) {
                // A full page of 20 rows is passed on as "more may follow" so further loading
                // stays possible. A short page, such as 13 rows or 0, is passed on as the last
                // one.
                if (downloadDataBeen.size() == 20) {
                    httpSuccess(downloadDataBeen, true);
                } else {
                    httpSuccess(downloadDataBeen, false);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        }));
    }

    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据");
    }

    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }


    public class MyDownLoadDataAdapter extends BaseQuickAdapter<DownloadDataBean, BaseViewHolder> {

        public MyDownLoadDataAdapter(int layoutResId, @Nullable List<DownloadDataBean> data) {
            super(R.layout.item_my_download_data, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DownloadDataBean item) {
            baseViewHolder.setText(R.id.tv_name, item.data_name);
            baseViewHolder.setText(R.id.tv_type, item.sort_name);
            // A time of 0 means none is set, and its line is hidden instead of showing a formatted
            // 0; a recycled row shows it again for a set time.
            if (item.add_time != 0) {
                baseViewHolder.getView(R.id.tv_time1).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_time1, "购买时间：" + DkTimeUtils.getDownloadDataTime(item.add_time));
            } else {
                baseViewHolder.getView(R.id.tv_time1).setVisibility(View.GONE);
            }
            // Expiry follows the same rule on its own, so a row can show both times, only one of
            // them, or neither.
            if (item.expire_time != 0) {
                baseViewHolder.getView(R.id.tv_time2).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_time2, "到期时间：" + DkTimeUtils.getDownloadDataTime(item.expire_time));
            } else {
                baseViewHolder.getView(R.id.tv_time2).setVisibility(View.GONE);
            }
        }
    }


}
