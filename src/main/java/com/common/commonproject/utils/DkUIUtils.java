/*
 * Converts dp to pixels with the application's display density, and builds vertical-list dividers
 * from a 1px grey drawable.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.common.commonproject.base.BaseApplication;

public class DkUIUtils {

    public static int dip2px(float dpValue) {
        float scale = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example,
        // 15dp at density 2.75 is 41.25, plus 0.5 is 41.75, and the cast gives 41.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A 1px light grey line under each row, across the whole width.
     */
    public static RecyclerView.ItemDecoration getDecorationLine(Context context) {
        return getLine(context, 0);
    }

    /**
     * The same line, inset by 15dp on both sides.
     */
    public static RecyclerView.ItemDecoration getDecorationLine2(Context context) {
        return getLine(context, dip2px(15));
    }

    private static RecyclerView.ItemDecoration getLine(Context context, int inset) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.parseColor("#FFE5E5E5"));
        // The height of 1 sets the divider's thickness. DividerItemDecoration spans the divider
        // across the parent's width, so the 0 width is not used.
        line.setSize(0, 1);
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // InsetDrawable shortens the drawn line by inset pixels at the left and at the right, and
        // leaves its height unchanged.
        decoration.setDrawable(new InsetDrawable(line, inset, 0, inset, 0));
        return decoration;
    }
}
