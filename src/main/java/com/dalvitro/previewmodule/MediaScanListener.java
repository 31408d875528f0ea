/*
 * Listens for a single-file media scan started from the detail activity and only logs, under that
 * activity's log tag, that the scan has finished.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.LogUtils;
import com.elbenex.album.internal.utils.SingleMediaScanner$ScanListener;

public final class MediaScanListener implements SingleMediaScanner$ScanListener {

    public final IJpegDetailActivity activity;

    public MediaScanListener(IJpegDetailActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }

    @Override
    public final void onScanFinish() {
        LogUtils.d(IJpegDetailActivity.getLogTag(this.activity), "SingleMediaScanner onScanFinish");
    }
}
