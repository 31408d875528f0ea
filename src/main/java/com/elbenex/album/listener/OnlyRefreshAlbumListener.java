/*
 * One callback that hands its implementer a RefreshAlbumListener to call.
 */
package com.elbenex.album.listener;

public interface OnlyRefreshAlbumListener {
    void onlyRefreshAlbumCallback(RefreshAlbumListener refreshAlbumListener);
}
