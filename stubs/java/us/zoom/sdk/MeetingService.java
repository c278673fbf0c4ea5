// Plain stand-in for the Zoom meeting SDK's meeting service (SDK not available here): joining records the
// meeting number and display name and tells the listeners that the meeting is joined.
package us.zoom.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> mListeners = new ArrayList<>();
    private String mMeetingNo;
    private String mDisplayName;

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        mListeners.remove(listener);
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params) {
        mMeetingNo = params.meetingNo;
        mDisplayName = params.displayName;
        for (MeetingServiceListener listener : new ArrayList<>(mListeners)) {
            listener.onMeetingStatusChanged(MeetingStatus.MEETING_STATUS_INMEETING, 0, 0);
        }
        return 0;
    }
}
