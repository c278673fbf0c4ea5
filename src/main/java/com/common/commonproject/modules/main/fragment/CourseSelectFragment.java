/*
 * Shows a paged list of courses that can be filtered by up to three criteria, each picked from one
 * shared drop-down panel. Tapping one of three header bars sets `type` to 1, 2 or 3, opens the
 * panel and fetches that criterion's options. Tapping an option stores its id (or -1 for the
 * leading all entry), relabels that header, resets to page 1 and reloads the list. The first
 * subject fetch, started in init, also starts the first course load, guarded by mStartFlag. Later
 * pages come from the adapter's load-more callback, and an AddressBusBean event reloads from page
 * 1.
 */
package com.common.commonproject.modules.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.ProcedureFindCategoryBean;
import com.common.commonproject.bean.ProcedureFindCourseListBean;
import com.common.commonproject.bean.ProcedureFindPositionBean;
import com.common.commonproject.bean.ProcedureFindSubjectBean;
import com.common.commonproject.bean.eventbus.AddressBusBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.adapter.CourseListAdapter;
import com.common.commonproject.modules.main.adapter.CoursePopListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RequestLoadMoreListener so the list adapter calls onLoadMoreRequested when the user
 * scrolls to the end of the loaded items.
 */
public class CourseSelectFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_xueke)
    LinearLayout mLlXueke;
    @BindView(R.id.ll_jieduan)
    LinearLayout mLlJieduan;
    @BindView(R.id.ll_leibie)
    LinearLayout mLlLeibie;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_pop)
    LinearLayout mLlPop;
    @BindView(R.id.recyclerView_pop)
    RecyclerView mRecyclerViewPop;
    @BindView(R.id.tv_lab1)
    TextView mTvLab1;
    @BindView(R.id.tv_lab2)
    TextView mTvLab2;
    @BindView(R.id.tv_lab3)
    TextView mTvLab3;

    /**
     * Renders the course list; after the first response its data is the list passed to setNewData,
     * not mDataList.
     */
    CourseListAdapter mListAdapter;
    CoursePopListAdapter mPopListAdapter;

    /**
     * Only the starting data of mListAdapter; setNewData later swaps in the response list, so
     * clearing or adding to this field has no effect once the first page is shown.
     */
    List<ProcedureFindCourseListBean> mDataList = new ArrayList<>();
    /**
     * Holds only the most recent page returned by the course request, not the accumulated list.
     */
    ArrayList<ProcedureFindCourseListBean> mCourseListBeans;
    /**
     * Entries of the drop-down panel: index 0 is always the all entry and index i shows option i -
     * 1 of whichever list was fetched last.
     */
    List<String> mDataPopList = new ArrayList<>();
    /**
     * These three option lists are indexed with position - 1 on a panel click, so the panel must
     * show the list that matches the current `type`.
     */
    ArrayList<ProcedureFindSubjectBean> mFindSubjectBeans;
    ArrayList<ProcedureFindPositionBean> mFindPositionBeans;
    ArrayList<ProcedureFindCategoryBean> mFindCategoryBeans;
    /**
     * Which header the panel belongs to: 1 subject, 2 stage, 3 category; 0 until a header is first
     * tapped, in which case a panel click changes no filter but still reloads.
     */
    int type;
    /**
     * Each filter id uses -1 for "no filter", and the course request then leaves that parameter
     * out.
     */
    int mSubjectId = -1;
    int mSortId = -1;
    int mCategoryId = -1;
    /**
     * True when the last page came back with exactly 10 items, the page size sent, meaning another
     * page may exist.
     */
    boolean mHasNextPage;
    /**
     * 1-based page number of the next course request; page 1 replaces the list, any higher page
     * appends to it.
     */
    int page = 1;
    /**
     * Becomes true after the first subject response, so the initial course load and intent
     * preselection happen only once.
     */
    boolean mStartFlag;

    @Override
    protected int setLayout() {
        return R.layout.layout_course_select;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so address events reach upDateAddress for
        // the whole fragment lifetime, even while its view is destroyed.
        ebRegister();
        mListAdapter = new CourseListAdapter(mDataList);
        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current list, which after setNewData and addData is exactly
                // what is on screen, so position indexes it directly.
                List<ProcedureFindCourseListBean> data = mListAdapter.getData();
                switch (view.getId()) {
                    case R.id.rootView:
                        // Opens the detail screen using the tapped item's sort_id converted to a
                        // string.
                        CourseDetailActivity.startThis(mContext, data.get(position).sort_id + "");
                        break;
                }
            }
        });
        mListAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Attaches load-more to the adapter, which then calls onLoadMoreRequested on this
        // fragment.
        mListAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);

        mPopListAdapter = new CoursePopListAdapter(mDataPopList);
        mPopListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rootView:
                        if (type == 1) {
                            //学科
                            if (position == 0) {
                                // -1 means no subject filter, and httpProcedureFindCourseList
                                // then leaves subjectId out of the request.
                                mSubjectId = -1;
                                mTvLab1.setText("全部");
                            } else {
                                // Offset by one because position 0 is the all entry; for example
                                // position 3 selects mFindSubjectBeans.get(2).
                                mSubjectId = mFindSubjectBeans.get(position - 1).subject_id;
                                mTvLab1.setText(mFindSubjectBeans.get(position - 1).subject_name + "");
                            }
                        } else if (type == 2) {
                            //阶段
                            if (position == 0) {
                                mSortId = -1;
                                mTvLab2.setText("全部");
                            } else {
                                mSortId = mFindPositionBeans.get(position - 1).sort_id;
                                mTvLab2.setText(mFindPositionBeans.get(position - 1).sort_name + "");
                            }
                        } else if (type == 3) {
                            //类别
                            if (position == 0) {
                                mCategoryId = -1;
                                mTvLab3.setText("全部");
                            } else {
                                mCategoryId = mFindCategoryBeans.get(position - 1).category_id;
                                mTvLab3.setText(mFindCategoryBeans.get(position - 1).category_name + "");
                            }
                        }
                        // Reset so the response replaces the list instead of being appended to the
                        // pages already shown.
                        page = 1;
                        httpProcedureFindCourseList();
                        // Closes the panel and empties its entries, so the next header tap starts
                        // from a blank panel until its options arrive.
                        mLlPop.setVisibility(View.GONE);
                        mDataPopList.clear();
                        mPopListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mRecyclerViewPop.setNestedScrollingEnabled(false);
        mRecyclerViewPop.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerViewPop.setAdapter(mPopListAdapter);
        httpProcedureFindSubject();
    }

    /**
     * Builds the request from the current filters; for example with subject 5 and the other two at
     * -1 it sends subjectId=5, no sortId or categoryId, plus the area id, page and pageSize=10.
     */
    private void httpProcedureFindCourseList() {
        String access_token = DkSPUtils.getString("", "");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", access_token + "");
        if (mSubjectId != -1)
            params.put("subjectId", mSubjectId + "");
        if (mSortId != -1)
            params.put("sortId", mSortId + "");
        if (mCategoryId != -1)
            params.put("categoryId", mCategoryId + "");
        params.put("areaId", DataUtils.getAreaId());
        params.put("page", page + "");
        params.put("pageSize", "10");
        RetrofitHelper.getInstance().getApiService()
                .procedureFindCourseList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedureFindCourseListBean>>() {

                    @Override
                    public void onSuccess(ArrayList<ProcedureFindCourseListBean> bean, int code, String msg) {
                        mCourseListBeans = bean;
                        // With a page size of 10, a full page (10 items) means more may follow
                        // while 7 items means this was the last; if the total is a multiple of 10,
                        // the next load returns an empty page, which ends loading.
                        mHasNextPage = bean.size() == 10;
                        // A first page replaces all shown data; any later page is appended.
                        if (page == 1) {
                            mListAdapter.setNewData(bean);
                            mListAdapter.notifyDataSetChanged();
                            if (mHasNextPage) {
                                mListAdapter.loadMoreComplete();
                            } else {
                                // Ends load-more right away when the first page is short, passing
                                // true so the adapter hides the end-of-list footer.
                                mListAdapter.loadMoreEnd(true);
                            }
                        } else {
                            mListAdapter.addData(bean);
                            // Clears the loading state before possibly ending it, so a short later
                            // page finishes with the adapter's end-of-list footer.
                            mListAdapter.loadMoreComplete();
                            if (!mHasNextPage && page != 1) {
                                mListAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the list and page number stay as they were; only a toast with
                        // the message is shown.
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view fields to the layout inflated by the base class; init relies on these
        // fields, so they must be bound before it uses them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ebUnRegister();
    }

    @OnClick({R.id.ll_xueke, R.id.ll_jieduan, R.id.ll_leibie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xueke://学科
                if (type == 1) {
                    if (mLlPop.getVisibility() == View.VISIBLE) {
                        mLlPop.setVisibility(View.GONE);
                        mDataPopList.clear();
                        mPopListAdapter.notifyDataSetChanged();
                    } else {
                        mLlPop.setVisibility(View.VISIBLE);
                        httpProcedureFindSubject();
                    }
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                    httpProcedureFindSubject();
                }
                // Assigned after the checks so they compare against the header tapped before this
                // one.
                type = 1;
                break;
            case R.id.ll_jieduan://阶段
                if (type == 2) {
                    if (mLlPop.getVisibility() == View.VISIBLE) {
                        mLlPop.setVisibility(View.GONE);
                        mDataPopList.clear();
                        mPopListAdapter.notifyDataSetChanged();
                    } else {
                        mLlPop.setVisibility(View.VISIBLE);
                        httpProcedureFindPosition();
                    }
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                    httpProcedureFindPosition();
                }
                type = 2;
                break;
            case R.id.ll_leibie://类别
                if (type == 3) {
                    if (mLlPop.getVisibility() == View.VISIBLE) {
                        mLlPop.setVisibility(View.GONE);
                        mDataPopList.clear();
                        mPopListAdapter.notifyDataSetChanged();
                    } else {
                        mLlPop.setVisibility(View.VISIBLE);
                        httpProcedureFindCategory();
                    }
                } else {
                    mLlPop.setVisibility(View.VISIBLE);
                    httpProcedureFindCategory();
                }
                type = 3;
                break;
        }
    }

    /**
     * Fills the panel with subject options and, on the first response only, triggers the initial
     * course load.
     */
    private void httpProcedureFindSubject() {
        String access_token = DkSPUtils.getString("", "");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", access_token + "");
        RetrofitHelper.getInstance().getApiService()
                .procedureFindSubject(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedureFindSubjectBean>>() {

                    @Override
                    public void onSuccess(ArrayList<ProcedureFindSubjectBean> bean, int code, String msg) {
                        mFindSubjectBeans = bean;
                        mDataPopList.clear();
                        // The all entry always sits at index 0, matching the position - 1 offset
                        // used when an option is tapped.
                        mDataPopList.add("全部");
                        for (int i = 0; i < bean.size(); i++) {
                            mDataPopList.add(bean.get(i).subject_name + "");
                        }
                        mPopListAdapter.notifyDataSetChanged();
                        if (!mStartFlag) {
                            // Reads an optional subject name from the host activity's intent; it
                            // is matched against subject names exactly.
                            String subject = getActivity().getIntent().getStringExtra("subject");
                            if (!TextUtils.isEmpty(subject)) {
                                for (int i = 0; i < bean.size(); i++) {
                                    // On the first exact name match, its id becomes the filter,
                                    // the header shows the name and the list loads filtered; the
                                    // loop stops there so only one load starts.
                                    if (subject.equals(bean.get(i).subject_name)) {
                                        mSubjectId = bean.get(i).subject_id;
                                        mTvLab1.setText("" + subject);
                                        httpProcedureFindCourseList();
                                        break;
                                    }
                                }
                                // No subject of that name: the list starts without a subject
                                // filter.
                                if (mSubjectId == -1) {
                                    httpProcedureFindCourseList();
                                }
                            } else {
                                httpProcedureFindCourseList();
                            }
                            // Set after the branches so later subject fetches from header taps
                            // only refresh the panel.
                            mStartFlag = true;
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * Fills the panel with stage options; the is_type parameter is always sent as "0".
     */
    private void httpProcedureFindPosition() {
        String access_token = DkSPUtils.getString("", "");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", access_token + "");
        params.put("is_type", "0");
        RetrofitHelper.getInstance().getApiService()
                .procedureFindPosition(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedureFindPositionBean>>() {

                    @Override
                    public void onSuccess(ArrayList<ProcedureFindPositionBean> bean, int code, String msg) {
                        mFindPositionBeans = bean;
                        mDataPopList.clear();
                        mDataPopList.add("全部");
                        for (int i = 0; i < bean.size(); i++) {
                            mDataPopList.add(bean.get(i).sort_name + "");
                        }
                        mPopListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    /**
     * Fills the panel with category options using the same all-first layout as the other option
     * lists.
     */
    private void httpProcedureFindCategory() {
        String access_token = DkSPUtils.getString("", "");
        Map<String, String> params = new HashMap<>();
        params.put("access_token", access_token + "");
        RetrofitHelper.getInstance().getApiService()
                .procedureFindCategory(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, this.getClass(), true, new DkListener<ArrayList<ProcedureFindCategoryBean>>() {

                    @Override
                    public void onSuccess(ArrayList<ProcedureFindCategoryBean> bean, int code, String msg) {
                        mFindCategoryBeans = bean;
                        mDataPopList.clear();
                        mDataPopList.add("全部");
                        for (int i = 0; i < bean.size(); i++) {
                            mDataPopList.add(bean.get(i).category_name + "");
                        }
                        mPopListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        DkToastUtils.showToast(msg);
                    }
                }));
    }

    @Override
    public void onLoadMoreRequested() {
        if (mHasNextPage) {
            page++;
            httpProcedureFindCourseList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateAddress(AddressBusBean bean) {
        page = 1;
        httpProcedureFindCourseList();
    }
}
