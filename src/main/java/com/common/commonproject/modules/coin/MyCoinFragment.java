/*
 * Paged list of the member's coin records. setAdapter hands a CoinAdapter over getLocalData to the
 * base class. httpGetListData asks getPointList for page mPageNum with a page size of 10. Results
 * come back through a DkSubscriber and go to httpSuccess, or to httpFailure on error. Refresh and
 * load-more are both enabled, with no item decoration and no empty view.
 */
package com.common.commonproject.modules.coin;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.base.CoinBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCoinFragment extends BaseRefreashFragment<CoinBean> {
    /**
     * Rows per request, and also the count a response must reach to be treated as a full page.
     */
    public static final int PAGE_SIZE = 10;

    private CoinAdapter mAdapter;

    @Override
    public void refreashInit() {
        hideToolbar();
        inflate.setBackgroundColor(Color.parseColor("#FFF5F5F5"));
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        mAdapter = new CoinAdapter(getLocalData());
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return null;
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> paramMap = new HashMap<>();
        String access_token = DkSPUtils.getString("", "");
        paramMap.put("memberId", DataUtils.getMemberId());
        // mPageNum belongs to the base class and is sent as a decimal string, as are all the other
        // params.
        paramMap.put("page", mPageNum + "");
        paramMap.put("pageSize", PAGE_SIZE + "");
        paramMap.put("access_token", access_token);
        RetrofitHelper.getInstance().getApiService()
                .getPointList(paramMap)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(getActivity(), getClass(), true, new DkListener<ArrayList<CoinBean>>() {
                    @Override
                    public void onSuccess(ArrayList<CoinBean> bean, int errorcode, String errmsg) {
                        // The flag is true only when exactly 10 rows arrive, so 7 rows give false.
                        // httpFinish runs only on this path, never after a failure.
                        httpSuccess(bean, bean.size() == PAGE_SIZE);
                        httpFinish();
                    }

                    @Override
                    public void onFailure(String s) {
                        httpFailure();
                    }
                }));
    }

    @Override
    public boolean setCanRefreash() {
        return true;
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }


}
