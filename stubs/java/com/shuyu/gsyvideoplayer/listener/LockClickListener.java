// Stand-in for GSYVideoPlayer's LockClickListener (com.shuyu.gsyvideoplayer), which no registry here
// serves: told when the player's lock button is tapped, with the lock state after the tap.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
