package com.common.commonproject.utils;

import java.util.Locale;

public class TimeUtils {

    /**
     * Playing time as "HH:mm:ss", e.g. 65 seconds gives "00:01:05".
     */
    public static String getTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
