package com.elbenex.album.util;

import android.view.KeyEvent;

/**
 * Tells a short key press from a held one by how long the key has been down.
 */
public final class KeyEventHelper {
    /** A key held at least this long (ms) is a held ("mid") press. */
    public static final long MID_PRESS_MS = 500;

    private KeyEventHelper() {
    }

    public static boolean isQuickPress(KeyEvent event) {
        return event.getEventTime() - event.getDownTime() < MID_PRESS_MS;
    }

    public static boolean isMidPress(KeyEvent event) {
        return event.getEventTime() - event.getDownTime() >= MID_PRESS_MS || event.getRepeatCount() > 0;
    }
}
