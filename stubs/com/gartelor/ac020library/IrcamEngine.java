/*
 * Stand-in for the maker's AC020 camera engine (com.gartelor.ac020library.IrcamEngine): opens a
 * P2L/P3/P4 module through its USB control block and streams frames of the size set on the
 * builder (image rows, info rows, temperature rows; the dual module appends its visible-light
 * image) to the frame callback on the camera's own thread. Only the members the app calls; the
 * camera is com.gartelor.standin.StandInCamera.
 */
package com.gartelor.ac020library;

import com.gartelor.ac020library.bean.AutoGainImageRes;
import com.gartelor.ac020library.bean.AutoGainSwitchCallback;
import com.gartelor.ac020library.bean.AutoGainSwitchInfo;
import com.gartelor.ac020library.bean.AutoGainSwitchParam;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DevHandleParam;
import com.gartelor.ac020library.bean.DualUvcHandleParam;
import com.gartelor.ac020library.bean.ErrorCode;
import com.gartelor.ac020library.bean.HandleInitCallback;
import com.gartelor.ac020library.bean.IFileHandleCallback;
import com.gartelor.ac020library.bean.IIrFrameCallback;
import com.gartelor.ac020library.bean.IUpgradeCallback;
import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.ac020library.bean.UvcHandleParam;
import com.gartelor.iruvccamera.bean.CameraSize;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.gartelor.standin.GainWatch;
import com.gartelor.standin.StandInCamera;
import com.gartelor.standin.ThermalScene;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IrcamEngine {

    public static Builder Builder() {
        return new Builder();
    }

    public static final class Builder {
        private CommonParams.LogLevel logLevel = CommonParams.LogLevel.SDK_LOG_NO_PRINT;
        private int streamWidth, streamHeight;
        private CommonParams.DriverType driverType = CommonParams.DriverType.USB_IR_UVC;
        private CommonParams.FrameOutputFormat format = CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT;
        private UvcHandleParam uvcHandleParam;
        private DualUvcHandleParam dualUvcHandleParam;

        public Builder setLogLevel(CommonParams.LogLevel level) {
            this.logLevel = level;
            return this;
        }

        public Builder setStreamWidth(int width) {
            this.streamWidth = width;
            return this;
        }

        public Builder setStreamHeight(int height) {
            this.streamHeight = height;
            return this;
        }

        public Builder setDriverType(CommonParams.DriverType type) {
            this.driverType = type;
            return this;
        }

        public Builder setFrameOutputFormat(CommonParams.FrameOutputFormat format) {
            this.format = format;
            return this;
        }

        public Builder setUvcHandleParam(UvcHandleParam param) {
            this.uvcHandleParam = param;
            return this;
        }

        public Builder setDualUvcHandleParam(DualUvcHandleParam param) {
            this.dualUvcHandleParam = param;
            return this;
        }

        public IrcamEngine build() {
            return new IrcamEngine(this);
        }
    }

    private final Builder config;
    private StandInCamera camera;
    private IrcmdEngine ircmdEngine;
    private volatile IIrFrameCallback frameCallback;
    private final GainWatch gainWatch = new GainWatch();
    private DevHandleParam devHandleParam = new DevHandleParam();
    private IUpgradeCallback upgradeCallback;

    private IrcamEngine(Builder config) {
        this.config = config;
    }

    private USBMonitor.UsbControlBlock ctrlBlock() {
        if (config.dualUvcHandleParam != null) return config.dualUvcHandleParam.getCtrlBlock();
        return config.uvcHandleParam == null ? null : config.uvcHandleParam.getCtrlBlock();
    }

    /** Opens the module; the callback runs before this returns. */
    public void initHandle(HandleInitCallback callback) {
        USBMonitor.UsbControlBlock block = ctrlBlock();
        if (block == null || block.getDevice() == null) {
            callback.onFail(ErrorCode.ERROR_NO_DEVICE);
            return;
        }
        if (config.streamWidth <= 0 || config.streamHeight <= 0) {
            callback.onFail(ErrorCode.ERROR_PARAM);
            return;
        }
        camera = StandInCamera.of(block.getDevice());
        ircmdEngine = new IrcmdEngine(camera);
        callback.onSuccess(ircmdEngine);
    }

    public void setIrFrameCallback(IIrFrameCallback callback) {
        this.frameCallback = callback;
    }

    public int startVideoStream() {
        if (camera == null) return -1;
        boolean withTemp = config.format == CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT
                || config.driverType == CommonParams.DriverType.USB_DUAL_TWO_INTER;
        int extra = 0;
        int fps = 25;
        if (config.dualUvcHandleParam != null) {
            extra = config.dualUvcHandleParam.getVlWidth() * config.dualUvcHandleParam.getVlHeight() * 3;
            if (config.dualUvcHandleParam.getIrFps() > 0) fps = config.dualUvcHandleParam.getIrFps();
        } else if (config.uvcHandleParam != null && config.uvcHandleParam.getFps() > 0) {
            fps = config.uvcHandleParam.getFps();
        }
        camera.startStream(config.streamWidth, config.streamHeight, withTemp, extra, false, fps, (frame, length) -> {
            IIrFrameCallback cb = frameCallback;
            if (cb != null) cb.onFrame(frame, length);
        });
        return 0;
    }

    public int stopVideoStream() {
        if (camera == null) return -1;
        camera.stopStream();
        return 0;
    }

    public int pauseVideoStream() {
        if (camera == null) return -1;
        camera.setPaused(true);
        return 0;
    }

    public int resumeVideoStream() {
        if (camera == null) return -1;
        camera.setPaused(false);
        return 0;
    }

    public int closeVideoStream() {
        return stopVideoStream();
    }

    public int releaseVideoStream() {
        if (camera == null) return -1;
        camera.stopStream();
        frameCallback = null;
        return 0;
    }

    public int destroyHandle() {
        if (camera == null) return -1;
        camera.stopStream();
        if (ircmdEngine != null) ircmdEngine.release();
        ircmdEngine = null;
        camera = null;
        return 0;
    }

    /** Reads the info rows the module writes after the image rows. */
    public InfoLineBean getInfoLineBean(byte[] info) {
        InfoLineBean bean = new InfoLineBean();
        bean.setFrameCount(StandInCamera.infoWord(info, 0) | StandInCamera.infoWord(info, 1) << 16);
        bean.setShutterStatus(StandInCamera.infoWord(info, 2));
        bean.setFfcCountdown(StandInCamera.infoWord(info, 3));
        bean.setSunProtectFlag(StandInCamera.infoWord(info, 4));
        bean.setHardwareSunProtectFlag(StandInCamera.infoWord(info, 5));
        bean.setMaxTemp(ThermalScene.toCelsius(StandInCamera.infoWord(info, 6)));
        bean.setMaxTempX(StandInCamera.infoWord(info, 7));
        bean.setMaxTempY(StandInCamera.infoWord(info, 8));
        bean.setMinTemp(ThermalScene.toCelsius(StandInCamera.infoWord(info, 9)));
        bean.setMinTempX(StandInCamera.infoWord(info, 10));
        bean.setMinTempY(StandInCamera.infoWord(info, 11));
        bean.setWidth(StandInCamera.infoWord(info, 12));
        bean.setHeight(StandInCamera.infoWord(info, 13));
        return bean;
    }

    public void advAutoGainSwitch(byte[] temp, AutoGainImageRes res, AutoGainSwitchInfo info, AutoGainSwitchParam param,
                                  final AutoGainSwitchCallback callback) {
        gainWatch.frame(camera, temp, res.width * res.height, param.above_pixel_prop, param.above_temp_data,
                param.below_pixel_prop, param.below_temp_data, info.switch_frame_cnt, info.waiting_frame_cnt,
                new GainWatch.Listener() {
                    @Override
                    public void onState(boolean toHighGain) {
                        callback.onAutoGainSwitchState(toHighGain ? 1 : 0);
                    }

                    @Override
                    public void onResult(boolean highGain, int resultCode) {
                        callback.onAutoGainSwitchResult(highGain ? 1 : 0, resultCode);
                    }
                });
    }

    /** Image parameters of the dual module (mix enable, detail value and two tuning values). */
    public void advImageParamSet(int mixEnable, int dValue, int p3, int p4) {
        if (camera == null && ctrlBlock() != null && ctrlBlock().getDevice() != null) {
            camera = StandInCamera.of(ctrlBlock().getDevice());
        }
        if (camera == null) return;
        camera.setParam("IMG_MIX_ENABLE", mixEnable);
        camera.setParam("IMG_D_VALUE", dValue);
        camera.setParam("IMG_P3", p3);
        camera.setParam("IMG_P4", p4);
    }

    private byte[] moduleFile(CommonParams.SdFilePath path) {
        byte[] data = camera.files.get(path.getValue());
        if (data != null) return data;
        switch (path) {
            case DEFAULT_DATA_NUC_T_HIGH: {
                // 8192 little-endian shorts: a flat NUC response
                data = new byte[8192 * 2];
                for (int i = 0; i < 8192; i++) {
                    data[2 * i] = (byte) (i * 8);
                    data[2 * i + 1] = (byte) ((i * 8) >> 8);
                }
                return data;
            }
            case DEFAULT_DATA_DUAL_FUSION: {
                // registration of the visible camera onto the IR image: 48 little-endian floats,
                // the first nine an identity 3 x 3 matrix (no scale, no shift)
                java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(192).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                for (int i = 0; i < 9; i++) b.putFloat(i % 4 == 0 ? 1f : 0f);
                return b.array();
            }
            default:
                return new byte[256];
        }
    }

    /** Copies a file of the module's flash to localPath; 0 when done. */
    public int advFileRead(CommonParams.SdFilePath path, String localPath, IFileHandleCallback callback) throws IOException {
        if (camera == null) return -1;
        if (path == null || localPath == null) throw new IllegalArgumentException("path");
        byte[] data = moduleFile(path);
        File out = new File(localPath);
        if (out.isDirectory()) return -2;
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            int half = data.length / 2;
            fos.write(data, 0, half);
            if (callback != null) callback.onProgress(50f);
            fos.write(data, half, data.length - half);
        }
        if (callback != null) callback.onProgress(100f);
        return 0;
    }

    /** Writes data into a file of the module's flash; 0 when done. */
    public int advFileWrite(CommonParams.SdFilePath path, byte[] data, int length, CommonParams.SingleFileType type,
                            IFileHandleCallback callback) {
        if (camera == null) return -1;
        if (data == null || length < 0 || length > data.length) return -2;
        camera.files.put(path.getValue(), Arrays.copyOf(data, length));
        if (callback != null) {
            callback.onProgress(50f);
            callback.onProgress(100f);
        }
        return 0;
    }

    /** The stream sizes the module offers: image only, and image + info + temperature. */
    public List<CameraSize> getUsbSupportInfo() {
        List<CameraSize> sizes = new ArrayList<>();
        if (camera == null) return sizes;
        sizes.add(new CameraSize(camera.sensorWidth, camera.sensorHeight));
        sizes.add(new CameraSize(camera.sensorWidth, camera.sensorHeight * 2 + 2));
        return sizes;
    }

    public String ircamVersion() {
        return "ircam_standin_1.0.0";
    }

    public int ircamVersionNumber() {
        return 10000;
    }

    public DevHandleParam getDevHandleParam() {
        return devHandleParam;
    }

    public void updateDevHandleParam(DevHandleParam param) {
        if (param != null) devHandleParam = param;
    }

    public void initUpgradeHandle(IUpgradeCallback callback) {
        upgradeCallback = callback;
        if (callback != null) {
            callback.onStatus(CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_INIT_SUCCESS.ordinal());
        }
    }

    public void destroyUpgradeHandle() {
        upgradeCallback = null;
    }

    /** Writes the firmware package: progress, then the module resets to finish. */
    public void startFirmwareUpgrade(CommonParams.UpgradeMode mode, String path) {
        IUpgradeCallback cb = upgradeCallback;
        if (cb == null) return;
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || file.length() == 0) {
            cb.onStatus(CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_FAIL.ordinal());
            return;
        }
        cb.onStatus(CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_START_UPGRADE_FIRMWARE.ordinal());
        for (int p = 0; p <= 100; p += 25) cb.onProgress(p);
        cb.onStatus(CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_RESET_ROOM.ordinal());
    }

    public void continueFirmwareUpgrade(CommonParams.UpgradeMode mode, boolean a, boolean b, String path) {
        IUpgradeCallback cb = upgradeCallback;
        if (cb == null) return;
        cb.onStatus(CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE.ordinal());
        cb.onStatus(CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_SUCCESS.ordinal());
    }
}
