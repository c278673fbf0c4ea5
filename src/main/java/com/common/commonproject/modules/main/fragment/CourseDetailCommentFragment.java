/*
 * Shows the comment list of one course as a page of the course detail pager. onCreateView
 * registers the page view with the pager at index 2 and binds the views. init sets up the list and
 * calls httpGetList, which requests the comments for the sortId in the hosting activity's intent.
 * On success it refills mDataList; on failure it shows the message as a toast. setScollEnable lets
 * the page's owner turn nested scrolling of the page on or off.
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
import com.common.commonproject.bean.ProcedureCourseFindCommentBean;
import com.common.commonproject.modules.main.adapter.CourseCommentAdapter;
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
public class CourseDetailCommentFragment extends BaseFragment {
    
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    Unbinder unbinder;
    
    /**
     * Handed to the adapter in init and only refilled in place, never reassigned, so the adapter
     * keeps reading the current comments.
     */
    List<ProcedureCourseFindCommentBean> mDataList = new ArrayList<>();
    CourseCommentAdapter mListAdapter;
    /**
     * Set by the one-argument constructor, or taken from the container in onCreateView when the
     * fragment was built with no arguments.
     */
    private CustomScrollViewPager viewPager;
    
    public CourseDetailCommentFragment(CustomScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * For the system, which rebuilds the page after a restart: onCreateView then takes the pager
     * it is put in.
     */
    public CourseDetailCommentFragment() {
    }
    
    @Override
    protected int setLayout() {
        return R.layout.layout_course_detail_comment;
    }
    
    
    @Override
    protected void init(Bundle savedInstanceState) {
        // The page starts with nested scrolling off; setScollEnable is the only way it is turned
        // back on.
        mScroll.setNestedScrollingEnabled(false);
        mListAdapter = new CourseCommentAdapter(mDataList);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
            }
        });
        // Shown in place of the rows while mDataList is empty, for example before the request
        // returns or when the course has no comments.
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext,"暂无评论"));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(DkUIUtils.getDecorationLine2(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        // Called once per init, and nothing else here fetches data, so the list is loaded once and
        // has no paging or refresh.
        httpGetList();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the container to be the CustomScrollViewPager hosting this page, or it
        // throws.
        if (viewPager == null) {
            viewPager = (CustomScrollViewPager) container;
        }
        // Index 2 ties this view to the comment page; the sibling pages use 0 for intro, 1 for
        // outline and 3 for related, so each index names one page.
        viewPager.setObjectForPosition(view,2);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only assigned in onCreateView, so this relies on that call having run for
        // the same view.
        unbinder.unbind();
    }
    
    private void httpGetList() {
        String token = DkSPUtils.getString("", "");
        HashMap map = new HashMap<>();
        // String concatenation turns null into the text "null", so a missing sortId extra is sent
        // as sortId=null rather than being left out.
        map.put("access_token", ""+token);
        map.put("sortId", ""+getActivity().getIntent().getStringExtra("sortId"));
        // Only the first page, with a page size of 10, is ever requested.
        map.put("page", "1");
        map.put("pageSize", "10");
        RetrofitHelper.getInstance().getApiService().procedureCourseFindComment(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ArrayList<ProcedureCourseFindCommentBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ProcedureCourseFindCommentBean> beans, int statusCode, String message) {
                        // Clearing before adding replaces the previous comments instead of
                        // appending, so a repeated load never shows duplicates.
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
    
    public void setScollEnable(boolean b) {
        mScroll.setNestedScrollingEnabled(b);
    }
}
