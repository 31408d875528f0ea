package com.google.android.exoplayer2.video.spherical;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.opengl.Matrix;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager$LoaderCallbacks;

import checks.ArgumentChecks;

import com.google.android.gms.measurement.internal.o0;
import com.elbenex.album.MimeType;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.model.AlbumMediaCollection$AlbumMediaCallbacks;

import content.BaseLoader;

import diskcache.DiskCache;
import diskcache.Entry;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import album.loader.AlbumMediaLoader;
import loading.SubscriptionHolder;
import album.config.AlbumDefaults;
import album.config.AlbumOptions;

/**
 * Serves as a disk cache editor, a stored string preference, or album media loader callbacks;
 * what each field holds depends on the constructor or setup method that was used.
 */
public final class b_2 implements LoaderManager$LoaderCallbacks {
    public boolean a;
    public Object d;
    public Object b;
    public Object c;

    /**
     * Editor for one cache entry. c holds one "written" flag per value, and only while the entry
     * is not yet readable; it is null once the entry is readable.
     */
    public b_2(DiskCache cache,
                                Entry entry)
    {
        super();
        d = cache;
        b = entry;
        c = entry.readable ? null : new boolean[cache.valueCount];
    }

    public b_2(o0 store, String key) {
        this.d = store;
        // The key must not be empty, so preference reads and writes always use a real key.
        ArgumentChecks.checkNotEmpty(key);
        b = key;
    }

    public b_2() {}

    // Writes into the first matrix a rotation about the Y axis built from elements 8 and 10 of the second.
    public static void b(
            float[] matrix,
            float[] rotation)
    {
        Matrix.setIdentityM(matrix, 0);
        float m10 = rotation[10];
        float m8 = rotation[8];
        // This is the length of (m8, m10). For example m8=3 and m10=4 give length 5, cos 0.8 and
        // sin 0.6. If both are zero, every division below gives NaN.
        float length = (float)Math.sqrt(m8 * m8 + m10 * m10);
        float cos = matrix[0] = rotation[10] / length;
        float sin = rotation[8];
        matrix[2] = sin / length;
        matrix[8] = -sin / length;
        matrix[10] = cos;
    }

    public void a()
            throws IOException
    {
        // Ends this edit through the cache with the flag false.
        DiskCache.completeEdit((DiskCache) d, this, false);
    }

    /**
     * Returns the dirty file for value 0 while holding the cache lock. It throws if this editor is
     * no longer the entry's current editor.
     */
    public File c()
    {
        DiskCache senderQueue = (DiskCache) d;
        synchronized (senderQueue) {
            Entry entry = (Entry) b;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For an entry that is not yet readable, records that value 0 has been written.
            if (!entry.readable) {
                boolean[] workerStopped = (boolean[]) c;
                workerStopped[0] = true;
            }
            File toDirectory = entry.dirtyFiles[0];
            ((DiskCache) d).directory.mkdirs();
            return toDirectory;
        }
    }

    /**
     * Loader id 2 is shared with g and f, so all three act on the same loader.
     */
    public void d(Album album) {
        AlbumDefaults.DEFAULT_OPTIONS.cookieJar.logD("AlbumMediaCollection", "load");
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        ((SubscriptionHolder) c).initLoader(2, args, this);
    }

    public void e(FragmentActivity activity, AlbumMediaCollection$AlbumMediaCallbacks callbacks, boolean loaderDeferToEnd) {
        // The activity is held weakly so that pending loader callbacks do not keep it alive. Flag
        // a is later passed to the loader.
        b = new WeakReference<Context>(activity);
        c = activity.getSupportLoaderManager();
        d = callbacks;
        a = loaderDeferToEnd;
    }

    /**
     * Destroys loader 2 and drops the callbacks. Call this only after e.
     */
    public void f() {
        AlbumDefaults.DEFAULT_OPTIONS.cookieJar.logD("AlbumMediaCollection", "onDestroy");
        final SubscriptionHolder loaderManager = (SubscriptionHolder) c;
        if (loaderManager != null) {
            loaderManager.destroyLoader(2);
        }
        d = null;
    }

    /**
     * Unlike d, this discards any earlier loader with id 2 and starts a fresh load.
     */
    public void g(Album album) {
        AlbumDefaults.DEFAULT_OPTIONS.cookieJar.logD("AlbumMediaCollection", "reLoadAlbums");
        Bundle args = new Bundle();
        args.putParcelable("args_album", album);
        ((SubscriptionHolder) c).restartLoader(2, args, this);
    }

    public String h() {
        // The flag marks that a read was done, so a stored null is cached and not re-read on every
        // call.
        if (!a) {
            a = true;
            c = ((o0) d).e().getString((String) b, null);
        }
        return (String) c;
    }

    public void i(String s) {
        final SharedPreferences.Editor edit = ((o0) d).e().edit();
        edit.putString((String) b, s);
        // apply() writes in the background. The value is cached at once, so h returns it without
        // waiting.
        edit.apply();
        c = s;
    }

    @Override
    public BaseLoader onCreateLoader(int i, Bundle args) {
        AlbumOptions options = AlbumDefaults.DEFAULT_OPTIONS;
        options.cookieJar.logD("AlbumMediaCollection", "onCreateLoader");
        Context context = (Context) ((WeakReference) b).get();
        // If the activity has been collected, no loader is created.
        if (context == null) {
            return null;
        }
        Album album = (Album) args.getParcelable("args_album");
        if (album == null) {
            return null;
        }
        boolean selectSpecificMedia = this.a;
        ArrayList<String> selection = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();
        // Each set bit adds one OR term and its argument, in the same order. For example, value 3
        // gives "(media_type=? OR media_type=?) AND _size>0" with args "1" and "3".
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
        selection2.append(") AND _size>0");
        String id = album.f();
        // A comma-separated id becomes one OR'd bucket_id term per part. For example "a,b" appends
        // " AND (bucket_id=? OR bucket_id=?)". These arguments follow the media arguments,
        // matching placeholder order.
        if (id.contains(",")) {
            selection2.append(" AND (");
            final String[] split = id.split(",");
            for (int j = 0; j < split.length; j++) {
                selection2.append("bucket_id=?");
                if (j + 1 != split.length) {
                    selection2.append(" OR ");
                }
                selectionArgs.add(split[j]);
            }
            selection2.append(")");
        } else {
            // The all-albums id adds no bucket filter.
            if (!Album.ALBUM_ID_ALL.equals(id)) {
                selection2.append(" AND bucket_id=?");
                selectionArgs.add(String.valueOf(album.f()));
            }
        }
        AlbumDefaults.DEFAULT_OPTIONS.cookieJar.logD("AlbumMediaLoader", "AlbumMediaLoader: newInstance");
        return new AlbumMediaLoader(context, selection2.toString(),
                (String[]) selectionArgs.toArray(new String[0]), selectSpecificMedia);
    }

    @Override
    public void onLoadFinished(BaseLoader loader, Object data) {
        Cursor cursor = (Cursor) data;
        AlbumDefaults.DEFAULT_OPTIONS.cookieJar.logD("AlbumMediaCollection", "onLoadFinished");
        Context context = (Context) ((WeakReference) b).get();
        // Results are dropped if the activity is gone.
        if (context == null) {
            return;
        }
        ((AlbumMediaCollection$AlbumMediaCallbacks) d).onAlbumMediaLoad(cursor);
    }

    @Override
    public void onLoaderReset(BaseLoader loader) {
        AlbumDefaults.DEFAULT_OPTIONS.cookieJar.logD("AlbumMediaCollection", "onLoaderReset");
        Context context = (Context) ((WeakReference) b).get();
        if (context == null) {
            return;
        }
        ((AlbumMediaCollection$AlbumMediaCallbacks) d).onAlbumMediaReset();
    }
}
