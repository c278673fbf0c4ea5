/*
 * A lazily created singleton that holds one Retrofit instance for the URL_WX base address and
 * hands out ApiService proxies from it. The constructor builds an OkHttp client with body-level
 * logging, Stetho network inspection, the project's header interceptor, and connect and read
 * timeouts in seconds. Retrofit then uses Gson for bodies and RxJava for call results.
 */
package com.common.commonproject.net.subscriber;

import com.common.commonproject.constant.NetConstant;
import com.common.commonproject.net.ApiService;
import com.common.commonproject.net.HttpHeaderInterceptor;
import com.common.commonproject.net.MyLogger;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitWxHelper {

    private static RetrofitWxHelper instance;
    private Retrofit mRetrofit;

    public static RetrofitWxHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitWxHelper();
        }
        return instance;
    }

    private RetrofitWxHelper() {
        //显示日志的拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new MyLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added, so logging sees the request
        // before HttpHeaderInterceptor runs. Stetho, as a network interceptor, sees the request as
        // it is sent.
        httpClient.addInterceptor(logging);
        httpClient.addNetworkInterceptor(new StethoInterceptor());
        httpClient.addInterceptor(new HttpHeaderInterceptor());
        httpClient.connectTimeout(NetConstant.CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(NetConstant.READ_TIMEOUT, TimeUnit.SECONDS);
        mRetrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(NetConstant.URL_WX)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public ApiService getApiService() {
        // Retrofit builds a new proxy on each call, and all of them share the same client and
        // settings.
        return mRetrofit.create(ApiService.class);
    }
}
