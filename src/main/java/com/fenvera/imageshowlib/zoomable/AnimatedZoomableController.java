/*
 * One matrix, mTransform, is shared by three writers: the pinch listener, the drag in onTouchEvent
 * and the zoomToPoint animation; ZoomableDraweeView concatenates it onto the canvas when drawing.
 * Pinch, drag and non-animated zoomToPoint pass their matrix through limit, which clamps the scale
 * and pulls the picture back over the view, then invalidate the view. View bounds must be set
 * before limit gives sensible offsets; image bounds may stay empty until the picture loads. A new
 * touch-down or zoomToPoint cancels a running animation.
 */
package com.fenvera.imageshowlib.zoomable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Holds the zoom of a ZoomableDraweeView as a matrix over the view: a pinch scales about the
 * fingers, a drag moves the zoomed picture, and zoomToPoint animates to a scale about a point.
 * Image points are relative to the picture's bounds (0..1 on each axis).
 */
public class AnimatedZoomableController {

    /**
     * Bit flags combined into limitFlags; LIMIT_ALL is 1 | 2 | 4 = 7.
     */
    private static final int LIMIT_TRANSLATION_X = 1;
    private static final int LIMIT_TRANSLATION_Y = 2;
    private static final int LIMIT_SCALE = 4;
    public static final int LIMIT_ALL = LIMIT_TRANSLATION_X | LIMIT_TRANSLATION_Y | LIMIT_SCALE;

    /**
     * Scale is relative to the picture's unzoomed placement, so 1 is the fitted picture and 3 is
     * three times that.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final View mView;
    private final Matrix mTransform = new Matrix();
    private final RectF mViewBounds = new RectF();
    private final RectF mImageBounds = new RectF();
    /**
     * Scratch array reused by getScaleFactor and limit to read matrix entries without allocating.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private ValueAnimator mAnimator;
    /**
     * Focus of the previous touch event; a drag moves the picture by the change from this point.
     */
    private float mLastFocusX;
    private float mLastFocusY;

    AnimatedZoomableController(View view) {
        mView = view;
        mScaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Scaling about the focus keeps the image point under the fingers in place; at
                // scale 2.9 a factor 1.1 gives 3.19, which limit brings back to 3.
                mTransform.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                limit(mTransform, LIMIT_ALL, detector.getFocusX(), detector.getFocusY());
                mView.invalidate();
                return true;
            }
        });
    }

    void setViewBounds(RectF viewBounds) {
        mViewBounds.set(viewBounds);
    }

    void setImageBounds(RectF imageBounds) {
        mImageBounds.set(imageBounds);
    }

    Matrix getTransform() {
        return mTransform;
    }

    /**
     * Until the picture is loaded its bounds are unknown; the whole view stands for it.
     */
    private RectF getImageBounds() {
        return mImageBounds.isEmpty() ? mViewBounds : mImageBounds;
    }

    public float getScaleFactor() {
        mTransform.getValues(mValues);
        // Only uniform scales and translations are applied, so MSCALE_X is the whole scale.
        return mValues[Matrix.MSCALE_X];
    }

    public PointF mapViewToImage(PointF viewPoint) {
        float[] points = {viewPoint.x, viewPoint.y};
        Matrix inverse = new Matrix();
        mTransform.invert(inverse);
        inverse.mapPoints(points);
        RectF image = getImageBounds();
        // With no known picture or view size there is no relative position, so (0, 0) is returned.
        if (image.isEmpty()) return new PointF(0, 0);
        // With image 0..1000 and a matrix of scale 2, translate −500, view x 500 maps back to 500,
        // giving 0.5.
        return new PointF((points[0] - image.left) / image.width(), (points[1] - image.top) / image.height());
    }

    /**
     * Zooms to scale so that imagePoint ends up under viewPoint, kept within the limits of
     * limitFlags (1 horizontal move, 2 vertical move, 4 scale), over durationMs.
     */
    public void zoomToPoint(float scale, PointF imagePoint, PointF viewPoint, int limitFlags, long durationMs, final Runnable onAnimationComplete) {
        RectF image = getImageBounds();
        // For image 0..1000 × 0..800, scale 2 and imagePoint (0.5, 0.5) under view point (500,
        // 400): imageX 500, imageY 400, translation (−500, −400).
        float imageX = image.left + imagePoint.x * image.width();
        float imageY = image.top + imagePoint.y * image.height();
        Matrix target = new Matrix();
        target.setScale(scale, scale);
        target.postTranslate(viewPoint.x - imageX * scale, viewPoint.y - imageY * scale);
        // Clamping can shift the target, so near an edge the point may not end exactly under
        // viewPoint.
        limit(target, limitFlags, viewPoint.x, viewPoint.y);

        // removeAllListeners comes before cancel, so an interrupted animation never runs its
        // completion callback.
        stopAnimation();
        if (durationMs <= 0) {
            mTransform.set(target);
            mView.invalidate();
            // With no duration the completion runs synchronously, before zoomToPoint returns.
            if (onAnimationComplete != null) onAnimationComplete.run();
            return;
        }
        final float[] start = new float[9];
        final float[] end = new float[9];
        final float[] current = new float[9];
        mTransform.getValues(start);
        target.getValues(end);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMs);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Linear blending of all nine entries keeps each frame a plain scale-and-translate
                // matrix; frames are not passed through limit, only the target was.
                for (int i = 0; i < 9; i++) {
                    current[i] = start[i] + (end[i] - start[i]) * fraction;
                }
                mTransform.setValues(current);
                mView.invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimationComplete != null) onAnimationComplete.run();
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * Pinch and drag. The drag follows the centre of the fingers that stay down.
     */
    boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A finger landing stops a running zoom so the gesture starts from the matrix as it
        // stands.
        if (action == MotionEvent.ACTION_DOWN) stopAnimation();
        mScaleDetector.onTouchEvent(event);

        // On POINTER_UP the lifting finger is still in the event; leaving it out makes the focus
        // that of the fingers that stay.
        int skipIndex = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0;
        float sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        // count is at least 1: a single-finger event skips nothing, and POINTER_UP always has at
        // least two pointers.
        float focusX = sumX / count;
        float focusY = sumY / count;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Resetting the focus whenever the finger count changes stops the picture jumping
                // when the centre of the fingers shifts.
                mLastFocusX = focusX;
                mLastFocusY = focusY;
                break;
            case MotionEvent.ACTION_MOVE:
                // During a pinch this drag runs as well, so moving fingers pan and scale the
                // picture together.
                mTransform.postTranslate(focusX - mLastFocusX, focusY - mLastFocusY);
                limit(mTransform, LIMIT_ALL, focusX, focusY);
                mLastFocusX = focusX;
                mLastFocusY = focusY;
                mView.invalidate();
                break;
        }
        return true;
    }

    /**
     * True while the zoomed picture can still move that way (negative: towards its left edge).
     */
    boolean canScrollHorizontally(int direction) {
        RectF bounds = new RectF(getImageBounds());
        mTransform.mapRect(bounds);
        if (direction < 0) {
            // The one-pixel slack keeps rounding from reporting room to move when the edge is
            // already at the view's edge.
            return bounds.left < mViewBounds.left - 1;
        }
        return bounds.right > mViewBounds.right + 1;
    }

    /**
     * Keeps the scale between MIN_SCALE and MAX_SCALE and the picture over the view: a picture
     * smaller than the view is centred, a larger one leaves no gap at its edges.
     */
    private void limit(Matrix matrix, int limitFlags, float pivotX, float pivotY) {
        if ((limitFlags & LIMIT_SCALE) != 0) {
            matrix.getValues(mValues);
            float scale = mValues[Matrix.MSCALE_X];
            if (scale < MIN_SCALE) {
                // At scale 0.8 this post-scales by 1.25, giving exactly 1.0 about the pivot.
                matrix.postScale(MIN_SCALE / scale, MIN_SCALE / scale, pivotX, pivotY);
            } else if (scale > MAX_SCALE) {
                matrix.postScale(MAX_SCALE / scale, MAX_SCALE / scale, pivotX, pivotY);
            }
        }
        // Bounds are mapped after the scale fix so the edge checks see the final size.
        RectF bounds = new RectF(getImageBounds());
        matrix.mapRect(bounds);
        float dx = 0;
        float dy = 0;
        if ((limitFlags & LIMIT_TRANSLATION_X) != 0) {
            dx = offset(bounds.left, bounds.right, mViewBounds.left, mViewBounds.right);
        }
        if ((limitFlags & LIMIT_TRANSLATION_Y) != 0) {
            dy = offset(bounds.top, bounds.bottom, mViewBounds.top, mViewBounds.bottom);
        }
        matrix.postTranslate(dx, dy);
    }

    private float offset(float imageStart, float imageEnd, float viewStart, float viewEnd) {
        // A picture no wider than the view is centred: 600 wide in a 1000 view spanning 0..600
        // moves by 200. A wider one starting at 100 moves by −100 to close the left gap.
        if (imageEnd - imageStart <= viewEnd - viewStart) {
            return (viewStart + viewEnd) / 2 - (imageStart + imageEnd) / 2;
        }
        if (imageStart > viewStart) return viewStart - imageStart;
        if (imageEnd < viewEnd) return viewEnd - imageEnd;
        return 0;
    }
}
