/*
 * Reacts to USB events during a firmware upgrade by driving the shared FirmwareUpgradeManager. On
 * connect it either builds an engine and upgrade handle for the new control block or refreshes the
 * existing engine's device parameters. It then starts, continues or ends the upgrade, depending on
 * the stored upgrade code. A cancelled permission request releases the manager and notifies its
 * update listener, a disconnect closes the firmware popup, and the other callbacks only log.
 */
package com.dalvitro.previewmodule;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.update.Rs300UpdateListener;
import com.common.baselibrary.update.UpdateHelper;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DevHandleParam;
import com.gartelor.ac020library.bean.UvcHandleParam;
import com.gartelor.irutilslibrary.LibIRParse;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.iruvc.usb.USBMonitor;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;

public final class FirmwareUsbListener implements OnUSBConnectListener {
    public final FirmwareUpgradeManager manager;

    public FirmwareUsbListener(FirmwareUpgradeManager firmwareUpgradeManager) {
        this.manager = firmwareUpgradeManager;
    }

    @Override
    public final void onAttach(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onAttach");

    }

    @Override
    public final void onCancel(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onCancel");
        // Release runs before the listener is notified, so the code is already back to none and
        // the engine cleared when the cancel callback fires.
        FirmwareUpgradeManager firmwareUpgradeManager = this.manager;
        firmwareUpgradeManager.release();
        Rs300UpdateListener rs300UpdateListener = firmwareUpgradeManager.updateListener;
        if (rs300UpdateListener != null) {
            rs300UpdateListener.rs300UpdateCancel();
        }
    }

    @Override
    public final void onCompleteInit() {
        LogUtils.i("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onCompleteInit");
    }

    /**
     * This overload takes the other USBMonitor control block type and does nothing, so upgrade
     * work happens only in the iruvccamera overload below.
     */
    @Override
    public final void onConnect(UsbDevice usbDevice, USBMonitor.UsbControlBlock usbControlBlock, boolean createNew) {
    }

    @Override
    public final void onDettach(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onDettach");

    }

    @Override
    public final void onDisconnect(UsbDevice usbDevice) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onDisconnect");
        // Only the popup is dismissed; the engine and upgrade code are kept, so a later onConnect
        // reuses the engine and branches on the stored code.
        UpdateHelper.getInstance().disMissFirmWarePop();
    }

    @Override
    public final void onGranted(UsbDevice usbDevice, boolean granted) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onGranted");

    }

    @Override
    public final void onConnect(UsbDevice usbDevice, com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock usbControlBlock, boolean createNew) {
        LogUtils.d("FirmwareUpgradeManager", "FirmwareUpgrade USBMonitorManager -> onConnect 300 ------------------------------------");
        FirmwareUpgradeManager firmwareUpgradeManager = this.manager;
        // A null engine means a first connect or a connect after release. The engine is built and
        // its upgrade handle initialised, with a FirmwareUpgradeCallback reporting results for
        // this manager.
        if (firmwareUpgradeManager.engine == null) {
            LogUtils.d("FirmwareUpgradeManager", "handleUSBConnect initUpgradeHandle  ");
            final UvcHandleParam uvcHandleParam = new UvcHandleParam();
            uvcHandleParam.setCtrlBlock(usbControlBlock);
            LogUtils.d("FirmwareUpgradeManager", "initUpgradeHandle UvcHandleParam = " + uvcHandleParam.toString());
            // The native parse, process and temperature libraries get debug logging only in debug
            // builds.
            if (BaseApplication.getInstance().isDebugVersion()) {
                LibIRProcess.irprocessLogRegister(LogLevel.SDK_LOG_DEBUG);
                LibIRParse.irparseLogRegister(LogLevel.SDK_LOG_DEBUG);
                LibIRTemp.irtempLogRegister(LogLevel.SDK_LOG_DEBUG);
            }
            firmwareUpgradeManager.engine = IrcamEngine.Builder()
                    .setLogLevel(CommonParams.LogLevel.SDK_LOG_DEBUG)
                    .setDriverType(CommonParams.DriverType.USB_IR_UVC_BULK)
                    .setUvcHandleParam(uvcHandleParam).build();
            firmwareUpgradeManager.engine.initUpgradeHandle(new FirmwareUpgradeCallback(firmwareUpgradeManager));
        } else {
            // An engine already exists, so it is not rebuilt. Instead, each device parameter is
            // copied from a fresh UvcHandleParam wrapping the new control block into the engine's
            // existing DevHandleParam, which is then passed back to the engine.
            LogUtils.d("FirmwareUpgradeManager", "handleUSBConnect updateHandleEngineParam -------------------------------");
            UvcHandleParam uvcHandleParam2 = new UvcHandleParam();
            uvcHandleParam2.setCtrlBlock(usbControlBlock);
            DevHandleParam devHandleParam = firmwareUpgradeManager.engine.getDevHandleParam();
            devHandleParam.setCtrlBlock(uvcHandleParam2.getCtrlBlock());
            devHandleParam.setVenderId(uvcHandleParam2.getVenderId());
            devHandleParam.setProductId(uvcHandleParam2.getProductId());
            devHandleParam.setFileDescriptor(uvcHandleParam2.getFileDescriptor());
            devHandleParam.setBusNum(uvcHandleParam2.getBusNum());
            devHandleParam.setDevNum(uvcHandleParam2.getDevNum());
            devHandleParam.setUsbFSName(uvcHandleParam2.getUsbFSName());
            devHandleParam.setFps(uvcHandleParam2.getFps());
            devHandleParam.setBandwidth(uvcHandleParam2.getBandwidth());
            devHandleParam.setProductName(uvcHandleParam2.getProductName());
            LogUtils.d("FirmwareUpgradeManager ProductName = " + uvcHandleParam2.getProductName());
            IrcamEngine ircamEngine = firmwareUpgradeManager.engine;
            if (ircamEngine != null) {
                ircamEngine.updateDevHandleParam(devHandleParam);
            }
        }
        LogUtils.d("FirmwareUpgradeManager", "handleUSBConnect mFirmwareUpgradeCode = " + firmwareUpgradeManager.upgradeCode);
        // Branches on the raw enum ordinal of the current upgrade state
        int i = firmwareUpgradeManager.upgradeCode.ordinal();
        CommonParams.UpgradeMode upgradeMode = firmwareUpgradeManager.upgradeMode;
        // Only ordinals 2, 4 and 6 act: 2 starts an upgrade with the stored mode and path, 4
        // continues one with the flags true and false, and 6 releases the manager. Any other state
        // leaves the handle set up and waiting. Reordering the enum would change which branch
        // runs.
        if (i == 2) {
            LogUtils.d("FirmwareUpgradeManager", "jdoe  handleUSBConnect STATUS_UPGRADE_INIT_SUCCESS ---------------");
            if (firmwareUpgradeManager.engine != null) {
                LogUtils.d("startFirmwareUpgrade mCurrentUpgradeMode = " + upgradeMode + ", upgradePath = " + firmwareUpgradeManager.upgradePath);
                firmwareUpgradeManager.engine.startFirmwareUpgrade(upgradeMode, firmwareUpgradeManager.upgradePath);
            }
        } else if (i == 4) {
            LogUtils.d("FirmwareUpgradeManager", "jdoe  continueFirmwareUpgrade ---------------");
            firmwareUpgradeManager.engine.continueFirmwareUpgrade(upgradeMode, true, false, firmwareUpgradeManager.upgradePath);
        } else if (i == 6) {
            firmwareUpgradeManager.release();
        }
    }
}
