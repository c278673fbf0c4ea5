/*
 * Sends the order-confirm screen's four network requests and hands each result back to the
 * activity. Each method builds or takes a parameter map, calls the RetrofitHelper API service and
 * applies RxSchedulerUtils.normalSchedulersTransformer. It then subscribes a DkSubscriber whose
 * DkListener forwards onSuccess and onFailure to the matching callback on mIView. No state is kept
 * besides the activity reference.
 */
package com.common.commonproject.modules.orderconfirm;

import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.Campus;
import com.common.commonproject.bean.CommodityBean;
import com.common.commonproject.bean.GiftOrder;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderConfirmPrenster implements OrderConfirmContract.IPrenster {

    /**
     * Typed as the concrete activity rather than IView; it is also handed to each DkSubscriber.
     */
    private final OrderConfirmActivity mIView;

    public OrderConfirmPrenster(OrderConfirmActivity activity) {
        mIView = activity;
    }


    @Override
    public void addGiftOrder(HashMap<String, String> data) {
        // The map is sent as the caller built it, so the token, member id and order fields must
        // already be in it. The returned GiftOrder is ignored and only the server message is
        // passed on.
        RetrofitHelper.getInstance().getApiService().addGiftOrder(data).compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView, getClass(), true, new DkListener<GiftOrder>() {
                    @Override
                    public void onSuccess(GiftOrder result, int code, String message) {
                        mIView.onAddOrderSuccess(message);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mIView.onAddOrderFailed(errorMsg);
                    }
                }));
    }

    @Override
    public void getCommodity(String id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("commodityId", id);
        // The access token is read from DkSPUtils on each call rather than cached.
        data.put("access_token", DkSPUtils.getString("", ""));
        RetrofitHelper.getInstance().getApiService().findCommodity(data)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView, getClass(), true, new DkListener<CommodityBean>() {
                    @Override
                    public void onSuccess(CommodityBean result, int code, String message) {
                        mIView.onGetCommoditySuccess(result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mIView.onGetCommodityFailed(errorMsg);
                    }
                }));
    }

    @Override
    public void getCampus() {
        HashMap<String, String> data = new HashMap<>();
        data.put("access_token", DkSPUtils.getString("", ""));
        // Only the token is sent; the campus list is not filtered by commodity or address here.
        RetrofitHelper.getInstance().getApiService().getCampus(data)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView, getClass(), true, new DkListener<ArrayList<Campus>>() {
                    @Override
                    public void onSuccess(ArrayList<Campus> result, int code, String message) {
                        // The activity shows its campus sheet from this callback, so the sheet
                        // must exist before getCampus is called.
                        mIView.ongetCampusList(result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mIView.onGetCampusListFailed(errorMsg);
                    }
                }));
    }

    @Override
    public void getAddrList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", DkSPUtils.getString("", ""));
        // Unlike getCommodity, the address request also sends the member id from DataUtils.
        params.put("member_id", DataUtils.getMemberId());
        RetrofitHelper.getInstance().getApiService().addressList(params)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new DkSubscriber(mIView, getClass(), true, new DkListener<ArrayList<AddressItemBean>>() {


                    @Override
                    public void onSuccess(ArrayList<AddressItemBean> result, int code, String message) {
                        // The whole list is passed on; picking the default address is left to the
                        // activity.
                        mIView.onGetAddrSuccess(result);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mIView.onGetAddrFailed(errorMsg);
                    }
                }));
    }
}
