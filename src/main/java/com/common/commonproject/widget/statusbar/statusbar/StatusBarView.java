/*
 * A View subclass that adds nothing to View. Its two constructors let it be created in code or
 * inflated from layout XML.
 */
package com.common.commonproject.widget.statusbar.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
