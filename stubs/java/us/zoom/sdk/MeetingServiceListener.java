// Stand-in for the Zoom meeting SDK's meeting-service listener (SDK not available here).
package us.zoom.sdk;

public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
