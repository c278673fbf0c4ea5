/*
 * A modal loading dialog that shows a centered layout and runs a frame animation in its image view
 * while it has window focus. Both constructors go through init, which blocks cancelling by an
 * outside touch and sets the content view. The two-argument form takes the caller's theme, while
 * the one-argument form uses the project's loading style. The animation starts when focus changes
 * and is stopped and released on dismiss or detach.
 */
package com.common.commonproject.net.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.common.commonproject.R;

public class CustomProgressDialog extends Dialog {

    private Context mContext;
    private CustomProgressDialog mCustomProgressDialog = null;
    private AnimationDrawable mAnimationDrawable;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public CustomProgressDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.retrofit_layout_custom_loading);
        LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ImageView imageView = (ImageView) findViewById(R.id.iv_progress);
        // The cast below requires this resource to be an animation drawable, or a
        // ClassCastException is thrown. A fresh drawable is set on each focus change, so the
        // animation restarts from its first frame every time focus is gained or lost.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.retrofit_anim_loading);
        imageView.setImageDrawable(drawable);
        mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        mAnimationDrawable.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers a dismiss before focus ever arrived, when no animation was
        // started. Clearing the field makes a repeated call do nothing.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mContext && mContext instanceof Activity) {
            if (null != mCustomProgressDialog) {
                if (!((Activity) mContext).isFinishing()) {
                    mCustomProgressDialog.dismiss();
                }
            }
        }
        mCustomProgressDialog = null;
        // Detach also stops the animation, which covers a window that is removed without dismiss
        // being called.
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
        mAnimationDrawable = null;
    }

}
