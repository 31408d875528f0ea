/*
 * Moves the given cursor to index, builds an Album from that row and hands it to one of three
 * screens. Each screen first stores the album in its current-album field and then displays it. The
 * cursor is shared with the caller and is read on whatever thread runs this runnable.
 */
package task;

import android.database.Cursor;

import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.TemperaAlbumActivity;
import com.elbenex.album.ui.ThermalPAlbumActivity;

/**
 * Shows the album at row index of a freshly loaded album list, on the main thread after the loader
 * callback. variant picks the screen: 1 StandardAlbumActivity, 2 TemperaAlbumActivity,
 * 3 ThermalPAlbumActivity.
 */
public final class AlbumLoadRunnable implements Runnable {
    public final Object activity;
    public final Cursor cursor;
    public final int index;
    public final int variant;

    public AlbumLoadRunnable(Object activity, Cursor cursor, int index, int variant) {
        this.activity = activity;
        this.cursor = cursor;
        this.index = index;
        this.variant = variant;
    }

    @Override
    public void run() {
        // Album.valueOf reads the cursor's current row, so this move has to come before it.
        cursor.moveToPosition(index);
        Album album = Album.valueOf(cursor);
        // Any variant other than 1 or 2 takes the default branch. The activity must match the type
        // of the branch taken, or the cast throws ClassCastException.
        switch (variant) {
            case 1: {
                StandardAlbumActivity standard = (StandardAlbumActivity) activity;
                standard.selectedAlbum = album;
                standard.showAlbum(album);
                break;
            }
            case 2: {
                TemperaAlbumActivity tempera = (TemperaAlbumActivity) activity;
                tempera.selectedAlbum = album;
                tempera.showAlbum(album);
                break;
            }
            default: {
                ThermalPAlbumActivity thermalP = (ThermalPAlbumActivity) activity;
                thermalP.currentAlbum = album;
                thermalP.showAlbumContent(album);
                break;
            }
        }
    }
}
