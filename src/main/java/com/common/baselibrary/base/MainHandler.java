/*
 * Each call builds a new Handler on the main looper; post queues the runnable there.
 */
package com.common.baselibrary.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainHandler {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }
}
