/*
 * One callback that forwards an Android KeyEvent to its implementer.
 */
package com.elbenex.album.listener;

import android.view.KeyEvent;

public interface TriggerEventListener {
    void triggerEvent(KeyEvent keyEvent);
}
