/*
 * Callback that reports a tap on one item with its album and adapter position, or a tap on a month
 * directory named by a time string.
 */
package com.elbenex.album.internal.ui.adapter;

import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;

public interface SimpleAlbumMediaAdapter$OnMediaClickListener {
    void onMediaClick(Album album, Item item, int adapterPosition);

    void onMonthDirectoryClick(Album album, String monthDirectoryTime);
}
