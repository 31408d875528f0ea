/*
 * Callback pair that reports either a delete request or a details request for one item, passing
 * along its album and adapter position.
 */
package com.elbenex.album.internal.ui.adapter;

import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;

public interface MobiAlbumMediaAdapter$OnMobiMediaClickListener {
    void onMobiMediaDeleteClick(Album album, Item item, int adapterPosition);

    void onMobiMediaDetailsClick(Album album, Item item, int adapterPosition);
}
