/*
 * Lists the lessons of one course as the second page of the course detail pager, and starts
 * playback of a lesson when its row is tapped. httpGetList fetches the outline for the sortId in
 * the hosting activity's intent, numbers the lessons from 1 and refreshes the adapter. The owner
 * calls setCount to store a count, which it also passes to the adapter; that count decides whether
 * lessons with is_pay 1 may be opened. A row tap checks the count before starting
 * CoursePlayActivity with the sortId and the row position.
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
import com.common.commonproject.bean.ProcedureCourseOutlineBean;
import com.common.commonproject.modules.main.activity.CoursePlayActivity;
import com.common.commonproject.modules.main.adapter.CourseOutlineAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.DkUIUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.widget.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class CourseDetailOutlineFragment extends BaseFragment {
    
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    Unbinder unbinder;
    
    List<ProcedureCourseOutlineBean> mDataList = new ArrayList<>();
    CourseOutlineAdapter mListAdapter;
    /**
     * Stays 0 until setCount runs, so lessons with is_pay 1 stay blocked until a nonzero count is
     * set.
     */
    int mCount;
    private CustomScrollViewPager viewPager;
    
    public CourseDetailOutlineFragment(CustomScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * For the system, which rebuilds the page after a restart: onCreateView then takes the pager
     * it is put in.
     */
    public CourseDetailOutlineFragment() {
    }
    
    @Override
    protected int setLayout() {
        return R.layout.layout_course_detail_outline;
    }
    
    @Override
    protected void init(Bundle savedInstanceState) {
        mScroll.setNestedScrollingEnabled(false);
        mListAdapter = new CourseOutlineAdapter(mDataList);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProcedureCourseOutlineBean> data = mListAdapter.getData();
                int id = view.getId();
                if (id == R.id.rootView) {
                    // A row is blocked only when both conditions hold. For example, is_pay 1 with
                    // mCount 0 shows the toast, while is_pay 1 with mCount 2, or is_pay 0 with any
                    // count, goes on to play.
                    if (data.get(position).is_pay == 1 && mCount == 0) {
                        DkToastUtils.showToast("请先购买");
                        return;
                    }
                    // The row position is passed on as the lesson index; it matches the server's
                    // order, because mDataList keeps the response order.
                    CoursePlayActivity.startThis(mContext, "" + getActivity().getIntent().getStringExtra("sortId"), position);
                }
            }
        });
        // Shown in place of the rows while mDataList is empty, for example before the outline
        // arrives.
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        
        mRecyclerView.addItemDecoration(DkUIUtils.getDecorationLine(mContext));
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
        // Index 1 marks this as the outline page; the other pages use 0, 2 and 3.
        viewPager.setObjectForPosition(view,1);
        unbinder = ButterKnife.bind(this, view);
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
        map.put("access_token", "" + token);
        // A missing sortId extra becomes the text "null" through the concatenation and is sent as
        // such.
        map.put("sortId", "" + getActivity().getIntent().getStringExtra("sortId"));
        RetrofitHelper.getInstance().getApiService().procedureCourseOutline(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ArrayList<ProcedureCourseOutlineBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureCourseOutlineBean> beans, int statusCode, String message) {
                        // Clearing first makes each response replace the old rows rather than add
                        // to them.
                        mDataList.clear();
                        mDataList.addAll(beans);
                        // beans and mDataList hold the same objects, so numbering beans after the
                        // copy still numbers the shown rows; three lessons get no 1, 2 and 3. The
                        // numbering runs before notifyDataSetChanged, so the rows are drawn with
                        // their numbers.
                        for (int i = 0, l = beans.size(); i < l; i++) {
                            beans.get(i).no = (i + 1);
                        }
                        mListAdapter.notifyDataSetChanged();
                    }
                    
                    @Override
                    public void onFailure(String message) {
                        DkToastUtils.showToast(message);
                    }
                }));
    }
    
    /**
     * Uses the adapter created in init, so it must be called after init. The adapter gets the same
     * count and every row is redrawn, so lock states change at once.
     */
    public void setCount(int count) {
        mCount = count;
        mListAdapter.setCount(count);
        mListAdapter.notifyDataSetChanged();
    }
    
    public void setScollEnable(boolean b) {
        mScroll.setNestedScrollingEnabled(b);
    }
}
