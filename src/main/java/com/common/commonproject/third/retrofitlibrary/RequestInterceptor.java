/*
 * OkHttp interceptor that copies the token and user id from a caller-supplied provider into
 * request headers before the request continues down the chain.
 */
package com.common.commonproject.third.retrofitlibrary;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * function : 在请求前设置请求Header
 */

public class RequestInterceptor implements Interceptor {
    private String Tag = RequestInterceptor.class.getSimpleName();

    public RequestInterceptor(GetTokenInterface mHeaderInfo) {
        this.mHeaderInfo = mHeaderInfo;
    }

    private GetTokenInterface mHeaderInfo;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no provider or a null token, the request passes through unchanged; header()
        // replaces any existing value of the same name rather than adding a second one.
        if (mHeaderInfo != null && mHeaderInfo.getToken() != null) {
            request = request.newBuilder().header("accessToken", mHeaderInfo.getToken()).header("userId", mHeaderInfo.getUserId()).build();
        }
        return chain.proceed(request);
    }

    public interface GetTokenInterface {
        String getToken();

        String getUserId();
    }
}
