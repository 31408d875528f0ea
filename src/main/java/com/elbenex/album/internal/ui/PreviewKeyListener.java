/*
 * Lets a dialog on BasePreviewActivity treat a released MENU key as a click on its focused view;
 * it returns false, so the dialog still handles every key as usual.
 */
package com.elbenex.album.internal.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class PreviewKeyListener implements DialogInterface.OnKeyListener {
    public final ActivityClickListener host;

    public PreviewKeyListener(ActivityClickListener host) {
        this.host = host;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            BasePreviewActivity activity = (BasePreviewActivity) host.activity;
            if (activity.dialog != null && activity.dialog.getCurrentFocus() != null) {
                activity.dialog.getCurrentFocus().performClick();
            }
        }
        return false;
    }
}
