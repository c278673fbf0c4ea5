package com.common.commonproject.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.commonproject.base.BaseApplication;

/**
 * Key/value store of the app in SharedPreferences.
 */
public class DkSPUtils {

    private static final String SP_NAME = "dk_sp";
    private static final String KEY_PROTOCOL_GUIDED = "protocol_guided";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        getSP(BaseApplication.getContext()).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSP(BaseApplication.getContext()).getString(key, defValue);
    }

    /**
     * True while the protocol dialog is still to be shown, that is until setProtocolGuided is
     * called when the user agrees.
     */
    public static boolean getProtocolGuided(Context context) {
        return !getSP(context).getBoolean(KEY_PROTOCOL_GUIDED, false);
    }

    public static void setProtocolGuided(Context context) {
        getSP(context).edit().putBoolean(KEY_PROTOCOL_GUIDED, true).apply();
    }
}
