/*
 * Lists related courses as the fourth page of the course detail pager, and opens the detail screen
 * of a course when its row is tapped. httpGetList requests courses for the area from DataUtils
 * with is_type 0. It keeps the returned list in mCourseListBeans and copies its items into
 * mDataList for the adapter. A row tap reads the sort_id at the tapped position in
 * mCourseListBeans and starts CourseDetailActivity with it. onCreateView registers the page view
 * with the pager at index 3.
 */
package com.common.commonproject.modules.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProcedureFindCourseListBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.adapter.CourseListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.widget.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class CourseDetailRelatedFragment extends BaseFragment {
    
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    
    /**
     * The adapter's list; it is refilled in place on each response, so the adapter always reads
     * it.
     */
    List<ProcedureFindCourseListBean> mDataList = new ArrayList<>();
    CourseListAdapter mListAdapter;
    Unbinder unbinder;
    /**
     * The list from the last successful response, null until the first one arrives. Its order
     * matches mDataList, so one row position indexes both lists.
     */
    ArrayList<ProcedureFindCourseListBean> mCourseListBeans;
    private CustomScrollViewPager viewPager;
    
    public CourseDetailRelatedFragment(CustomScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * For the system, which rebuilds the page after a restart: onCreateView then takes the pager
     * it is put in.
     */
    public CourseDetailRelatedFragment() {
    }
    
    @Override
    protected int setLayout() {
        return R.layout.layout_course_detail_related;
    }
    
    @Override
    protected void init(Bundle savedInstanceState) {
        mScroll.setNestedScrollingEnabled(false);
        mListAdapter = new CourseListAdapter(mDataList);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.rootView) {
                    // Starts a new course detail screen for the tapped course, keyed by its
                    // sort_id.
                    CourseDetailActivity.startThis(mContext, mCourseListBeans.get(position).sort_id);
                }
            }
        });
        // Shown in place of the rows while mDataList is empty, for example before the response
        // arrives.
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无数据"));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        httpGetList();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (viewPager == null) {
            // Without a pager from the constructor, the container must be the
            // CustomScrollViewPager hosting this page, or the cast throws.
            viewPager = (CustomScrollViewPager) container;
        }
        // Index 3 marks this as the related page; the intro, outline and comment pages use 0, 1
        // and 2.
        viewPager.setObjectForPosition(view,3);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    
    private void httpGetList() {
        String token = DkSPUtils.getString("", "");
        HashMap map = new HashMap<>();
        map.put("access_token", ""+token);
        // Unlike the outline and comment pages, this request does not send the course's sortId; it
        // depends only on the token, the area and is_type.
        map.put("areaId", DataUtils.getAreaId());
        map.put("is_type", "0");
        RetrofitHelper.getInstance().getApiService().procedureRelevantCourse(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ArrayList<ProcedureFindCourseListBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureFindCourseListBean> beans, int statusCode, String message) {
                        // Keeps the response list itself, while mDataList gets a copy of its
                        // items. Each later response replaces both, so they stay in step for the
                        // click lookup.
                        mCourseListBeans = beans;
                        mDataList.clear();
                        mDataList.addAll(beans);
                        mListAdapter.notifyDataSetChanged();
                    }
                    
                    @Override
                    public void onFailure(String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }
    
    /**
     * Passes b to the scroll view's nested scrolling, which init sets to false.
     */
    public void setScollEnable(boolean b) {
        mScroll.setNestedScrollingEnabled(b);
    }
}
