/*
 * Shows a PDF whose path arrives in the launching Intent under the PDF_PATH extra. onCreate
 * inflates the layout, sets the title text and the back button listener, logs the path, and then
 * loads the file into the PDFView. Loading happens only when the path is non-empty and the file
 * exists; otherwise the view stays empty and nothing else is done.
 */
package com.elbenex.album.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import album.config.AlbumDefaults;

import com.common.baselibrary.widget.ClickDispatcher;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.elbenex.album.R;
import com.elbenex.album.internal.ui.base.BaseActivity;

import java.io.File;

public class PdfPreviewActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public PDFView pdfView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        // Assigned before the load chain below, which calls methods on it.
        pdfView = findViewById(R.id.pdf_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.generate_report));
        findViewById(R.id.iv_back).setOnClickListener(new ClickDispatcher(this, 8));
        String pdf = getIntent().getStringExtra("PDF_PATH");
        // Logged before any check, so a null or wrong path also shows up in the debug log.
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("PdfPreviewActivity", "initData: " + pdf);
        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, so new
        // File never receives null.
        if (!TextUtils.isEmpty(pdf)) {
            File file = new File(pdf);
            // A path to a file that is not there loads nothing and shows no error.
            if (file.exists()) {
                // Each page is scaled to the view width, and with horizontal swipe off the pages
                // scroll vertically. load() comes after every option is set.
                pdfView.fromFile(file)
                        .enableSwipe(true)
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true)
                        .spacing(0)
                        .autoSpacing(false)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .fitEachPage(false)
                        .pageSnap(false)
                        .pageFling(false)
                        .nightMode(false)
                        .load();
            }
        }
    }
}
