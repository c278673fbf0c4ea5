/*
 * Shows a bottom-anchored card with two payment rows. Tapping either row dismisses the dialog and
 * then calls the matching DialogClick method. onCreateView inflates the card and wires both rows.
 * onStart and onConfigurationChanged both call setDialogLayout, so after each start and each
 * configuration change the window is full-width, wraps its content height, sits at the bottom and
 * has a transparent background. When the fragment is recreated from saved state, onCreate
 * dismisses it.
 */
package com.common.commonproject.widget.dialog;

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

import com.common.commonproject.R;

/**
 * Shown through the constructor that takes the click callback; DialogClick may be null, and then
 * a tap only closes the dialog.
 */
@SuppressLint("ValidFragment")
public class SelectPayWayDialog extends DialogFragment {

    /**
     * Set only by the one-argument constructor and read when a row is tapped.
     */
    DialogClick mDialogClick;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its callback is not kept, so
     * onCreate closes it.
     */
    public SelectPayWayDialog() {
    }

    public SelectPayWayDialog(DialogClick dialogClick) {
        this.mDialogClick = dialogClick;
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

        // The layout's root must be a CardView, or this cast throws ClassCastException. No parent
        // is passed, so the view is returned unattached for the fragment to place in the dialog.
        CardView view = (CardView) View.inflate(getActivity(), R.layout.dialog_select_pay_way, null);

        view.findViewById(R.id.ll_wchat_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss call comes before the callback, so whatever the callback does (for
                // example starting a payment screen) runs after the dismiss has been requested.
                SelectPayWayDialog.this.dismiss();
                if (mDialogClick != null) {
                    mDialogClick.wchatPayCLick();
                }
            }
        });
        view.findViewById(R.id.ll_ali_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectPayWayDialog.this.dismiss();
                if (mDialogClick != null) {
                    mDialogClick.aliPayClick();
                }
            }
        });

        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so its size and gravity can be set here.
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window attributes are applied again after a rotation or other configuration change.
        setDialogLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setDialogLayout() {
        // The default window background is replaced with transparency, so only the inflated card's
        // own background shows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // MATCH_PARENT width with WRAP_CONTENT height makes a full-width sheet only as tall as the
        // card.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * One method per payment row: wchatPayCLick for ll_wchat_pay and aliPayClick for ll_ali_pay.
     */
    public interface DialogClick {
        void wchatPayCLick();

        void aliPayClick();
    }

}
