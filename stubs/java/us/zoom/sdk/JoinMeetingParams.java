// Stand-in for the Zoom meeting SDK's JoinMeetingParams (SDK not available here).
package us.zoom.sdk;

public class JoinMeetingParams {
    public String meetingNo;
    public String displayName;
}
