// Plain stand-in for the Zoom meeting SDK (the meeting host can't be had here): initialising succeeds and
// is reported to the listener; nobody is logged in, as there is no Zoom account here; the meeting
// service records joins.
package us.zoom.sdk;

import android.content.Context;

public class ZoomSDK {
    // Returned by tryAutoLoginZoom: no login is cached here.
    private static final int ZOOM_API_ERROR_NO_CACHED_LOGIN = 1;
    private static ZoomSDK sInstance;

    private final MeetingService mMeetingService = new MeetingService();
    private final MeetingSettingsHelper mMeetingSettingsHelper = new MeetingSettingsHelper();
    private final SmsService mSmsService = new SmsService();
    private boolean mInitialized;

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (sInstance == null) {
            sInstance = new ZoomSDK();
        }
        return sInstance;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener) {
        mInitialized = true;
        listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public int tryAutoLoginZoom() {
        return ZOOM_API_ERROR_NO_CACHED_LOGIN;
    }

    /** Nobody is logged in, so there is nothing to log out. */
    public boolean logoutZoom() {
        return false;
    }

    public MeetingService getMeetingService() {
        return mMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return mMeetingSettingsHelper;
    }

    public SmsService getSmsService() {
        return mSmsService;
    }
}
