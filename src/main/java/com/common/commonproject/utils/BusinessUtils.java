/*
 * Opens BaseNetWebviewActivity with the page address and title passed as the string extras url and
 * title.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.content.Intent;

import com.common.commonproject.base.BaseNetWebviewActivity;

public class BusinessUtils {
    public static void startBaseNetWebviewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseNetWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
