/*
 * Stand-in for the maker's AC020 camera command engine (com.gartelor.ac020library.IrcmdEngine): the
 * command channel of a P2L/P3/P4 module. Only the members the app calls. Each command reads or sets
 * the state of the camera it was opened on (com.gartelor.standin.StandInCamera).
 */
package com.gartelor.ac020library;

import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.standin.StandInCamera;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class IrcmdEngine {
    private static final String[] PALETTES = {"White Hot", "Black Hot", "Iron Red", "Rainbow", "Red Hot", "Lava"};

    private final StandInCamera camera;
    private boolean released;

    IrcmdEngine(StandInCamera camera) {
        this.camera = camera;
    }

    void release() {
        released = true;
    }

    private boolean gone() {
        return released || camera == null;
    }

    private static IrcmdError text(String s, byte[] out) {
        if (out == null) return IrcmdError.IRCMD_ERROR_PARAM;
        Arrays.fill(out, (byte) 0);
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        // leave room for the terminating zero
        System.arraycopy(b, 0, out, 0, Math.min(b.length, Math.max(0, out.length - 1)));
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicDeviceInfoGet(CommonParams.DeviceInfoType type, byte[] out) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        switch (type) {
            case TYPE_VENDOR_ID:
            case TYPE_PRODUCT_ID: {
                if (out == null || out.length < 2) return IrcmdError.IRCMD_ERROR_PARAM;
                int v = type == CommonParams.DeviceInfoType.TYPE_VENDOR_ID ? camera.vendorId : camera.productId;
                out[0] = (byte) v;
                out[1] = (byte) (v >> 8);
                return IrcmdError.IRCMD_SUCCESS;
            }
            case TYPE_FIRMWARE_VERSION:
                return text(camera.firmwareVersion(), out);
            case TYPE_CUSTOMER_ID:
                return text("CUST0001", out);
            case TYPE_DEVICE_NAME:
                return text(camera.productName == null ? "IR camera" : camera.productName, out);
            case TYPE_DEVICE_SN:
                return text(camera.serialNumber(), out);
            case TYPE_DEVICE_PN:
                return text(camera.partNumber(), out);
            case TYPE_DEVICE_SYSTEM_VERSION:
                return text(camera.files.containsKey(CommonParams.SdFilePath.DEFAULT_SYSTEM_DATA.getValue())
                        ? "SYSCFG-00.02" : "SYSCFG-00.01", out);
            case TYPE_WHOLE_DATA_VERSION:
                return text("DATA_V1.0", out);
            default:
                return IrcmdError.IRCMD_ERROR_NOT_SUPPORTED;
        }
    }

    public IrcmdError advFpgaVersionGet(byte[] out) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        byte[] v = {1, 0, 2, 0};
        System.arraycopy(v, 0, out, 0, Math.min(v.length, out.length));
        return IrcmdError.IRCMD_SUCCESS;
    }

    public String ircmdVersion() {
        return "ircmd_standin_1.0.0";
    }

    public int ircmdVersionNumber() {
        return 10000;
    }

    public IrcmdError basicGainGet(int[] value) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        value[0] = camera.highGain ? 1 : 0;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicGainSet(CommonParams.GainStatus status) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        camera.highGain = status == CommonParams.GainStatus.HIGH_GAIN;
        camera.setParam("TPD_PROP_GAIN_SEL", camera.highGain ? 1 : 0);
        camera.ffc();
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicAutoFFCStatusSet(CommonParams.AutoFFCStatus status) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        camera.autoShutter = status == CommonParams.AutoFFCStatus.AUTO_FFC_ENABLE;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicAutoFFCStatusGet(int[] value) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        value[0] = camera.autoShutter ? 1 : 0;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode mode) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        camera.ffc();
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus status) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        camera.shutterClosed = status == CommonParams.ManualFFCSwitchStatus.CLOSE;
        return IrcmdError.IRCMD_SUCCESS;
    }

    /** Reboots the module: the stream stops, as when a real module restarts. */
    public int advEnterRebootMode2() {
        if (gone()) return -1;
        camera.stopStream();
        return 0;
    }

    public IrcmdError basicImageSceneModeSet(int mode) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (mode < 0) return IrcmdError.IRCMD_ERROR_PARAM;
        camera.sceneMode = mode;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicImageBrightnessLevelSet(int level) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (level < 0 || level > 100) return IrcmdError.IRCMD_ERROR_PARAM;
        camera.brightness = level;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicGlobalContrastLevelSet(int level) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (level < 0 || level > 100) return IrcmdError.IRCMD_ERROR_PARAM;
        camera.contrast = level;
        return IrcmdError.IRCMD_SUCCESS;
    }

    /** Writes algorithm parameters into the module's register space, from addr on. */
    public IrcmdError advAlgorithmParametersWrite(int addr, int[] data) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (data == null) return IrcmdError.IRCMD_ERROR_PARAM;
        for (int i = 0; i < data.length; i++) {
            camera.setParam("ALG_" + Integer.toHexString(addr + i), data[i]);
        }
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicPaletteNumGet(int[] value) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        value[0] = PALETTES.length;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicPaletteNameGet(int index, byte[] out) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (index < 0 || index >= PALETTES.length) return IrcmdError.IRCMD_ERROR_PARAM;
        return text(PALETTES[index], out);
    }

    public IrcmdError basicPaletteIdxGet(int[] value) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        value[0] = camera.paletteIndex;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicPaletteIdxSet(int index) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (index < 0 || index >= PALETTES.length) return IrcmdError.IRCMD_ERROR_PARAM;
        camera.paletteIndex = index;
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError basicSunDetectSwitchSet(CommonParams.SunDetectSwitchStatus status) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        camera.sunDetect = status == CommonParams.SunDetectSwitchStatus.ENABLE;
        return IrcmdError.IRCMD_SUCCESS;
    }

    /** The 2-byte system-data update flag kept in the module's EEPROM (0xFF 0xFF when never set). */
    public IrcmdError eepromSystemDataUpdateFlagRead(byte[] out) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        byte[] flag = camera.files.get("eeprom:update_flag");
        Arrays.fill(out, (byte) 0xFF);
        if (flag != null) System.arraycopy(flag, 0, out, 0, Math.min(flag.length, out.length));
        return IrcmdError.IRCMD_SUCCESS;
    }

    public IrcmdError eepromSystemDataUpdateFlagWrite(byte[] flag) {
        if (gone()) return IrcmdError.IRCMD_ERROR_NO_DEVICE;
        if (flag == null) return IrcmdError.IRCMD_ERROR_PARAM;
        camera.files.put("eeprom:update_flag", Arrays.copyOf(flag, 2));
        return IrcmdError.IRCMD_SUCCESS;
    }
}
