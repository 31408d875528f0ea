/*
 * Declares one callback, refreshAlbumOnly, with no arguments and no result.
 */
package com.elbenex.album.listener;

public interface RefreshAlbumListener {
    void refreshAlbumOnly();
}
