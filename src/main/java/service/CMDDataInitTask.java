/*
 * Runs the one-time set-up of the infrared command link held by CMDDataService, then reports the
 * results through the service callback. It applies image settings, reads sensor info and the
 * current gain, loads both tau tables, and forwards the factory defaults it reads from the device
 * into the JPEG helper singleton. It then builds temperature-correction info from NUC tables,
 * taken either from cached files or from device flash, which are then cached to files. The outer
 * finally always invokes the callback and sets initFinished, even after an early return or an
 * exception, so consumers may get null or stale tables.
 */
package service;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.baselibrary.util.PermissionHelper;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.ircmd.IRCMDType;
import com.gartelor.iruvc.ircmd.IRUtils;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.CommonUtils;
import com.dalvitro.previewmodule.base.TempUnitUtils;
import com.dalvitro.previewmodule.listener.CMDDataCallback;
import com.dalvitro.previewmodule.rs001.X2IrCmdUtils;
import com.dalvitro.previewmodule.service.CMDDataService;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;

public final class CMDDataInitTask implements Runnable {

    public final CMDDataService service;

    public CMDDataInitTask(CMDDataService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        CMDDataService service = this.service;
        CMDDataCallback callback;
        try {
            try {
                // A return here still reaches the finally block, so the callback runs without any
                // data loaded by this run.
                if (service.ircmd == null) {
                    LogUtils.i("cameraThread ircmd is null so return");
                    return;
                }
                LogUtils.d("cmdData Init start");
                TempUnitUtils.applyBrightness(service.ircmd);
                TempUnitUtils.applyContrast(service.ircmd);
                TempUnitUtils.applyMirrorFlip(service.ircmd);
                LogUtils.i("getDevice info");
                // Set-up stops here if sensor info cannot be read; the finally block still
                // reports.
                if (!TempUnitUtils.readSensorInfo(service.ircmd)) {
                    LogUtils.i("get SensorInfo error so return");
                    return;
                }
                int[] gainValue = new int[1];
                service.ircmd.getPropTPDParams(CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL, gainValue);
                LogUtils.dTag("GainSwitchAttachPopup", "CMDDataService gainStatus = " + gainValue[0]);
                // A gain value of 1 means high gain and any other value means low gain; the choice
                // is saved and posted to the gain UI.
                if (gainValue[0] == 1) {
                    service.gainStatus = CommonParams.GainStatus.HIGH_GAIN;
                    AppUtil.saveGainStatus(service.gainStatus.toString());
                    LiveEventBus.get("UPDATE_GAIN_STATE_UI").post(TempZoneSwitchState.HIGH_GAIN.toString());
                } else {
                    service.gainStatus = CommonParams.GainStatus.LOW_GAIN;
                    AppUtil.saveGainStatus(service.gainStatus.toString());
                    LiveEventBus.get("UPDATE_GAIN_STATE_UI").post(TempZoneSwitchState.LOW_GAIN.toString());
                }
                // One tau table is loaded per gain mode, from the high and low table files named
                // here.
                service.tauDataHigh = CommonUtils.getTauData(service.getApplicationContext(), "tau/P2-3.2mm-H-V16.bin");
                service.tauDataLow = CommonUtils.getTauData(service.getApplicationContext(), "tau/P2-3.2mm-L-V16.bin");
                LogUtils.d("cmdData Init Finished setFact");
                short factDefEMS = X2IrCmdUtils.getFactDefEMS(service.ircmd);
                // Each factory default is passed on only when inside its range (EMS and TAU 0–128,
                // TA and TU 250–330, DIST 0–640), but the raw values are logged and later passed
                // to the correction calculation whether or not they are in range.
                if (factDefEMS >= 0 && factDefEMS <= 128) {
                    MyIJpegUtils.getInstance().setFactDefEMS(factDefEMS);
                }
                short factDefTAU = X2IrCmdUtils.getFactDefTAU(service.ircmd);
                if (factDefTAU >= 0 && factDefTAU <= 128) {
                    MyIJpegUtils.getInstance().setFactDefTAU(factDefTAU);
                }
                int factDefTA = X2IrCmdUtils.getFactDefTA(service.ircmd);
                if (factDefTA >= 250 && factDefTA <= 330) {
                    MyIJpegUtils.getInstance().setFactDefTA(factDefTA);
                }
                int factDefTU = X2IrCmdUtils.getFactDefTU(service.ircmd);
                if (factDefTU >= 250 && factDefTU <= 330) {
                    MyIJpegUtils.getInstance().setFactDefTU(factDefTU);
                }
                int factDefDIST = X2IrCmdUtils.getFactDefDIST(service.ircmd);
                if (factDefDIST >= 0 && factDefDIST <= 640) {
                    MyIJpegUtils.getInstance().setFactDefDIST(factDefDIST);
                }
                LogUtils.i("ems = " + ((int) factDefEMS) + ", tau = " + ((int) factDefTAU) + ", ta = " + factDefTA + ", tu = " + factDefTU + ", dis = " + factDefDIST);
                // The sensor temperature and P0–P2 values are forwarded with no range check.
                MyIJpegUtils.getInstance().setFactRelSensorTemp(X2IrCmdUtils.getFactRelSensorTemp(service.ircmd));
                MyIJpegUtils.getInstance().setFactDefP0(X2IrCmdUtils.getFactDefP0(service.ircmd));
                MyIJpegUtils.getInstance().setFactDefP1(X2IrCmdUtils.getFactDefP1(service.ircmd));
                MyIJpegUtils.getInstance().setFactDefP2(X2IrCmdUtils.getFactDefP2(service.ircmd));
                String snCode = PublicModuleInfoUtils.getInstance().getSnCode();
                BaseApplication.getInstance();
                // The cache file names are keyed by the device serial number, so each device has
                // its own pair of tables.
                String basePath = BaseApplication.DEVICE_DATA_SAVE_DIR + File.separator + snCode;
                String nucHighPath = basePath + "_nuc_table_high.bin";
                String nucLowPath = basePath + "_nuc_table_low.bin";
                LogUtils.d("cmdData Init Finished nuc");
                // The cached tables are used only if the serial is non-empty, both files exist and
                // read permission is granted; if any of these fails the flash branch runs.
                if (!StringUtils.isEmpty(snCode) && FileUtils.isFileExists(nucHighPath) && FileUtils.isFileExists(nucLowPath) && PermissionUtils.isGranted(PermissionHelper.readPermission())) {
                    LogUtils.i("file exits nucHighPath = " + nucHighPath + ", nucLowPath = " + nucLowPath);
                    service.nucTableHigh = File2Gallery.toShortArray(FileIOUtils.readFile2BytesByStream(nucHighPath));
                    service.nucTableLow = File2Gallery.toShortArray(FileIOUtils.readFile2BytesByStream(nucLowPath));
                    IRCMD ircmd = service.ircmd;
                    if (ircmd != null) {
                        service.tempCalInfo = IRUtils.getTemperatureCorrectionTempCalInfo(IRCMDType.USB_IR_256_384, service.calibrationType, service.gainStatus, service.nucTableHigh, service.nucTableLow, factDefEMS, factDefTAU, factDefTA, factDefTU);
                    }
                } else {
                    LogUtils.i("获取机芯中数据");
                    IRCMD ircmd = service.ircmd;
                    if (ircmd != null) {
                        // The flash read is given the service's two table arrays, and those same
                        // arrays are saved to files below when the serial is known and write
                        // permission is granted.
                        service.tempCalInfo = ircmd.readNucTableFromFlash(service.calibrationType, service.gainStatus, service.nucTableHigh, service.nucTableLow);
                    }
                    if (!StringUtils.isEmpty(snCode) && PermissionUtils.isGranted(PermissionHelper.writePermission())) {
                        File2Gallery.saveShortFile(service.nucTableHigh, snCode + "_nuc_table_high");
                        File2Gallery.saveShortFile(service.nucTableLow, snCode + "_nuc_table_low");
                    }
                }
                // Indexing element 100 throws if any table is null or shorter than 101 entries;
                // the catch below logs that and the finally block still runs.
                LogUtils.d("CMDDataService->tau_data_H[100]=" + ((int) service.tauDataHigh[100]) + " tau_data_L[100]=" + ((int) service.tauDataLow[100]) + "\nnuc_table_high[100]" + ((int) service.nucTableHigh[100]) + " nuc_table_low[100]=" + ((int) service.nucTableLow[100]) + "\ntau_data_H.length=" + service.tauDataHigh.length + " tau_data_L.length=" + service.tauDataLow.length + "\nnuc_table_high.length=" + service.nucTableHigh.length + " nuc_table_low.length=" + service.nucTableLow.length);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("startThread e : " + e.getMessage());
            }
        } finally {
            LogUtils.d("cmdData Init Finished");
            // The gain argument is derived from gainStatus, which holds whatever value it had
            // before if this run stopped before reading the gain.
            callback = service.cmdDataCallback;
            if (callback != null) {
                callback.onCMDData(X2IrCmdUtils.getFactStatusGain(service.gainStatus), service.tauDataHigh, service.tauDataLow, service.tempCalInfo, service.nucTableHigh, service.nucTableLow);
            }
            // Set even after a failure, so this flag marks the attempt as finished, not as
            // successful.
            service.initFinished = true;
        }
    }

}
