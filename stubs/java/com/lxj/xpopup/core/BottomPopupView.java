// Stand-in for XPopup's BottomPopupView (com.lxj.xpopup), written from the app's calls: a popup whose
// layout sits at the bottom of the screen, full width.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    int getImplGravity() {
        return Gravity.BOTTOM;
    }
}
