// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore, which PDFView (android-pdf-viewer)
// uses to open and draw PDFs. The real class wraps the native pdfium library (libjniPdfium.so, Android
// ABIs only). This one reads the PDF's page list, page sizes (MediaBox) and document info from the
// file itself and draws each page plainly: a white page with its number and the page count. Outlines
// and links are not read (empty lists).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");
    private static final Pattern COUNT = Pattern.compile("/Type\\s*/Pages\\b.*?/Count\\s+(\\d+)", Pattern.DOTALL);

    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The descriptor stays open with the document, as with pdfium; closeDocument closes it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        // The password is never read and no decryption is done, whereas pdfium uses it to open an
        // encrypted file and fails when it is wrong or missing.
        PdfDocument document = newDocument(bytes.toByteArray(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File is not a PDF");
        }
        PdfDocument document = new PdfDocument();
        float[] defaultSize = {612, 792};
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            defaultSize = size(box);
        }
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            String body = object.group(1);
            if (PAGE.matcher(body).find()) {
                Matcher pageBox = MEDIA_BOX.matcher(body);
                document.pageSizes.add(pageBox.find() ? size(pageBox) : defaultSize);
            }
        }
        if (document.pageSizes.isEmpty()) {
            // Page objects packed in compressed object streams: take the page tree's count.
            Matcher count = COUNT.matcher(text);
            int pages = count.find() ? Integer.parseInt(count.group(1)) : 1;
            for (int i = 0; i < pages; i++) {
                document.pageSizes.add(defaultSize);
            }
        }
        document.meta.title = info(text, "Title");
        document.meta.author = info(text, "Author");
        document.meta.subject = info(text, "Subject");
        document.meta.keywords = info(text, "Keywords");
        document.meta.creator = info(text, "Creator");
        document.meta.producer = info(text, "Producer");
        document.meta.creationDate = info(text, "CreationDate");
        document.meta.modDate = info(text, "ModDate");
        return document;
    }

    private static float[] size(Matcher box) {
        float width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
        float height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        return new float[]{width, height};
    }

    private static String info(String text, String key) {
        Matcher m = Pattern.compile("/" + key + "\\s*\\(([^)]*)\\)").matcher(text);
        return m.find() ? m.group(1) : "";
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /** The page's handle: its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        // Nothing is loaded here, whereas pdfium loads the page and returns a native page pointer.
        return pageIndex;
    }

    /** The page size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] size = doc.pageSizes.get(index);
        return new Size(Math.round(size[0] * densityDpi / 72f), Math.round(size[1] * densityDpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(8f, drawSizeX / 20f));
        canvas.drawText((pageIndex + 1) + " / " + getPageCount(doc),
                startX + drawSizeX / 2f, startY + drawSizeY / 2f, paint);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page points (origin bottom left) to the drawn page's pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // The rotate argument is ignored, so the mapping always assumes an unrotated page, whereas
        // pdfium applies the given rotation.
        float[] size = doc.pageSizes.get(pageIndex);
        float scaleX = sizeX / size[0];
        float scaleY = sizeY / size[1];
        return new RectF(startX + coords.left * scaleX, startY + (size[1] - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (size[1] - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument doc) {
        doc.closed = true;
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            doc.parcelFileDescriptor = null;
        }
    }
}
