/*
 * Wraps one AlertDialog.Builder. The setters change only the builder. Each show closes the dialog
 * this helper showed before, then creates and shows a new dialog from the builder's current
 * settings.
 */
package com.common.commonproject.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain message dialog with a positive and a negative button. It may be set and shown again.
 */
public class DkAlterDialogUtil {

    private AlertDialog.Builder mBuilder;
    private AlertDialog mDialog;

    public DkAlterDialogUtil(Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public void setMessage(String message) {
        mBuilder.setMessage(message);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
    }

    public void show() {
        // Dismissing first keeps at most one dialog from this helper on screen when show is called
        // again.
        dismiss();
        mDialog = mBuilder.create();
        mDialog.show();
    }

    public void dismiss() {
        // Calling dismiss before any show, or after the dialog has closed, does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
