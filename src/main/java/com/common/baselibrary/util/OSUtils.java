package com.common.baselibrary.util;

import android.os.Build;

/**
 * Facts about the phone the app runs on: the maker, and whether its video encoder wants frames in
 * the I420 layout (set once by mediaEncodeNeedI420, read by the recorders).
 */
public class OSUtils {
    public static boolean isMediaEncodeNeedI420;

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Samsung's encoders take planar I420; others are given semi-planar NV12. */
    public static void mediaEncodeNeedI420() {
        isMediaEncodeNeedI420 = isSamsung();
    }
}
