/*
 * Replaces Android's PdfRenderer and its Page under Robolectric. The renderer opens the given
 * descriptor as a pdfium document and reports its page count. openPage builds a Page through its
 * shadowed constructor and copies the page size from pdfium into the page's shadow. The shadowed
 * Page reports that size and renders by filling the whole bitmap white. close releases the pdfium
 * document and then the descriptor.
 */
package com.elbenex.album;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * Android's PdfRenderer for Robolectric, which has none (the platform's runs on native pdfium): the
 * document is read by the pdfium stand-in, and a page renders as a white page of its size.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private PdfiumCore core;
    private PdfDocument document;
    /**
     * Kept so that close can release the descriptor after the document.
     */
    private ParcelFileDescriptor input;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        core = new PdfiumCore(RuntimeEnvironment.getApplication());
        // The second argument is the password; null opens a document that has none.
        document = core.newDocument(input, null);
    }

    @Implementation
    protected int getPageCount() {
        return core.getPageCount(document);
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Page has no public constructor, so it is built by reflection; its shadowed constructor
        // does nothing, which makes the null renderer harmless.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ReflectionHelpers.ClassParameter.from(PdfRenderer.class, null),
                ReflectionHelpers.ClassParameter.from(int.class, index));
        ShadowPage shadow = org.robolectric.shadow.api.Shadow.extract(page);
        // The size has to be set here, because getWidth and getHeight read it and the shadowed
        // constructor leaves it null.
        shadow.size = core.getPageSize(document, index);
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        core.closeDocument(document);
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        Size size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return size.getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // The clip, transform and render mode are ignored: the whole destination bitmap
            // becomes white.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
