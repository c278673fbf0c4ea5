// Plain stand-in for the Zoom meeting SDK's meeting settings (SDK not available here): keeps the settings.
package us.zoom.sdk;

public class MeetingSettingsHelper {
    private boolean mEnable720p;
    private boolean mVideoOnWhenMyShare;

    MeetingSettingsHelper() {
    }

    /** The stand-in has only the default meeting UI. */
    public boolean isCustomizedMeetingUIEnabled() {
        return false;
    }

    public void enable720p(boolean enable) {
        mEnable720p = enable;
    }

    public void setVideoOnWhenMyShare(boolean videoOn) {
        mVideoOnWhenMyShare = videoOn;
    }
}
