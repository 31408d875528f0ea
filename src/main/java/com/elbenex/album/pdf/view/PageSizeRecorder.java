/*
 * Implements Kotlin's Function1, so it can be passed wherever a function over a PdfRenderer.Page
 * is expected; the index is fixed at construction, so each instance serves one page.
 */
package com.elbenex.album.pdf.view;

import android.graphics.pdf.PdfRenderer;
import android.util.Size;

import kotlin.jvm.functions.Function1;

/* Reads a page's size and caches it under the page index. */
public final class PageSizeRecorder implements Function1 {
    public final PdfRendererCore core;
    public final int index;

    public PageSizeRecorder(PdfRendererCore pdfRendererCore, int i) {
        this.core = pdfRendererCore;
        this.index = i;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a PdfRenderer.Page; any other type throws ClassCastException here.
        PdfRenderer.Page page = (PdfRenderer.Page) o;
        Size size = new Size(page.getWidth(), page.getHeight());
        this.core.pageSizeCache.put(this.index, size);
        return size;
    }
}
