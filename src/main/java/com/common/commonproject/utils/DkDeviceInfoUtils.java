/*
 * Reads the active network through the application context, so callers pass no context, and
 * reports the network's type name.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.commonproject.base.BaseApplication;

public class DkDeviceInfoUtils {

    /**
     * The type of the connected network: "WIFI", "MOBILE", ..., or "" when there is none.
     */
    public static String getNetworkTypeName() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both end in the empty string.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, also counts as
        // none.
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getTypeName();
    }
}
