/*
 * Stand-in for the update library's signature check (com.dalvitro.updatelibrary.util.SigValidUtil),
 * which compares the app's signing certificate with one held in the maker's native library. That
 * library isn't here, and the check stays in force: this stand-in refuses, so AppUpdateUtils.init
 * returns false as the code says for an unverified app.
 */
package com.dalvitro.updatelibrary.util;

import android.content.Context;

public class SigValidUtil {
    public static boolean checkSha1FromNative(Context context) {
        return false;
    }
}
