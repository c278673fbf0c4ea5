/*
 * Builds the single Retrofit client for the backend the first time getInstance is called, and
 * reuses it after that. The client is OkHttp with three interceptors: body-level logging through
 * MyLogger, Stetho inspection and HttpHeaderInterceptor. It also sets connect and read timeouts,
 * uses Gson for bodies and uses RxJava call adapters, so ApiService methods can return
 * Observables.
 */
package com.common.commonproject.net;

import com.common.commonproject.constant.NetConstant;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily created holder of one Retrofit instance for the app's backend at NetConstant.URL_DEV,
 * which is read when the instance is built.
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private Retrofit mRetrofit;

    public static RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    private RetrofitHelper() {
        //显示日志的拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new MyLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request before HttpHeaderInterceptor handles it. Stetho is a network interceptor,
        // so it sees the request as it goes to the wire, after all application interceptors.
        httpClient.addInterceptor(logging);
        httpClient.addNetworkInterceptor(new StethoInterceptor());
        httpClient.addInterceptor(new HttpHeaderInterceptor());
        // NetConstant holds both timeouts in milliseconds.
        httpClient.connectTimeout(NetConstant.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(NetConstant.READ_TIMEOUT, TimeUnit.MILLISECONDS);
        // Retrofit is built once per instance, so later changes to NetConstant.URL_DEV do not
        // reach requests.
        mRetrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(NetConstant.URL_DEV)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public ApiService getApiService() {
        // Each call asks the shared Retrofit for an ApiService implementation, and every such
        // implementation uses the same OkHttp client.
        return mRetrofit.create(ApiService.class);
    }
}
