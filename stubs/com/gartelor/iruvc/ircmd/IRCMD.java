/*
 * Stand-in for the maker's IR camera command SDK (com.gartelor.iruvc.ircmd.IRCMD): the command
 * channel of a USB IR camera, which can't be had here. Only the members the app calls. Each command
 * reads or sets the state of the camera it is bound to (com.gartelor.standin.StandInCamera, found
 * by the handle UVCCamera.getNativePtr gave); the return codes are 0 for success and -1 when the
 * camera is gone.
 */
package com.gartelor.iruvc.ircmd;

import com.gartelor.iruvc.sdkisp.LibIRProcess;
import com.gartelor.iruvc.utils.AutoGainSwitchCallback;
import com.gartelor.iruvc.utils.AvoidOverexposureCallback;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.standin.GainWatch;
import com.gartelor.standin.StandInCamera;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class IRCMD {
    private static final int OSD_SIZE = 4096;
    private static final int FIRMWARE_SIZE = 262144;

    private final IRCMDType type;
    private final long handle;
    private final GainWatch gainWatch = new GainWatch();
    private int overStreak, underStreak;
    private boolean overexposed;

    IRCMD(IRCMDType type, long handle) {
        this.type = type;
        this.handle = handle;
    }

    private StandInCamera camera() {
        return StandInCamera.byHandle(handle);
    }

    public int getPropTPDParams(CommonParams.PropTPDParams param, int[] value) {
        StandInCamera c = camera();
        if (c == null) return -1;
        value[0] = param == CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL ? (c.highGain ? 1 : 0) : c.getParam(param.name());
        return 0;
    }

    public int setPropTPDParams(CommonParams.PropTPDParams param, CommonParams.PropTPDParamsValue value) {
        StandInCamera c = camera();
        if (c == null) return -1;
        if (value instanceof CommonParams.PropTPDParamsValue.GAINSELStatus) {
            if (param != CommonParams.PropTPDParams.TPD_PROP_GAIN_SEL) return -2;
            c.highGain = value == CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH;
            c.setParam(param.name(), c.highGain ? 1 : 0);
            c.ffc();
            return 0;
        }
        if (value instanceof CommonParams.PropTPDParamsValue.NumberType) {
            try {
                c.setParam(param.name(), Integer.parseInt(((CommonParams.PropTPDParamsValue.NumberType) value).value.trim()));
                return 0;
            } catch (NumberFormatException e) {
                return -2;
            }
        }
        return -2;
    }

    public int setPropImageParams(CommonParams.PropImageParams param, CommonParams.PropImageParamsValue value) {
        StandInCamera c = camera();
        if (c == null) return -1;
        if (param == CommonParams.PropImageParams.IMAGE_PROP_SEL_MIRROR_FLIP) {
            if (!(value instanceof CommonParams.PropImageParamsValue.MirrorFlipType)) return -2;
            CommonParams.PropImageParamsValue.MirrorFlipType t = (CommonParams.PropImageParamsValue.MirrorFlipType) value;
            c.flip = t == CommonParams.PropImageParamsValue.MirrorFlipType.ONLY_FLIP || t == CommonParams.PropImageParamsValue.MirrorFlipType.MIRROR_FLIP;
            c.mirror = t == CommonParams.PropImageParamsValue.MirrorFlipType.ONLY_MIRROR || t == CommonParams.PropImageParamsValue.MirrorFlipType.MIRROR_FLIP;
            return 0;
        }
        if (!(value instanceof CommonParams.PropImageParamsValue.NumberType)) return -2;
        int level;
        try {
            level = Integer.parseInt(((CommonParams.PropImageParamsValue.NumberType) value).value.trim());
        } catch (NumberFormatException e) {
            return -2;
        }
        // the module takes levels 0..255; the camera keeps them as 0..100
        level = Math.max(0, Math.min(255, level)) * 100 / 255;
        if (param == CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS) {
            c.brightness = level;
        } else {
            c.contrast = level;
        }
        return 0;
    }

    public int setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter param,
                                           CommonParams.PropAutoShutterParameterValue value) {
        StandInCamera c = camera();
        if (c == null) return -1;
        c.autoShutter = value == CommonParams.PropAutoShutterParameterValue.StatusSwith.ON;
        return 0;
    }

    /** Sensor (vtemp) temperature in the module's unit, kelvin x 10: 25 °C plus self-heating. */
    public int getCurrentVTemperature(int[] value) {
        StandInCamera c = camera();
        if (c == null) return -1;
        value[0] = c.getParam("TPD_PROP_TA") * 10 + 80;
        return 0;
    }

    public int getShutterVTemperature(int[] value) {
        StandInCamera c = camera();
        if (c == null) return -1;
        value[0] = c.getParam("TPD_PROP_TU") * 10 + 50;
        return 0;
    }

    /** Fills out with the zero-padded ASCII text of the asked item (project info: 4 version bytes). */
    public int getDeviceInfo(CommonParams.DeviceInfoType type, byte[] out) {
        StandInCamera c = camera();
        if (c == null) return -1;
        Arrays.fill(out, (byte) 0);
        if (type == CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO) {
            // firmware 1.02.03.04, laid out minor, major, patch, build as the app reads it
            byte[] v = {2, 1, 3, 4};
            System.arraycopy(v, 0, out, 0, Math.min(v.length, out.length));
            return 0;
        }
        String text = type == CommonParams.DeviceInfoType.DEV_INFO_GET_SN ? c.serialNumber() : c.partNumber();
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, out, 0, Math.min(b.length, out.length));
        return 0;
    }

    /** 0: the module runs its normal (image and temperature) mode. */
    public int getDeviceMode(byte[] mode) {
        if (camera() == null) return -1;
        mode[0] = 0;
        return 0;
    }

    /** Writes a firmware image (the module's 256 KiB flash) to the camera: 0 when written, -2 for another size. */
    public int updateFirmware(byte[] image) {
        StandInCamera c = camera();
        if (c == null) return -1;
        if (image == null || image.length != FIRMWARE_SIZE) return -2;
        c.files.put("firmware", image.clone());
        return 0;
    }

    /** A shutter (B) update: counted as one shutter pass of the camera. */
    public int updateOOCOrB(CommonParams.UpdateOOCOrBType type) {
        StandInCamera c = camera();
        if (c == null) return -1;
        c.ffc();
        return 0;
    }

    public int setShutterStatus(CommonParams.ShutterStatus status) {
        return camera() == null ? -1 : 0;
    }

    public int setShutterManualSwitch(CommonParams.ShutterManualSwitchType type) {
        StandInCamera c = camera();
        if (c == null) return -1;
        c.shutterClosed = type == CommonParams.ShutterManualSwitchType.SHUTTER_CLOSE;
        return 0;
    }

    /**
     * Reads the NUC tables (8192 entries each) of the calibration: a flat response, so the tables
     * hold the identity ramp. Returns the handle of the calibration data, as the SDK does.
     */
    public long readNucTableFromFlash(CommonParams.GainMode mode, CommonParams.GainStatus status,
                                      short[] nucHigh, short[] nucLow) {
        if (camera() == null) return 0;
        if (nucHigh != null) for (int i = 0; i < nucHigh.length; i++) nucHigh[i] = (short) (i * 8);
        if (nucLow != null) for (int i = 0; i < nucLow.length; i++) nucLow[i] = (short) (i * 8);
        return handle;
    }

    /** Sets the environment (ambient) parameter the correction of this gain uses. */
    public int updateOrgEnvParam(CommonParams.GainStatus status, long envParam) {
        StandInCamera c = camera();
        if (c == null) return -1;
        c.setParam("ENV_PARAM_" + status.name(), (int) envParam);
        return 0;
    }

    public void autoGainSwitch(byte[] temp, LibIRProcess.ImageRes_t res, LibIRProcess.AutoGainSwitchInfo_t info,
                               LibIRProcess.GainSwitchParam_t param, final AutoGainSwitchCallback callback) {
        gainWatch.frame(camera(), temp, res.width * res.height, param.above_pixel_prop, param.above_temp_data,
                param.below_pixel_prop, param.below_temp_data, info.switch_frame_cnt, info.waiting_frame_cnt,
                new GainWatch.Listener() {
                    @Override
                    public void onState(boolean toHighGain) {
                        callback.onAutoGainSwitchState(status(toHighGain));
                    }

                    @Override
                    public void onResult(boolean highGain, int resultCode) {
                        callback.onAutoGainSwitchResult(status(highGain), resultCode);
                    }
                });
    }

    private static CommonParams.PropTPDParamsValue.GAINSELStatus status(boolean high) {
        return high ? CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH
                : CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW;
    }

    /**
     * Sun (over-exposure) watch: when more than pixelProp of the pixels read above the threshold
     * of the current gain (lowGainThreshold / highGainThreshold, kelvin x 64) for triggerFrames
     * frames, reports true; after releaseFrames clear frames, reports false.
     */
    public void avoidOverexposure(boolean reset, CommonParams.GainStatus gain, byte[] temp, LibIRProcess.ImageRes_t res,
                                  int lowGainThreshold, int highGainThreshold, float pixelProp, int triggerFrames,
                                  int releaseFrames, AvoidOverexposureCallback callback) {
        if (reset) {
            overStreak = underStreak = 0;
            overexposed = false;
        }
        int n = Math.min(res.width * res.height, temp.length / 2);
        int threshold = gain == CommonParams.GainStatus.LOW_GAIN ? lowGainThreshold : highGainThreshold;
        int over = 0;
        for (int i = 0; i < n; i++) {
            int v = (temp[2 * i] & 0xFF) | (temp[2 * i + 1] & 0xFF) << 8;
            if (v > threshold) over++;
        }
        boolean hot = n > 0 && over / (float) n > pixelProp;
        if (hot) {
            underStreak = 0;
            if (++overStreak >= triggerFrames && !overexposed) {
                overexposed = true;
                callback.onAvoidOverexposureState(true);
            }
        } else {
            overStreak = 0;
            if (++underStreak >= releaseFrames && overexposed) {
                overexposed = false;
                callback.onAvoidOverexposureState(false);
            }
        }
    }

    public int osdRead(byte[] out) {
        StandInCamera c = camera();
        if (c == null) return -1;
        byte[] osd = osd(c);
        System.arraycopy(osd, 0, out, 0, Math.min(out.length, osd.length));
        return 0;
    }

    public int osdWrite(byte[] data) {
        StandInCamera c = camera();
        if (c == null) return -1;
        if (data.length > OSD_SIZE) return -2;
        byte[] osd = osd(c);
        System.arraycopy(data, 0, osd, 0, data.length);
        return 0;
    }

    public int osdErase() {
        StandInCamera c = camera();
        if (c == null) return -1;
        Arrays.fill(osd(c), (byte) 0xFF);
        return 0;
    }

    private static byte[] osd(StandInCamera c) {
        synchronized (c) {
            if (c.osd.length != OSD_SIZE) {
                c.osd = new byte[OSD_SIZE];
                Arrays.fill(c.osd, (byte) 0xFF);
            }
            return c.osd;
        }
    }

    public void onDestroy() {
        overStreak = underStreak = 0;
        overexposed = false;
    }
}
