/*
 * Timer task that checks the latest temperature readings against alarm settings and alerts the
 * user with sound, vibration and toasts. It reads switches and thresholds from the service's
 * key-value store and the min and max temperatures held on AlarmService, so each run sees whatever
 * those fields hold at that moment. The checks run in a fixed order: first a global high limit,
 * then a global low limit, then the per-zone limits in TempSettingManager. The first check that
 * fires ends the run, so each run raises at most one alert.
 */
package service;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.VibrateUtils;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.base.TempSettingManager;
import com.dalvitro.previewmodule.base.TempSetInfo;
import com.dalvitro.previewmodule.service.AlarmService;

import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AlarmTask extends TimerTask {

    public final AlarmService service;

    public AlarmTask(AlarmService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        AlarmService alarmService = service;
        // No alarms run while this flag is set in the store.
        if (alarmService.mmkv.getBoolean("isHumanTempMeaOpen", false)) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        // Alerts are raised only while an activity with the simple class name HomeActivity is on
        // top; a null top activity also skips the run.
        if (topActivity == null || !"HomeActivity".equals(topActivity.getClass().getSimpleName())) {
            LogUtils.i("top Activity is not HomeActivity, so return");
            return;
        }
        // Sound and vibration both default to on when their keys have never been stored.
        boolean playSound = alarmService.mmkv.decodeBool("audible_alarm", true);
        boolean vibrate = alarmService.mmkv.decodeBool("vibrate_alarm", true);
        if (alarmService.mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false)) {
            // The high limit defaults to 25 when unset; the alert fires only when the max is
            // strictly above it, so a max of 25.0 against 25.0 does not fire.
            float decodeFloat = alarmService.mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", 25.0f);
            LogUtils.i("highTempValue = " + decodeFloat + " mMaxTemperature = " + alarmService.maxTemperature);
            if (alarmService.maxTemperature > decodeFloat) {
                if (playSound) {
                    AlarmService.playSound(alarmService, Utils.getApp(), R.raw.temp_alarm);
                }
                if (vibrate) {
                    VibrateUtils.vibrate(500L);
                }
                if (alarmService.toastEnabled) {
                    AppUtil.showCenterToast(R.string.alarm_high);
                    // Returning after a high alert skips the low check and the per-zone checks for
                    // this run.
                    return;
                }
                return;
            }
        }
        if (alarmService.mmkv.decodeBool("ALERT_LOW_TEMP_SWITCH", false)) {
            // The low limit defaults to 15 and must be strictly exceeded below, as with the high
            // limit.
            float decodeFloat2 = alarmService.mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", 15.0f);
            LogUtils.i("lowTempValue = " + decodeFloat2 + " mMinTemperature = " + alarmService.minTemperature);
            if (alarmService.minTemperature < decodeFloat2) {
                if (alarmService.toastEnabled) {
                    AppUtil.showCenterToast(R.string.alarm_low);
                }
                if (playSound) {
                    AlarmService.playSound(alarmService, Utils.getApp(), R.raw.temp_alarm);
                }
                if (vibrate) {
                    VibrateUtils.vibrate(500L);
                    return;
                }
                return;
            }
        }
        CopyOnWriteArrayList<TempSetInfo> copyOnWriteArrayList = TempSettingManager.getInstance().tempSetInfoList;
        // With no zone settings there is nothing left to check.
        if (copyOnWriteArrayList == null || copyOnWriteArrayList.size() <= 0) {
            return;
        }
        // The copy-on-write list can be iterated while other threads change it; the loop sees the
        // list as it was when iteration began.
        for (TempSetInfo tempSetInfo : copyOnWriteArrayList) {
            if (tempSetInfo.highTempAlertEnabled && tempSetInfo.tempInfo.sampleResult.maxTemperature > tempSetInfo.highTempThreshold) {
                // Zone alerts always toast, vibrate and play sound, whatever the audible_alarm and
                // vibrate_alarm settings are.
                AppUtil.showCenterToast(R.string.temp_warning);
                VibrateUtils.vibrate(500L);
                AlarmService.playSound(alarmService, Utils.getApp(), R.raw.temp_alarm);
                return;
            } else if (tempSetInfo.lowTempAlertEnabled && tempSetInfo.tempInfo.sampleResult.minTemperature < tempSetInfo.lowTempThreshold) {
                AppUtil.showCenterToast(R.string.temp_warning);
                VibrateUtils.vibrate(500L);
                AlarmService.playSound(alarmService, Utils.getApp(), R.raw.temp_alarm);
                return;
            }
        }
    }
}
