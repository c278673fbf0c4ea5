package com.common.commonproject.constant;

public class NetConstant {

    public static int CONNECT_TIMEOUT = 10 * 1000;
    public static int READ_TIMEOUT = 10 * 1000;

    public static String URL_DEV = "http://www.app-host.example/";

    /** WeChat's open API, where a WeChat sign-in's code is traded for the user (RetrofitWxHelper). */
    public static String URL_WX = "https://api.weixin.qq.com/";

    public static final String BASE_IMAGE_URL = "";

    public static String ERROR_NET = "网络异常";

}
