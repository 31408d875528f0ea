/*
 * Replaces PdfDocument's native calls so a PDF can be produced under Robolectric. startPage hands
 * back a Page whose canvas is a TextCanvas; every drawText or drawTextRun call on it is recorded
 * as a PDF text operator at its mapped position while still being drawn to the bitmap. finishPage
 * keeps the real object's page bookkeeping in step and stores that page's text. writeTo then
 * builds a one-font PDF from the stored pages in finish order, and close zeroes the native handle.
 */
package com.dalvitro.previewmodule;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Android's PdfDocument writes through native Skia, which Robolectric does not have. This shadow
 * gives each page a canvas on a bitmap that also records the text drawn on it, and writes the pages
 * as a plain PDF whose content streams hold that text.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument real;
    /**
     * One PageText per finished page, in the order finishPage was called; writeTo numbers the
     * pages by this order.
     */
    private final List<PageText> pages = new ArrayList<>();
    /**
     * Set by startPage and read by finishPage, so pages must be started and finished in turn.
     */
    private TextCanvas current;

    @Implementation
    protected static long nativeCreateDocument() {
        // A nonzero handle stands in for the native document; close later sets the stored handle
        // back to 0.
        return 1;
    }

    @Implementation
    public PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
        // The bitmap has the page size, so drawing still has real pixels to land on.
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        current = new TextCanvas(bitmap, pageInfo.getPageWidth(), pageInfo.getPageHeight());
        // Page's constructor is not public, so it is reached by reflection with the TextCanvas as
        // the page's canvas.
        Constructor<PdfDocument.Page> constructor = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        constructor.setAccessible(true);
        PdfDocument.Page page = constructor.newInstance(current, pageInfo);
        // Setting mCurrentPage keeps the real object's own state as if the native start had run.
        field("mCurrentPage").set(real, page);
        return page;
    }

    @Implementation
    public void finishPage(PdfDocument.Page page) throws Exception {
        @SuppressWarnings("unchecked")
        List<PdfDocument.PageInfo> infos = (List<PdfDocument.PageInfo>) field("mPages").get(real);
        // The page info goes into the real mPages list, as the native finish would have recorded
        // it.
        infos.add(page.getInfo());
        pages.add(current.text);
        // Clearing mCurrentPage lets the next startPage proceed.
        field("mCurrentPage").set(real, null);
        Method finish = PdfDocument.Page.class.getDeclaredMethod("finish");
        finish.setAccessible(true);
        finish.invoke(page);
    }

    @Implementation
    public void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        // Three fixed objects (catalog, page tree, font) plus a page object and a content object
        // per page; with two pages that is 7, page 0 using objects 4 and 5 and page 1 using 6 and
        // 7.
        int objects = 3 + pages.size() * 2;
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(4 + i * 2).append(" 0 R ");
        }
        // Offsets are recorded just before each object, in object-number order, which is the order
        // the xref table lists them.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "3 0 obj << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            PageText page = pages.get(i);
            // /Length must count bytes, so the content is encoded before its length is written.
            byte[] content = page.content.toString().getBytes(StandardCharsets.ISO_8859_1);
            offsets.add(pdf.size());
            write(pdf, (4 + i * 2) + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + page.width + " " + page.height
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + i * 2) + " 0 R >> endobj\n");
            offsets.add(pdf.size());
            write(pdf, (5 + i * 2) + " 0 obj << /Length " + content.length + " >> stream\n");
            pdf.write(content);
            write(pdf, "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // The table has one entry more than the objects, because entry 0 is the fixed free-list
        // head.
        write(pdf, "xref\n0 " + (objects + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is a 10-digit offset, a 5-digit generation and a flag, exactly 20 bytes
            // with the newline.
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        // startxref gives the byte offset of the xref keyword, taken before the table was written.
        write(pdf, "trailer << /Size " + (objects + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        out.write(pdf.toByteArray());
        out.flush();
    }

    @Implementation
    public void close() throws Exception {
        field("mNativeDocument").setLong(real, 0);
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = PdfDocument.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // One byte per char keeps pdf.size() equal to the byte offsets that the xref needs.
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    /** The text of one page as PDF text operators. */
    static final class PageText {
        final int width;
        final int height;
        final StringBuilder content = new StringBuilder();

        PageText(int width, int height) {
            this.width = width;
            this.height = height;
        }

        void add(String text, float x, float y) {
            // ℃ and ℉ become °C and °F; the backslash is escaped before the parentheses so that
            // the escapes added for them are not doubled.
            String pdfText = text.replace("\u2103", "\u00b0C").replace("\u2109", "\u00b0F")
                    .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            StringBuilder latin = new StringBuilder();
            for (char c : pdfText.toCharArray()) {
                // Chars above 255 have no Latin-1 byte and become '?'.
                latin.append(c < 256 ? c : '?');
            }
            // PDF y counts up from the bottom while canvas y counts down, so a page 842 high puts
            // canvas y 100 at 742.
            content.append("BT /F1 10 Tf ").append(x).append(' ').append(height - y).append(" Td (").append(latin).append(") Tj ET\n");
        }
    }

    /** A bitmap canvas that keeps the text drawn on it, at its place on the page. */
    static final class TextCanvas extends Canvas {
        final PageText text;

        TextCanvas(Bitmap bitmap, int width, int height) {
            super(bitmap);
            text = new PageText(width, height);
        }

        private void record(CharSequence chars, float x, float y) {
            // Mapping through the canvas matrix records where translated or scaled text actually
            // lands on the page.
            float[] point = {x, y};
            Matrix matrix = getMatrix();
            matrix.mapPoints(point);
            text.add(chars.toString(), point[0], point[1]);
        }

        @Override
        public void drawText(String s, float x, float y, Paint paint) {
            record(s, x, y);
            // Each override records only the drawn range and then still draws it, so the bitmap
            // output is unchanged.
            super.drawText(s, x, y, paint);
        }

        @Override
        public void drawText(String s, int start, int end, float x, float y, Paint paint) {
            record(s.substring(start, end), x, y);
            super.drawText(s, start, end, x, y, paint);
        }

        @Override
        public void drawText(CharSequence s, int start, int end, float x, float y, Paint paint) {
            record(s.subSequence(start, end), x, y);
            super.drawText(s, start, end, x, y, paint);
        }

        @Override
        public void drawText(char[] s, int index, int count, float x, float y, Paint paint) {
            record(new String(s, index, count), x, y);
            super.drawText(s, index, count, x, y, paint);
        }

        @Override
        public void drawTextRun(CharSequence s, int start, int end, int contextStart, int contextEnd, float x, float y,
                                boolean isRtl, Paint paint) {
            record(s.subSequence(start, end), x, y);
            super.drawTextRun(s, start, end, contextStart, contextEnd, x, y, isRtl, paint);
        }

        @Override
        public void drawTextRun(char[] s, int index, int count, int contextIndex, int contextCount, float x, float y,
                                boolean isRtl, Paint paint) {
            record(new String(s, index, count), x, y);
            super.drawTextRun(s, index, count, contextIndex, contextCount, x, y, isRtl, paint);
        }
    }
}
