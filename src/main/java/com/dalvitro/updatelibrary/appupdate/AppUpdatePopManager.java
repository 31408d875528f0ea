package com.dalvitro.updatelibrary.appupdate;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;

/**
 * The library's own "new version" prompt: shows the version and change log, and starts the
 * download when the user agrees. A forced update can't be dismissed.
 */
public class AppUpdatePopManager {
    private AlertDialog dialog;

    public void showAppUpdatePop(Activity activity, DownloadInfo downloadInfo) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("V" + downloadInfo.getProdVersionName())
                .setMessage(downloadInfo.getUpdateLog())
                .setCancelable(!downloadInfo.isForceUpdateFlag())
                .setPositiveButton(android.R.string.ok, (d, which) -> AppUpdateUtils.getInstance().download(downloadInfo));
        if (!downloadInfo.isForceUpdateFlag()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        dialog = builder.show();
    }
}
