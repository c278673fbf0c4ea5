/*
 * Requests a shipment's tracking record from the app's API service and hands the result to
 * ExpressActivity. getExpress builds the form map, runs the call through the shared scheduler
 * transformer, and sends success and failure to the view's two callbacks.
 */
package com.common.commonproject.modules.express;

import com.common.commonproject.bean.ExpressBean;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DkSPUtils;

import java.util.HashMap;

public class ExpressPrenster implements ExpressContract.IPrenster {


    private final ExpressActivity mIView;

    @Override
    public void getExpress(String express, String expressNumber) {
        String accessToken = DkSPUtils.getString("", "");
        // The request parameters are express, express_number and access_token. HashMap accepts
        // null values, so missing arguments are put in as they are.
        HashMap<String, String> map = new HashMap<>();
        map.put("express", express);
        map.put("express_number", expressNumber);
        map.put("access_token", accessToken);
        RetrofitHelper.getInstance()
                .getApiService()
                .getExpressProcess(map)
                .compose(RxSchedulerUtils.<ExpressBean>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ExpressBean>(mIView, this.getClass(), true, new DkListener<ExpressBean>() {
                    @Override
                    public void onSuccess(ExpressBean baseBean, int resultCode, String msg) {
                        // resultCode and msg are ignored; only the bean reaches the view.
                        mIView.onGetExpress(baseBean);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure message is dropped, so the view learns only that the request
                        // failed.
                        mIView.onGetExpressFailed();
                    }
                }));
    }

    public ExpressPrenster(ExpressActivity mIView) {
        this.mIView = mIView;
    }
}
