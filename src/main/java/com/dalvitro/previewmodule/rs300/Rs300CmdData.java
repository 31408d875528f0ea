/*
 * Runs as a worker thread that pulls calibration inputs from the thermal module and hands them to
 * a CMDDataCallback. In run it reads firmware, SN, PN and system version into
 * PublicModuleInfoUtils. It then reads the current gain, saves it and posts it as a UI event, and
 * loads a tau high/low asset pair chosen by device model. The callback must be set before start
 * for the data to be delivered. getNucTableData loads the high NUC table from an AES-encrypted
 * cache file named by an MD5 of SN and PN, or reads it from device flash through IrcamEngine and
 * caches an encrypted copy.
 */
package com.dalvitro.previewmodule.rs300;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.NativeUtil;
import com.common.baselibrary.util.PermissionHelper;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IFileHandleCallback;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.util.CommonUtils;
import com.gartelor.commonlibrary.util.FileUtil;
import com.gartelor.irutilslibrary.bean.GainStatus;
import com.dalvitro.previewmodule.listener.CMDDataCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.IOException;

public class Rs300CmdData extends Thread {
    private final String TAG = "Rs300CmdData";
    private CMDDataCallback cmdDataCallback;

    /**
     * Each table starts as 16384 shorts (49152 / 3); getNucTableData replaces the high table with
     * whatever array AppUtil.byteToShort returns.
     */
    private short[] nuc_table_high = new short[49152 / 3];
    private short[] nuc_table_low = new short[49152 / 3];

    public Rs300CmdData() {
        super("Rs300CmdData");

    }

    /**
     * Receives progress percentages while the high NUC table is read from flash and logs each one.
     */
    private void onNucTableFlashRead(float percent) {
        LogUtils.d(TAG, "readFlashData DEFAULT_DATA_NUC_T_HIGH : " + percent);
        if (percent == 100 || Double.isInfinite(percent)) {
        }
    }

    /**
     * Returns without any callback if the thread is already interrupted or the ircmd engine is
     * null; otherwise the steps run in order on this thread.
     */
    @Override
    public void run() {
        Log.d(TAG, "isInterrupted : " + isInterrupted());
        if (isInterrupted()) {
            Log.e(TAG, "isInterrupted, so return");
            return;
        }
        IrcmdEngine ircmd = DeviceControlManager.getInstance().getIrcmdEngine();
        if (ircmd == null) {
            Log.e(TAG, "ircamd is null, so return");
            return;
        }
        // Device info comes first and includes a 900 ms pause, so run always takes at least that
        // long before reading gain.
        handleShowDeviceInfo();

        // basicGainGet writes into this one-element array. Only 1 counts as high gain; any other
        // value, including the initial 0 left if the call fails, is treated as low. The returned
        // error is only logged.
        int[] gain = new int[1];
        IrcmdError error = DeviceControlManager.getInstance().getIrcmdEngine().basicGainGet(gain);
        Log.i(TAG, "basicGainGet value[0]=" + gain[0] + " " + error);
        if (gain[0] == 1) {
            // The state is both saved and posted on the "UPDATE_GAIN_STATE_UI" event, so observers
            // of that key can refresh.
            AppUtil.saveGainStatus(TempZoneSwitchState.HIGH_GAIN.toString());
            LiveEventBus.get("UPDATE_GAIN_STATE_UI").post(TempZoneSwitchState.HIGH_GAIN.toString());
        } else {
            AppUtil.saveGainStatus(TempZoneSwitchState.LOW_GAIN.toString());
            LiveEventBus.get("UPDATE_GAIN_STATE_UI").post(TempZoneSwitchState.LOW_GAIN.toString());
        }

        Context context = BaseApplication.getInstance().getApplicationContext();

        byte[] tau_H = null, tau_L = null;

        // Model checks are tried in the order P4, P3, P1, and the first match wins; any other
        // device gets the default tau pair.
        if (AppUtil.isP4Device()) {
            tau_H = FileUtil.getAssetData(context, "dual_tau/V290_P2L_D_3.2mm_Si_H.bin");
            tau_L = FileUtil.getAssetData(context, "dual_tau/V290_P2L_D_3.2mm_Si_L.bin");
        } else if (AppUtil.isP3Device()) {
            tau_H = FileUtil.getAssetData(context, "rs300_tau/V303_P3_4.3mm_H.bin");
            tau_L = FileUtil.getAssetData(context, "rs300_tau/V303_P3_4.3mm_L.bin");
        } else if (AppUtil.isP1Device()) {
            tau_H = FileUtil.getAssetData(context, "rs300_tau/htau.bin");
            tau_L = FileUtil.getAssetData(context, "rs300_tau/ltau.bin");
        } else {
            tau_H = FileUtil.getAssetData(context, "rs300_tau/tau_H.bin");
            tau_L = FileUtil.getAssetData(context, "rs300_tau/tau_L.bin");
        }
        if (cmdDataCallback != null) {
            // Called on this worker thread and skipped when no callback is set; the NUC table
            // argument is whatever nuc_table_high holds at this point.
            cmdDataCallback.onCMDData(GainStatus.HIGH_GAIN.getValue(), tau_H, tau_L, 0, nuc_table_high, nuc_table_high);
        }
        Log.d(TAG, "run end");
    }

    /**
     * Returns this so it can be chained, e.g. new Rs300CmdData().setCmdDataCallback(cb).start().
     */
    public Rs300CmdData setCmdDataCallback(CMDDataCallback cmdDataCallback) {
        this.cmdDataCallback = cmdDataCallback;
        return this;
    }

    /**
     * Fills fixed-size buffers (12 bytes for firmware, 64 for SN and PN) and converts each with
     * CommonUtils.byteToString. The SN and PN stored here are what getNucTableData later hashes
     * into its cache key. The engine is used without a null check; run checks it first.
     */
    public void handleShowDeviceInfo() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        // firmware
        byte[] firmwareVersionData = new byte[12];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_FIRMWARE_VERSION, firmwareVersionData);
        String firmwareVersion = CommonUtils.byteToString(firmwareVersionData);
        // sn
        byte[] snData = new byte[64];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SN, snData);
        String sn = CommonUtils.byteToString(snData);

        // pn
        byte[] pnData = new byte[64];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_PN, pnData);
        String pn = CommonUtils.byteToString(pnData);
        PublicModuleInfoUtils.getInstance().setSnCode(sn);
        PublicModuleInfoUtils.getInstance().setPnCode(pn);
        PublicModuleInfoUtils.getInstance().setFirmwareVersion(firmwareVersion);
        LogUtils.d(TAG, "handleShowDeviceInfo getSystemVersion");
        //systemVersion
        try {
            // If interrupted during this pause, the catch only prints the trace; Thread.sleep
            // clears the interrupt flag when it throws.
            Thread.sleep(900);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String systemCfgVersion = getSystemVersion();
        PublicModuleInfoUtils.getInstance().setSystemConfigParamsVersion(systemCfgVersion);
        LogUtils.d(TAG, "handleShowDeviceInfo sn = " + sn + ", pn = " + pn + ", firmwareVersion = " + firmwareVersion + ",systemCfgVersion = " + systemCfgVersion);
    }

    /**
     * Returns "" when the engine is null; otherwise it returns the string decoded from a 64-byte
     * buffer and logs its first two raw bytes.
     */
    private String getSystemVersion() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        if (ircmdEngine != null) {
            byte[] systemVersionData = new byte[64];
            ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SYSTEM_VERSION, systemVersionData);
            String systemVersion = CommonUtils.byteToString(systemVersionData);
            LogUtils.d(TAG, "systemVersion: " + systemVersion + ", systemVersionData[0]: " + systemVersionData[0] + ", systemVersionData[1]: " + systemVersionData[1]);
            return systemVersion;
        }
        return "";
    }

    private void getTauData() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        FileUtil.getAssetData(context, "rs300_tau/tau_H.bin");
        FileUtil.getAssetData(context, "rs300_tau/tau_L.bin");
    }

    private void getNucTableData() {
        String DIR = BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR
                + File.separator;
        // The key is an MD5 hex string of the SN, with the PN passed as salt. The AES key,
        // transformation and IV come from native code, and iv stays null when the native IV is
        // null.
        String key = EncryptUtils.encryptMD5ToString(PublicModuleInfoUtils.getInstance().getSnCode(), PublicModuleInfoUtils.getInstance().getPnCode());
        byte[] encrptKey = ConvertUtils.string2Bytes(NativeUtil.getEncrptKeyFromNative());
        String transitation = NativeUtil.getEncrptyTransformationFromNative();
        byte[] iv = null;
        String encodeIV = NativeUtil.getEncrptyIVFromNative();
        if (encodeIV != null) {
            iv = ConvertUtils.string2Bytes(encodeIV);
        }
        String fileNameH = key + "_nuc_table_high.bin";
        String fileNameL = key + "_nuc_table_low.bin";
        LogUtils.i("md5PnSnKey = " + key);
        // Reads from the device when the key is empty, the cached high-table file is missing or
        // empty, or read permission is absent; otherwise the else branch decrypts the cached file.
        if (StringUtils.isEmpty(key)
                || !FileUtils.isFileExists(DIR + fileNameH)
                || !(FileUtils.getFileLength(DIR + fileNameH) > 0) || !PermissionUtils.isGranted(PermissionHelper.readPermission())) {
            // Without an attached OTG module the flash cannot be read, so it returns and the table
            // keeps its old contents.
            if (!BaseApplication.getInstance().isOTGAttached) {
                LogUtils.i(TAG, "获取机芯中数据 读取数据时用户拔掉模组");
                return;
            }
            File file = null;
            try {
                file = File.createTempFile("NUC_T_HIGH", ".bin"
                        , BaseApplication.getInstance().getApplicationContext().getExternalCacheDir());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file == null) {
                return;
            }
            LogUtils.d(TAG, "getNucTableData: " + file.getName());
            // readFlashData only logs its failures, so the length check below is what detects a
            // read that produced nothing.
            readFlashData(CommonParams.SdFilePath.DEFAULT_DATA_NUC_T_HIGH, file.getPath(), new IFileHandleCallback() {
                @Override
                public void onProgress(float curPercent) {

                    onNucTableFlashRead(curPercent);
                }
            });
            // Without a key or write permission it returns here, leaving the temp file in the
            // cache dir and the table unchanged.
            if (StringUtils.isEmpty(key)) {
                return;
            }
            if (!PermissionUtils.isGranted(PermissionHelper.writePermission())) {
                return;
            }
            LogUtils.d(TAG, "saveByteFile DEFAULT_DATA_NUC_T_HIGH " + fileNameH + "getLength " + FileUtils.getLength(file));

            // A zero-length temp file means nothing was read; it is deleted and the table is left
            // as it was.
            if (FileUtils.getLength(file) == 0) {
                file.delete();
                return;
            }
            byte[] h = FileIOUtils.readFile2BytesByStream(file.getPath());
            if (h != null) {
                // The in-memory table is built from the plain bytes, and the saved copy is
                // AES-encrypted with the native key, transformation and IV. The temp file is
                // deleted only when the read returned bytes.
                nuc_table_high = AppUtil.byteToShort(h);
                File2Gallery.saveByteFile(EncryptUtils.encryptAES(h, encrptKey, transitation, iv), fileNameH);
                file.delete();
            }
            return;
        } else {
            //从公共文件中直接读取
            LogUtils.d(TAG, "已经存在文件:" + fileNameH + "\n" + fileNameL);

            // Decrypts with the same key, transformation and IV used when saving, so a file
            // written by the branch above round-trips to the same bytes.
            nuc_table_high = AppUtil.byteToShort(EncryptUtils.decryptAES(FileIOUtils.readFile2BytesByStream(DIR + fileNameH), encrptKey, transitation, iv));
            LogUtils.d(TAG, "1 nuc_table_high : " + nuc_table_high.length);
        }
    }

    /**
     * Returns silently if the camera engine is null. ret starts at 0, so an IOException logs once
     * from the catch and not again from the ret check; a nonzero return logs once from the check.
     */
    private void readFlashData(CommonParams.SdFilePath sdFilePath, String fileRealPath, IFileHandleCallback fileHandleCallback) {
        IrcamEngine ircamEngine = CameraPreviewManager.getInstance().getIrcamEngine();
        if (ircamEngine == null) {
            return;
        }
        int ret = 0;
        try {
            ret = ircamEngine.advFileRead(sdFilePath, fileRealPath, fileHandleCallback);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d(TAG, sdFilePath + "  advFileRead fail !");
        }
        if (ret != 0) {
            LogUtils.d(TAG, sdFilePath + "  advFileRead fail !");
        }
    }
}
