// Plain stand-in for the Zoom meeting SDK's SMS/real-name service (SDK not available here): keeps the setting.
package us.zoom.sdk;

public class SmsService {
    private boolean mRealNameMeetingUIShown;

    SmsService() {
    }

    public void enableZoomAuthRealNameMeetingUIShown(boolean shown) {
        mRealNameMeetingUIShown = shown;
    }
}
