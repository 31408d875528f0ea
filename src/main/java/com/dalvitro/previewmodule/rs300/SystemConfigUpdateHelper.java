/*
 * Pushes an AES-encrypted system data file to the camera. The file is read, then decrypted with
 * the key, transformation and IV held by BaseApplication, then written through
 * IrcamEngine.advFileWrite as default system data. An update flag stored through the ircmd engine
 * is set to started before the write and to successful after it, and judgeSystemDataUpdateFlag
 * reads it back. Progress, success and cancel go to one Rs300UpdateListener set on the shared
 * instance. Version parsing, version comparison, and test helpers that encrypt or decrypt files
 * with the same settings sit beside that flow.
 */
package com.dalvitro.previewmodule.rs300;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.update.Rs300UpdateListener;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.util.FileUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class SystemConfigUpdateHelper {
    /**
     * Created lazily by getInstance under the class lock; every caller shares this one instance
     * and its listener.
     */
    private static SystemConfigUpdateHelper systemConfigUpdateHelper;
    /**
     * Holds at most one listener; setting a new one replaces the old, and null silences every
     * callback.
     */
    private Rs300UpdateListener rs300UpdateResultCallBack;
    private static final String SYS_CFG_VERSION_PREFIX = "x3_sys_V";

    /**
     * Static bridge that lets the progress lambda in handleFileWrite reach the private progress
     * handler.
     */
    public static void notifyFileWriteProgress(SystemConfigUpdateHelper helper, CommonParams.SdFilePath path, float percentage) {
        helper.handleFileWriteProgress(path, percentage);
    }

    /**
     * Runs the write on the calling thread and blocks until it ends, unlike updateSystemData,
     * which hands it to a pool; the boolean result is dropped here too.
     */
    public static void startFileWrite(SystemConfigUpdateHelper helper, String filePath) {
        helper.handleFileWrite(filePath);
    }

    public static SystemConfigUpdateHelper getInstance(){
        if (systemConfigUpdateHelper == null) {
            synchronized (SystemConfigUpdateHelper.class) {
                if (systemConfigUpdateHelper == null) {
                    systemConfigUpdateHelper = new SystemConfigUpdateHelper();
                }
            }
        }
        return systemConfigUpdateHelper;
    }

    /**
     * Joins the device serial number and the flag value with an underscore, so serial ABC and
     * value 01 give ABC_01.
     */
    private String getMmkvSystemDataUpdateFlag(String systemDataUpdateFlagValue) {
        String result = PublicModuleInfoUtils.getInstance().getSnCode() + "_" + systemDataUpdateFlagValue;
        LogUtils.v("Rs300CmdData", "dataUpdate mmkv SystemDataUpdate flag : " + result);
        return result;
    }

    public void setRs300UpdateResultCallBack(Rs300UpdateListener rs300UpdateResultCallBack) {
        this.rs300UpdateResultCallBack = rs300UpdateResultCallBack;
    }

    /**
     * A null or empty path returns at once. Otherwise the write runs on the cached pool, so this
     * returns before it ends and the boolean result is dropped. Progress, success and a failed
     * camera write (as a cancel) reach the caller only through the listener.
     */
    public void updateSystemData(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.d("dataUpdate filePath is empty, so return");
            return;
        } else {
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    handleFileWrite(filePath);
                }
            });
        }
    }

    private boolean handleFileWrite(String filePath) {
        CommonParams.SdFilePath path = CommonParams.SdFilePath.DEFAULT_SYSTEM_DATA;
        byte[] encryptedBytes = FileIOUtils.readFile2BytesByStream(filePath);
        byte[] bytesKey = ConvertUtils.string2Bytes(BaseApplication.getInstance().encryptKey);
        String transformation = BaseApplication.getInstance().encryptTransformation;
        String encryptIV = BaseApplication.getInstance().encryptIV;
        byte[] encryptIVBytes = null;
        // When no IV is configured, null is passed to decryptAES in its place.
        if (encryptIV != null) {
            encryptIVBytes = ConvertUtils.string2Bytes(encryptIV);
        }
        byte[] data = EncryptUtils.decryptAES(encryptedBytes, bytesKey, transformation, encryptIVBytes);
        // Returning here leaves the update flag untouched and sends no listener callback.
        if (data == null) {
            LogUtils.e("Rs300CmdData", "dataUpdate fail, data = null!");
            return false;
        }
        IrcamEngine ircamEngine = CameraPreviewManager.getInstance().getIrcamEngine();
        if (ircamEngine == null) {
            LogUtils.e("Rs300CmdData", "dataUpdate fail, ircamEngine = null!");
            return false;
        }
        CommonParams.SystemDataUpdateFlag systemDataUpdateFlag = CommonParams.SystemDataUpdateFlag.UPDATE_START;
        // The start flag is written before the camera write, so after a failed or interrupted
        // write the flag reads as started rather than successful.
        writeSystemDataUpdateFlag(systemDataUpdateFlag);
        if (rs300UpdateResultCallBack != null) {
            rs300UpdateResultCallBack.rs300UpdateStart();
        }
        // The callback passes each percentage to notifyFileWriteProgress; success is announced
        // from the 100 percent progress call, not from this return code.
        int ircmdError =
                ircamEngine.advFileWrite(path, data, data.length, CommonParams.SingleFileType.NORMAL_FILE, percentage -> notifyFileWriteProgress(this, path, percentage));
        // Any non-zero code counts as failure: the listener gets rs300UpdateCancel and the flag
        // stays at UPDATE_START.
        if (ircmdError != 0) {
            LogUtils.e("Rs300CmdData",  path + "  dataUpdate fail !");
            if (rs300UpdateResultCallBack != null) {
                rs300UpdateResultCallBack.rs300UpdateCancel();
            }
            return false;
        }
        systemDataUpdateFlag = CommonParams.SystemDataUpdateFlag.UPDATE_SUCCESS;
        writeSystemDataUpdateFlag(systemDataUpdateFlag);
        // After the success flag is written, the camera is asked to enter reboot mode; the result
        // is only logged.
        LogUtils.e(" advEnterRebootMode = " + DeviceControlManager.getInstance().getIrcmdEngine().advEnterRebootMode2());
        return true;
    }

    private void handleFileWriteProgress(CommonParams.SdFilePath path, float percentage) {
        if (rs300UpdateResultCallBack != null) {
            LogUtils.e("Rs300CmdData", "dataUpdate progress " + percentage);
            rs300UpdateResultCallBack.rs300UpdateProgress(percentage);
        }
        // Exact equality with 100.0: a final progress value such as 99.9 never triggers
        // rs300UpdateSuccess.
        if (percentage == 100.0F) {
            if (rs300UpdateResultCallBack != null) {
                LogUtils.e("Rs300CmdData rs300UpdateSuccess");
                rs300UpdateResultCallBack.rs300UpdateSuccess();
            }
            LogUtils.d("Rs300CmdData", path + "  dataUpdate success !");
        }
    }

    /**
     * create encrypt file for dataUpdate, just for test
     */
    public static void testCreateEncryptFile(String filePath, String encryptFilePath) {
        byte[] bytesKey = ConvertUtils.string2Bytes(BaseApplication.getInstance().encryptKey);
        String transformation = BaseApplication.getInstance().encryptTransformation;
        String encryptIV = BaseApplication.getInstance().encryptIV;
        // Only this test path checks the key, transformation and IV for null; if any of them is
        // missing, encryption is skipped.
        if (bytesKey == null || transformation == null || encryptIV == null) {
            LogUtils.e("bytesKey transformation encryptIV is null, so return");
            return;
        }
        LogUtils.d("encryptFilePath11111=" + encryptFilePath);
        byte[] encryptIVBytes = ConvertUtils.string2Bytes(encryptIV);
        fileEncrypt(filePath, encryptFilePath, bytesKey, transformation, encryptIVBytes);
    }

    private static void fileEncrypt(String filePath, String encryptFilePath, byte[] bytesKey, String transformation, byte[] encryptIV) {
        LogUtils.d("encryptFilePath0000=" + encryptFilePath);
        byte[] bytes = FileIOUtils.readFile2BytesByStream(filePath);
        // A file that cannot be read is skipped with no output written.
        if (bytes != null) {
            byte[] encrypt = EncryptUtils.encryptAES(bytes, bytesKey, transformation, encryptIV);
            FileIOUtils.writeFileFromBytesByStream(encryptFilePath, encrypt);
            LogUtils.d("encryptFilePath=" + encryptFilePath);
        }
    }

    public static void testDecryptFile(String fileName, String decryptFileName) {
        byte[] bytesKey = ConvertUtils.string2Bytes(BaseApplication.getInstance().encryptKey);
        String transformation = BaseApplication.getInstance().encryptTransformation;
        String encryptIV = BaseApplication.getInstance().encryptIV;
        byte[] encryptIVBytes = null;
        if (encryptIV != null) {
            encryptIVBytes = ConvertUtils.string2Bytes(encryptIV);
        }
        // Reads the encrypted input from the app assets by name, not from a file path, and writes
        // whatever decryption returns.
        byte[] encryptedBytes = FileUtil.getAssetData(BaseApplication.getInstance().getApplicationContext(), fileName);
        byte[] data = EncryptUtils.decryptAES(encryptedBytes, bytesKey, transformation, encryptIVBytes);
        FileIOUtils.writeFileFromBytesByStream(decryptFileName, data);
    }

    public float extractVersionValue(String input) {
        String versionStr;
        // Null or dash-free input yields 0.0. Otherwise the text after the first dash is parsed,
        // so abc-1.5 gives 1.5; non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        if (input == null || !input.contains("-")) {
            LogUtils.e("extractVersionValue", "input is null or not contain -");
            return 0.0F;
        }
        int index = input.indexOf('-');
        versionStr = input.substring(index + 1);
        LogUtils.d("extractVersionValue", "input = " + input + ", versionStr = " + versionStr);
        float value = Float.parseFloat(versionStr);
        return value;
    }

    public float extractVersionValueFromPath(String input) {
        String fileName;
        String versionStr;
        if (input == null || !input.contains("-")) {
            LogUtils.e("extractVersionValue", "input is null or not contain -");
        }
        File file = new File(input);
        fileName = file.getName();
        // The version is the text from after the first p3 up to the last dot. For /sd/fw_p31.5.bin
        // the name is fw_p31.5.bin, start is 3 + 2 = 5, end is 8, giving text 1.5 and value 1.5.
        // Without p3, indexOf returns -1 and the slice starts at the second character.
        int startIndex = fileName.indexOf("p3") + 2;
        int endIndex = fileName.lastIndexOf(".");
        versionStr = fileName.substring(startIndex, endIndex);
        LogUtils.d("extractVersionValue", "input = " + input + ", fileName = " + fileName + ", version = " + versionStr);
        float value = Float.parseFloat(versionStr);
        return value;
    }

    private VersionCompare getVersionCompareResult(float systemVersion, float updateV) {
        LogUtils.d("getVersionCompareResult systemVersion: " + systemVersion + ", updateVersion: " + updateV);
        try {
            // Plain float comparison: smaller gives LESS_THAN_UPDATE_V, equal gives
            // AMOUNT_UPDATE_V, and anything else, including a NaN on either side, falls through to
            // GREATER_THAN_UPDATE_V.
            if (systemVersion < updateV) {
                return VersionCompare.LESS_THAN_UPDATE_V;
            } else if (systemVersion == updateV) {
                return VersionCompare.AMOUNT_UPDATE_V;
            }
        } catch (NumberFormatException ignored) {
            LogUtils.e(ignored.getMessage());
            return VersionCompare.LESS_THAN_UPDATE_V;
        }
        return VersionCompare.GREATER_THAN_UPDATE_V;
    }

    public boolean judgeSystemDataUpdateFlag() {
        String readResult = readSystemDataUpdateFlag();
        // True only when the bytes read back equal the UPDATE_SUCCESS value; a flag still at
        // UPDATE_START gives false.
        if (TextUtils.equals(readResult, CommonParams.SystemDataUpdateFlag.UPDATE_SUCCESS.getValue())) {
            return true;
        } else {
            return false;
        }
    }

    public String readSystemDataUpdateFlag () {
        // Two bytes are read, and the error code is only logged. The string is therefore built
        // from the buffer whether or not the read succeeded, using the platform default charset.
        byte[] flag = new byte[2];
        IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().eepromSystemDataUpdateFlagRead(flag);
        String result = new String(flag);
        LogUtils.d("readSystemDataUpdateFlag ircmdError = " + ircmdError + ", result = " + result);
        return result;
    }

    public void writeSystemDataUpdateFlag (CommonParams.SystemDataUpdateFlag systemDataUpdateFlag) {
        // The flag value is encoded as UTF-8, and the write result is only logged, so callers
        // never learn of a failed write.
        byte[] returnFlag = systemDataUpdateFlag.getValue().getBytes(StandardCharsets.UTF_8);
        LogUtils.d("dataUpdate FlagWriteValue=" + DeviceControlManager.getInstance().getIrcmdEngine().eepromSystemDataUpdateFlagWrite(returnFlag));
    }
}
