package com.common.commonproject.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the backend's timestamps, which are in seconds.
 */
public class DkTimeUtils {

    /**
     * e.g. 1524312023 gives "2018-04-21 20:00" (China time).
     */
    public static String getDownloadDataTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Date only, e.g. 1524312023 gives "2018-04-21".
     */
    public static String getDownloadDataTime2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }
}
