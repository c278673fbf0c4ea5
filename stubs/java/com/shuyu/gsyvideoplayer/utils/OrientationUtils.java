// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry here
// serves: turns the activity between portrait and landscape for a player, on its full-screen button
// (resolveByClick) and, while the player fills the screen and is not locked, with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {

    private Activity mActivity;
    private StandardGSYVideoPlayer mVideoPlayer;
    private OrientationEventListener mOrientationEventListener;
    private int mScreenOrientation;
    // After a tap on the full-screen button the device is not followed until it is held that way.
    private boolean mClick;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
        mScreenOrientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                followDevice(rotation);
            }
        };
        mOrientationEventListener.enable();
    }

    private void followDevice(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        if (!mVideoPlayer.isIfCurrentIsFullscreen() || mVideoPlayer.isLockCurScreen()) return;
        int orientation;
        if (rotation <= 30 || rotation >= 330) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (rotation >= 60 && rotation <= 120) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (rotation >= 240 && rotation <= 300) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        boolean portrait = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mClick) {
            if (portrait == (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) mClick = false;
            return;
        }
        // With setLockLand(true) a landscape player stays landscape.
        if (portrait && mVideoPlayer.isLockLand()) return;
        if (orientation != mScreenOrientation) setOrientation(orientation);
    }

    private void setOrientation(int orientation) {
        mScreenOrientation = orientation;
        mActivity.setRequestedOrientation(orientation);
    }

    /**
     * Turns the screen to landscape, or back to portrait when it is landscape.
     */
    public void resolveByClick() {
        mClick = true;
        setOrientation(mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Turns a landscape screen back to portrait. Answers 1 when it did, 0 when it was portrait.
     */
    public int backToProtVideo() {
        if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) return 0;
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 1;
    }

    /**
     * Stops following the device, so the listener no longer holds the activity.
     */
    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
