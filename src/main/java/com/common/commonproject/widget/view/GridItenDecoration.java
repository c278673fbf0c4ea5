/*
 * Gives every RecyclerView item the same inset on all four sides: a 7dp default converted to
 * pixels, or a caller-supplied value used as raw pixels.
 */
package com.common.commonproject.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItenDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public GridItenDecoration(Context context) {
        margin = dip2px(context, 7);
    }

    public GridItenDecoration(Context context, int padding) {
        margin = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 7dp at density 2.75 gives 19.25 +
        // 0.5, cast to 19.
        return (int) (dpValue * scale + 0.5f);
    }
}
