/*
 * Shows the points-gift catalogue as a two-column paged list filtered by category tabs, and lets
 * the user redeem an item. Loading is chained: init creates MainPointsPresenter and asks for the
 * categories. onGetGiftSortSuccess then builds the tab strip and calls onRefresh, which resets to
 * page 1 and calls getData. The presenter answers through onGetGifListSuccess or
 * onGetGifListFailed. Tab clicks, pull-to-refresh and load-more all share mCurrentTabIndex and
 * PAGE_INDEX, and onRefresh requests nothing until the categories have arrived.
 */
package com.common.commonproject.modules.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.bean.GifListResponse;
import com.common.commonproject.bean.MyOnly;
import com.common.commonproject.bean.PointsSortData;
import com.common.commonproject.modules.orderconfirm.OrderConfirmActivity;
import com.common.commonproject.modules.points.MainPointsContract;
import com.common.commonproject.modules.points.MainPointsPresenter;
import com.common.commonproject.modules.points.PointsAdapter;
import com.common.commonproject.utils.DkToastUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MainPointsFragment extends BaseFragment implements MainPointsContract.IView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.mSwipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_my_only)
    TextView tvMyOnly;
    Unbinder unbinder;

    private PointsAdapter mAdapter;
    /**
     * 当前分类位置
     */
    private int mCurrentTabIndex;
    /**
     * Categories from the server. Tab i above 0 maps to element i - 1, because tab 0 is the
     * unfiltered list.
     */
    private ArrayList<PointsSortData> mPointsSortData;
    /**
     * Items asked for per page; a reply with fewer than this many ends paging.
     */
    public static final int PAGE_SIZE = 5;
    /**
     * Page being requested, starting at 1. It is static, so one value is shared by every instance
     * of this fragment.
     */
    public static int PAGE_INDEX = 1;

    private MainPointsPresenter mPresenter;
    /**
     * Extra key under which onRedeemSuccess passes the redeemed item's id to OrderConfirmActivity.
     */
    public static final String KEY_COMMODITY_ID = "key_commodity_id";

    @Override
    protected int setLayout() {
        return R.layout.layout_main_points;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first: the category reply ends in onRefresh, which uses the mAdapter
        // and mSwipe set up there.
        initView();
        initData();
    }

    /**
     * Receives the result of getMyOnly, which is requested on every onResume.
     */
    @Override
    public void onGetMyOnly(MyOnly myOnly) {
        tvMyOnly.setText(myOnly.getOnly());
    }

    @Override
    public void onGetMyOnlyFailed(String msg) {
        DkToastUtils.showToast(msg);
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecycler.setLayoutManager(gridLayoutManager);
        final int space = DensityUtils.dpToPx(5);
        final int edge = DensityUtils.dpToPx(16);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Even adapter positions are the left column, with 16dp on the outer side and 5dp
                // on the inner side; odd positions mirror that. Two neighbours therefore leave 5 +
                // 5 = 10dp between them, and every cell gets 16dp on top and none below. A view
                // with no position (-1) gives -1 % 2 == -1 and is laid out as right-hand.
                int position = parent.getChildAdapterPosition(view);
                if (position % 2 == 0) {
                    outRect.set(edge, edge, space, 0);
                } else {
                    outRect.set(space, edge, edge, 0);
                }

            }
        });
        mAdapter = new PointsAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        mSwipe.setOnRefreshListener(this);
        // Scrolling to the end calls onLoadMoreRequested. onRefresh turns this off while page 1
        // loads, and onGetGifListSuccess turns it back on.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        // Shown while the adapter holds no items, including when page 1 came back empty.
        mAdapter.setEmptyView(R.layout.points_list_empty);
    }

    private void initData() {
        mPresenter = new MainPointsPresenter(this);
        mPresenter.giftSort();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on mPresenter having been created by init before the first onResume.
        mPresenter.getMyOnly();
    }

    @Override
    public void onGetGifListSuccess(ArrayList<GifListResponse> data) {
        mSwipe.setRefreshing(false);
        int size = data.size();
        // Page 1 replaces the list. An empty reply is passed as null so the adapter holds no items
        // and shows the empty view. The list then scrolls to the top, and load-more is turned back
        // on.
        if (PAGE_INDEX == 1) {
            mAdapter.setNewData(size <= 0 ? null : data);
            mRecycler.smoothScrollToPosition(0);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.addData(data);
        }
        // A short page means the end. loadMoreEnd(true) hides the end footer when everything fit
        // on page 1, while a later short page shows it. For example, page 1 with 3 items gives
        // loadMoreEnd(true). Page 2 with 5 items gives loadMoreComplete, and the next scroll asks
        // for page 3.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(PAGE_INDEX == 1);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onGetGifListFailed(String msg) {
        DkToastUtils.showToast(msg);
        mSwipe.setRefreshing(false);
        // A failed page 1 only stops the spinner and keeps PAGE_INDEX at 1. For example, if page 3
        // fails, the index returns to 2, and the retry's onLoadMoreRequested raises it to 3 again.
        if (PAGE_INDEX > 1) {
            // The failed page is asked for again when the user taps the footer.
            PAGE_INDEX--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetGiftSortSuccess(final ArrayList<PointsSortData> pointsSortData) {
        // Stored first, because onRefresh returns early while this is null and getData reads
        // categories from it.
        mPointsSortData = pointsSortData;
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // One tab more than there are categories, since tab 0 is the unfiltered list.
                return pointsSortData.size() + 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.tv_grey));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.tv_black_all));
                colorTransitionPagerTitleView.setText(index == 0 ? "全部" : pointsSortData.get(index - 1).getTitle());
                colorTransitionPagerTitleView.setOnClickListener(clickedView -> {
                    // The navigator is not driven by a pager here. The click therefore moves the
                    // selection and indicator itself, records the tab and reloads page 1 of that
                    // category.
                    commonNavigator.onPageSelected(index);
                    commonNavigator.onPageScrolled(index, 0, 0);
                    mCurrentTabIndex = index;
                    onRefresh();
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline has a fixed size of 15dp by 3dp instead of following the title
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(mContext.getResources().getColor(R.color.main_clolor));
                indicator.setLineHeight(UIUtil.dip2px(mContext, 3));
                indicator.setLineWidth(UIUtil.dip2px(mContext, 15));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Loads page 1 of the current tab, which is tab 0 the first time because mCurrentTabIndex
        // starts at 0.
        onRefresh();
    }

    @Override
    public void onGetGiftSortFailed(String msg) {
        DkToastUtils.showToast(msg);
    }


    @Override
    public void onRefresh() {
        if (mPointsSortData == null) {
            return;
        }
        PAGE_INDEX = 1;
        // Load-more stays off so the footer cannot ask for another page while page 1 is loading.
        mAdapter.setEnableLoadMore(false);
        mSwipe.setRefreshing(true);
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // Tab 0 sends no position_id and so asks for every category; tab 2, for instance, sends
        // the position_id of mPointsSortData.get(1).
        boolean isAll = mCurrentTabIndex == 0;
        if (!isAll) {
            map.put("position_id", mPointsSortData.get(mCurrentTabIndex - 1).getPosition_id());
        }
        map.put("page", PAGE_INDEX);
        map.put("pageSize", PAGE_SIZE);
        mPresenter.getGifList(map);
    }

    @Override
    public void onRedeemSuccess(String id) {
        // Reached after redeemGift succeeds.
        Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
        intent.putExtra(KEY_COMMODITY_ID, id);
        startActivity(intent);
    }

    @Override
    public void onredeemFailed(String msg) {
        DkToastUtils.showToast(msg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, and such a click is skipped. Items
        // with no stock are refused here and never sent to redeemGift.
        GifListResponse listResponse = mAdapter.getItem(position);
        if (listResponse != null) {
            if (listResponse.getStock() > 0) {
                mPresenter.redeemGift(listResponse);
            } else {
                DkToastUtils.showToast("库存不足");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting; onGetGifListFailed undoes this if the page fails.
        PAGE_INDEX++;
        getData();
    }

}
