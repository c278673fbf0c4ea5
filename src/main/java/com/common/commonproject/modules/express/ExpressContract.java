/*
 * Pairs the tracking screen's two callbacks with the presenter request that leads to one of them.
 */
package com.common.commonproject.modules.express;

import com.common.commonproject.bean.ExpressBean;

public interface ExpressContract {

    interface IView {

        void onGetExpress(ExpressBean bean);

        void onGetExpressFailed();
    }

    interface IPrenster {
        void getExpress(String express, String expressNumber);
    }
}
