/*
 * Runs a one-minute resend countdown on a TextView with RxJava. It returns the Subscription so the
 * caller can stop it.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.common.commonproject.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DkCommonUtils {

    private static final int COUNT_DOWN_SECONDS = 60;

    /**
     * Resend countdown on the send-code button: it is disabled and shows the seconds left
     * ("60s" ... "1s"), then it is enabled again with the text "重新发送".
     */
    public static Subscription countDown(final TextView textView, final Context context) {
        // The view stays disabled until the countdown completes or fails.
        textView.setEnabled(false);
        textView.setTextColor(ContextCompat.getColor(context, R.color.tv_black_999999));
        // interval emits 0 at once and then one number per second on RxJava's computation
        // scheduler. take(60) stops after 59, so the countdown completes about 59 seconds after
        // the start.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long passed) {
                        // For example, passed 0 gives 60 and passed 59 gives 1, so "0s" is never
                        // shown.
                        return COUNT_DOWN_SECONDS - passed;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long left) {
                        textView.setText(left + "s");
                    }

                    @Override
                    public void onCompleted() {
                        textView.setEnabled(true);
                        textView.setTextColor(ContextCompat.getColor(context, R.color.main_clolor));
                        textView.setText("重新发送");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the enabled state is restored; the grey colour and the
                        // last seconds text stay.
                        textView.setEnabled(true);
                    }
                });
    }
}
