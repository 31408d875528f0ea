/*
 * Stand-in for com.lxj.xpopup.core.AttachPopupView (XPopup, not served): a popup whose content is
 * placed just below PopupInfo.atView, aligned with its start edge.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] location = new int[2];
        atView.getLocationInWindow(location);
        params.leftMargin = location[0];
        params.topMargin = location[1] + atView.getHeight();
    }
}
