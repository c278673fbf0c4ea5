// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), written from the app's calls: on first show it
// inflates the subclass's layout (getImplLayoutId) into itself, calls onCreate, and shows itself in a
// full-screen translucent dialog over a dimmed background; a tap on the background or Back dismisses.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The layout is inflated: find its views here. */
    protected void onCreate() {
    }

    int getImplGravity() {
        return Gravity.CENTER;
    }

    public BasePopupView show() {
        if (mDialog == null) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            impl.setClickable(true);
            addView(impl, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, getImplGravity()));
            setBackgroundColor(0x80000000);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            onCreate();
            mDialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            mDialog.setContentView(this);
        }
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = getMaxHeight();
        View impl = getChildAt(0);
        if (impl != null && maxHeight > 0 && impl.getMeasuredHeight() > maxHeight) {
            impl.measure(MeasureSpec.makeMeasureSpec(impl.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }
}
