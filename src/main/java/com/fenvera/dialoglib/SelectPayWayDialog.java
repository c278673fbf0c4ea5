/*
 * Shows a bottom sheet with two payment choices. A tap on either row closes the dialog and then
 * calls the matching DialogClick method. The callback is held only in a field set by the
 * constructor, so onCreate closes any instance the system restores from saved state. onStart and
 * onConfigurationChanged both call setDialogLayout, which makes the window transparent, full
 * width, as tall as its content and anchored to the bottom edge.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

@SuppressLint("ValidFragment")
public class SelectPayWayDialog extends DialogFragment {

    /**
     * Package-visible and possibly null; each click handler checks it before calling it.
     */
    DialogClick mDialogClick;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its callback is not kept, so
     * onCreate closes it.
     */
    public SelectPayWayDialog() {
    }

    public SelectPayWayDialog(DialogClick dialogClick) {
        mDialogClick = dialogClick;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CardView mainVIew = (CardView) View.inflate(getActivity(), R.layout.dialog_select_pay_way, null);
        mainVIew.findViewById(R.id.ll_wchat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows dismiss before notifying, so the dialog closes even when no callback
                // was given.
                dismiss();
                if (mDialogClick != null) mDialogClick.wchatPayCLick();
            }
        });
        mainVIew.findViewById(R.id.ll_ali_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogClick != null) mDialogClick.aliPayClick();
            }
        });
        return mainVIew;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onStart() {
        super.onStart();
        setDialogLayout();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setDialogLayout() {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width comes from MATCH_PARENT rather than from measured display pixels, and the
        // height from WRAP_CONTENT rather than from the current window value.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface DialogClick {
        void aliPayClick();

        void wchatPayCLick();
    }
}
