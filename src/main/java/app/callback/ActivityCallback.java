/*
 * Runs the confirm action of a dialog on the album screen: it queries every media item of the
 * album currently shown, deletes them through AlbumFileUtils and, on success, reloads that album.
 * onSureClickListener casts activity without looking at kind, so activity must be a
 * TemperaAlbumActivity.
 */
package app.callback;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.model.AlbumMediaCollection;
import com.elbenex.album.listener.OnNoticeDialogClickListener;
import com.elbenex.album.ui.TemperaAlbumActivity;

import java.util.ArrayList;

import album.loader.AlbumMediaLoader;
import app.album2.AlbumFileUtils;

/**
 * Confirm/cancel of a screen's dialog; kind 23 is TemperaAlbumActivity's delete-all: it deletes
 * every item the shown album lists (all months) and reloads the album.
 */
public final class ActivityCallback implements OnNoticeDialogClickListener {
    public final Object activity;
    public final int kind;

    public ActivityCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSureClickListener() {
        TemperaAlbumActivity tempera = (TemperaAlbumActivity) activity;
        // With no album selected there is nothing to query, so confirming does nothing.
        if (tempera.selectedAlbum == null) {
            return;
        }
        // The album's media query without date rows: every item, whatever its month.
        AlbumMediaCollection collection = new AlbumMediaCollection();
        collection.attach(tempera, null, false);
        Bundle args = new Bundle();
        args.putParcelable("args_album", tempera.selectedAlbum);
        // Calling loadInBackground directly runs the query on the calling thread and returns its
        // cursor without going through a LoaderManager.
        Cursor cursor = ((AlbumMediaLoader) collection.onCreateLoader(2, args)).loadInBackground();
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Item item = Item.valueOf(cursor);
                uris.add(item.uri);
                paths.add(item.getPath());
            }
            cursor.close();
        }
        // The && skips deletion when the cursor was null or empty. The album reloads at the saved
        // loader index only if deleteMediaUris reports success.
        if (!uris.isEmpty() && AlbumFileUtils.deleteMediaUris(tempera, uris, paths)) {
            tempera.selectAlbumAt(tempera.selectionState.loaderIndex);
        }
    }

    @Override
    public void onCancelClickListener() {
    }
}
