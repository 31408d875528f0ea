/*
 * Implements InfiLogInterface by forwarding each call unchanged to the android.util.Log method of
 * the same level, so the album's log lines appear in logcat under the caller's tag.
 */
package com.elbenex.album.log;

import android.util.Log;

/**
 * The album's log output through android.util.Log.
 */
public final class AlbumLogger implements InfiLogInterface {
    @Override
    public void logD(String tag, String content) {
        Log.d(tag, content);
    }

    @Override
    public void logV(String tag, String content) {
        Log.v(tag, content);
    }

    @Override
    public void logE(String tag, String content, Throwable throwable) {
        // The overload with a throwable also prints its stack trace.
        Log.e(tag, content, throwable);
    }

    @Override
    public void logE(String tag, String content) {
        Log.e(tag, content);
    }

    @Override
    public void logW(String tag, String content) {
        Log.w(tag, content);
    }

    @Override
    public void logI(String tag, String content) {
        Log.i(tag, content);
    }
}
