// Stand-in for PictureSelector's ScreenUtils (library not served): the system status bar height.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
