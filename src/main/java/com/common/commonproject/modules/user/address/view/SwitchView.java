/*
 * Draws a two-state switch with no touch handling of its own: initState stores the state and asks
 * for a redraw, and getCheckState reads it back. It measures to 44 by 24 dp unless the parent
 * fixes the size, and onDraw fits the rounded track and white knob inside the padding.
 */
package com.common.commonproject.modules.user.address.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.common.commonproject.R;

/**
 * The default-address switch: a rounded track in the main colour with the knob on the right when
 * on, grey with the knob on the left when off. The owner sets the state with initState; taps go to
 * the row around it.
 */
public class SwitchView extends View {

    private boolean mChecked;
    /**
     * One anti-aliased Paint and one RectF are reused on every draw; the paint is recoloured
     * between track and knob.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mTrackRect = new RectF();
    private int mOnColor;
    private int mOffColor = Color.parseColor("#DDDDDD");

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOnColor = getResources().getColor(R.color.main_clolor);
    }

    public void initState(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean getCheckState() {
        return mChecked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 44 by 24 dp for wrap_content, takes the exact size when the parent
        // sets one, and shrinks to an at-most limit when that is smaller.
        setMeasuredDimension(resolveSize(dp(44), widthMeasureSpec), resolveSize(dp(24), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height makes both track ends full semicircles. Example: 24 dp high at density 2
        // is 48 px, so the radius is 24 and the knob radius 20.
        float radius = height / 2;
        mTrackRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        mPaint.setColor(mChecked ? mOnColor : mOffColor);
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);

        float knobRadius = radius - dp(2);
        // The knob's centre sits one radius in from the right end when on and from the left end
        // when off; an 88 px track starting at 0 with radius 24 puts it at x 64 or 24.
        float cx = mChecked ? mTrackRect.right - radius : mTrackRect.left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, mTrackRect.centerY(), knobRadius, mPaint);
    }

    private int dp(int value) {
        // The result is cut to a whole pixel: 2 dp at density 1.5 gives 3, and 1 dp at 1.5 gives
        // 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
