package com.common.commonproject.widget.statusbar.statusbar;

// Same helper as imageshowlib's StatusBarUtil (setColor(Activity, int), getStatusBarHeight(Context)), under the app's name.
public class DkStatusBarUtil extends com.fenvera.imageshowlib.statusbar.StatusBarUtil {
}
