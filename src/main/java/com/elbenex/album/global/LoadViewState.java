package com.elbenex.album.global;

/** What the live host shows: a USB state screen, or the preview of one device family. */
public enum LoadViewState {
    LOADING, NO_DATA, ERROR, USB_IR_RS001_P2, USB_IR_RS300_P2L, USB_IR_DUAL_P4, USB_IR_RS300_P2L_X, USB_IR_RS300_X2L, WIFI_X3
}
