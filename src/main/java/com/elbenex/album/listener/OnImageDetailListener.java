/*
 * One callback receiving an Android Uri together with an accompanying String.
 */
package com.elbenex.album.listener;

import android.net.Uri;

public interface OnImageDetailListener {
    void onImageDetail(Uri uri, String str);
}
