/*
 * Works as a frame-stall watchdog. Every 500 ms it compares the current time with
 * CameraPreviewManager's last frame time. When more than 500 ms have passed, it asks the ircmd
 * engine to enter reboot mode and shows a centered hint toast. start schedules the check, destroy
 * cancels it, and setFramePause or isChangingGain skip individual ticks. The single instance is
 * created on the first getInstance call.
 */
package com.dalvitro.previewmodule.rs300;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.reslibrary.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class RestartHelper {
    private static RestartHelper restartHelper;
    /**
     * Used both as the stall threshold and as the delay before the first check, in milliseconds.
     */
    private final int CutOffTime = 500;
    private Timer restartTimer;
    private TimerTask restartTimerTask;

    private boolean isPause;

    /**
     * Read on the timer thread at each tick; while it is true, the tick returns before looking at
     * frame timing.
     */
    public volatile AtomicBoolean isChangingGain = new AtomicBoolean(false);


    public static RestartHelper getInstance() {
        if (restartHelper == null) {
            restartHelper = new RestartHelper();
        }
        return restartHelper;
    }
    /**
     * Cancels and nulls both the timer and its task so a later start builds fresh ones; a second
     * call finds both null and does nothing.
     */
    public void destroy() {
        if (restartTimer != null) {
            restartTimer.cancel();
            restartTimer = null;
        }
        if (restartTimerTask != null) {
            restartTimerTask.cancel();
            restartTimerTask = null;
        }
    }
    public void setFramePause(boolean isPause) {
        this.isPause = isPause;
    }

    public void start(){
        restartTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isPause || isChangingGain.get()) {
                    return;
                }
                long timeCount = System.currentTimeMillis() - CameraPreviewManager.getInstance().getLastFrameTime();
                // For example, with the last frame at 1000 and a tick at 1600, the gap is 600 >
                // 500 and a reboot is requested; a tick at 1400 (gap 400) does nothing. The
                // request repeats on every tick while the stall lasts.
                if (timeCount > CutOffTime) {
                    int advEnterRebootMode = DeviceControlManager.getInstance().getIrcmdEngine().advEnterRebootMode2();
                    LogUtils.e(" advEnterRebootMode = " + advEnterRebootMode);
                    AppUtil.showCenterToast(R.string.electrostatic_hint);
                }

            }
        };
        restartTimer = new Timer();
        // The first run comes after 500 ms and then every 500 ms, on the Timer's own background
        // thread.
        restartTimer.schedule(restartTimerTask, CutOffTime, 500);
    }

}
