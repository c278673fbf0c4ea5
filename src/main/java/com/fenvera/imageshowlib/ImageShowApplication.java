/*
 * Initialises the xUtils library once, when the app process starts.
 */
package com.fenvera.imageshowlib;

import android.app.Application;

import org.xutils.x;

public class ImageShowApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
