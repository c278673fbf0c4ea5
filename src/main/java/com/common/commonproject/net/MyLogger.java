package com.common.commonproject.net;

import com.common.commonproject.utils.DkLogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the OkHttp logging interceptor's lines to the app log.
 */
public class MyLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        DkLogUtils.i(message);
    }
}
