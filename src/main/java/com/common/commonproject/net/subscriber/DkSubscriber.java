/*
 * An RxJava subscriber for calls whose body is wrapped in BaseResponseBean; it shows a loading
 * dialog, unwraps the payload and reports to a DkListener. onStart posts a show message to a
 * ProgressDialogHandler, and onCompleted or onError post the dismiss message, so the dialog's
 * lifetime follows the subscription. onNext picks the outcome from errcode: zero is success, 10002
 * posts a RefreashToken event on EventBus, and any other value is a failure carrying the server's
 * message. Transport and parse errors land in onError, which logs, may show a toast, and ends with
 * onFailure and then onFinish.
 */
package com.common.commonproject.net.subscriber;

import android.content.Context;

import com.common.commonproject.DkConstant;
import com.common.commonproject.base.BaseResponseBean;
import com.common.commonproject.bean.RefreashToken;
import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class DkSubscriber<T> extends Subscriber<BaseResponseBean<T>> implements ProgressCancelListener {

    /**
     * When false, no toast is shown for either server error codes or exceptions, but the listener
     * still receives onFailure.
     */
    private boolean isShowToast = true;
    public boolean isShowLoading = true;//是否显示请求加载

    public Context mContext;
    /**
     * Used only to name the call in the error log.
     */
    private Class<T> classData;

    private DkListener<T> mDkListener;
    public static String ERR_NETWORK_MSG = "网络连接有问题，请检查网络";
    public static String ERR_NETWORK_CODE = "0";

    private ProgressDialogHandler mProgressDialogHandler;//网络加载，转圈

    public static final String TOKEN_ERROR = "用户已在别处登录，请重新登录";//token失效提醒信息

    public DkSubscriber(Context mContext, Class classData, DkListener<T> mActivityListener) {
        this.mContext = mContext;
        this.classData = classData;
        this.mDkListener = mActivityListener;
        // Every constructor builds the handler, even when loading is disabled, and passes this
        // subscriber as the cancel listener.
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public DkSubscriber(Context mContext, Class classData, boolean isShowLoading, DkListener<T> mActivityListener) {
        this.mContext = mContext;
        this.isShowLoading = isShowLoading;
        this.classData = classData;
        this.mDkListener = mActivityListener;
        mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    public DkSubscriber(Context mContext, Class classData, boolean isShowLoading, boolean isShowToast, DkListener<T> mActivityListener) {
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
    public void onNext(BaseResponseBean<T> t) {
        // onFinish is not called here; for a successful stream it comes from onCompleted after the
        // last item.
        if (t.errcode == 0) {
            mDkListener.onSuccess(t.rsp, t.errcode, t.errmsg);
        } else if (t.errcode == 10002) {
            // The 10002 case shows no toast and calls no listener method, so the caller gets only
            // onFinish, from onCompleted.
            EventBus.getDefault().post(new RefreashToken());
        } else {
            if (isShowToast) {
                DkToastUtils.showToast(t.errmsg);
            }
            mDkListener.onFailure(t.errmsg);
        }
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
        // A stream that errors never reaches onCompleted, so onFinish is called here to give every
        // request exactly one onFinish.
        mDkListener.onFailure(e.toString());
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
            // Clearing the handler makes a second dismiss a no-op, and it also makes any later
            // show request for this subscriber do nothing.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 取消加载和网络请求：运行少数情况的请求中断
     */
    @Override
    public void onCancelProgress() {
        // Once unsubscribed, this subscriber receives no further onNext, onCompleted or onError,
        // so the listener gets no onFinish for a cancelled request.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

}
