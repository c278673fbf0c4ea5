// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry here
// serves. Only backFromWindowFull, which the screens call on back.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /**
     * Brings a player that was lifted into a full-screen window of its own back to its place and
     * answers true, so that back does nothing more. The stand-in player never lifts itself into
     * such a window (full screen is a screen of its own or a turned activity here), so there is
     * never one to bring back.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }
}
