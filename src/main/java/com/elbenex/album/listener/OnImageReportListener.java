/*
 * Same shape as the edit callback: an ArrayList of Uris plus a String.
 */
package com.elbenex.album.listener;

import android.net.Uri;

import java.util.ArrayList;

public interface OnImageReportListener {
    void onImageReport(ArrayList<Uri> list, String str);
}
