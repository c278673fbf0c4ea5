// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup), written from the app's calls: the window height.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
