/*
 * Loads the native library p2plus when the class is first used and exposes three strings produced
 * by its native methods, each through a static wrapper that only forwards the call.
 */
package com.common.baselibrary.util;

public class NativeUtil {
    static {
        System.loadLibrary("p2plus");
    }

    public static native String getEncrptyKey();

    public static String getEncrptKeyFromNative() {
        return getEncrptyKey();
    }

    public static native String getEncrptyIV();

    public static String getEncrptyIVFromNative() {
        return getEncrptyIV();
    }

    public static native String getEncrptyTransformation();

    public static String getEncrptyTransformationFromNative() {
        return getEncrptyTransformation();
    }
}
