/*
 * Declares what the order detail screen must show and what its presenter must request: loading an
 * order and cancelling one.
 */
package com.common.commonproject.modules.order.detail;

import com.common.commonproject.bean.OrderDetailBean;

public interface OrderDetailContract
{
    interface  IView
    {
        void onGetOrderDetail(OrderDetailBean bean);
        void onGetOrderDetailFailed(String msg);
        void onCancelOrder(String msg);
    }
    interface IPrenster
    {
        void getOrderDtail(String orderSn);
        void cancelOrder(String orderSN);
    }

}
