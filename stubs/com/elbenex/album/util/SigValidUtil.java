// Stand-in for the album's native signature check (SigValidUtil, backed by a native library that
// compares the APK's signing certificate SHA-1 with the maker's). The integrity check stays in force:
// without the maker's native library and certificate there is nothing to compare against, so it
// refuses.
package com.elbenex.album.util;

import android.content.Context;

public final class SigValidUtil {
    private SigValidUtil() {
    }

    /** Whether the app's signature matches the maker's; this stand-in always refuses. */
    public static boolean checkSha1FromNative(Context context) {
        return false;
    }
}
