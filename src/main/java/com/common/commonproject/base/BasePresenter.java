package com.common.commonproject.base;

import com.common.commonproject.net.RxSchedulerUtils;

import rx.Observable;

/**
 * Base of the presenters a screen hands over in setPresenter().
 */
public class BasePresenter {

    /**
     * Runs the request on the io scheduler and delivers its answer on the Android main thread.
     */
    public static <T> Observable.Transformer<BaseResponseBean<T>, BaseResponseBean<T>> getTransformer() {
        return RxSchedulerUtils.normalSchedulersTransformer();
    }
}
