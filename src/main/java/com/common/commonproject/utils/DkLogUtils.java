package com.common.commonproject.utils;

import android.util.Log;

/**
 * App log. Nothing is written unless init was called with isDebug true.
 */
public class DkLogUtils {

    private static boolean mIsDebug;
    private static String mTag = "DkLogUtils";

    public static void init(boolean isDebug, String tag) {
        mIsDebug = isDebug;
        mTag = tag;
    }

    public static void i(String msg) {
        if (mIsDebug) {
            Log.i(mTag, msg);
        }
    }

    public static void e(String msg) {
        if (mIsDebug) {
            Log.e(mTag, msg);
        }
    }
}
