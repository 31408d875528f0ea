package com.elbenex.album.internal.ui.adapter;

/**
 * The folder list itself is adapter.AlbumPathAdapter; a tap on one of its rows reaches the screen
 * through OnAlbumPathItemClickListener.
 */
public final class AlbumsAdapter {
    private AlbumsAdapter() {
    }

    public interface OnAlbumPathItemClickListener {
        void onAlbumPathItemClick(int position);
    }
}
