// Plain stand-in for the Zoom meeting SDK's SMS/real-name service (SDK not available here): there is no
// real-name screen, so the setting changes nothing.
package us.zoom.sdk;

public class SmsService {

    SmsService() {
    }

    public void enableZoomAuthRealNameMeetingUIShown(boolean shown) {
    }
}
