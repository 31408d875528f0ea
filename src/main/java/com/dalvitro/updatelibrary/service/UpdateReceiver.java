/*
 * Notification side of the update download. send and cancelDownload broadcast intents limited to
 * this app's own package, with actions built from the package name, and onReceive turns them into
 * one notification under a fixed id, so each progress update replaces the last. A cancel removes
 * the notification even when notifications are switched off; progress is shown only while the
 * config's notification flag is on.
 */
package com.dalvitro.updatelibrary.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;

/**
 * Shows the download's progress in a notification (when the config asks for one): send() posts
 * the progress (0-100, -1 for a failure) as a broadcast, cancelDownload() removes the notification.
 */
public class UpdateReceiver extends BroadcastReceiver {
    /**
     * These are suffixes joined to the package name, so package a.b gives the action
     * a.b.update.progress. onReceive tells the two apart with endsWith.
     */
    private static final String ACTION_UPDATE = ".update.progress";
    private static final String ACTION_CANCEL = ".update.cancel";
    private static final String EXTRA_PROGRESS = "progress";
    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x5544;

    public static void send(Context context, int progress) {
        Intent intent = new Intent(context.getPackageName() + ACTION_UPDATE);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PROGRESS, progress);
        context.sendBroadcast(intent);
    }

    public static void cancelDownload(Context context) {
        Intent intent = new Intent(context.getPackageName() + ACTION_CANCEL);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || intent.getAction() == null) {
            return;
        }
        if (intent.getAction().endsWith(ACTION_CANCEL)) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        UpdateConfig config = AppUpdateUtils.getInstance().getUpdateConfig();
        if (!config.isShowNotification()) {
            return;
        }
        // Creating a channel that already exists does nothing, so doing it on every broadcast does
        // no harm.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        int progress = intent.getIntExtra(EXTRA_PROGRESS, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(config.getNotificationIconRes() != 0 ? config.getNotificationIconRes() : android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true);
        // There are three cases. Below 0 is a failure and 100 or more is done; both can be
        // dismissed with a tap. Anything in between is an ongoing progress bar, so 42 shows "42%"
        // with the bar at 42 of 100.
        if (progress < 0) {
            builder.setContentText("Download failed").setAutoCancel(true);
        } else if (progress >= 100) {
            builder.setContentText("Download complete").setAutoCancel(true);
        } else {
            builder.setContentText(progress + "%").setProgress(100, progress, false).setOngoing(true);
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
