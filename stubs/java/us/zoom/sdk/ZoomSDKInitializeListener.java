// Stand-in for the Zoom meeting SDK's initialise listener (SDK not available here).
package us.zoom.sdk;

public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
