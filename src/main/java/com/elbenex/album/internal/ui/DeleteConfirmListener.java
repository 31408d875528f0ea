/*
 * Runs the confirmed deletion for the preview screen, using the URI and path lists captured when
 * the dialog was opened. Types 0 and 1, and any other value, behave the same on both buttons.
 */
package com.elbenex.album.internal.ui;

import android.net.Uri;

import com.elbenex.album.listener.OnNoticeDialogClickListener;

import app.album2.AlbumFileUtils;

import java.util.ArrayList;

public final class DeleteConfirmListener implements OnNoticeDialogClickListener {
    public final BasePreviewActivity activity;
    public final ArrayList<Uri> uriList;
    public final ArrayList<String> pathList;
    /**
     * Records which dialog created this listener; the shown code does not vary behaviour on it.
     */
    public final int type;

    public DeleteConfirmListener(BasePreviewActivity activity, ArrayList<Uri> uriList, ArrayList<String> pathList, int type) {
        this.type = type;
        this.activity = activity;
        this.uriList = uriList;
        this.pathList = pathList;
    }

    @Override
    public void onSureClickListener() {
        switch (type) {
            case 0:
                // deleteMediaUris decides the outcome. Only on success is result 10001 set before
                // finish, so the caller sees the code when the preview closes.
                if (AlbumFileUtils.deleteMediaUris(activity, uriList, this.pathList)) {
                    activity.setResult(10001);
                    activity.finish();
                }
                break;
            case 1:
            default:
                if (AlbumFileUtils.deleteMediaUris(activity, uriList, this.pathList)) {
                    activity.setResult(10001);
                    activity.finish();
                }
                break;
        }

    }

    /**
     * Cancelling does nothing for any type and leaves the preview open.
     */
    @Override
    public void onCancelClickListener() {
        switch (type) {
            case 0:
                break;
            case 1:
            default:
                break;
        }
    }

}
