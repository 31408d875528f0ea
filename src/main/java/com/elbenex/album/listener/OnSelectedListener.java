/*
 * Callback delivering an Activity plus two lists, one of Uris and one of Strings, both marked
 * non-null.
 */
package com.elbenex.album.listener;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(Activity activity, @NonNull List<Uri> list, @NonNull List<String> list2);
}
