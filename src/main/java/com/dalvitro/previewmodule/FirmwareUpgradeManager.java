/*
 * Holds one shared firmware-upgrade state, kept in public fields that the USB callbacks read and
 * write: the engine, the upgrade mode and code, the package path, the started flag, the USB
 * monitor and the update listener. getInstance creates it lazily with starting values. release
 * puts it back in the no-upgrade state, so the next connection builds a fresh engine.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.update.Rs300UpdateListener;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.dalvitro.previewmodule.base.USBMonitorManager;

public final class FirmwareUpgradeManager {
    public static FirmwareUpgradeManager instance;
    public IrcamEngine engine;
    public CommonParams.FirmwareUpgradeCode upgradeCode;
    public CommonParams.UpgradeMode upgradeMode;
    public String upgradePath;
    public boolean upgradeStarted;
    public USBMonitorManager usbMonitorManager;
    public Rs300UpdateListener updateListener;

    public FirmwareUpgradeManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The starting values
     * are set only here, so an object made with the public constructor keeps null mode, code and
     * path.
     */
    public static synchronized FirmwareUpgradeManager getInstance() {
        if (instance == null) {
            FirmwareUpgradeManager manager = new FirmwareUpgradeManager();
            manager.upgradePath = "";
            manager.upgradeMode = CommonParams.UpgradeMode.WHOLE_PACKAGE_ZIP;
            manager.upgradeCode = CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;
            manager.upgradeStarted = false;
            instance = manager;
        }
        return instance;
    }

    public final void release() {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgradeManager -> release ====================================================");
        // Resetting the code to none and clearing the engine means a later onConnect builds a new
        // engine and upgrade handle and does not resume the old state.
        this.upgradeCode = CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_NONE;
        if (this.engine != null) {
            this.engine.destroyUpgradeHandle();
            this.engine = null;
        }
        this.usbMonitorManager.unregisterUSB();
    }
}
