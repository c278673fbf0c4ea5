/*
 * Drives a loading dialog through handler messages that may be sent from any thread, while the
 * dialog work itself runs on the main thread. A show message creates the dialog the first time and
 * shows it if it is not already showing. A dismiss message hides the dialog and drops it, so the
 * next show builds a new one. Cancelling the dialog reaches the listener only when the handler was
 * created cancelable.
 */
package com.common.commonproject.net.subscriber;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows the loading dialog on message 1 and dismisses it on message 2, on the main thread.
 * Cancelling the dialog calls the listener's onCancelProgress.
 */
public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private CustomProgressDialog mDialog;
    private Context mContext;
    private boolean mCancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        // Binding to the main looper lets worker threads send messages while every dialog call
        // runs on the UI thread.
        super(Looper.getMainLooper());
        this.mContext = context;
        this.mProgressCancelListener = progressCancelListener;
        this.mCancelable = cancelable;
    }

    private void initProgressDialog() {
        // A dialog needs a live activity window.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        // The dialog is reused across show messages until a dismiss clears it, so repeated shows
        // never stack dialogs.
        if (mDialog == null) {
            mDialog = new CustomProgressDialog(mContext);
            mDialog.setCancelable(mCancelable);
            // The cancel hook is installed only for cancelable dialogs, because a non-cancelable
            // one cannot be cancelled by the user.
            if (mCancelable) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Dropping the reference makes the next show message build a fresh dialog.
            mDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than the two constants are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
