/*
 * Shows a list of lectures fetched from the server inside a nested scroll view that serves as page
 * 0 of a CustomScrollViewPager. onCreateView gets the view from BaseFragment, resolves the pager
 * from the constructor or the container, registers the view with it and binds the fields. init
 * then uses those fields to set up the list, its tap handler and a single request. A successful
 * response replaces the rows, and a row tap opens the course detail screen. setScollEnable toggles
 * nested scrolling on the outer scroll view for the owner.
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
 * arguments is suppressed.
 */
@SuppressLint("ValidFragment")
public class LiveHotFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set back to null when onDestroyView unbinds, so it is usable only
     * between those two calls.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScroll;
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it without checking for null,
     * so onCreateView must run first.
     */
    Unbinder unbinder;

    /**
     * Changed only by the success handler, which empties and refills this same list object.
     */
    List<ProcedureFindLectureListBean.LectureBean> mDataList = new ArrayList<>();
    CourseLiveAdapter mHomeLiveAdapter;


    /**
     * Comes from the one-argument constructor, or else from the container on the first
     * onCreateView.
     */
    private CustomScrollViewPager viewPager;

    public LiveHotFragment(CustomScrollViewPager mViewPager) {
        viewPager = mViewPager;
    }

    /**
     * For the system, which rebuilds the page after a restart: onCreateView then takes the pager
     * it is put in.
     */
    public LiveHotFragment() {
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
        // Leaves scrolling to the surrounding NestedScrollView, so drags over the list scroll the
        // page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mHomeLiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index the adapter's data. For example, tapping the rootView of the
                // first row gives position 0 and passes data.get(0).sort_id to
                // CourseDetailActivity. Other child ids are ignored.
                List<ProcedureFindLectureListBean.LectureBean> data = mHomeLiveAdapter.getData();
                switch (view.getId()) {
                    case R.id.rootView:
                        CourseDetailActivity.startThis(mContext, data.get(position).sort_id);
                        break;
                }

            }
        });


        // Nested scrolling of the outer view stays off until setScollEnable(true) is called.
        mScroll.setNestedScrollingEnabled(false);

        // Runs once per init, not on resume, so the list is fetched when the view is set up.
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
        // The no-argument path casts the container, so it needs the page to sit directly in a
        // CustomScrollViewPager.
        if (viewPager == null) {
            viewPager = (CustomScrollViewPager) container;
        }
        // register this page's view so the pager can measure it for position 0
        viewPager.setObjectForPosition(view, 0);
        // Must come before init uses mRecyclerView or mScroll.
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
        // The empty-string concatenation keeps the value a String; a null token is sent as the
        // text null.
        params.put("access_token", "" + access_token);
        // The only parameter that differs from LiveFamousFragment's request, which sends 172.
        params.put("positionId", "171");
        params.put("area_id", DataUtils.getAreaId());
        RetrofitHelper.getInstance().getApiService().procedureFindLectureList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mContext, getClass(), true, new DkListener<ProcedureFindLectureListBean>() {
                    @Override
                    public void onSuccess(ProcedureFindLectureListBean t, int id, String msg) {

                        // Clear-then-add makes each success replace the rows, so repeated loads
                        // never stack duplicates.
                        mDataList.clear();
                        mDataList.addAll(t.lecture);

                        mHomeLiveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure leaves the existing rows and only shows the message.
                        DkToastUtils.showToast(errorMsg);
                    }

                }));
    }

    public void setScollEnable(boolean isCanScoll) {
        // Null before binding and after unbinding, when the call does nothing.
        if (mScroll != null) {
            mScroll.setNestedScrollingEnabled(isCanScoll);
        }
    }
}
