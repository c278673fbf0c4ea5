/*
 * Computes each cell's offsets from its column, so every column gets the same total horizontal
 * space and the gaps between cells are equal. The column comes from the position alone, which
 * holds only when each cell spans one column.
 */
package com.common.commonproject.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid. The first headerNum adapter positions are headers and
 * get no spacing; with includeEdge the outer edges get the spacing too.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mSpacing;
    private boolean mIncludeEdge;
    private int mHeaderNum;

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerNum) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
        this.mHeaderNum = headerNum;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Subtracting mHeaderNum makes the first grid cell position 0. Headers come out negative
        // and get zero offsets, and so does a view with no adapter position (-1).
        int position = parent.getChildAdapterPosition(view) - mHeaderNum;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // Example with 3 columns and spacing 30: columns 0, 1 and 2 get left 30, 20, 10 and
            // right 10, 20, 30. The outer edges get 30, and each inner gap is 10+20 or 20+10,
            // which is 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // Without edges, 3 columns and spacing 30 give left 0, 10, 20 and right 20, 10, 0. The
            // outer edges get 0 and each inner gap is 30.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Only rows after the first get a top gap, so the first row sits flush with the top.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
