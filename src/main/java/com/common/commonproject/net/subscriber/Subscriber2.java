/*
 * An RxJava subscriber for calls whose response is parsed straight into T with no BaseResponseBean
 * wrapper, so every item counts as a success. It follows DkSubscriber's flow: onStart posts a show
 * message to a ProgressDialogHandler, and onCompleted or onError post the dismiss message and call
 * onFinish. Errors are logged, may be toasted by exception type, and are reported through
 * onFailure. With no server error code to read, onNext never routes to onFailure and never posts a
 * token-refresh event.
 */
package com.common.commonproject.net.subscriber;

import android.content.Context;

import com.common.commonproject.DkConstant;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 没有包上bean 直接解析那个类型的bean
 *
 * @param <T>
 */

public class Subscriber2<T> extends Subscriber<T> implements ProgressCancelListener {

    /**
     * Controls toasts only in onError, which is the only path here that shows one.
     */
    private boolean isShowToast = true;
    public boolean isShowLoading = true;//是否显示请求加载对话框

    public Context mContext;
    /**
     * Read only to name the call in the error log; the constructors accept a raw Class.
     */
    private Class<T> classData;

    private DkListener<T> mDkListener;
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";
    public static String ERR_NETWORK_CODE = "0";

    private ProgressDialogHandler mProgressDialogHandler;//网络加载，转圈

    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";//token失效提醒信息

    public Subscriber2(Context mContext, Class classData, DkListener<T> mActivityListener) {
        this.mContext = mContext;
        this.classData = classData;
        this.mDkListener = mActivityListener;
        // The handler is created even when loading is off, and it receives this subscriber as the
        // cancel listener.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public Subscriber2(Context mContext, Class classData, boolean isShowLoading, DkListener<T> mActivityListener) {
        this.mContext = mContext;
        this.isShowLoading = isShowLoading;
        this.classData = classData;
        this.mDkListener = mActivityListener;
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public Subscriber2(Context mContext, Class classData, boolean isShowLoading, boolean isShowToast, DkListener<T> mActivityListener) {
        this.mContext = mContext;
        this.classData = classData;
        this.isShowLoading = isShowLoading;
        this.isShowToast = isShowToast;
        this.mDkListener = mActivityListener;
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    @Override
    public void onStart() {
        if (isShowLoading) {
            showProgressDialog();
        }
    }

    @Override
    public void onCompleted() {
        if (isShowLoading) {
            dismissProgressDialog();
        }
        mDkListener.onFinish();
    }

    @Override
    public void onNext(T t) {
        // With no wrapper to read, success is reported with a fixed error code of 0 and an empty
        // message.
        mDkListener.onSuccess(t, 0, "");
    }

    @Override
    public void onError(Throwable e) {
        DkLogUtils.e("httperror:---" + classData.getName() + "---" + e.toString());
        if (isShowLoading) {
            dismissProgressDialog();
        }

        if (isShowToast) {
            if (e instanceof ConnectException) {
                DkToastUtils.showToast(DkConstant.MESSAGE_CONNECT_ERROR);
            } else if (e instanceof UnknownHostException) {
                DkToastUtils.showToast(DkConstant.MESSAGE_NET_ERROR);
            } else if (e instanceof HttpException) {
                DkToastUtils.showToast(DkConstant.MESSAGE_TIMEOUT_ERROR);
            } else if (e instanceof TimeoutException | e instanceof SocketTimeoutException) {
                DkToastUtils.showToast(DkConstant.MESSAGE_TIMEOUT_ERROR);
            } else {
                DkToastUtils.showToast(DkConstant.MESSAGE_DATA_ERROR);
            }
        }
        mDkListener.onFailure(e.toString());
        // onFinish is called here because a stream that errors never reaches onCompleted.
        mDkListener.onFinish();
        e.printStackTrace();
    }

    /**
     * 显示加载框
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * 隐藏加载框
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler makes a repeated dismiss a no-op, and after this
            // showProgressDialog does nothing.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 取消加载和网络请求：运行少数情况的请求中断
     */
    @Override
    public void onCancelProgress() {
        // Once unsubscribed, no later onNext, onCompleted or onError reaches this subscriber, so
        // the listener gets no onFinish.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}
