/*
 * Drives an infrared camera's command engine from a view model by queuing work onto a dedicated
 * HandlerThread and reporting results through EventLiveData. initHandlerThread must run before any
 * send* method, because those methods use mHandler. The switch dispatches each message to a
 * handle* method, and then the message always goes on to the subclass's handleThreadMessage. The
 * handle methods read version details, identity strings, palette names and the current palette
 * index from the engines owned by DeviceControlManager and post them for the UI. Static helpers
 * read the serial number and download the dual fusion data file to local storage when it is
 * missing or belongs to another device.
 */
package com.dalvitro.previewmodule.dual;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.MMKVUtil;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IFileHandleCallback;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.base.BaseViewModel;
import com.gartelor.commonlibrary.base.livedata.event.EventLiveData;
import com.gartelor.commonlibrary.util.CommonUtils;
import com.gartelor.commonlibrary.util.FileUtil;
import com.gartelor.commonlibrary.util.Hex;
import com.gartelor.irutilslibrary.LibIRParse;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.dalvitro.previewmodule.base.RotateDegree;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;

import java.io.File;
import java.io.IOException;

public abstract class BaseIrcmdApiViewModel extends BaseViewModel {

    private static final String TAG = "BaseIrcmdApiViewModel";

    /**
     * Message codes for mHandler. The base switch handles the first four, while
     * MESSAGE_READ_DUAL_FUSION_DATA reaches only handleThreadMessage.
     */
    public static final int MESSAGE_SHUTTER = 10001;
    public static final int MESSAGE_SHOW_DEVICE_INFO = 10002;
    public static final int MESSAGE_SWITCH_PALETTE = 10003;
    public static final int MESSAGE_SHOW_PALETTE_DIALOG = 10004;
    public static final int MESSAGE_READ_DUAL_FUSION_DATA = 10005;

    /**
     * Stays -1 until handlePaletteListData stores the device's current palette index.
     */
    protected int mPaletteIndex = -1;
    /**
     * Set by sendSwitchPaletteHandle to the index it queues, and -1 before that.
     */
    protected int mFusionModeIndex = -1;

    /**
     * Carries the multi-line version and identity text built by handleShowDeviceInfo.
     */
    public EventLiveData<String> mShowDeviceInfoEvent = new EventLiveData<>();
    /**
     * Palette names paired with the current palette index, both read by handlePaletteListData.
     */
    public EventLiveData<Pair<String[], Integer>> mShowPaletteDialogEvent = new EventLiveData<>();
    public EventLiveData<RotateDegree> mChangeCameraSizeEvent = new EventLiveData<>();
    public EventLiveData<Boolean> mSunProtectEvent = new EventLiveData<>();

    /**
     * Both are created by initHandlerThread. mHandler runs handleMessage on this thread's looper,
     * so all handle* work triggered by messages runs off the caller's thread.
     */
    protected HandlerThread mHandlerThread;
    protected Handler mHandler;


    public void changeCameraViewSize(RotateDegree rotateDegree) {
        mChangeCameraSizeEvent.postValue(rotateDegree);
    }


    /**
     * Must run before any send* method, since they all dereference mHandler.
     */
    public void initHandlerThread() {
        mHandlerThread = new HandlerThread("IrDisplay");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case MESSAGE_SHUTTER:
                        handleShutter();
                        break;
                    case MESSAGE_SHOW_DEVICE_INFO:
                        handleShowDeviceInfo();
                        break;
                    case MESSAGE_SWITCH_PALETTE:
                        // sendSwitchPaletteHandle boxes the index into obj, and this cast unboxes
                        // it.
                        int paletteIndex = (int) msg.obj;
                        handleSwitchPalette(paletteIndex);
                        break;
                    case MESSAGE_SHOW_PALETTE_DIALOG:
                        handlePaletteListData();
                        break;

                }
                // Runs for every message, including the four handled above, so a subclass sees
                // every code and can act on those the switch ignores.
                handleThreadMessage(msg);
                super.handleMessage(msg);
            }
        };
    }

    public void destroyHandlerThread() {
        // quitSafely lets messages that are already due finish and then stops the looper, so
        // messages sent afterwards are not delivered.
        mHandlerThread.quitSafely();
    }

    public abstract void handleThreadMessage(@NonNull Message msg);

    public void handleShutter() {
        // Reached on the handler thread through MESSAGE_SHUTTER, and the returned status is only
        // logged.
        Log.d(TAG, "advManualFFCUpdate=" + DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode.ONLY_B_UPDATE));
    }

    public void handleShowDeviceInfo() {
        IrcamEngine ircamEngine = DeviceControlManager.getInstance().getIrcamEngine();
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        String sdkVersion = "USB_IR_300_" + CommonUtils.getVersionName(BaseApplication.getInstance()) + "_STANDARD";
        String tempVersionInfo = LibIRTemp.getIRTempVersion();
        String parseVersionInfo = LibIRParse.getIRParseVersion();
        String processVersionInfo = LibIRProcess.getIRProcessVersion();
        // Each query fills a fixed-size buffer sized for its field, which CommonUtils then turns
        // into text. Vendor and product IDs go through byteToArray instead of byteToString.
        byte[] firmware = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_FIRMWARE_VERSION, firmware);
        String firmwareVersion = CommonUtils.byteToString(firmware);
        byte[] customId = new byte[10];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_CUSTOMER_ID, customId);
        String customerId = CommonUtils.byteToString(customId);
        byte[] vendorId = new byte[2];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_VENDOR_ID, vendorId);
        String venID = CommonUtils.byteToArray(vendorId);
        byte[] productId = new byte[2];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_PRODUCT_ID, productId);
        String productID = CommonUtils.byteToArray(productId);
        byte[] devName = new byte[20];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_NAME, devName);
        String deviceName = CommonUtils.byteToString(devName);
        byte[] sn = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SN, sn);
        String snCode = CommonUtils.byteToString(sn);
        byte[] pn = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_PN, pn);
        String pnCode = CommonUtils.byteToString(pn);
        byte[] systemVersion = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SYSTEM_VERSION, systemVersion);
        String sysVersion = CommonUtils.byteToString(systemVersion);
        byte[] dataVersion = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_WHOLE_DATA_VERSION, dataVersion);
        String settingVersion = CommonUtils.byteToString(dataVersion);
        byte[] fpgaData = new byte[4];
        // The same four bytes are also logged as hex below, next to their text form.
        ircmdEngine.advFpgaVersionGet(fpgaData);
        String fpgaVersion = CommonUtils.byteToString(fpgaData);

        LogUtils.d(TAG, "advFpgaVersionGet result = " + Hex.encodeHexStr(fpgaData));
        // Builds one "label :value" line per item, and the last line has no trailing newline.
        StringBuilder builder = new StringBuilder();
        builder.append("SDKVersion : ").append(sdkVersion).append("\n");
        builder.append("IRTempVersion :").append(tempVersionInfo).append("\n");
        builder.append("IRParseVersion :").append(parseVersionInfo).append("\n");
        builder.append("IRProcessVersion :").append(processVersionInfo).append("\n");
        builder.append("IrcmdVersion :").append(ircmdEngine.ircmdVersion()).append("\n");
        builder.append("IrcamEngine :").append(ircamEngine.ircamVersion()).append("\n");
        builder.append("FirmwareVersion :").append(firmwareVersion).append("\n");
        builder.append("CustomerId :").append(customerId).append("\n");
        builder.append("VendorId :").append(venID).append("\n");
        builder.append("ProductId :").append(productID).append("\n");
        builder.append("DeviceName :").append(deviceName).append("\n");
        builder.append("SN :").append(snCode).append("\n");
        builder.append("PN :").append(pnCode).append("\n");
        builder.append("DataVersion :").append(settingVersion).append("\n");
        builder.append("SystemVersion :").append(sysVersion).append("\n");
        builder.append("fpgaVersion :").append(fpgaVersion);
        String versionInfoBuffer = "versionInfoBuffer : " + builder.toString();
        LogUtils.d(TAG, versionInfoBuffer);
        // The UI gets the bare text, without the "versionInfoBuffer : " prefix used in the log.
        mShowDeviceInfoEvent.postValue(builder.toString());
    }

    public void handleSwitchPalette(int paletteIndex) {
        // Reached on the handler thread through MESSAGE_SWITCH_PALETTE, and the device's reply is
        // only logged.
        Log.d(TAG, "basicPaletteIdxSet=" + DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteIdxSet(paletteIndex) + " value=" + paletteIndex);
    }


    public void handlePaletteListData() {
        int[] value = new int[1];
        // basicPaletteNumGet writes the palette count into value[0]. Nothing is posted unless it
        // returns IRCMD_SUCCESS.
        IrcmdError paletteNum = DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteNumGet(value);
        Log.d(TAG, "basicPaletteNumGet=" + paletteNum + " value=" + value[0]);
        if (paletteNum == IrcmdError.IRCMD_SUCCESS) {
            int count = value[0];
            // Names are read for indexes 0 to count-1, and a count of 0 posts an empty array. A
            // failed name read is only logged, and its slot still gets the converted buffer.
            String[] paletteListData = new String[count];
            for (int i = 0; i < count; i++) {
                byte[] data = new byte[100];
                IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteNameGet(i, data);
                String paletteName = CommonUtils.byteToString(data);
                paletteListData[i] = paletteName;
                Log.d(TAG, "nativeBasicPaletteNameGet=" + ircmdError + " paletteName=" + paletteName);
            }
            int[] value2 = new int[1];
            // The status of basicPaletteIdxGet is only logged, and whatever value2[0] then holds
            // becomes mPaletteIndex.
            Log.d(TAG, "basicPaletteIdxGet=" + DeviceControlManager.getInstance().getIrcmdEngine().basicPaletteIdxGet(value2) + " value=" + value2[0]);
            mPaletteIndex = value2[0];
            Pair<String[], Integer> integerPair = new Pair<>(paletteListData, mPaletteIndex);
            mShowPaletteDialogEvent.postValue(integerPair);
        }
    }

    public void sendShutterHandler() {
        mHandler.sendEmptyMessage(MESSAGE_SHUTTER);
    }

    public void sendShowDeviceInfoHandle() {
        mHandler.sendEmptyMessage(MESSAGE_SHOW_DEVICE_INFO);
    }

    /**
     * Static so that the static handleFileRead can call it. It runs on the caller's thread, not
     * the handler thread.
     */
    public static String getSnCode() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        byte[] sn = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_SN, sn);
        String snCode = CommonUtils.byteToString(sn);
        LogUtils.e("snCode = " + snCode);
        return snCode;
    }

    public String getPnCode() {
        IrcmdEngine ircmdEngine = DeviceControlManager.getInstance().getIrcmdEngine();
        byte[] pn = new byte[100];
        ircmdEngine.basicDeviceInfoGet(CommonParams.DeviceInfoType.TYPE_DEVICE_PN, pn);
        String pnCode = CommonUtils.byteToString(pn);
        LogUtils.e("pnCode = " + pnCode);
        return pnCode;
    }


    public void sendShowPaletteDialogHandle() {
        mHandler.sendEmptyMessage(MESSAGE_SHOW_PALETTE_DIALOG);
    }

    public void sendSwitchPaletteHandle(int index) {
        mFusionModeIndex = index;
        // Message.obtain takes a pooled Message that targets mHandler, with the index boxed into
        // obj for handleMessage to unbox.
        Message message = Message.obtain(mHandler, MESSAGE_SWITCH_PALETTE, index);
        mHandler.sendMessage(message);
    }


    public void sendSunProtectEnableHandle(boolean enable) {
        // Posts directly, without going through the handler thread.
        mSunProtectEvent.postValue(enable);
    }



    public void sendReadDataMessage() {
        // The base switch has no case for this code, so only a subclass's handleThreadMessage acts
        // on it.
        mHandler.sendEmptyMessage(MESSAGE_READ_DUAL_FUSION_DATA);
    }


    public static void handleFileRead() {
        String snCode = getSnCode();
        // Holds the last serial whose download reached 100 percent progress, or "0" when none has
        // been stored.
        String snCodeOld = MMKVUtil.getInstance().getString("DUAL_PN_CODE", "0");
        File file = new File(BaseApplication.DEVICE_DATA_SAVE_DIR + File.separator + "dual_fusion_data.bin");
        LogUtils.e("snCodeNew = " + snCode + ", snCodeOld = " + snCodeOld + ", file.exists = " + file.exists() + ", file.length = " + file.length());
        // Only re-read the fusion data when it is missing or belongs to another device
        if (!file.exists() || file.length() == 0 || !snCode.equals(snCodeOld)) {
            LogUtils.e("FILE READ start");
            // Example: if the file exists, is non-empty and serial A is both stored and read,
            // nothing is downloaded. A device with serial B triggers a download to the same path.
            handleFileReadInternal(snCode);
            LogUtils.e("FILE READ end");
        }
    }

    public static void handleFileReadInternal(String snCode) {
        LogUtils.d("localFilePath = " + System.currentTimeMillis());
        // Reads the device's dual fusion data entry into the same local path that handleFileRead
        // checks.
        CommonParams.SdFilePath sdFilePath = CommonParams.SdFilePath.DEFAULT_DATA_DUAL_FUSION;
        String localFilePath = BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR + File.separator + "dual_fusion_data.bin";
        LogUtils.d("localFilePath = " + localFilePath);
        FileUtil.createOrExistsDir(new File(localFilePath));
        IrcamEngine ircamEngine = DeviceControlManager.getInstance().getIrcamEngine();
        // The serial is stored only when progress equals 100, so a download that stops early
        // leaves the old key, and the next handleFileRead call tries again.
        IFileHandleCallback callback = new IFileHandleCallback() {
            @Override
            public void onProgress(float progress) {
                LogUtils.d("advFileRead onProgress : " + progress);
                if (progress == 100) {
                    MMKVUtil.getInstance().putString("DUAL_PN_CODE", snCode);
                    LogUtils.d(sdFilePath.getValue() + "  advFileRead success ! " + System.currentTimeMillis());

                }
            }
        };
        if (ircamEngine != null) {
            // A non-zero return is logged as a failure. IOException and IllegalArgumentException
            // are caught and printed, so neither reaches the caller.
            int ret = 0;
            try {
                ret = ircamEngine.advFileRead(sdFilePath, localFilePath, callback);
                if (ret != 0) {
                    LogUtils.e(sdFilePath.getValue() + "  advFileRead fail !");
                }
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e(sdFilePath.getValue() + "Filed to Read");
        }
    }
    
}
