/*
 * Reads a stored string through DkSPUtils, logs only whether it is non-empty, and passes each
 * request on.
 */
package com.common.commonproject.net;

import com.common.commonproject.utils.DkLogUtils;
import com.common.commonproject.utils.DkSPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = DkSPUtils.getString("", "");
        // only log whether a token is present, never its value
        DkLogUtils.i("token = " + (token == null || token.isEmpty() ? "" : "***"));
        // The request goes on unmodified and no header is added; the stored value only feeds the
        // log line.
        return chain.proceed(request);
    }
}
