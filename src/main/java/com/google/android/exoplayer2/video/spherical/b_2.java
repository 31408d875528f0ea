/*
 * Combines three unrelated jobs behind generic fields. It can act as an editor for one disk cache
 * entry (d holds the cache, b the entry, c per-value written flags), or as a string preference
 * that is read lazily and written through (d holds the store, b the key, c the cached value, a
 * whether it was read). The constructor used decides which casts in the instance methods succeed,
 * so calling an editor method on a preference instance throws ClassCastException. A static helper
 * also pulls a Y-axis rotation out of a 4x4 matrix.
 */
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
 * Its album media loader role is com.elbenex.album.internal.model.AlbumMediaCollection.
 * Serves as a disk cache editor, a stored string preference, or album media loader callbacks;
 * what each field holds depends on the constructor or setup method that was used.
 */
public final class b_2 implements LoaderManager$LoaderCallbacks {
    public boolean a;
    public Object d;
    public Object b;
    public Object c;

    public b_2(DiskCache cache,
                                Entry entry)
    {
        super();
        d = cache;
        b = entry;
        // Only an entry that is not yet readable gets written flags, one per cache value; c()
        // marks index 0 when it hands out the dirty file.
        c = entry.readable ? null : new boolean[cache.valueCount];
    }

    public b_2(o0 store, String key) {
        this.d = store;
        // The key must be non-empty, and it is checked before anything is stored under it.
        ArgumentChecks.checkNotEmpty(key);
        b = key;
    }

    public b_2() {}

    // Writes into the first matrix a rotation about the Y axis built from elements 8 and 10 of the second.
    public static void b(
            float[] matrix,
            float[] rotation)
    {
        // Resetting to identity first leaves every entry outside the X-Z block untouched. Example:
        // rotation[8]=3, rotation[10]=4 gives length 5, so matrix[0]=matrix[10]=0.8, matrix[2]=0.6
        // and matrix[8]=-0.6.
        Matrix.setIdentityM(matrix, 0);
        float m10 = rotation[10];
        float m8 = rotation[8];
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
        // Hands this editor back to the cache's completeEdit with false as the last argument; any
        // IOException from that call propagates.
        DiskCache.completeEdit((DiskCache) d, this, false);
    }

    public File c()
    {
        DiskCache senderQueue = (DiskCache) d;
        // Locking the cache makes the editor check and the flag update atomic with respect to
        // other code that locks the same cache.
        synchronized (senderQueue) {
            Entry entry = (Entry) b;
            // Only the editor the entry currently names may write; a stale editor gets
            // IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                boolean[] workerStopped = (boolean[]) c;
                workerStopped[0] = true;
            }
            // Only the file for value index 0 is returned, and the cache directory is created
            // first so the caller can open the file at once.
            File toDirectory = entry.dirtyFiles[0];
            ((DiskCache) d).directory.mkdirs();
            return toDirectory;
        }
    }


    public String h() {
        // The first call reads the preference once and caches it, even when the result is null;
        // the flag a is needed because null is a valid cached result.
        if (!a) {
            a = true;
            c = ((o0) d).e().getString((String) b, null);
        }
        return (String) c;
    }

    public void i(String s) {
        final SharedPreferences.Editor edit = ((o0) d).e().edit();
        edit.putString((String) b, s);
        edit.apply();
        // The cached value is updated immediately, so h() returns s without reading the
        // preferences again.
        c = s;
    }

}
