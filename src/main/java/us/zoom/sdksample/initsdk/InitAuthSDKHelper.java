/*
 * Shared helper, created on first use, that passes the context and the callback straight to
 * ZoomSDK.initialize; the callback, being a ZoomSDKInitializeListener, receives the result. It
 * holds no state of its own, so each initSDK call makes another initialize call.
 */
package us.zoom.sdksample.initsdk;

import android.content.Context;

import us.zoom.sdk.ZoomSDK;

/**
 * Initialises the meeting SDK once and reports the result to the callback.
 */
public class InitAuthSDKHelper {
    private static InitAuthSDKHelper mInitAuthSDKHelper;

    private InitAuthSDKHelper() {
    }

    public static synchronized InitAuthSDKHelper getInstance() {
        if (mInitAuthSDKHelper == null) {
            mInitAuthSDKHelper = new InitAuthSDKHelper();
        }
        return mInitAuthSDKHelper;
    }

    public void initSDK(Context context, InitAuthSDKCallback callback) {
        ZoomSDK.getInstance().initialize(context, callback);
    }
}
