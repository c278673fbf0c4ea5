// Stand-in for the Zoom meeting SDK's ZoomError (SDK not available here): result codes of initialising.
package us.zoom.sdk;

public class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
}
