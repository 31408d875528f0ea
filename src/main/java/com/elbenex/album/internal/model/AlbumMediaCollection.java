/*
 * Loads the media rows of one album through a LoaderManager and hands the resulting cursor to an
 * AlbumMediaCallbacks listener. attach must run first, because it stores the activity, its loader
 * manager, the listener and the date-header flag that load, reload and the loader callbacks all
 * read. load and reload pass the album in a Bundle. onCreateLoader turns the configured type bits
 * and the album's bucket id into a SQL selection with bound arguments for AlbumMediaLoader.
 * onLoadFinished and onLoaderReset forward to the listener only while the activity is still
 * reachable.
 */
package com.elbenex.album.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.elbenex.album.MimeType;
import com.elbenex.album.internal.entity.Album;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;
import album.loader.AlbumMediaLoader;

/**
 * Loads the media of one album (loader id 2).
 */
public final class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {
    public boolean showDateHeaders;
    public AlbumMediaCallbacks callbacks;
    public WeakReference<Context> activityRef;
    public LoaderManager loaderManager;

    /**
     * Loader id 2 is shared with reload and onDestroy, so all three act on the same loader.
     */
    public void load(Album album) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaCollection", "load");
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        loaderManager.initLoader(2, args, this);
    }

    public void attach(FragmentActivity activity, AlbumMediaCallbacks callbacks, boolean showDateHeaders) {
        // The activity is held weakly so that pending loader callbacks do not keep it alive. The
        // showDateHeaders flag is later passed to the loader.
        activityRef = new WeakReference<Context>(activity);
        loaderManager = activity.getSupportLoaderManager();
        this.callbacks = callbacks;
        this.showDateHeaders = showDateHeaders;
    }

    /**
     * Destroys loader 2 and drops the callbacks. Call this only after attach.
     */
    public void onDestroy() {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaCollection", "onDestroy");
        if (loaderManager != null) {
            loaderManager.destroyLoader(2);
        }
        callbacks = null;
    }

    /**
     * Unlike load, this discards any earlier loader with id 2 and starts a fresh load.
     */
    public void reload(Album album) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaCollection", "reLoadAlbums");
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        loaderManager.restartLoader(2, args, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.logger.logD("AlbumMediaCollection", "onCreateLoader");
        // activityRef is assigned only in attach, so this line needs attach to have run.
        Context context = activityRef.get();
        if (context == null) {
            // Returning null here means no loader is created, for example when the activity has
            // already been collected.
            return null;
        }
        Album album = args.getParcelable("args_album");
        if (album == null) {
            return null;
        }
        ArrayList<String> selection = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();
        // Each set bit of this mask adds one alternative condition. For a value of 3 the first
        // part becomes "(media_type=? OR media_type=?)" with the arguments "1" and "3".
        int value = options.maxCount;
        if ((value & 1) != 0) {
            selection.add("media_type=?");
            selectionArgs.add(String.valueOf(1));
        }
        if ((value & 2) != 0) {
            selection.add("media_type=?");
            selectionArgs.add(String.valueOf(3));
        }
        if ((value & 4) != 0) {
            selection.add("mime_type=?");
            selectionArgs.add(MimeType.PDF.toString());
        }
        if ((value & 8) != 0) {
            selection.add("mime_type=?");
            selectionArgs.add(MimeType.GIF.toString());
        }
        StringBuilder selection2 = new StringBuilder();
        selection2.append("(");
        selection2.append(TextUtils.join(" OR ", selection));
        // Rows with a size of zero are always excluded, whatever the type bits are.
        selection2.append(") AND _size>0");
        // A bucket id that contains commas stands for several buckets. For "a,b" the selection
        // gains " AND (bucket_id=? OR bucket_id=?)", and "a" and "b" are appended after the type
        // arguments, so the placeholders and the arguments stay in the same order.
        String id = album.getBucketId();
        if (id.contains(",")) {
            selection2.append(" AND (");
            final String[] split = id.split(",");
            for (int j = 0; j < split.length; j++) {
                selection2.append("bucket_id=?");
                // Adds the separator between terms but not after the last one.
                if (j + 1 != split.length) {
                    selection2.append(" OR ");
                }
                selectionArgs.add(split[j]);
            }
            selection2.append(")");
        } else {
            // The all-albums id adds no bucket filter, so every bucket that matches the type
            // conditions is returned.
            if (!Album.ALBUM_ID_ALL.equals(id)) {
                selection2.append(" AND bucket_id=?");
                selectionArgs.add(String.valueOf(album.getBucketId()));
            }
        }
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaLoader", "AlbumMediaLoader: newInstance");
        return new AlbumMediaLoader(context, selection2.toString(),
                selectionArgs.toArray(new String[0]), showDateHeaders);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaCollection", "onLoadFinished");
        Context context = activityRef.get();
        // Once the activity has been collected, the cursor is not passed on to the listener.
        if (context == null) {
            return;
        }
        callbacks.onAlbumMediaLoad(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaCollection", "onLoaderReset");
        // The reset is forwarded under the same condition as a finished load.
        Context context = activityRef.get();
        if (context == null) {
            return;
        }
        callbacks.onAlbumMediaReset();
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
