/*
 * Callback interface whose single method, onUpdate, takes no arguments and returns nothing.
 */
package com.elbenex.album.internal.ui.adapter;

public interface MobiAlbumMediaAdapter$CheckStateListener {
    void onUpdate();
}
