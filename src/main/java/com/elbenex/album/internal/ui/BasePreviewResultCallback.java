/*
 * Routes an activity result back into BasePreviewActivity by the request code given at
 * construction. Code 0 deletes the activity's pendingDelete media, but only when the result is
 * RESULT_OK. Every other code hands the result, whatever its status, to the rename-permission
 * handler.
 */
package com.elbenex.album.internal.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class BasePreviewResultCallback implements ActivityResultCallback {
    public final BasePreviewActivity activity;
    public final int requestCode;

    public BasePreviewResultCallback(BasePreviewActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.requestCode) {
            case 0:
                if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
                    activity.deleteMedia(activity.pendingDelete);
                }
                return;
            default:
                activity.onReNameSelectPermissionsResult((ActivityResult) result);
                return;
        }
    }
}
