/*
 * Stand-in for com.lxj.xpopup.enums.PopupAnimation (XPopup, not served). The app only turns the
 * animation off; the stand-in's popups never animate.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
