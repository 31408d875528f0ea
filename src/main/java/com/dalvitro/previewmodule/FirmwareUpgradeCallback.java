/*
 * Relays firmware upgrade events into FirmwareUpgradeManager. Progress values are logged and
 * passed to the manager's Rs300UpdateListener, and each status index is turned into a
 * FirmwareUpgradeCode, stored on the manager and then acted on. Finish sets upgradeStarted,
 * releases the manager and reports success; reset-room calls registerUSB on the manager's
 * usbMonitorManager; start notifies the listener; fail releases the manager with no listener call;
 * other codes are only stored. The listener is read from the manager at each event and may be
 * null.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.update.Rs300UpdateListener;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IUpgradeCallback;

public final class FirmwareUpgradeCallback implements IUpgradeCallback {
    public final FirmwareUpgradeManager manager;
    public FirmwareUpgradeCallback(FirmwareUpgradeManager manager) {
        this.manager = manager;
    }
    @Override
    public final void onProgress(float progress) {
        LogUtils.d("FirmwareUpgradeManager", "onProgress :" + progress);
        Rs300UpdateListener listener = this.manager.updateListener;
        if (listener != null) {
            listener.rs300UpdateProgress(progress);
        }
    }
    @Override
    public final void onStatus(int statusIndex) {
        CommonParams.FirmwareUpgradeCode status = CommonParams.FirmwareUpgradeCode.valueOf(statusIndex);
        // Stored before the switch, so the manager holds the latest code even for statuses the
        // switch ignores.
        this.manager.upgradeCode = status;
        LogUtils.d("FirmwareUpgradeManager", "initUpgradeHandle onStatus :" + this.manager.upgradeCode);
        switch (this.manager.upgradeCode) {
            case STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE: {
                this.manager.upgradeStarted = true;
                // release() has returned before rs300UpdateSuccess is called, so the listener
                // hears of success only after the manager is released.
                this.manager.release();
                Rs300UpdateListener listener = this.manager.updateListener;
                if (listener != null) {
                    listener.rs300UpdateSuccess();
                }
                return;
            }
            case STATUS_UPGRADE_RESET_ROOM:
                LogUtils.d("FirmwareUpgradeManager", "jdoe  mIrCamEngine registerUSB STATUS_UPGRADE_RESET_ROOM ---------------");
                this.manager.usbMonitorManager.registerUSB();
                return;
            case STATUS_UPGRADE_START_UPGRADE_FIRMWARE: {
                LogUtils.d("FirmwareUpgradeManager", "jdoe  STATUS_UPGRADE_START_UPGRADE_FIRMWARE ---------------");
                Rs300UpdateListener listener2 = this.manager.updateListener;
                if (listener2 != null) {
                    listener2.rs300UpdateStart();
                }
                return;
            }
            case STATUS_UPGRADE_FAIL:
                LogUtils.e("something Error READ THE CODE !!!");
                this.manager.release();
                return;
            default:
                return;
        }
    }
}
