/*
 * Shows one picture as a zoomable page: newInstance stores the URL in the argument bundle, and
 * onCreateView reads it back and loads it through a Fresco controller onto a black background. A
 * gesture listener on the view toggles zoom on double tap, between 2x and 1x around the tapped
 * point. It also forwards a confirmed single tap to the listener given to
 * setOnItemSingleTapConfirmed. On a configuration change the zoom animates back to scale 1. The
 * view field is set in onCreateView and read by onConfigurationChanged, so that callback needs the
 * view to have been created.
 */
package com.fenvera.imageshowlib;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvera.imageshowlib.zoomable.AnimatedZoomableController;
import com.fenvera.imageshowlib.zoomable.ZoomableDraweeView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

public class SlidePageFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the picture URL and onCreateView reads it back.
     */
    private static final String PIC_URL = "slidepagefragment.picurl";
    /**
     * Set by the adapter right after newInstance; while it is null, single taps only reach the
     * default handler.
     */
    private OnItemSingleTapConfirmed mOnItemSingleTapConfirmed;
    View rootView;

    /**
     * The URL goes into the argument bundle instead of a field, so it is still there when the
     * system recreates the fragment.
     */
    public static SlidePageFragment newInstance(@NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PIC_URL, url);
        SlidePageFragment instance = new SlidePageFragment();
        instance.setArguments(bundle);
        return instance;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the pager adds the returned view to its container itself.
        rootView = inflater.inflate(R.layout.fragment_slide_page, container, false);
        view = (ZoomableDraweeView) rootView.findViewById(R.id.pic);
        // The tap listener is attached before the arguments are checked, so zoom gestures are
        // wired even when no URL was passed.
        setTapListener(view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString(PIC_URL);

            // Tap-to-retry lets the user tap a failed load to start it again.
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(url))
                    .setTapToRetryEnabled(true)
                    .build();

            // FIT_CENTER shows the whole picture inside the view at scale 1, keeping its aspect
            // ratio.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setBackground(getResources().getDrawable(R.drawable.bg_black))
                    .build();

            view.setController(draweeController);
            view.setHierarchy(hierarchy);
        }
        return rootView;
    }

    ZoomableDraweeView view;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reset zoom to the original scale
        AnimatedZoomableController controller = view.getZoomableController();
        // The fixed view point (300, 300) and the image point under it anchor the animated return
        // to scale 1.0, run over 300 ms with all limits applied.
        PointF viewPoint = new PointF(300, 300);
        PointF imagePoint = controller.mapViewToImage(viewPoint);
        controller.zoomToPoint(1.0f, imagePoint, viewPoint, AnimatedZoomableController.LIMIT_ALL, 300L, null);

    }

    /**
     * Wraps double and single taps on the view; the zoomable controller is captured once and
     * shared by both callbacks.
     */
    private void setTapListener(ZoomableDraweeView view) {
        final AnimatedZoomableController zoomableController = view.getZoomableController();


        view.setTapListener(new GestureDetector.SimpleOnGestureListener() {
            private final PointF mDoubleTapViewPoint = new PointF();
            private final PointF mDoubleTapImagePoint = new PointF();

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Called for each event of the second tap, so the tapped point is mapped into
                // image coordinates every time.
                PointF viewPoint = new PointF(e.getX(), e.getY());
                PointF imagePoint = zoomableController.mapViewToImage(viewPoint);
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDoubleTapViewPoint.set(viewPoint);
                        mDoubleTapImagePoint.set(imagePoint);
                        break;
                    // Example: at scale 1.0, which is below 1.5, a double tap zooms to 2.0 around
                    // the tapped point; at 2.0 it returns to 1.0. Both animate for 300 ms with
                    // every limit enforced.
                    case MotionEvent.ACTION_UP:
                        //当比例小于好一个值时，双击为放大操作，当比例大于这个值时为恢复初始
                        float middleScale = 1.5f;
                        if (zoomableController.getScaleFactor() < middleScale) {
                            zoomableController.zoomToPoint(
                                    2.0f,
                                    imagePoint,
                                    viewPoint, AnimatedZoomableController.LIMIT_ALL, 300L, null);
                        } else {
                            zoomableController.zoomToPoint(
                                    1.0f, imagePoint,
                                    viewPoint,
                                    AnimatedZoomableController.LIMIT_ALL,
                                    300L,
                                    null);
                        }
                        break;
                }
                // True consumes every event of the double tap, including moves, which match no
                // case in the switch.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // The page's listener is told first, then the default handling decides the return
                // value.
                if (mOnItemSingleTapConfirmed != null) mOnItemSingleTapConfirmed.onSingleTapConfirmed();
                return super.onSingleTapConfirmed(motionEvent);
            }
        });
    }

    public void setOnItemSingleTapConfirmed(OnItemSingleTapConfirmed listener) {
        this.mOnItemSingleTapConfirmed = listener;
    }

    /**
     * Lets the adapter hear confirmed single taps without depending on the view.
     */
    public interface OnItemSingleTapConfirmed {
        void onSingleTapConfirmed();
    }
}
