/*
 * Exports the report preview as a one-page PDF and opens it with a system app. The whole scroll
 * view is drawn onto a single page whose width is the view's width and whose height is its
 * content's measured height less 116. The document is written to DEVICE_DATA_SAVE_DIR under a name
 * taken from the ijpeg path, and a toast is shown if no app opens it.
 */
package com.dalvitro.previewmodule;

import android.graphics.pdf.PdfDocument;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.IjpegDocUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ReportPdfExportListener extends BaseActivity.NoDoubleClickListener {
    public final ReportPreviewActivity activity;

    public ReportPdfExportListener(ReportPreviewActivity reportPreviewActivity) {
        this.activity = reportPreviewActivity;
    }

    @Override // com.common.baselibrary.base.BaseActivity.NoDoubleClickListener
    public final void onNoDoubleClick(View view) {
        String fileNameNoExtension = FileUtils.getFileNameNoExtension(this.activity.ijpegPath);
        BaseApplication.getInstance();
        // For an ijpegPath ending in IR_001.jpg the report goes to
        // DEVICE_DATA_SAVE_DIR/IR_001_Test_report.pdf, and an existing file of that name is
        // overwritten.
        String pdfPath = BaseApplication.DEVICE_DATA_SAVE_DIR + "/" + fileNameNoExtension + "_Test_report.pdf";
        // Export buttons are made invisible while drawing so they stay out of the PDF. The
        // finally block sets them back to visible.
        this.activity.binding.llBottom.setVisibility(View.INVISIBLE);
        PdfDocument pdfDocument = new PdfDocument();
        NestedScrollView nestedScrollView = this.activity.binding.scroll;
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(nestedScrollView.getWidth(), nestedScrollView.getChildAt(0).getMeasuredHeight() - 116, 1).create();
        PdfDocument.Page startPage = pdfDocument.startPage(pageInfo);
        nestedScrollView.draw(startPage.getCanvas());
        pdfDocument.finishPage(startPage);
        File file = new File(pdfPath);
        try {
            // try-with-resources closes the stream before the document is closed. A write failure
            // closes the document and is rethrown unchecked, and the finally block still restores
            // the bottom bar.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                pdfDocument.writeTo(fileOutputStream);
            }
            pdfDocument.close();
            if (!IjpegDocUtils.openWordBySystem(activity, file.getAbsolutePath())) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.ijpeg_open_word_fail);
            }
        } catch (IOException e) {
            pdfDocument.close();
            throw new RuntimeException(e);
        } finally {
            this.activity.binding.llBottom.setVisibility(View.VISIBLE);
        }
        LogUtils.d("文件路径==：：" + file.getAbsolutePath());
    }
}
