package com.elbenex.album.internal.model;

/**
 * The album list is loaded by app.album.ui.AlbumLoaderCallbacks; its results reach the screen
 * through AlbumCallbacks.
 */
public final class AlbumCollection {
    private AlbumCollection() {
    }

    public interface AlbumCallbacks {
        /** The album list cursor and the row to show first. */
        void onAlbumLoad(android.database.Cursor cursor, int position);

        void onAlbumReset();
    }
}
