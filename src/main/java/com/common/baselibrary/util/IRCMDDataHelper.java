/*
 * Passes calls to the ircmd device handle held by BaseApplication, logging each result. It covers
 * reading the device mode, building a firmware version string from project-info bytes, and
 * reading, writing and erasing an OSD block. The OSD block holds the JSON text from
 * AppUtil.getWriteJson. Every method first checks whether the handle is null and, if so, returns a
 * fixed fallback instead of touching the device.
 */
package com.common.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvc.utils.CommonParams;

import java.util.Locale;

public class IRCMDDataHelper {
    private static IRCMDDataHelper ircmdDataHelper;

    /**
     * Creates the single instance lazily, checking for null again inside the class lock so that
     * two threads cannot both construct it.
     */
    public static IRCMDDataHelper getInstance() {
        if (ircmdDataHelper == null) {
            synchronized (IRCMDDataHelper.class) {
                if (ircmdDataHelper == null) {
                    ircmdDataHelper = new IRCMDDataHelper();
                }
            }
        }
        return ircmdDataHelper;
    }

    public static int getDeviceMode() {
        if (BaseApplication.getInstance().ircmd == null) {
            // -1 signals that no device handle exists; osdWrite uses the same value.
            return -1;
        }
        byte[] deviceMode = new byte[1];
        BaseApplication.getInstance().ircmd.getDeviceMode(deviceMode);
        LogUtils.i("getDeviceMode  by IRCMD DEVICE_MODE=" + deviceMode[0]);
        // The mode comes back as a signed Java byte, so raw values above 127 are returned as
        // negative ints.
        return deviceMode[0];
    }

    public String getFirmwareVersionByIRCMD() {
        if (BaseApplication.getInstance().ircmd == null) {
            LogUtils.e("getFirmwareVersionByIRCMD ircmd is null, return null");
            return null;
        }
        byte[] buf = new byte[4];
        BaseApplication.getInstance().ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, buf);
        String firmwareVersion = String.format(Locale.US, "%1d.%02d.%02d.%02d",
                (buf[1] & 0xFF), (buf[0] & 0xFF), (buf[2] & 0xFF), (buf[3] & 0xFF));
        LogUtils.i("getFirmwareVersion by IRCMD firmwareVersion=" + firmwareVersion);
        return firmwareVersion;
    }

    public boolean hasWriteOSD() {
        if (BaseApplication.getInstance().ircmd == null) {
            // Reports the OSD as already written when there is no device handle.
            return true;
        }
        // Reads as many bytes as the current write JSON has characters; any byte equal to -1
        // (0xFF) makes the method report that the OSD is not written.
        int _length = AppUtil.getWriteJson().length();
        byte[] bytes = new byte[_length];
        BaseApplication.getInstance().ircmd.osdRead(bytes);
        for (int i = 0; i < _length; i++) {
            if (bytes[i] == -1) return false;
        }
        LogUtils.i("osdRead " + new String(bytes));

        return true;
    }

    public int osdWrite() {
        if (BaseApplication.getInstance().ircmd == null) {
            return -1;
        }
        String writeJson = AppUtil.getWriteJson();
        LogUtils.i("osdWrite " + writeJson);
        // Returns the device call's result code unchanged.
        return BaseApplication.getInstance().ircmd.osdWrite(writeJson.getBytes());
    }

    public void osdErase() {
        if (BaseApplication.getInstance().ircmd == null) {
            return;
        }
        BaseApplication.getInstance().ircmd.osdErase();
    }

    public String osdRead() {
        if (BaseApplication.getInstance().ircmd == null) {
            LogUtils.e("osdRead ircmd is null, return null");
            return null;
        }
        // Reads the same length as hasWriteOSD, logs each byte, and decodes the bytes with the
        // platform default charset.
        int _length = AppUtil.getWriteJson().length();
        byte[] bytes = new byte[_length];
        BaseApplication.getInstance().ircmd.osdRead(bytes);
        for (int i = 0; i < _length; i++) {
            LogUtils.i("osdRead b=" + bytes[i]);
        }
        LogUtils.i("osdRead " + new String(bytes));

        return new String(bytes);
    }

}
