/*
 * Stand-in for the maker's encryption helper, whose keys live in its native library. The keys
 * are not supplied: init does nothing and every key getter gives none (null).
 */
package com.gartelor.commonlibrary.encrypt;

import android.content.Context;

public class EncryptUtil {
    public static void init(Context context) {
    }

    public static String getEncrptKeyFromNative() {
        return null;
    }

    public static String getEncrptyTransformationFromNative() {
        return null;
    }

    public static String getEncrptyIVCBCFromNative() {
        return null;
    }
}
