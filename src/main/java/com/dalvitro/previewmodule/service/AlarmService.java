/*
 * Bound service holding the latest extreme temperatures for the alarm check. A daemon Timer runs
 * AlarmTask every second, starting one second after creation. playSound keeps at most one
 * MediaPlayer alive, guarded by the service's own monitor so that onDestroy can release it safely
 * alongside it.
 */
package com.dalvitro.previewmodule.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.tencent.mmkv.MMKV;

import java.util.Timer;

import service.AlarmBinder;
import service.AlarmTask;

/**
 * Temperature alarm while previewing: the preview keeps maxTemperature and minTemperature up to
 * date, and AlarmTask checks them against the alarm settings once a second.
 */
public class AlarmService extends Service {
    private static final long PERIOD_MS = 1000L;

    public volatile float maxTemperature;
    public volatile float minTemperature;
    public final MMKV mmkv = MMKV.defaultMMKV();
    public boolean toastEnabled = true;

    private final AlarmBinder binder = new AlarmBinder(this);
    private Timer timer;
    private MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        // The timer runs on a daemon thread and is cancelled in onDestroy.
        timer = new Timer("AlarmService", true);
        timer.schedule(new AlarmTask(this), PERIOD_MS, PERIOD_MS);
    }

    /** Plays the alarm sound unless it is still playing. */
    public static void playSound(AlarmService service, Context context, int rawId) {
        synchronized (service) {
            // A sound that is still playing is left alone rather than restarted, so repeated calls
            // don't stack sounds.
            if (service.player != null && service.player.isPlaying()) return;
            // A finished player is released before a new one is made. MediaPlayer.create returns
            // null when it fails, and then nothing plays.
            if (service.player != null) service.player.release();
            service.player = MediaPlayer.create(context, rawId);
            if (service.player != null) service.player.start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        // This uses the same lock as playSound, so a player being created can't race this release.
        synchronized (this) {
            if (player != null) player.release();
            player = null;
        }
        super.onDestroy();
    }
}
