/*
 * Reads a File's last-modified time as a long, so files can serve as keys for a ToLongFunction
 * such as a time-based sort.
 */
package com.common.baselibrary.util;

import java.io.File;
import java.util.function.ToLongFunction;

public final class FileModifiedTimeFunction implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public long applyAsLong(Object obj) {
        return ((File) obj).lastModified();
    }
}
