package com.elbenex.album.listener;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Handed the previewed item when the preview's temperature button is pressed.
 */
public interface TemperatureListener {
    void onGetSrc(Context context, ArrayList<Uri> uris);
}
