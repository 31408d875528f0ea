/*
 * Stand-in for com.lxj.xpopup.core.PopupInfo (XPopup, not served): the settings a popup is shown
 * with, filled by XPopup.Builder.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /** The view an attach popup is placed against. */
    public View atView;
    /** Dims the screen behind the popup. */
    public Boolean hasShadowBg = true;
    /** A touch outside the popup's content closes it. */
    public Boolean isDismissOnTouchOutside = true;
    public PopupAnimation popupAnimation;
}
