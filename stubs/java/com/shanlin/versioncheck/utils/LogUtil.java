// Stand-in for the version-check library's LogUtil (library not served): writes to Android's log.
package com.shanlin.versioncheck.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String msg) {
        Log.e("versioncheck", String.valueOf(msg));
    }
}
