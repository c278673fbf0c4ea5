/*
 * Shows the user's purchased live courses in a pull-to-refresh, load-more list built on
 * BaseRefreashFragment. httpGetListData asks myLiveCourse for the page given by getmPageNum() and
 * hands the rows back through httpSuccess. The inner adapter draws each MyLiveCourseBean row.
 * Tapping a row opens CourseDetailActivity for its sort_id. The watch-live button runs check,
 * which queries the server and shows the result in a LiveCourseDialog. The playback button opens
 * CoursePlayBackActivity with the row's sort_id and 0.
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
import com.common.commonproject.bean.LiveCourseCheckBean;
import com.common.commonproject.bean.MyLiveCourseBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.activity.CoursePlayBackActivity;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkGlideUtils;
import com.common.commonproject.utils.DkTimeUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.widget.dialog.LiveCourseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  刷新加载listfragment
 */
public class LiveCourseFragment extends BaseRefreashFragment<MyLiveCourseBean> {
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
        // Rows are backed by getLocalData(). The click handler looks the bean up by position in
        // the adapter's current data, so it opens the course for the row that was tapped, even
        // after later pages are appended.
        final MyDownLoadDataAdapter myDownLoadDataAdapter = new MyDownLoadDataAdapter(R.layout.item_my_live_course,getLocalData());
        myDownLoadDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseDetailActivity.startThis(mContext,myDownLoadDataAdapter.getData().get(position).sort_id);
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
        // The map starts with the token and member id, then gets the page number and a fixed page
        // size of 20. That 20 must match the size tested in onSuccess.
        HashMap<String, String> map = DataUtils.getMapWithToken2MemberId();
        map.put("page", getmPageNum() + "");
        map.put("pageSize", "20" + "");
        getApiService().myLiveCourse(map)
                .compose(BasePresenter.<ArrayList<MyLiveCourseBean>>getTransformer())
                .subscribe(new DkSubscriber<ArrayList<MyLiveCourseBean>>(mContext, getClass(), false, new DkListener<ArrayList<MyLiveCourseBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MyLiveCourseBean> results, int count, String next) {
                        // Only a full page passes true. If 20 rows arrive, httpSuccess gets true.
                        // A short page, such as 7 rows, passes false, which marks it as the last
                        // page.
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

    public class MyDownLoadDataAdapter extends BaseQuickAdapter<MyLiveCourseBean, BaseViewHolder> {


        public MyDownLoadDataAdapter(int layoutResId, @Nullable List<MyLiveCourseBean> data) {
            super(R.layout.item_my_live_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyLiveCourseBean item) {
            helper.setText(R.id.tv_name, item.sort_name);
            // Each time label sets its visibility in both branches because row views are recycled.
            // A zero time uses INVISIBLE, which keeps the label's space so the row layout does not
            // shift.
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
            // These listeners are set again on every bind and capture this row's item, so a
            // recycled view acts on the bean it currently shows.
            helper.getView(R.id.tv_lool_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(item.sort_id);
                }
            });
            helper.getView(R.id.tv_look_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoursePlayBackActivity.startThis(mContext,item.sort_id,0);
                }
            });
        }
    }

    @Override
    public View getEmptyView() {
        // Supplies the centered empty-state view with the text 暂无数据.
        return EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无数据");
    }

    public void check(String sort_id){//检查直播课程并弹窗显示结果
        // Sends the course id and member id to myLiveCourseCheck. On success, the returned
        // LiveCourseCheckBean goes straight into a new LiveCourseDialog.
        HashMap<String, String> map = DataUtils.getMapWithToken2MemberId();
        map.put("sortId",sort_id );
        map.put("memberId",DataUtils.getMemberId());
        getApiService().myLiveCourseCheck(map)
                .compose(BasePresenter.<LiveCourseCheckBean>getTransformer())
                .subscribe(new DkSubscriber<LiveCourseCheckBean>(mContext,getClass(), new DkListener<LiveCourseCheckBean>() {

                    @Override
                    public void onSuccess(LiveCourseCheckBean results, int count, String next) {
                        LiveCourseDialog liveCourseDialog = new LiveCourseDialog(results, new LiveCourseDialog.DialogClick() {
                            @Override
                            public void confirmClick() {

                            }

                        });
                        // The dialog is shown through the host activity's framework
                        // FragmentManager, so the fragment needs to still be attached when the
                        // response arrives.
                        liveCourseDialog.show(getActivity().getFragmentManager(), "getSupportFragmentManager");
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }));

    }
}
