package com.common.commonproject.net.subscriber;

/**
 * Told when the user cancels the loading dialog.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
