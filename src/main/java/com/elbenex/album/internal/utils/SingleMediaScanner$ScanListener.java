/*
 * Declares a single no-argument callback, onScanFinish, for signalling completion.
 */
package com.elbenex.album.internal.utils;

public interface SingleMediaScanner$ScanListener {
    void onScanFinish();
}
