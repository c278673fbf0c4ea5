/*
 * Shows a card-style tip dialog with an optional title, a content text and one confirm button. A
 * click on the button closes the dialog and then calls the caller's DialogClick. The texts and the
 * callback live only in fields set by the constructors, so onCreate closes any instance the system
 * rebuilds from saved state. onCreateView fills the card from those fields, and onStart and
 * onConfigurationChanged both call setDialogLayout so the window width follows the current display
 * width.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class CommonTipDialog extends DialogFragment {
    /**
     * Set only by the constructors and read once, when onCreateView builds the card; the
     * two-argument constructor leaves the title null.
     */
    private String mContent;
    private String mTitle;
    private DialogClick mDialogClick;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its texts and callback are not
     * kept, so onCreate closes it.
     */
    public CommonTipDialog() {
    }

    public CommonTipDialog(String content, DialogClick dialogClick) {
        mContent = content;
        mDialogClick = dialogClick;
    }

    public CommonTipDialog(String title, String content, DialogClick dialogClick) {
        mTitle = title;
        mContent = content;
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
        CardView mainView = (CardView) View.inflate(getActivity(), R.layout.dialog_common_tip, null);
        TextView tvTitle = mainView.findViewById(R.id.tv_title);
        TextView tvContent = mainView.findViewById(R.id.tv_content);
        // A null or empty title or content becomes an empty string, so the matching TextView is
        // simply left blank.
        tvTitle.setText(TextUtils.isEmpty(mTitle) ? "" : mTitle);
        tvContent.setText(TextUtils.isEmpty(mContent) ? "" : mContent);
        mainView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies; with a null callback the button only closes the
                // dialog.
                dismiss();
                if (mDialogClick != null) mDialogClick.confirmClick();
            }
        });
        return mainView;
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
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the display width minus 250 pixels, so a 1080 px wide display gives an 830 px
        // dialog; the height keeps the window's current value.
        window.setLayout(dm.widthPixels - 250, getDialog().getWindow().getAttributes().height);
        // A transparent window background lets the CardView's own shape show in place of the
        // default dialog background.
        window.setBackgroundDrawable(getContext().getResources().getDrawable(R.color.transparent));
    }

    public interface DialogClick {
        void confirmClick();
    }
}
