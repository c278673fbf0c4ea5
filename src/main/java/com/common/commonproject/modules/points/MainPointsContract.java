/*
 * Pairs the points-mall screen with its presenter through a request and callback contract. In
 * MainPointsPresenter, giftSort ends in the gift-sort callbacks, getGifList in the gift-list pair,
 * redeemGift in the redeem pair and getMyOnly in the my-only pair, with a success or a failure for
 * each request sent.
 */
package com.common.commonproject.modules.points;

import com.common.commonproject.bean.GifListResponse;
import com.common.commonproject.bean.MyOnly;
import com.common.commonproject.bean.PointsSortData;

import java.util.ArrayList;
import java.util.HashMap;

public interface MainPointsContract {

    interface IView{
        void onGetMyOnly(MyOnly only);
        void onGetMyOnlyFailed(String msg);
        void onGetGiftSortSuccess(ArrayList<PointsSortData> list);
        void onGetGiftSortFailed(String msg);
        void onGetGifListSuccess(ArrayList<GifListResponse> list);
        void onGetGifListFailed(String msg);
        void onRedeemSuccess(String tip);
        void onredeemFailed(String msg);
    }

    interface IPrenster{
        void giftSort();
        void getGifList(HashMap<String, Object> map);
        void redeemGift(GifListResponse gifListResponse);
        void getMyOnly();
    }

}
