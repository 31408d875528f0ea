/*
 * Two refreshAlbum overloads, taking one or two Strings, each with a RenameFileResultListener.
 */
package com.elbenex.album.listener;

public interface OnRefreshAlbumListener {
    void refreshAlbum(String str, RenameFileResultListener listener);

    void refreshAlbum(String str, String str2, RenameFileResultListener listener);
}
