/*
 * Shows a list of lectures fetched from the server inside a nested scroll view that serves as page
 * 1 of a CustomScrollViewPager. onCreateView takes the view from BaseFragment, finds the pager
 * (from the constructor or, failing that, the container), registers the view with it and binds the
 * fields. init needs those bound fields: it wires the list and its tap handler and starts one
 * request. The request's result replaces the list contents, and tapping a row opens the course
 * detail screen with that row's sort_id. setScollEnable lets the owner switch nested scrolling of
 * the outer scroll view on or off.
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
import com.common.commonproject.bean.ProcedureFindLectureListBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.main.adapter.CourseLiveAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.widget.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's constructor takes the pager, so the lint check against a fragment constructor with
 * arguments is turned off.
 */
@SuppressLint("ValidFragment")
public class LiveFamousFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbinder.unbind in onDestroyView, so
     * it is null outside that span.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    /**
     * Kept from onCreateView so that onDestroyView can release the bound fields; onDestroyView
     * calls unbind with no null check, so it relies on onCreateView having run.
     */
    Unbinder unbinder;

    /**
     * Only the request's success handler changes this list, and it clears and refills the same
     * list object rather than replacing it.
     */
    List<ProcedureFindLectureListBean.LectureBean> mDataList = new ArrayList<>();
    CourseLiveAdapter mHomeLiveAdapter;


    /**
     * Set by the one-argument constructor; otherwise taken from the container the first time
     * onCreateView runs.
     */
    private CustomScrollViewPager viewPager;

    public LiveFamousFragment(CustomScrollViewPager mViewPager) {
        viewPager = mViewPager;
    }

    /**
     * For the system, which rebuilds the page after a restart: onCreateView then takes the pager
     * it is put in.
     */
    public LiveFamousFragment() {
    }

    @Override
    protected int setLayout() {
        return R.layout.layout_live_hot;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mHomeLiveAdapter = new CourseLiveAdapter(mDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mHomeLiveAdapter);
        // With the list's own nested scrolling off, drags on the list are handled by the enclosing
        // NestedScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
        mHomeLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data so that the position matches the rows on
                // screen. For example, a tap on the rootView of the third row gives position 2 and
                // opens CourseDetailActivity with data.get(2).sort_id. Clicks on any other child
                // id match no case and do nothing.
                List<ProcedureFindLectureListBean.LectureBean> data = mHomeLiveAdapter.getData();
                switch (view.getId()) {
                    case R.id.rootView:
                        CourseDetailActivity.startThis(mContext, data.get(position).sort_id);
                        break;
                }

            }
        });


        // The outer scroll view starts with nested scrolling off, and only setScollEnable turns it
        // back on.
        mScroll.setNestedScrollingEnabled(false);

        // Issued once per init call, so the list loads when the view is set up and is not
        // refreshed in onResume.
        httpProcedureFindLectureList();

    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // With the no-argument constructor the pager is unknown, so the container is cast. That
        // path works only when the page is placed directly inside a CustomScrollViewPager.
        if (viewPager == null) {
            viewPager = (CustomScrollViewPager) container;
        }
        // register this page's view so the pager can measure it for position 1
        viewPager.setObjectForPosition(view, 1);
        // Binding must happen before init touches mRecyclerView or mScroll, or those fields are
        // still null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void httpProcedureFindLectureList() {
        String access_token = DkSPUtils.getString("", "");
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string keeps the value a String even if the stored token is
        // null, in which case the text null is sent.
        params.put("access_token", "" + access_token);
        // positionId is the only request parameter that differs from LiveHotFragment's, which
        // sends 171.
        params.put("positionId", "172");
        params.put("area_id", DataUtils.getAreaId());
        RetrofitHelper.getInstance().getApiService().procedureFindLectureList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureFindLectureListBean>() {
                    @Override
                    public void onSuccess(ProcedureFindLectureListBean t, int id, String msg) {

                        // Clearing before adding makes each success replace the earlier results
                        // instead of appending them, so a second load does not duplicate rows.
                        mDataList.clear();
                        mDataList.addAll(t.lecture);

                        mHomeLiveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the current rows are left untouched and only the error text
                        // is shown.
                        DkToastUtils.showToast(errorMsg);
                    }

                }));
    }

    public void setScollEnable(boolean isCanScoll) {
        // mScroll is null before the view is bound and after onDestroyView unbinds it, so calls
        // made then are ignored instead of throwing.
        if (mScroll != null) {
            mScroll.setNestedScrollingEnabled(isCanScoll);
        }
    }
}
