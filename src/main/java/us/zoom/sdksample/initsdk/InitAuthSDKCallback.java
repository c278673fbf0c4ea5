package us.zoom.sdksample.initsdk;

import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Told the result of initialising the meeting SDK, and when the Zoom identity has expired.
 */
public interface InitAuthSDKCallback extends ZoomSDKInitializeListener {
    void onZoomIdentityExpired();
}
