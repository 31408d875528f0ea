package com.elbenex.album.pdf.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Rendered PDF pages by page index, kept up to a byte budget. current is the cache of the PDF
 * opened last (null before any).
 */
public final class PdfCache extends LruCache<Integer, Bitmap> {
    public static PdfCache current;

    public PdfCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(Integer key, Bitmap value) {
        return value.getByteCount();
    }
}
