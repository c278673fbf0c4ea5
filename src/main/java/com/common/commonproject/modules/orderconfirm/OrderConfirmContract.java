/*
 * Declares the contract between the order-confirm screen and its presenter. OrderConfirmActivity
 * implements IView, with one success and one failure callback for each IPrenster request: gift
 * order, commodity, address list and campuses. Failures carry only a message string.
 */
package com.common.commonproject.modules.orderconfirm;

import com.common.commonproject.bean.AddressItemBean;
import com.common.commonproject.bean.Campus;
import com.common.commonproject.bean.CommodityBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface OrderConfirmContract {

    interface IView {

        void onGetCommodityFailed(String errorMsg);

        void onGetCommoditySuccess(CommodityBean bean);

        void onAddOrderFailed(String errorMsg);

        void onAddOrderSuccess(String msg);

        void onGetAddrFailed(String msg);

        void onGetAddrSuccess(ArrayList<AddressItemBean> list);

        void ongetCampusList(ArrayList<Campus> list);

        void onGetCampusListFailed(String msg);
    }

    interface IPrenster {
        void addGiftOrder(HashMap<String, String> data);

        void getCommodity(String id);

        void getAddrList();

        void getCampus();
    }
}
