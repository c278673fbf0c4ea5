/*
 * Shows a full-width input dialog anchored to the bottom of the screen, and opens the soft
 * keyboard as soon as the view is built. On send it checks the typed text and passes non-empty
 * text to the caller's DialogClick. The EditText is kept in a field because onDismiss needs it to
 * hide the keyboard again. onCreate closes an instance restored from saved state, since the
 * callback lives only in a constructor-set field, and onStart and onConfigurationChanged reapply
 * the window layout.
 */
package com.fenvera.dialoglib;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("ValidFragment")
public class EditDialog extends DialogFragment {
    /**
     * Assigned in onCreateView, then read by the send click and by onDismiss.
     */
    private EditText mEditText;
    private DialogClick mDialogClick;

    /**
     * For the system, which rebuilds a shown dialog after a restart: its callback is not kept, so
     * onCreate closes it.
     */
    public EditDialog() {
    }

    public EditDialog(DialogClick dialogClick) {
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
        LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.dialog_edit, null);
        mEditText = linearLayout.findViewById(R.id.et_text);
        // Focus is requested before the soft input is shown, so the keyboard types into this
        // field.
        mEditText.requestFocus();
        KeyboardUtils.showSoftInput(getActivity(),mEditText);
        TextView tvSend = linearLayout.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                // Empty text keeps the dialog open and shows a short toast. Only non-empty text
                // closes the dialog and reaches the callback; text made only of spaces counts as
                // non-empty and is passed on unchanged.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    dismiss();
                    if (mDialogClick != null) mDialogClick.confirmClick(content);
                }
            }
        });
        return linearLayout;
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
        // Bottom gravity, a transparent background and the full display width (for example 1080
        // px) are set here, while the window keeps its existing height.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.transparent));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, including the one triggered by a successful send, so the
        // keyboard opened in onCreateView is hidden again.
        KeyboardUtils.hideSoftInput(getActivity(), mEditText);
    }

    public interface DialogClick {
        void confirmClick(String confirm);
    }
}
