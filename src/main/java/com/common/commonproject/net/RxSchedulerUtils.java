package com.common.commonproject.net;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for requests: work on the io scheduler, answers on the Android main thread.
 */
public class RxSchedulerUtils {

    /**
     * The raw return type lets it compose onto any Observable, wrapped in BaseResponseBean or not.
     */
    public static <T> Observable.Transformer normalSchedulersTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
