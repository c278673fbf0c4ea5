/*
 * Paged list of the member's coupons that also works as a picker. httpGetListData requests
 * getCoupons for page mPageNum with a page size of 10, then passes the results to httpSuccess or
 * calls httpFailure. Rows come from CouponAdapter and are spaced by a decoration that uses the 16
 * dp value computed in refreashInit. getEmptyView supplies the list_empty layout to the base
 * class. Tapping a row's child button returns that coupon to the caller and closes the host
 * activity.
 */
package com.common.commonproject.modules.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.commonproject.R;
import com.common.commonproject.base.CouponBean;
import com.common.commonproject.base.baserefreash.BaseRefreashFragment;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;
import com.rd.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：优惠券
 */
public class CouponFragment extends BaseRefreashFragment<CouponBean> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Rows per request, and also the size that counts as a full page.
     */
    public static final int PAGE_SIZE = 10;
    /*data*/
    //存放值得key
    public static final String KEY_DATA = "key_data";
    /**
     * Result code passed to setResult. A caller must match 333, not RESULT_OK, to read KEY_DATA.
     */
    public static final int RESULT_CODE = 333;
    /*控件*/
    private CouponAdapter mAdapter;
    /*值*/
    private int space;

    @Override
    public void refreashInit() {
        hideToolbar();
        inflate.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        // getItemOffsets reads space, which stays 0 until this line sets it.
        space = DensityUtils.dpToPx(16);
    }

    @Override
    public BaseQuickAdapter setAdapter() {
        mAdapter = new CouponAdapter(getLocalData());
        // Child clicks that CouponAdapter registers on textView8 arrive at onItemChildClick below.
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration setItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                //到最后一个
                if (mAdapter.getItemCount() - 1 == childAdapterPosition) {
                    outRect.set(space, space, space, space);
                } else {
                    outRect.set(space, space, space, 0);
                }
            }
        };
    }

    @Override
    public void httpGetListData() {
        HashMap<String, String> paramMap = new HashMap<>();
        String access_token = DkSPUtils.getString("", "");
        paramMap.put("memberId", DataUtils.getMemberId());
        paramMap.put("page", mPageNum + "");
        paramMap.put("pageSize", PAGE_SIZE + "");
        paramMap.put("access_token", access_token);
        RetrofitHelper.getInstance().getApiService()
                .getCoupons(paramMap)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber<>(getActivity(), getClass(), true, new DkListener<ArrayList<CouponBean>>() {
                    @Override
                    public void onSuccess(ArrayList<CouponBean> bean, int errorcode, String errmsg) {
                        // A full page of 10 gives true and 7 rows give false. httpFinish is not
                        // called on the failure path.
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
        // Inflated without a parent, so the layout params on the XML root are not applied here.
        return getLayoutInflater().inflate(R.layout.list_empty, null, false);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when the fragment is detached, because getActivity is then null.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        CouponBean item = mAdapter.getItem(position);
        Intent intent = new Intent();
        // The CouponBean goes into the Intent as a Serializable or Parcelable extra under
        // KEY_DATA.
        intent.putExtra(KEY_DATA, item);
        activity.setResult(RESULT_CODE, intent);
        // finish comes after setResult, so the result is set before the activity closes.
        activity.finish();
    }

    @Override
    public boolean setCanLoadmore() {
        return true;
    }
}
