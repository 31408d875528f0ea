package com.elbenex.album.pdf.view;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenex.album.R;

import java.io.IOException;

/**
 * Shows a PDF as a vertical list of its pages (pdf_rendererview).
 */
public class PdfRendererView extends FrameLayout {
    public static int renderFlag;

    public boolean loaded;
    public PdfRendererCore pdfRendererCore;
    public PageAdapter pageAdapter;
    public final RecyclerView recyclerView;

    public PdfRendererView(Context context) {
        this(context, null);
    }

    public PdfRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pdf_rendererview, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Opens the PDF at uri and lists its pages, closing the renderer of a PDF opened before; a
     * missing file throws FileNotFoundException, a file that is not a PDF IOException (its file
     * descriptor closed).
     */
    public void load(Uri uri) throws IOException {
        ParcelFileDescriptor fileDescriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
        if (loaded) {
            synchronized (pdfRendererCore) {
                pdfRendererCore.releaseResources();
                pdfRendererCore.renderer.close();
                pdfRendererCore.opened = false;
            }
        }
        try {
            pdfRendererCore = new PdfRendererCore(getContext(), fileDescriptor);
        } catch (IOException | RuntimeException e) {
            fileDescriptor.close();
            throw e;
        }
        pageAdapter = new PageAdapter(pdfRendererCore);
        recyclerView.setAdapter(pageAdapter);
        loaded = true;
    }
}
