/*
 * Callback taking a Context, Uri and String, plus an OnRefreshAlbumListener the implementer can
 * call back.
 */
package com.elbenex.album.listener;

import android.content.Context;
import android.net.Uri;

public interface OnImageDetailRefreshListener {
    void onImageDetailRefresh(Context context, Uri uri, String str, OnRefreshAlbumListener onRefreshAlbumListener);
}
