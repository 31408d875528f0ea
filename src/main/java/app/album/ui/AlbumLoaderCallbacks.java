/*
 * Runs a MediaStore cursor query for the album list through the AndroidX loader framework and
 * hands the cursor to an AlbumCallbacks. attach must be called first, since it sets the weak
 * activity reference, the loader manager and the callbacks that every other method uses.
 * onCreateLoader builds the WHERE clause from the bit mask in
 * AlbumDefaults.DEFAULT_OPTIONS.maxCount and the bucket names in filterTypes; onLoadFinished
 * delivers one cursor per created loader, guarded by the loaded flag.
 */
package app.album.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elbenex.album.MimeType;
import com.elbenex.album.internal.model.AlbumCollection.AlbumCallbacks;

import album.config.AlbumDefaults;
import album.loader.AlbumListLoader;
import storage.MediaStoreColumns;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AlbumLoaderCallbacks
    implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * initLoader and restartLoader share this id, so a restart replaces the same loader instead of
     * adding another.
     */
    private static final int LOADER_ID = 1;

    public WeakReference<Context> activityRef;
    public LoaderManager loaderManager;

    public AlbumCallbacks callbacks;
    public AlbumListLoader cursorLoader;
    /**
     * Copied into each new loader's defaultAlbumPosition and handed back with the cursor in
     * onAlbumLoad.
     */
    public int loaderIndex = -1;
    public boolean loaded;

    public void initLoader() {
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void attach(FragmentActivity activity, AlbumCallbacks callbacks) {
        activityRef = new WeakReference<>(activity);
        loaderManager = activity.getSupportLoaderManager();
        this.callbacks = callbacks;
    }

    public void restartLoader() {
        loaderManager.restartLoader(LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = activityRef.get();
        // With the activity already collected, no loader is created.
        if (context == null) return null;

        // Cleared so that the first result of this new loader is delivered.
        loaded = false;
        int loaderIndex = this.loaderIndex;
        int mediaType = AlbumDefaults.DEFAULT_OPTIONS.maxCount;
        // Media type bit mask: 1 image, 2 video, 4 PDF, 8 GIF
        List<String> selectionArgs = new ArrayList<>();
        List<String> selections = new ArrayList<>();
        // Example: mask 3 gives the clause "(media_type=? OR media_type=?) AND _size>0" with
        // arguments "1" and "3"; arguments are added in the same order as their placeholders.
        if ((mediaType & 1) != 0) {
            selections.add("media_type=?");
            selectionArgs.add(String.valueOf(1));
        }
        if ((mediaType & 2) != 0) {
            selections.add("media_type=?");
            selectionArgs.add(String.valueOf(3));
        }

        if ((mediaType & 4) != 0) {
            selections.add("mime_type=?");
            selectionArgs.add(MimeType.PDF.toString());
        }

        if ((mediaType & 8) != 0) {
            selections.add("mime_type=?");
            selectionArgs.add(MimeType.GIF.toString());
        }

        StringBuilder selection = new StringBuilder();
        selection.append('(');
        selection.append(TextUtils.join(" OR ", selections));
        selection.append(") AND ").append(MediaStore.MediaColumns.SIZE).append(">0");

        String[] bucketArgs = AlbumDefaults.DEFAULT_OPTIONS.filterTypes;

        // Restrict to the configured bucket names
        if (
            bucketArgs != null
                && bucketArgs.length != 0
                && !AlbumDefaults.DEFAULT_OPTIONS.allowReport
        ) {
            // Reached only when filterTypes is non-empty and allowReport is false. Each bucket
            // name adds one OR term and one argument after the media-type arguments, which keeps
            // placeholders and arguments aligned; two names give " AND (bucket_display_name=? OR
            // bucket_display_name=?)".
            selection.append(" AND (");
            for (int i = 0; i < bucketArgs.length; i++) {
                selection.append("bucket_display_name").append("=?");
                if (i + 1 != bucketArgs.length) selection.append(" OR ");

                selectionArgs.add(bucketArgs[i]);
            }
            selection.append(")");
        }

        AlbumListLoader loader = new AlbumListLoader(
            context,
            // Source URI
            MediaStoreColumns.CONTENT_URI,
            // Projection (columns queried)
            MediaStoreColumns.PROJECTION,
            // Selection ("where" clause)
            selection.toString(),
            // Arguments for "where" clause
            selectionArgs.toArray(new String[0])
        );
        loader.defaultAlbumPosition = loaderIndex;
        cursorLoader = loader;
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Context context = activityRef.get();
        // Only the first result after each onCreateLoader is forwarded; later cursors from the
        // same loader are dropped until a new loader is created.
        if (context == null || loaded) return;

        loaded = true;
        // Reads the position from cursorLoader, the most recently created loader, not from the
        // loader argument.
        callbacks.onAlbumLoad(cursor, cursorLoader.defaultAlbumPosition);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = activityRef.get();
        // The reset is forwarded only while the activity is still reachable.
        if (context == null) return;

        callbacks.onAlbumReset();
    }
}
