/*
 * Lists the user's online courses in a pull-to-refresh, load-more list of MyOnlineCuurseBean,
 * fetched 20 per page from myOnlineCourse. The adapter draws each row and styles the tv_learn
 * button by is_type. The child-click listener in setAdapter uses the same test, so a button drawn
 * grey does nothing when tapped, while any other value opens CoursePlayActivity. Tapping elsewhere
 * on the row opens CourseDetailActivity for its sort_id, whatever is_type holds.
 */
package com.common.commonproject.modules.user.my.course;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.commonproject.R;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.bean.MyOnlineCuurseBean;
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
public class SynCourseFragment extends BaseRefreashFragment<MyOnlineCuurseBean> {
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
        // Rows are backed by getLocalData(). Both handlers look up the bean by the tapped position
        // in the adapter's current data.
        final MyDownLoadDataAdapter myDownLoadDataAdapter = new MyDownLoadDataAdapter(R.layout.item_syn_course,getLocalData());
        myDownLoadDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseDetailActivity.startThis(mContext,myDownLoadDataAdapter.getData().get(position).sort_id);
            }
        });
        myDownLoadDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both conditions must hold. With is_type 1 the learn tap is ignored; with 0 or
                // any other value it starts playback for the row's sort_id with 0. This test must
                // stay in step with the styling in convert.
                if(view.getId()==R.id.tv_learn&& myDownLoadDataAdapter.getData().get(position).is_type!=1){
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
        // The page number comes from getmPageNum(), and the size of 20 must match the count tested
        // in onSuccess.
        map.put("page", getmPageNum() + "");
        map.put("pageSize", "20" + "");
        getApiService().myOnlineCourse(map)
                .compose(BasePresenter.<ArrayList<MyOnlineCuurseBean>>getTransformer())
                .subscribe(new DkSubscriber<ArrayList<MyOnlineCuurseBean>>(mContext, getClass(), false, new DkListener<ArrayList<MyOnlineCuurseBean>>() {
                    @Override
                    public void onSuccess(ArrayList<MyOnlineCuurseBean> results, int count, String next) {
                        // For example, 20 rows pass true, while 4 rows pass false and mark the
                        // last page.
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

    public class MyDownLoadDataAdapter extends BaseQuickAdapter<MyOnlineCuurseBean, BaseViewHolder> {


        public MyDownLoadDataAdapter(int layoutResId, @Nullable List<MyOnlineCuurseBean> data) {
            super(R.layout.item_syn_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyOnlineCuurseBean item) {
            // Registering tv_learn here is what makes its taps reach the child listener in
            // setAdapter.
            helper.addOnClickListener(R.id.tv_learn);
            helper.setText(R.id.tv_name, item.sort_name);
            // Visibility is set in both branches because rows are recycled. A zero time uses
            // INVISIBLE, which keeps the label's space.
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
            TextView textView = helper.getView(R.id.tv_learn);
            // is_type 1 gets the grey outline and 999999 text, matching the click filter that
            // ignores those taps. Every other value gets the main-colour outline. Both branches
            // set the style because a recycled view may carry the other one.
            if(item.is_type==1){
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rectangel_line_15rd_grey));
                textView.setTextColor(mContext.getResources().getColor(R.color.tv_black_999999));
            }else{
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rectangel_line_15rd_maincolor));
                textView.setTextColor(mContext.getResources().getColor(R.color.main_clolor));
            }
        }
    }

    @Override
    public View getEmptyView() {
        return EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无数据");
    }

}
