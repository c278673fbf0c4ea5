/*
 * Shows a two-column grid of sort items for the position passed in, with a header view above
 * non-empty results, and opens course detail for a tapped item. startThis stores the position
 * string. init builds the toolbar, grid and adapter around sortItemList and then calls fetchData,
 * which reads that extra together with the area id. fetchData updates the screen by changing
 * sortItemList in place and notifying the adapter.
 */
package com.common.commonproject.modules.study.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseActivity;
import com.common.commonproject.base.BasePresenter;
import com.common.commonproject.bean.SortListItemBean;
import com.common.commonproject.modules.main.activity.CourseDetailActivity;
import com.common.commonproject.modules.study.adapter.SortListAdapter;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;
import com.common.commonproject.utils.GridSpaceItemDecoration;
import com.common.commonproject.widget.toobar.ToolbarBuilder;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class StraightSortListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final String KEY_POSITION = "position";
    /**
     * Column count shared by the layout manager and the spacing decoration, so both agree on the
     * grid.
     */
    private static final int SPAN_SIZE = 2;
    private SortListAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Handed to the adapter in init and refilled in place by fetchData rather than reassigned.
     */
    private List<SortListItemBean> sortItemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static void startThis(Context context, String position) {
        Intent intent = new Intent(context, StraightSortListActivity.class);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        setBarWhite();
        return R.layout.activity_straight_sort_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ToolbarBuilder.with(this).setTitle("我要做学霸").bind();
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_SIZE));
        // Applies 16 dp spacing across the SPAN_SIZE columns.
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(SPAN_SIZE, DensityUtils.dpToPx(16), true, 1));
        mAdapter = new SortListAdapter(sortItemList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        fetchData();
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    private void fetchData() {
        RetrofitHelper.getInstance()
                .getApiService()
                .getSortList(DkSPUtils.getString("", ""), getIntent().getStringExtra(KEY_POSITION), DataUtils.getAreaId())
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(mContext, getClass(), true, new DkListener<List<SortListItemBean>>() {
                    @Override
                    public void onSuccess(List<SortListItemBean> list, int i, String msg) {
                        // The header and old items are cleared before the new state is chosen, so
                        // a refetch never stacks a second header or mixes in old rows.
                        mAdapter.removeAllHeaderView();
                        sortItemList.clear();
                        recyclerView.getAdapter().notifyDataSetChanged();
                        if (null != list && list.size() > 0) {
                            // The header is added only when there are results, so an empty
                            // response shows just the empty view.
                            mAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_sort_list, recyclerView, false));
                            sortItemList.addAll(list);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            mAdapter.setEmptyView(EmptyViewUtils.getListEmptyViewCenter(mContext, "暂无数据"));
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        DkToastUtils.showToast(s);
                    }
                }));
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions outside sortItemList are ignored; a valid position opens the detail screen for
        // that item's id.
        if (position > -1 && position < sortItemList.size()) {
            CourseDetailActivity.startThis(mContext, sortItemList.get(position).getId());
        }
    }
}
