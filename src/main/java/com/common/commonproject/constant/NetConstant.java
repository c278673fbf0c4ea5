package com.common.commonproject.constant;

public class NetConstant {

    public static int CONNECT_TIMEOUT = 10 * 1000;
    public static int READ_TIMEOUT = 10 * 1000;

    public static String URL_DEV = "http://www.app-host.example/";

    public static final String BASE_IMAGE_URL = "";

    public static String ERROR_NET = "网络异常";

}
