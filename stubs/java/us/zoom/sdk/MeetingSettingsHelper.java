// Plain stand-in for the Zoom meeting SDK's meeting settings (SDK not available here): the stand-in
// meeting has no video, so the video settings change nothing.
package us.zoom.sdk;

public class MeetingSettingsHelper {

    MeetingSettingsHelper() {
    }

    /** The stand-in has only the default meeting UI. */
    public boolean isCustomizedMeetingUIEnabled() {
        return false;
    }

    public void enable720p(boolean enable) {
    }

    public void setVideoOnWhenMyShare(boolean videoOn) {
    }
}
