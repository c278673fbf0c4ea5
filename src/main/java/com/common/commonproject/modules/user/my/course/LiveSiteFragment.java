/*
 * Lists the user's live lectures in a pull-to-refresh, load-more list. It fetches pages of
 * MyLiveLectureBean from myLiveLecture and draws them through an inner BaseQuickAdapter. Tapping a
 * row opens CourseDetailActivity for its sort_id. The tv_learn button is registered in convert so
 * that its taps reach the child listener set in setAdapter, which opens CoursePlayActivity with
 * the row's sort_id and 0. Paging asks for 20 rows per request and reports a short page as the
 * last.
 */
package com.common.commonproject.modules.user.my.course;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.MyLiveLectureBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CoursePlayActivity;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  刷新加载listfragment
 */
public class LiveSiteFragment extends BaseRefreashFragment<MyLiveLectureBean> {
    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public void refreashInit() {
        hideToolbar();
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        // Rows are backed by getLocalData(). Both click handlers read the bean at the tapped
        // position from the adapter's current data.
        final MyDownLoadDataAdapter myDownLoadDataAdapter = new MyDownLoadDataAdapter(R.layout.item_my_live_lecture,getLocalData());
        myDownLoadDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseDetailActivity.startThis(mContext,myDownLoadDataAdapter.getData().get(position).sort_id);
            }
        });
        myDownLoadDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child listener receives clicks from every view registered through
                // addOnClickListener, so it filters by id. In convert, only tv_learn is
                // registered.
                if(view.getId()==R.id.tv_learn){
                    CoursePlayActivity.startThis(mContext,myDownLoadDataAdapter.getData().get(position).sort_id,0);
                }
            }
        });
        return myDownLoadDataAdapter;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> map = DataUtils.getMapWithToken2MemberId();
        // The page number comes from getmPageNum(), and the page size of 20 must match the count
        // tested in onSuccess.
        map.put("page", getmPageNum() + "");
        map.put("pageSize", "20" + "");
        getApiService().myLiveLecture(map)
                .compose(BasePresenter.<ArrayList<MyLiveLectureBean>>getTransformer())
                .subscribe(new DkSubscriber<ArrayList<MyLiveLectureBean>>(mContext, getClass(), false, new DkListener<ArrayList<MyLiveLectureBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MyLiveLectureBean> results, int count, String next) {
                        // For example, 20 rows pass true, while 13 rows pass false and mark the
                        // end of the list.
                        if (results.size() == 20) {
                            httpSuccess(results, true);
                        } else {
                            httpSuccess(results, false);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                }));
    }

    public class MyDownLoadDataAdapter extends BaseQuickAdapter<MyLiveLectureBean, BaseViewHolder> {


        public MyDownLoadDataAdapter(int layoutResId, @Nullable List<MyLiveLectureBean> data) {
            super(R.layout.item_my_live_lecture, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyLiveLectureBean item) {
            // This registration routes tv_learn taps to the OnItemChildClickListener in
            // setAdapter. Without it, the learn button would not start playback.
            helper.addOnClickListener(R.id.tv_learn);
            helper.setText(R.id.tv_name, item.sort_name);

            // Visibility is set in both branches because views are recycled. A zero time hides the
            // label with INVISIBLE, which keeps its space.
            if (item.add_time != 0) {
                helper.getView(R.id.tv_time1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time1, "购买时间：" + DkTimeUtils.getDownloadDataTime2(item.add_time));
            } else {
                helper.getView(R.id.tv_time1).setVisibility(View.INVISIBLE);
            }
            if (item.expire_time != 0) {
                helper.getView(R.id.tv_time2).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time2, "到期时间：" + DkTimeUtils.getDownloadDataTime2(item.expire_time));
            } else {
                helper.getView(R.id.tv_time2).setVisibility(View.INVISIBLE);
            }
            ImageView iv = helper.getView(R.id.iv);
            DkGlideUtils.setImageWithUrl(mContext, item.cover, iv);

        }
    }

    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无数据");
    }

}
