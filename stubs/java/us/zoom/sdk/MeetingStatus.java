// Stand-in for the Zoom meeting SDK's MeetingStatus (SDK not available here).
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_INMEETING
}
