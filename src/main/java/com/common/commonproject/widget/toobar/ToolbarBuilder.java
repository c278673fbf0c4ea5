/*
 * Fluent helper that configures a Toolbar and its child views, looked up by fixed ids in an
 * Activity or under a given root view. Build one with a static with() factory. The constructor
 * finds the toolbar and gives the left frame a default click that calls the left listener, or
 * finishes the activity when none is set. Each setter looks up its child by id, throws
 * NullPointerException when that view is missing, and returns this for chaining. Click handlers
 * read the listener fields at click time. bind() applies the line visibility and installs the
 * toolbar as the support action bar, so call it after setLineVisible.
 */
package com.common.commonproject.widget.toobar;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.commonproject.R;

/**
 * 多功能Toolbar Builder
 */
public class ToolbarBuilder {
    /**
     * View ids the toolbar layout must contain. Every lookup is made inside the toolbar, not
     * across the whole activity.
     */
    private static final int TOOLBAR = R.id.toolbar;
    private static final int FL_TOOLBAR_LEFT = R.id.fl_toobar_left;
    private static final int FL_TOOLBAR_RIGHT = R.id.fl_toobar_right;
    private static final int IV_TOOLBAR_LEFT = R.id.iv_toolbar_left;
    /**
     * The only id exposed publicly, for code outside the builder.
     */
    public static final int IV_TOOLBAR_RIGHT = R.id.iv_toolbar_right;
    private static final int TV_TOOLBAR_LEFT = R.id.tv_toolbar_left;
    private static final int TV_TOOLBAR_RIGHT = R.id.tv_toolbar_right;
    private static final int TV_TOOLBAR_CENTER = R.id.tv_toolbar_center;
    /**
     * Stored by the setters and read inside click handlers when a tap happens. A listener set
     * after a handler was attached is therefore still the one called.
     */
    ToolbarLeftlistener toolbarLeftListener;
    ToolbarRightlistener toolbarRightListener;
    private Activity context;
    private Toolbar toolbar;
    /**
     * setNativeLogIcon does anything only when this is true.
     */
    private boolean isCustom;

    /**
     * Only recorded by setLineVisible; it takes effect when bind() runs.
     */
    private boolean isShowLine;

    /**
     * The context must be an Activity, or this cast throws ClassCastException. The toolbar is
     * searched in the activity's current content view.
     */
    private ToolbarBuilder(Context context) {
        this.context = (Activity) context;
        final Activity ac = this.context;
        toolbar = this.context.findViewById(TOOLBAR);


        // Default back behaviour: call the left listener if one is set at tap time, otherwise
        // finish the activity. getLeftFrameView dereferences toolbar, so the toolbar must already
        // exist here.
        getLeftFrameView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarLeftListener != null)
                    toolbarLeftListener.leftClick();
                else
                    ac.finish();
            }
        });

        if (toolbar == null)
            throw new NullPointerException("没有传入相应组件");

    }

    private ToolbarBuilder(Context context, View root) {
        this.context = (Activity) context;
        // A null root returns early with toolbar left null. Every later call that reads the
        // toolbar then throws NullPointerException.
        if (root == null) return;
        final Activity ac = this.context;
        // The search is limited to the given root, for toolbars inside fragments or inflated views
        // that are not in the activity's content.
        toolbar = root.findViewById(TOOLBAR);


        getLeftFrameView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolbarLeftListener != null)
                    toolbarLeftListener.leftClick();
                else
                    ac.finish();
            }
        });

        if (toolbar == null)
            throw new NullPointerException("没有传入相应组件");

    }

    /**
     * 初使化Toolbar
     *
     * @param context
     * @return {@link ToolbarBuilder}
     */
    public static ToolbarBuilder with(Context context) {

        // Needs an Activity whose layout already holds the toolbar, so call it after
        // setContentView.
        return new ToolbarBuilder(context);

    }



    /**
     * 从指定的根布局中初使化Toolbar
     *
     *
     * @param context
     * @param root
     * @return
     */
    public static ToolbarBuilder with(Context context, View root) {
        // Use when the toolbar lives in a specific inflated view rather than the activity's
        // content.
        return new ToolbarBuilder(context, root);
    }


    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public ToolbarBuilder setTitle(String title) {

        // The title goes to the custom center TextView, not to Toolbar.setTitle.
        TextView tvCenter = (TextView) toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (tvCenter == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            tvCenter.setText(title);
        }

        return this;
    }

    /**
     * 设置toobar背景
     *
     * @param color
     * @return
     */
    public ToolbarBuilder setBgColor(int color) {
        // Takes a color value such as 0xFFFFFFFF, not a color resource id.
        toolbar.setBackgroundColor(color);
        return this;
    }

    public ToolbarBuilder setLineVisible(boolean b) {

        isShowLine = b;
        return this;
    }

    /**
     * 设置不可见
     *
     * @return
     */
    public ToolbarBuilder hideToolBar() {

        // The builder's own toolbar, also when it was made from a root view.
        if (toolbar == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            // GONE removes the toolbar from layout, so the views below it move up into its space.
            toolbar.setVisibility(View.GONE);
        }

        return this;
    }




    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public ToolbarBuilder setTitle(String title, float size) {

        TextView tvCenter = (TextView) toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (tvCenter == null)
            throw new NullPointerException("没有传入相应组件");

        // setTextSize(float) reads the size as sp units.
        tvCenter.setTextSize(size);
        tvCenter.setText(title);

        return this;
    }

    /**
     * 获取左侧布局对象
     *
     * @return
     */
    public FrameLayout getLeftFrameView() {
        FrameLayout view = (FrameLayout) toolbar.findViewById(FL_TOOLBAR_LEFT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            // The frame is re-enabled on every call, which undoes any earlier setEnabled(false) on
            // it.
            view.setEnabled(true);
            return view;
        }

    }

    /**
     * 设置左侧文字或图标为不可见
     *
     * @return
     */
    public ToolbarBuilder hideLeft() {
        FrameLayout view = toolbar.findViewById(FL_TOOLBAR_LEFT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            // INVISIBLE keeps the frame's space, so the center title does not shift.
            view.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    /**
     * 设置右侧布局为不可见
     *
     * @return
     */
    public ToolbarBuilder hideRight() {
        FrameLayout view = (FrameLayout) toolbar.findViewById(FL_TOOLBAR_RIGHT);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");

        // Like hideLeft, this hides the view but keeps its width in the layout.
        view.setVisibility(View.INVISIBLE);
        return this;
    }

    /**
     * 获取右侧布局对象
     *
     * @return
     */
    public FrameLayout getRightFrameView() {
        FrameLayout view = (FrameLayout) toolbar.findViewById(FL_TOOLBAR_RIGHT);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");
        else {
            // Re-enabled on every lookup, as with the left frame.
            view.setEnabled(true);
            return view;
        }

    }



    /**
     * 获取Left ImageView
     *
     * @return
     */
    public ImageView getLeftImageView() {
        ImageView view = (ImageView) toolbar.findViewById(IV_TOOLBAR_LEFT);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");

        return view;
    }

    /**
     * 获取Right ImageView
     *
     * @return
     */
    public ImageView getRightImageView(int image, Boolean isClick) {
        // Returns the right ImageView so callers can change it directly.
        ImageView view = (ImageView) toolbar.findViewById(IV_TOOLBAR_RIGHT);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");

        return view;
    }

    /**
     * 获取Right TextView
     *
     * @return
     */
    public TextView getRightTextView(String text, Boolean isClick) {
        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");

        return view;
    }

    /**
     * 获取Left TextView
     *
     * @return
     */
    public TextView getLeftTextView(String text, Boolean isClick) {
        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_LEFT);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");

        return view;
    }

    /**
     * 获取Toolbar TextView
     *
     * @return
     */
    public TextView getCenterTextView(String text, Boolean isClick) {
        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (view == null)
            throw new NullPointerException("没有传入相应组件");

        return view;
    }

    public ToolbarBuilder setLeftListener(ToolbarLeftlistener toolbarLeftListener) {

        this.toolbarLeftListener = toolbarLeftListener;
        return this;

    }

    public ToolbarBuilder setRightListener(ToolbarRightlistener toolbarRightListener) {

        this.toolbarRightListener = toolbarRightListener;
        return this;

    }

    /**
     * 左侧文字设置 是否绑定点击事件
     *
     * @param text
     * @param isClick
     * @return
     */
    public ToolbarBuilder setLeftText(String text, Boolean isClick) {

        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_LEFT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            view.setText(text);
        }
        // isClick is a Boolean, so passing null throws NullPointerException on unboxing. When it
        // is true, this handler replaces the constructor's default, and with no left listener a
        // tap then does nothing instead of finishing the activity.
        if (isClick) {
            getLeftFrameView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toolbarLeftListener != null)
                        toolbarLeftListener.leftClick();
                }
            });
        }
        return this;
    }

    public ToolbarBuilder setLeftText(String text) {

        TextView view = toolbar.findViewById(TV_TOOLBAR_LEFT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            view.setText(text);
        }

        return this;
    }

    /**
     * 右侧文字设置
     *
     * @param text
     * @param isClick 是否绑定点击事件
     * @return
     */
    public ToolbarBuilder setRightText(String text, Boolean isClick) {
        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            view.setText(text);
        }

        if (isClick) {
            // When isClick is true, the right frame gets a handler that calls the right listener
            // read at tap time.
            getRightFrameView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toolbarRightListener != null)
                        toolbarRightListener.rightClick();
                }
            });
        }
        return this;
    }

    public ToolbarBuilder setRightText(String text) {

        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            view.setText(text);
        }


        return this;
    }

    public ToolbarBuilder setRightTextColor(int color) {

        // Changes only the right TextView's color; the frame and its click handling are untouched.
        TextView view = toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            view.setTextColor(color);
        }


        return this;
    }

    /**
     * 设置左边图片 并绑定点击事件
     *
     * @param image
     * @param listener
     * @return
     */
    public ToolbarBuilder setLeftImage(int image, ToolbarLeftlistener listener) {

        ImageView view = (ImageView) toolbar.findViewById(IV_TOOLBAR_LEFT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            toolbarLeftListener = listener;
            // An id of 0 or less keeps the current background, but the listener is still stored.
            // The left frame's existing handler reads toolbarLeftListener, so a tap now calls this
            // listener instead of finishing the activity.
            if (image > 0) {
                view.setBackgroundResource(image);
            }
        }

        return this;
    }

    /**
     * 设置右边图片及点击事件
     *
     * @param image
     * @param listener
     * @return
     */
    public ToolbarBuilder setRightImage(int image, ToolbarRightlistener listener) {

        ImageView view = (ImageView) toolbar.findViewById(IV_TOOLBAR_RIGHT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            toolbarRightListener = listener;
            // There is no id check here; passing 0 to setBackgroundResource removes the icon
            // background.
            view.setBackgroundResource(image);
            // Whatever click handler the right frame had before is replaced.
            getRightFrameView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toolbarRightListener != null)
                        toolbarRightListener.rightClick();
                }
            });
        }

        return this;
    }

    /**
     * 设置右边文字
     *
     * @param text
     * @param listener
     * @return
     */
    public ToolbarBuilder setRightText(String text, ToolbarRightlistener listener) {

        TextView view = (TextView) toolbar.findViewById(TV_TOOLBAR_RIGHT);
        if (view == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            view.setText(text);
            toolbarRightListener = listener;
            // The whole right frame, not just the text, becomes the tap target for the right
            // listener.
            getRightFrameView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (toolbarRightListener != null)
                        toolbarRightListener.rightClick();
                }
            });
        }

        return this;
    }


    /**
     * native LogIcon
     *
     * @param image
     * @param isFinish
     * @return
     */
    public ToolbarBuilder setNativeLogIcon(int image, Boolean isFinish) {


        // With isCustom false, the whole call does nothing and returns the builder unchanged.
        if (isCustom) {
            ImageView view = (ImageView) toolbar.findViewById(IV_TOOLBAR_LEFT);
            if (view == null) {
                throw new NullPointerException("没有传入相应组件");
            } else {
                view.setBackgroundResource(image);
                // isFinish is a Boolean and is unboxed here, so a null value throws
                // NullPointerException. When it is true, the left frame's default finish-on-tap is
                // replaced by a handler that calls only the left listener.
                if (isFinish) {
                    getLeftFrameView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (toolbarLeftListener != null)
                                toolbarLeftListener.leftClick();
                        }
                    });
                }
            }
        }

        return this;
    }


    /**
     * 副标题设置
     *
     * @param subtitle
     * @return
     */
    public ToolbarBuilder setSubtitle(String subtitle) {

        // The center TextView is only checked for presence. The subtitle itself is set on the
        // Toolbar's built-in subtitle.
        TextView tvCenter = (TextView) toolbar.findViewById(TV_TOOLBAR_CENTER);
        if (tvCenter == null) {
            throw new NullPointerException("没有传入相应组件");
        } else {
            toolbar.setSubtitle(subtitle);
        }

        return this;
    }


    /**
     * Finishes the setup: shows or hides the iv_line divider according to isShowLine, then makes
     * the toolbar the support action bar. The toolbar must contain iv_line, or setVisibility
     * throws NullPointerException. The context must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    public ToolbarBuilder bind() {

        View view = toolbar.findViewById(R.id.iv_line);
        if (isShowLine) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        ((AppCompatActivity) context).setSupportActionBar(toolbar);

        return this;

    }


}
