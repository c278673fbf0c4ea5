/*
 * Sends the order detail and cancel requests and reports the outcomes back to OrderDetailActivity.
 * Both methods build the same parameter map of member id, order serial and access token, run the
 * call through the shared scheduler transformer, and let DkSubscriber dispatch to a success or
 * failure callback. Cancel failures reuse the detail-failure callback, so the screen only shows a
 * toast for them.
 */
package com.common.commonproject.modules.order.detail;

import com.common.commonproject.bean.OrderDetailBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;

import java.util.HashMap;

public class OrderDetailPrenster implements OrderDetailContract.IPrenster
{
    /**
     * Holds the concrete activity, not IView, because DkSubscriber is given it as its context.
     */
    private final OrderDetailActivity mIView;
    @Override
    public void getOrderDtail(String orderSn)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderSn);
        map.put("access_token", DkSPUtils.getString("", ""));

        // A successful response is handed whole to onGetOrderDetail, which redraws the screen and
        // redecides the countdown.
        RetrofitHelper.getInstance().getApiService().getOrderDetail(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView, getClass(), true, new DkListener<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean result, int code, String msg) {
                        mIView.onGetOrderDetail(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mIView.onGetOrderDetailFailed(msg);
                    }
                }));
        
    }

    @Override
    public void cancelOrder(String orderSN)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", DataUtils.getMemberId());
        map.put("orderSn", orderSN);
        map.put("access_token", DkSPUtils.getString("", ""));
        // On success the server message goes to onCancelOrder, which triggers a fresh detail
        // request.
        RetrofitHelper.getInstance().getApiService().cancelOrder(map)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView, getClass(), true, new DkListener<String>() {
                    @Override
                    public void onSuccess(String result, int code, String msg) {
                        mIView.onCancelOrder(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Shares the detail-failure path, so a failed cancel only shows the
                        // message and leaves the order as it was.
                        mIView.onGetOrderDetailFailed(msg);
                    }
                }));
    }

    /**
     * Created in the activity's init; one instance serves all requests for that screen.
     */
    public OrderDetailPrenster(OrderDetailActivity view)
    {
        mIView = view;
    }
}
