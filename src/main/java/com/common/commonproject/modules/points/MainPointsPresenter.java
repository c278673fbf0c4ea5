/*
 * Fetches points-mall data for MainPointsFragment and passes each result back to it through the
 * view callbacks. Three requests go through Rx service calls and DkSubscriber, which hands results
 * to a DkListener. getGifList instead uses a Retrofit Callback on the raw body and parses the JSON
 * by hand through convertStr2Bean. Each request reads its token through DkSPUtils when it is
 * called. redeemGift and getMyOnly also need a member id from DataUtils and stop early without
 * one. The only state kept is the fragment that receives the callbacks.
 */
package com.common.commonproject.modules.points;

import android.text.TextUtils;

import com.common.commonproject.bean.GifListResponse;
import com.common.commonproject.bean.MyOnly;
import com.common.commonproject.bean.PointsSortData;
import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.modules.main.fragment.MainPointsFragment;
import com.common.commonproject.modules.user.login.LoginActivity;
import com.common.commonproject.net.RetrofitHelper;
import com.common.commonproject.net.RxSchedulerUtils;
import com.common.commonproject.net.subscriber.DkListener;
import com.common.commonproject.net.subscriber.DkSubscriber;
import com.common.commonproject.utils.DataUtils;
import com.common.commonproject.utils.DkSPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分商城presenter
 */

public class MainPointsPresenter implements MainPointsContract.IPrenster {
    /**
     * Held as the concrete fragment rather than IView, because the subscribers and the login
     * redirect need its getContext and getActivity.
     */
    private final MainPointsFragment mIVIew;

    public MainPointsPresenter(MainPointsFragment mainPointsFragment) {
        this.mIVIew = mainPointsFragment;
    }

    @Override
    public void giftSort() {
        String access_token = DkSPUtils.getString("","");
        RetrofitHelper.getInstance().getApiService().getGifSort(access_token).compose(RxSchedulerUtils.<ArrayList<PointsSortData>>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<ArrayList<PointsSortData>>(mIVIew.getContext(), getClass(), true, new DkListener<ArrayList<PointsSortData>>() {
                    @Override
                    public void onSuccess(ArrayList<PointsSortData> response, int code, String msg) {
                        mIVIew.onGetGiftSortSuccess(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mIVIew.onGetGiftSortFailed(msg);
                    }
                }));
    }

    @Override
    public void getGifList(HashMap<String, Object> map) {
        String access_token = DkSPUtils.getString("","");
        // Written into the caller's own map, so that map still holds the token afterwards. A
        // caller entry with the same key is overwritten.
        map.put("access_token",access_token);
        // This request returns the raw body rather than a typed result, because its rsp part is an
        // object of item objects that convertStr2Bean unpacks.
        RetrofitHelper.getInstance().getApiService().getGifList(map)
                .enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A status other than 2xx comes with no body: it fails as a network error does.
                if (!response.isSuccessful()) {
                    mIVIew.onGetGifListFailed(NetConstant.ERROR_NET);
                    return;
                }
                try {
                    // string() reads the whole body in one go. An IOException while reading it is
                    // reported as the network error below.
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when errcode is missing or is not a number, so such a body
                    // counts as success. For example, {"errcode":3,"errmsg":"x"} reaches
                    // onGetGifListFailed with "x".
                    int errcode = jsonObject.optInt("errcode");
                    if (errcode==0) {
                        // optString gives "" when rsp is absent. convertStr2Bean cannot parse that
                        // and returns an empty list, so the view still gets onGetGifListSuccess.
                        String rsp = jsonObject.optString("rsp");
                        ArrayList<GifListResponse> list = convertStr2Bean(rsp);
                        mIVIew.onGetGifListSuccess(list);
                    } else {
                        String errmsg = jsonObject.optString("errmsg");
                        mIVIew.onGetGifListFailed(errmsg);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    mIVIew.onGetGifListFailed(NetConstant.ERROR_NET);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mIVIew.onGetGifListFailed(NetConstant.ERROR_NET);
            }

        });
    }

    @Override
    public void redeemGift(GifListResponse gifListResponse) {
        String news_gold = gifListResponse.getNews_gold();
        // final so that the success callback can report which item was redeemed. The server's
        // reply string is not passed on.
        final String commodity_id = gifListResponse.getCommodity_id();
        String access_token = DkSPUtils.getString("","");
        String member_id = DataUtils.getMemberId();
        // Without a member id no request is sent and no view callback fires. The user is sent to
        // the login screen from the fragment's activity instead.
        if (TextUtils.isEmpty(member_id)){
            LoginActivity.startThis(mIVIew.getActivity());
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        map.put("commodity_id",commodity_id);
        map.put("news_gold",news_gold);
        map.put("access_token",access_token);
        map.put("member_id",member_id);
        RetrofitHelper.getInstance().getApiService().redeemGift(map).compose(RxSchedulerUtils.<String>normalSchedulersTransformer())
                .subscribe(new DkSubscriber<String>(mIVIew.getActivity(),getClass(),true,new DkListener<String>() {
            @Override
            public void onSuccess(String response, int code, String msg) {
                    mIVIew.onRedeemSuccess(commodity_id);
            }
            @Override
            public void onFailure(String msg) {
                mIVIew.onredeemFailed(msg);
            }
        }));
    }

    @Override
    public void getMyOnly() {
        HashMap<String,String> map = new HashMap<>();
        String access_token = DkSPUtils.getString("","");
        // An empty token or an empty member id returns without calling the view at all. Only a
        // request that is actually sent ends in onGetMyOnly or onGetMyOnlyFailed.
        if (!TextUtils.isEmpty(access_token)) {
            map.put("access_token", access_token);
            String member_id = DataUtils.getMemberId();
            if (TextUtils.isEmpty(member_id)) {
                return;
            }
            map.put("member_id", member_id);
            RetrofitHelper.getInstance().getApiService().getMyOnly(map).compose(RxSchedulerUtils.<MyOnly>normalSchedulersTransformer())
                    .subscribe(new DkSubscriber<MyOnly>(mIVIew.getActivity(), getClass(), true, new DkListener<MyOnly>() {
                        @Override
                        public void onSuccess(MyOnly response, int code, String msg) {
                            mIVIew.onGetMyOnly(response);
                        }

                        @Override
                        public void onFailure(String msg) {
                            mIVIew.onGetMyOnlyFailed(msg);
                        }
                    }));
        }
    }

    /**
     * Reads rsp as a JSON object whose values are item objects and skips the "count" key. For
     * example, {"count":2,"a":{"commodity_id":7},"b":{...}} gives two items, the first with
     * commodity id "7". If rsp is not valid JSON, an empty list is returned.
     */
    private ArrayList<GifListResponse> convertStr2Bean(String rsp) {
        ArrayList<GifListResponse> tList = new ArrayList<>();
        JSONObject rspObject = null;
        try {
            rspObject = new JSONObject(rsp);
            Iterator<String> it = rspObject.keys();
            while (it.hasNext()) {
                GifListResponse response = null;
                String key = it.next();
                if ("count".equals(key)){
                    continue;
                }
                JSONObject tempObj = rspObject.optJSONObject(key);
                response = new GifListResponse();
                // optInt gives 0 for a missing id, so such an item gets "0". The id is stored as
                // text because redeemGift sends it in a string map.
                response.setCommodity_id(""+tempObj.optInt("commodity_id"));
                response.setCover(tempObj.optString("cover"));
                response.setNews_gold(tempObj.optString("news_gold"));
                response.setSynopsis(tempObj.optString("synopsis"));
                response.setTitle(tempObj.optString("title"));
                // The text fields above become "" when absent, and a missing stock becomes 0.
                response.setStock(tempObj.optInt("stock"));
                tList.add(response);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tList;
    }
}
