// Stand-in for the Zoom meeting SDK's ZoomApiError (SDK not available here): result codes of API calls.
package us.zoom.sdk;

public class ZoomApiError {
    public static final int ZOOM_API_ERROR_SUCCESS = 0;
}
