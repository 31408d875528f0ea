/*
 * One callback receiving an ArrayList of Uris and a String.
 */
package com.elbenex.album.listener;

import android.net.Uri;

import java.util.ArrayList;

public interface OnImageEditListener {
    void onImageEdit(ArrayList<Uri> arrayList, String str);
}
