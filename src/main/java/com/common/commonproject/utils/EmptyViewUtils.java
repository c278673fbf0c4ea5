/*
 * Builds empty-state views in code. The first is a centred, grey, 14sp TextView that fills its
 * parent. The second adds a fixed network-error text and calls a retry listener when tapped.
 */
package com.common.commonproject.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.commonproject.R;

/**
 * Views a list shows when it has nothing to show.
 */
public class EmptyViewUtils {

    /**
     * The text, centred.
     */
    public static View getListEmptyViewCenter(Context context, String text) {
        TextView textView = new TextView(context);
        // Filling the parent in both directions puts the centred text in the middle of the whole
        // empty area.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        int padding = DkUIUtils.dip2px(40);
        textView.setPadding(padding, padding, padding, padding);
        // The one-argument setTextSize uses sp units, so the text follows the user's font scale.
        textView.setTextSize(14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.tv_black_999999));
        textView.setText(text);
        return textView;
    }

    /**
     * A network error notice; a tap on it calls retry.
     */
    public static View getNetEmptyView(Context context, View.OnClickListener retry) {
        // This reuses the centred view, so the error notice has the same look as any other empty
        // message.
        View view = getListEmptyViewCenter(context, "网络异常，点击重试");
        // The listener covers the whole view, so a tap anywhere in the empty area calls retry.
        view.setOnClickListener(retry);
        return view;
    }
}
