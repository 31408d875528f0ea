/*
 * Filename filter that accepts an entry only when AppUtil.isThermalLogFile approves that directory
 * and name.
 */
package com.common.baselibrary.util;

import java.io.File;
import java.io.FilenameFilter;

public final class AppFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public boolean accept(File file, String str) {
        return AppUtil.isThermalLogFile(file, str);
    }
}
