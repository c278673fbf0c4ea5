package com.common.commonproject.net.subscriber;

//activit或者fragment只需实现此接口即可
public abstract class DkListener<T> {

    /**
     * 执行成功,结构
     *
     * @param t
     */
    public abstract void onSuccess(T t, int errorCode, String errorMsg);

    /**
     * 执行失败，失败原因
     *
     * @param errorMsg
     */
    public abstract void onFailure(String errorMsg);

    /**
     * 执行结束
     */
    public void onFinish() {
    }
}
