package com.fenvera.imageshowlib.zoomable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * Fresco drawee view whose picture can be zoomed with a pinch and moved while zoomed; taps and
 * double taps go to the listener of setTapListener. The zoom is drawn by its
 * AnimatedZoomableController's matrix.
 */
public class ZoomableDraweeView extends GenericDraweeView {

    private final RectF mViewBounds = new RectF();
    private final RectF mImageBounds = new RectF();
    private AnimatedZoomableController mZoomableController;
    private GestureDetector mTapGestureDetector;

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mZoomableController = new AnimatedZoomableController(this);
    }

    public AnimatedZoomableController getZoomableController() {
        return mZoomableController;
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        mTapGestureDetector = new GestureDetector(getContext(), tapListener);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewBounds.set(0, 0, getWidth(), getHeight());
        mZoomableController.setViewBounds(mViewBounds);
        updateImageBounds();
    }

    private void updateImageBounds() {
        if (hasHierarchy()) {
            getHierarchy().getActualImageBounds(mImageBounds);
            mZoomableController.setImageBounds(mImageBounds);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture's place in the view is known only once it has loaded.
        updateImageBounds();
        int saveCount = canvas.save();
        canvas.concat(mZoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTapGestureDetector != null && mTapGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // A pinch belongs to the picture, not to a pager around it.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mZoomableController.onTouchEvent(event);
        // Fresco's tap-to-retry.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * A pager lets the zoomed picture move until its edge is reached, and turns the page after.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return mZoomableController.canScrollHorizontally(direction);
    }
}
