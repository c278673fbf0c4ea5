/*
 * Base for paged list screens that pair a RecyclerView inside a SwipeRefreshLayout with a
 * BaseQuickAdapter. init asks the subclass for its empty view, setup hook, adapter and refresh and
 * load-more switches. It wires pull-to-refresh to reload page 1 and load-more to fetch the next
 * page, then requests the first page. The subclass implements httpGetListData to fetch page
 * mPageNum and reports back through httpSuccess, httpFailure or httpError, plus httpFinish to stop
 * the loading indicators. httpSuccess changes only localList before notifying the adapter, so rows
 * appear only if the adapter from setAdapter is built over getLocalData().
 */
package com.common.commonproject.base.baserefreash;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.common.commonproject.DkConstant;
import com.common.commonproject.R;
import com.common.commonproject.base.BaseFragment;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.utils.DkSPUtils;
import com.common.commonproject.utils.DkToastUtils;
import com.common.commonproject.utils.EmptyViewUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

public abstract class BaseRefreashFragment<T> extends BaseFragment {

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreash)
    public SwipeRefreshLayout swipeRefreash;

    @BindView(R.id.ll_toolbar)
    public LinearLayout llToolbar;
    @BindView(R.id.line)
    public LinearLayout line;
    public LinearLayout getLine() {
        return line;
    }
    /**
     * Set this in refreashInit to replace the default vertical LinearLayoutManager; it is read
     * once in init.
     */
    public RecyclerView.LayoutManager mLinearLayoutManager;
    /**
     * Both switches default to true and are overwritten in init from setCanRefreash and
     * setCanLoadmore.
     */
    boolean isCanRefreash = true;
    boolean isCanLoadMore = true;
    public BaseQuickAdapter baseQuickAdapter;
    public MyRefreashListener myRefreashListener;

    public MyRefreashListener getMyRefreashListener() {
        return myRefreashListener;
    }

    public void setMyRefreashListener(MyRefreashListener myRefreashListener) {
        this.myRefreashListener = myRefreashListener;
    }

    /**
     * Comes from getEmptyView in init; while it is null, setEmptyView does nothing.
     */
    View emptyView;
    /**
     * Built by setFootView and attached by httpSuccess only when the last page has arrived.
     */
    View mFooterView;
    @BindView(R.id.ll_header)
    public FrameLayout llHeader;
    public FrameLayout getHeaderView() {
        return llHeader;
    }

    public void setEmptyView() {
        if (emptyView != null) {
            getBaseQuickAdapter().setEmptyView(emptyView);
            getBaseQuickAdapter().notifyDataSetChanged();
        }
    }

    public void hideToolbar() {
        llToolbar.setVisibility(View.GONE);
    }

    public void httpPutPageItem(HashMap<String, String> map) {
        // Puts the page number in as a string; e.g. after two load-more calls the map gets page=3.
        map.put("page", "" + mPageNum);
    }

    @Override
    protected int setLayout() {
        return R.layout.base_refreash_activtity;
    }

    /**
     * 1-based page counter; load-more raises it before the request, and httpFailure lowers it
     * again when a later page fails.
     */
    public int mPageNum = 1;
    /**
     * Neither the total nor the current count is written by this class; they are only read through
     * the getters.
     */
    public int mTotalNum = 0;
    public int mCurrentNum = 0;

    List<T> localList = new ArrayList<>();

    public List<T> getLocalData() {
        return localList;
    }

    public void refreashList() {
        mPageNum = 1;
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(true);
        }
        httpGetListData();
    }

    /**
     * Kept after the call that set it, so it fires on every later httpSuccess, not only for the
     * refresh that passed it in.
     */
    ResultIter resultIter;

    public void refreashList(ResultIter iter) {
        resultIter = iter;
        mPageNum = 1;
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(true);
        }
        httpGetListData();
    }

    /**
     * Reloads page 1 without showing the refresh spinner.
     */
    public void refreashListWithNoSwip() {
        mPageNum = 1;
        httpGetListData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // getEmptyView runs before refreashInit and setAdapter, and refreashInit runs before the
        // RecyclerView is configured, so it can still set mLinearLayoutManager.
        View emptyView = getEmptyView();
        refreashInit();
        this.emptyView = emptyView;
        baseQuickAdapter = setAdapter();
        isCanRefreash = setCanRefreash();
        isCanLoadMore = setCanLoadmore();
        swipeRefreash.setEnabled(isCanRefreash);
        swipeRefreash.setColorSchemeColors(getResources().getColor(R.color.tv_grey));
        baseQuickAdapter.setEnableLoadMore(isCanLoadMore);
        if (isCanRefreash) {
            swipeRefreash.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The external listener is told before page 1 is requested again.
                    if (myRefreashListener != null) {
                        myRefreashListener.refreash();
                    }
                    mPageNum = 1;
                    swipeRefreash.setRefreshing(true);
                    httpGetListData();
                }
            });
        }
        if (isCanLoadMore) {
            baseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The counter goes up first, so httpGetListData fetches the next page; e.g.
                    // with page 2 shown, it requests page 3.
                    mPageNum++;
                    httpGetListData();
                }
            });
        }
        // setItemDecoration is called twice, so it must give the same non-null decoration, or
        // null, both times.
        if (setItemDecoration() != null) {
            recyclerView.addItemDecoration(setItemDecoration());
        }
        if (mLinearLayoutManager != null) {
            recyclerView.setLayoutManager(mLinearLayoutManager);
        } else {

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        recyclerView.setAdapter(baseQuickAdapter);
        // The first page is requested as soon as setup is done.
        httpGetListData();
    }

    /**
     * Only builds and stores the footer; nothing is shown until httpSuccess reports that there are
     * no more pages.
     */
    public void setFootView(String str) {
        View inflate = View.inflate(mContext, R.layout.layout_list_end, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        textView.setText(str);
        mFooterView = inflate;

    }

    public abstract void httpGetListData();

    /**
     * Page 1 replaces the whole list; e.g. a refresh that returns 0 items clears it and shows the
     * empty view. Any later page is appended. With refresh switched off, every result replaces the
     * list and the load-more block is skipped, because it sits inside the refresh branch.
     */
    public void httpSuccess(List<T> list, boolean isHasMore) {
        if (resultIter != null) {
            resultIter.success();
        }
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        if (isCanRefreash) {
            if (getmPageNum() == 1) {
                localList.clear();
                localList.addAll(list);
                if (localList.size() == 0) {
                    setEmptyView();
                }
            } else {
                localList.addAll(list);
            }
            if (isCanLoadMore) {
                // When more pages exist, any end footer is removed and load-more is switched on
                // again (a refresh after the last page). Otherwise the footer is added at most
                // once and load-more is switched off.
                if (isHasMore) {
                    if (getBaseQuickAdapter().getFooterLayoutCount() != 0) {
                        getBaseQuickAdapter().removeAllFooterView();
                    }
                    getBaseQuickAdapter().setEnableLoadMore(true);
                } else {
                    if (mFooterView != null && getBaseQuickAdapter().getFooterLayoutCount() == 0) {
                        getBaseQuickAdapter().addFooterView(mFooterView);
                    }
                    getBaseQuickAdapter().setEnableLoadMore(false);
                    getBaseQuickAdapter().loadMoreEnd(true);
                }
            }
        } else {
            localList.clear();
            localList.addAll(list);
        }
        getBaseQuickAdapter().notifyDataSetChanged();
    }

    public LoadMoreView getLoadMoreEndView() {
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_list_end;
            }

            @Override
            protected int getLoadingViewId() {
                return 0;
            }

            @Override
            protected int getLoadFailViewId() {
                return 0;
            }

            @Override
            protected int getLoadEndViewId() {
                return 0;
            }
        };
    }

    /**
     * A failed later page is not counted: the load-more footer says so and asks for it again when
     * tapped.
     */
    public void httpFailure() {
        if (mPageNum > 1) {
            mPageNum--;
            getBaseQuickAdapter().loadMoreFail();
        }
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        setEmptyView();
    }

    /**
     * Ends both loading states: stops the spinner and marks the current load-more round complete
     * so the adapter can ask for the next page again.
     */
    public void httpFinish() {
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        if (isCanRefreash) {
            swipeRefreash.setRefreshing(false);
        }
        if (isCanLoadMore) {
            getBaseQuickAdapter().loadMoreComplete();
        }

    }

    public abstract boolean setCanLoadmore();

    public abstract boolean setCanRefreash();

    public abstract View getEmptyView();

    public abstract BaseQuickAdapter setAdapter();

    public void httpError(Throwable e) {
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        // Connection, lookup, HTTP-status and timeout failures wipe the adapter's data and show a
        // network empty view whose click calls refreashList(). Any other throwable only shows a
        // data-error toast and leaves the list as it is.
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof HttpException ||
                e instanceof TimeoutException
                || e instanceof SocketTimeoutException) {
            // 使用HttpException#code()判断状态码
            if (e instanceof HttpException && ((HttpException) e).code() == 401) {// 401认证失败，清除token
                DkSPUtils.saveString("", "");
            }
            View netEmptyView = EmptyViewUtils.getNetEmptyView(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreashList();
                }
            });
            baseQuickAdapter.getData().clear();
            baseQuickAdapter.setEmptyView(netEmptyView);
            baseQuickAdapter.notifyDataSetChanged();
        } else {
            DkToastUtils.showToast(DkConstant.MESSAGE_DATA_ERROR);
        }
    }

    /**
     * Stops the spinner and shows the generic network message without touching the list or the
     * page counter.
     */
    public void httpError() {
        if (swipeRefreash != null) {
            swipeRefreash.setRefreshing(false);
        }
        DkToastUtils.showToast(NetConstant.ERROR_NET);
    }

    public abstract void refreashInit();

    public abstract RecyclerView.ItemDecoration setItemDecoration();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreash() {
        return swipeRefreash;
    }

    public BaseQuickAdapter getBaseQuickAdapter() {
        return baseQuickAdapter;
    }

    public int getmPageNum() {
        return mPageNum;
    }

    public int getmTotalNum() {
        return mTotalNum;
    }

    public int getmCurrentNum() {
        return mCurrentNum;
    }

    public interface MyRefreashListener {
        void refreash();
    }

    public interface ResultIter {
        void success();
    }

    @Override
    public void ebRegister() {
        // The isRegistered checks make repeated register and unregister calls harmless, since
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void ebUnRegister() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
