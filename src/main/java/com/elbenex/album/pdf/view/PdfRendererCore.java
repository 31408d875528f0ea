package com.elbenex.album.pdf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import com.elbenex.album.pdf.util.PdfCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Renders the pages of one PDF with Android's PdfRenderer. Rendered pages are kept in memory and
 * as PNG files under the cache folder, so a page evicted from memory is not rendered again.
 */
public final class PdfRendererCore {
    public PdfRenderer renderer;
    public boolean opened;
    public final Cache cache;
    public final Map<Integer, Size> pageSizeCache = new HashMap<>();
    public PdfRenderer.Page currentPage;

    public PdfRendererCore(Context context, ParcelFileDescriptor fileDescriptor) throws IOException {
        renderer = new PdfRenderer(fileDescriptor);
        opened = true;
        File folder = new File(context.getCacheDir(), "pdf_pages_" + System.nanoTime());
        folder.mkdirs();
        cache = new Cache(new PdfCache((int) (Runtime.getRuntime().maxMemory() / 8)), folder);
        PdfCache.current = cache.lruCache;
    }

    public synchronized int getPageCount() {
        return opened ? renderer.getPageCount() : 0;
    }

    /** The page at index rendered width pixels wide (white background), or null once closed. */
    public synchronized Bitmap renderPage(int index, int width) {
        Bitmap bitmap = cache.lruCache.get(index);
        if (bitmap != null) {
            return bitmap;
        }
        File file = new File(cache.cacheFile, index + ".png");
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmap == null) {
            if (!opened) {
                return null;
            }
            currentPage = renderer.openPage(index);
            Size size = (Size) new PageSizeRecorder(this, index).invoke(currentPage);
            int height = Math.max(1, width * size.getHeight() / Math.max(1, size.getWidth()));
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            releaseResources();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        cache.lruCache.put(index, bitmap);
        return bitmap;
    }

    /** Closes the page being rendered, if any. */
    public synchronized void releaseResources() {
        if (currentPage != null) {
            currentPage.close();
            currentPage = null;
        }
    }

    /** The rendered pages: in memory and in the folder cacheFile. */
    public static final class Cache {
        public final PdfCache lruCache;
        public final File cacheFile;

        public Cache(PdfCache lruCache, File cacheFile) {
            this.lruCache = lruCache;
            this.cacheFile = cacheFile;
        }
    }
}
