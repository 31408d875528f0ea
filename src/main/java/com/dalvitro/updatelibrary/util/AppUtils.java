package com.dalvitro.updatelibrary.util;

import android.text.TextUtils;

import java.io.File;

class AppUtils {
    /**
     * Deletes the file at path if there is one.
     */
    static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
