/*
 * Dialog key listener for the tempera album screen. It logs every key event and, when the menu key
 * is released, clicks whichever view in the activity's dialog has focus. It returns false in all
 * cases, so the dialog still handles each key as usual.
 */
package album.ui.handlers;

import android.content.DialogInterface;
import android.view.KeyEvent;

import album.config.AlbumDefaults;
import com.elbenex.album.ui.TemperaAlbumActivity;

public final class TemperaAlbumKeyListener implements DialogInterface.OnKeyListener {

    public final TemperaAlbumActivity activity;

    public TemperaAlbumKeyListener(TemperaAlbumActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumActivity","dialogInterface keyEvent = " + keyEvent);
        // On menu key release, click the focused view of the dialog
        if(keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // Nothing happens when the activity holds no dialog or when no view in it has focus.
            if(activity.dialog != null && activity.dialog.getCurrentFocus() != null) {
                activity.dialog.getCurrentFocus().performClick();
            }
        }
        return false;
    }
}
