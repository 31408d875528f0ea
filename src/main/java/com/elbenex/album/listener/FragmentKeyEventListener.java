package com.elbenex.album.listener;

import android.view.KeyEvent;

/**
 * The preview page that takes the key events the preview screen forwards.
 */
public interface FragmentKeyEventListener {
    void keyEvent(KeyEvent event);
}
