/*
 * Email check: the string must be non-empty and match REGEX_EMAIL as a whole, and the last domain
 * label needs two or more letters.
 */
package com.common.commonproject.utils;

import android.text.TextUtils;

public class RegexUtils {

    private static final String REGEX_EMAIL = "^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches(REGEX_EMAIL);
    }
}
