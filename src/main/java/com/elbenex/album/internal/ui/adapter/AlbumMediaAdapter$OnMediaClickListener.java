package com.elbenex.album.internal.ui.adapter;

import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;

/**
 * Callbacks from the album media grid: a tap on an item's check view, or a tap on the media
 * itself.
 */
public interface AlbumMediaAdapter$OnMediaClickListener {
    void onCheckViewClick();

    /**
     * Hands over the album, the tapped item and its position in the adapter.
     */
    void onMediaClick(Album album, Item item, int adapterPosition);
}
