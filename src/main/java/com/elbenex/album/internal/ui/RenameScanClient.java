package com.elbenex.album.internal.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import album.config.AlbumDefaults;

/**
 * Handles the media scanner callback after a rename. Only a scan whose path equals renamePath
 * updates the preview.
 */
public final class RenameScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final BasePreviewActivity activity;
    public final String path;

    public RenameScanClient(BasePreviewActivity basePreViewActivity, String path) {
        this.activity = basePreViewActivity;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("BasePreviewActivity", "onScanCompleted path: " + path + "--uri：" + uri);
        BasePreviewActivity baseViewActivity = activity;
        // renamePath must be non-null here. The rename listener receives this.path, the path
        // given at construction, not the scanned path.
        if (baseViewActivity.getRenamePath().equals(path)) {
            baseViewActivity.mCurrentImagePath = baseViewActivity.getRenamePath();
            baseViewActivity.mCurrentUri = uri;
            baseViewActivity.refreshInfo();
            if (baseViewActivity.getMRenameFileResultListener() != null)
                baseViewActivity.getMRenameFileResultListener().renameFileSuccess(this.path);
        }
    }

    @Override
    public void onMediaScannerConnected() {
    }
}
