package com.common.commonproject.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.common.commonproject.base.BaseApplication;

public class DkToastUtils {

    /**
     * Short toast on the application context; an empty message shows nothing.
     */
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
