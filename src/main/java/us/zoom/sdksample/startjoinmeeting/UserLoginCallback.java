/*
 * Shared holder, created on first use, of the listeners that want Zoom login, logout and
 * identity-expiry results; addListener and removeListener manage the list.
 */
package us.zoom.sdksample.startjoinmeeting;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners that want the Zoom login and logout results.
 */
public class UserLoginCallback {
    private static UserLoginCallback mUserLoginCallback;
    private final List<ZoomDemoAuthenticationListener> mListenerList = new ArrayList<>();

    public interface ZoomDemoAuthenticationListener {
        void onZoomSDKLoginResult(long result);

        void onZoomSDKLogoutResult(long result);

        void onZoomIdentityExpired();
    }

    private UserLoginCallback() {
    }

    public static synchronized UserLoginCallback getInstance() {
        if (mUserLoginCallback == null) {
            mUserLoginCallback = new UserLoginCallback();
        }
        return mUserLoginCallback;
    }

    public void addListener(ZoomDemoAuthenticationListener listener) {
        // contains compares with equals, so adding the same listener twice keeps one entry, and a
        // single removeListener call drops it.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(ZoomDemoAuthenticationListener listener) {
        mListenerList.remove(listener);
    }
}
