/*
 * Drives a dual thermal and visible preview screen by registering itself on the shared
 * DualFusionCameraPreviewManager singleton for frame, temperature, data-line, auto-gain and OSD
 * callbacks, and passing what arrives into the view binding or onto handler messages. A
 * main-looper handler, rs300Handler, runs delayed setup steps (the data-line listener after 4 s,
 * the eraser frame callback after 5 s) and shows the burn-protection dialog. The eraser callback
 * rotates each RGB888 visible frame into one shared buffer and keeps only the pixels under the
 * erase gesture. Recording goes through MediaRecordManager, which onStart creates and onDestroy
 * releases; onDestroy also unregisters every callback so the singleton drops this fragment.
 */
package com.dalvitro.previewmodule.dual;

import com.gartelor.commonlibrary.encoder.MediaEncoder;
import app.utils.AppUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.ac020library.bean.AutoGainSwitchCallback;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.dalvitro.previewmodule.UsbIRFragment;
import com.dalvitro.previewmodule.base.RotateDegree;
import com.dalvitro.previewmodule.rs300.DataLineListener;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.dalvitro.previewmodule.rs300.Rs300CmdData;

import java.nio.ByteBuffer;

/**
 * The route annotation lets the fragment be looked up by this path string; both that lookup and
 * fragment re-creation need the public no-argument constructor below.
 */
@Route(path = "/usbir/DualFragment")
public class DualFragment extends UsbIRFragment
        implements
        DataLineListener,
        AutoGainSwitchCallback,
        DualTempCallback,
        DualFusionCameraPreviewManager.OSDUpdateFrame,
        DualMixModeFragment.onDualDealEraserListener {

    /**
     * 传感暴露
     */
    private boolean isBurn = false;
    /**
     * These four what codes are handled only by rs300Handler. They sit in the 30000 range, apart
     * from the 300x codes this class sends to mHandler.
     */
    private final int SHOW_SUN_BURN_DIALOG = 30000;
    private final int UPDATE_RECTIFY_DATA = 30001;
    private final int SET_SUN_BURN_LISTENER = 30002;
    private final int SET_GET_VLD_DATA = 30003;
    /**
     * Created and started in initData with this fragment as its command-data callback.
     */
    private Rs300CmdData rs300CmdData;
    /**
     * Assigned in onCreate; shutter, palette, mirror and rotation calls all go through it and
     * assume onCreate has already run.
     */
    private DualViewMode dualViewMode;
    /**
     * Built in onStart and released and nulled in onDestroy. The start and stop record calls check
     * it for null; onOSDUpdate uses it directly once the chronometer is visible.
     */
    private MediaRecordManager mMediaRecordManager;

    public DualFragment() {
    }

    /**
     * The encoder hooks on the fragment itself only log or do nothing; the active encoder listener
     * is the anonymous one set in initMediaRecordManager.
     */
    @Override
    public void onEncodeResult(byte[] data, int width, int height, long timeStamp, int type, boolean isKeyFrame) {
        LogUtils.i("onEncodeResult");
    }

    @Override
    public void onPrepared(com.gartelor.commonlibrary.encoder.MediaEncoder encoder) {

    }

    @Override
    public void onStopped(com.gartelor.commonlibrary.encoder.MediaEncoder encoder) {

    }

    /**
     * Overlay bytes are produced only while the chronometer is visible. The region/value bitmap
     * becomes the base, the work bitmap and a snapshot of the progress panel are merged on top,
     * and the merged bitmap's pixels are returned as raw bytes.
     */
    @Override
    public byte[] onOSDUpdate() {
        if (binding.chronometer.getVisibility() == View.VISIBLE) {
            mMediaRecordManager.mergeBitmapToBaseVideo(binding.temperatureView.getRegionAndValueBitmap(), 0, 0);
            if (binding.temperatureView.getWorkBitmap() != null) {
                mMediaRecordManager.mergeBitmapToVideo(binding.temperatureView.getWorkBitmap(), 0, 0);
            }
            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                Bitmap iconBitmap = ImageUtils.view2Bitmap(binding.llProgress);
                // The panel sits 80 dp in from the right edge and is centred vertically as a 260
                // dp block. At density 3 on a 1080 px screen with a 1920 px preview: x = 1080 −
                // 240 = 840, y = (1920 − 780) / 2 = 570.
                mMediaRecordManager.mergeBitmapToVideo(iconBitmap, ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80), (CameraPreviewSizeBean.getInstance().getDualCameraPreviewHeight() - ConvertUtils.dp2px(260)) / 2);
            }
            if (mMediaRecordManager.getVideoMergeBitmap() != null) {
                // A heap buffer of exactly getByteCount bytes is used so that array() returns its
                // backing array, holding the pixels in the bitmap's own config layout.
                ByteBuffer byteBuffer = ByteBuffer.allocate(mMediaRecordManager.getVideoMergeBitmap().getByteCount());
                mMediaRecordManager.getVideoMergeBitmap().copyPixelsToBuffer(byteBuffer);
                return byteBuffer.array();
            }
        }
        // Null when not recording or when no merged bitmap exists yet.
        return null;
    }

    @Override
    public void onMediaSave(String filePath) {
        super.onMediaSave(filePath);
    }

    @Override
    public void onFrameData(byte[] ir, byte[] source) {
        // Only the reference is kept, so imageSrc points at whatever array the caller passed; the
        // source argument is ignored.
        imageSrc = ir;
    }

    @Override
    public void onTempData(byte[] temperature) {
        binding.temperatureView.setTemperature(temperature);
    }

    @Override
    public void onAutoGainSwitchState(int i) {
        // The state value i is not inspected; every call posts 3008 to mHandler.
        LogUtils.i("onAutoGainSwitchState");
        Message msg = Message.obtain();
        msg.what = 3008;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onAutoGainSwitchResult(int select_mode, int result_code) {
        LogUtils.i("onAutoGainSwitchResult");
        Message msg = Message.obtain();
        if (result_code == 0) {
            msg.what = 3001;
            // These gain values come from the iruvc CommonParams, not from the ac020 CommonParams
            // imported above.
            if (com.gartelor.iruvc.utils.CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH.getValue() == select_mode) {//高增益
                msg.obj = TempZoneSwitchState.HIGH_GAIN.toString();
            } else if (com.gartelor.iruvc.utils.CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW.getValue() == select_mode) {//低增益
                msg.obj = TempZoneSwitchState.LOW_GAIN.toString();
            }
            // Both branches of the conditional give 0 ms, so the message is posted at once either
            // way.
            mHandler.sendMessageDelayed(msg, TempZoneSwitchState.HIGH_GAIN.toString().equals(
                    (String) msg.obj) ? 0 : 0);
        } else {
            msg.what = 3002;
            mHandler.sendMessage(msg);
        }
    }

    private void setDualViewMode() {
        // Scoping the provider to this fragment means the same DualViewMode instance survives
        // configuration changes for as long as the fragment does.
        dualViewMode = new ViewModelProvider(this).get(DualViewMode.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDualViewMode();
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        rs300CmdData = new Rs300CmdData();
        // setCmdDataCallback returns the object, so the callback is in place before start() runs.
        rs300CmdData.setCmdDataCallback(this).start();
        // The 270 setting maps through turnToDualRotate to RotateDegree.DEGREE_0, so the preview
        // starts unrotated.
        dualViewMode.setImageRotate(turnToDualRotate(RotateFlipIRDegree.DEGREE_270.toString()));
        initImageRes();
    }

    private void init() {
    }

    /**
     * The frame is 960 × 1280, so mIrRotateData holds 960 × 1280 × 3 = 3,686,400 RGB888 bytes.
     */
    private int width = 960;
    private int height = 1280;
    private byte[] mIrRotateData = new byte[width * height * 3];
    /**
     * Describes the source frame for the LibIRProcess rotate calls in the eraser callback.
     */
    private LibIRProcess.ImageRes_t mImageRes = new LibIRProcess.ImageRes_t();

    private void initImageRes() {
        // Width and height are swapped, so the source frame is 1280 wide and 960 high. The char
        // cast is unsigned 16-bit and holds sizes up to 65535.
        mImageRes.width = (char) height;
        mImageRes.height = (char) width;
    }

    private void initEraser() {
        LogUtils.d("initEraser");
        // The eraser frame callback is installed 5 s after initView, one second after the
        // data-line listener.
        rs300Handler.sendEmptyMessageDelayed(SET_GET_VLD_DATA, 5000);
    }

    /**
     * Runs on the main looper. Any what code other than the four constants is only logged.
     */
    private Handler rs300Handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            LogUtils.d("handleMessage msg.what = " + msg.what);
            if (msg.what == SHOW_SUN_BURN_DIALOG) {
                handleBurnProt(true);
            } else if (msg.what == UPDATE_RECTIFY_DATA) {
                DualFusionCameraPreviewManager.getInstance().updateRectifyData();
            } else if (msg.what == SET_SUN_BURN_LISTENER) {
                DualFusionCameraPreviewManager.getInstance().setDataLineListener(DualFragment.this);
            } else if (msg.what == SET_GET_VLD_DATA) {
                // Each visible frame is rotated into mIrRotateData, turned into an ARGB bitmap
                // masked by the erase gesture, and shown in transformableView.
                DualFusionCameraPreviewManager.getInstance().setIVLFrameCallback(new EraserHelper.IVLFrameCallback() {
                    @Override
                    public void onFrame(byte[] data, int length) {
                        LogUtils.d(TAG, "IVLFrameCallback length: "
                                + length +
                                ",  rotateEraser = " + Constant.CURRENT_IMAGE_ROTATE_DEGREE + " case = " + RotateFlipIRDegree.DEGREE_270.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE));
                        // The 270, 0 and 90 settings rotate the frame and the 180 setting copies it
                        // as is. Any other value leaves
                        // mIrRotateData untouched, so the bytes from the previous frame (or zeros
                        // before the first one) are drawn.
                        if (RotateFlipIRDegree.DEGREE_270.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE)) {
                            LibIRProcess.rotateRight90(data, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888, mIrRotateData);
                        } else if (RotateFlipIRDegree.DEGREE_0.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE)) {
                            LibIRProcess.rotate180(data, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888, mIrRotateData);
                        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE)) {
                            LibIRProcess.rotateLeft90(data, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_RGB888, mIrRotateData);
                        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE)) {
                            // System.arraycopy copies mIrRotateData.length bytes, so data must
                            // hold at least 3,686,400 bytes or an IndexOutOfBoundsException is
                            // thrown.
                            System.arraycopy(data, 0, mIrRotateData, 0, mIrRotateData.length);
                        }
                        LogUtils.d(TAG, "IVLFrameCallback length123: "
                                + length);
                        // The 0 and 180 settings keep the frame 1280 wide and 960 high; the others
                        // turn it to 960 × 1280. A new bitmap of that shape is allocated for every
                        // frame.
                        boolean landscape = RotateFlipIRDegree.DEGREE_0.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE)
                                || RotateFlipIRDegree.DEGREE_180.toString().equals(Constant.CURRENT_IMAGE_ROTATE_DEGREE);
                        // For example, the 0 setting gives frameWidth = 1280 and frameHeight =
                        // 960; the 90 setting gives 960 × 1280.
                        int frameWidth = landscape ? height : width, frameHeight = landscape ? width : height;
                        Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);

                        LogUtils.d(TAG, "IVLFrameCallback length456: "
                                + length);
                        // Both shapes give 1,228,800 pixels, one per RGB triple in mIrRotateData.
                        int[] pixels = new int[frameWidth * frameHeight];
                        // The gesture mask is fetched from transformableView on each pass. It must
                        // be at least frameWidth × frameHeight long, with 1 marking a kept pixel.
                        for (int pixelIndex = 0; pixelIndex < pixels.length; pixelIndex++) {
                            // Masking with 0xFF treats each signed byte as 0 to 255, so a byte of
                            // −1 becomes 255.
                            int r = mIrRotateData[pixelIndex * 3] & 0xFF;
                            int g = mIrRotateData[pixelIndex * 3 + 1] & 0xFF;
                            int b = mIrRotateData[pixelIndex * 3 + 2] & 0xFF;

                            // 只保留擦除手势覆盖的像素
                            int alpha = binding.transformableView.getGesturePixels(frameWidth, frameHeight)[pixelIndex] == 1 ? 255 : 0;
                            // Packs into ARGB_8888 int order: alpha 255 with r 0x12, g 0x34, b
                            // 0x56 gives 0xFF123456. Pixels outside the mask get alpha 0 and are
                            // transparent.
                            pixels[pixelIndex] = (alpha << 24) | (r << 16) | (g << 8) | b;

                        }

                        // 将像素数据设置到 Bitmap
                        bitmap.setPixels(pixels, 0, frameWidth, 0, 0, frameWidth, frameHeight);

                        binding.transformableView.setImageBitmap(bitmap);

                        LogUtils.d(TAG, "IVLFrameCallback RGB Bitmap rendered: " + height + "x" + width);
                    }
                });
            }
        }
    };

    /**
     * Called from every onStart, so the OSD source and the encoder listener are set again each
     * time the fragment becomes visible. The manager is sized to the dual preview and given the
     * view model and this fragment.
     */
    private void initMediaRecordManager() {
        DualFusionCameraPreviewManager.getInstance().setOSDUpdateFrame(this);
        mMediaRecordManager = MediaRecordManager.getInstance().init(Utils.getApp(),
                CameraPreviewSizeBean.getInstance().getDualCameraPreviewWidth(),
                CameraPreviewSizeBean.getInstance().getDualCameraPreviewHeight(), dualViewMode, this);
        mMediaRecordManager.setMediaEncoderListener(new MediaEncoder.MediaEncoderListener() {
            @Override
            public void onPrepared(MediaEncoder encoder) {

            }

            @Override
            public void onStopped(MediaEncoder encoder) {

            }

            @Override
            public void onEncodeResult(byte[] data, int width, int height, long timeStamp, int type, boolean isKeyFrame) {

            }

            @Override
            public void onEncodeFailed() {

            }

            @Override
            public void onEncodeFileSize(MediaEncoder encoder) {
                // When the encoder reports its file size while recording is on screen, recording
                // restarts at the current elapsed time and 3012 is posted to mHandler.
                if (encoder != null) {
                    if (binding.chronometer.getVisibility() == View.VISIBLE) {
                        MediaRecordManager.getInstance().restartRecord(SystemClock.elapsedRealtime());
                        mHandler.sendEmptyMessageDelayed(3012, 0);

                    }
                }
            }
        });
    }

    @Override
    public void initView(View rootView) {
        LogUtils.i("initView");
        super.initView(rootView);
        init();
        // The frame, temperature and command callbacks are registered at once; the data-line
        // listener waits 4 s and the eraser callback 5 s.
        rs300Handler.sendEmptyMessageDelayed(SET_SUN_BURN_LISTENER, 4000);
        DualFusionCameraPreviewManager.getInstance().setUvcCameraFrameCallback(this);
        DualFusionCameraPreviewManager.getInstance().setDualTempCallback(this);
        DualFusionCameraPreviewManager.getInstance().setCMDDataCallback(this);
        initEraser();
    }

    /**
     * 切换视图亮度
     */
    @Override
    public void setViewBrightness() {
        //P2L图像亮度
        int brightness = mmkv.decodeInt("P2L_VIEW_BRIGHTNESS", Constant.P2L_VIEW_BRIGHTNESS_DEF);
        // The stored P2L brightness falls back to the constant default when the key is absent.
        DualFusionCameraPreviewManager.getInstance().setBrightness(brightness);
    }

    /**
     * 切换视图对比度
     */
    @Override
    public void setViewContrast() {
        //P2L图像对比度
        int contrast = mmkv.decodeInt("P2L_VIEW_CONTRAST", Constant.P2L_VIEW_CONTRAST_DEF);
        // Same pattern as brightness, using the stored contrast key and its default.
        DualFusionCameraPreviewManager.getInstance().setContrast(contrast);
    }

    @Override
    public void setAutoGainCallback() {
        LogUtils.i("setAutoGainCallback");
        // Registers this fragment, so results arrive in onAutoGainSwitchResult and state changes
        // in onAutoGainSwitchState.
        DualFusionCameraPreviewManager.getInstance().setAutoGainSwitchCallback(this);
    }

    @Override
    public void clear() {
        // Clears the erase drawing on transformableView.
        binding.transformableView.clear();
    }

    @Override
    public void initDragView() {
        // The drag view is sized to the preview with no left margin. Taps do nothing, and each
        // drag goes to applyDragPoint.
        binding.cameraDragView.setLeftMargin(0);
        binding.cameraDragView.setCameraViewWidth(mPreviewWidth);
        binding.cameraDragView.setCameraViewHeight(mPreviewHeight);
        binding.cameraDragView.setMove(true);
        binding.cameraDragView.setOnSingleTapUp(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, (x, y, longDistanceX, longDistanceY) -> applyDragPoint(x, y, longDistanceX, longDistanceY));
    }

    private void applyDragPoint(int x, int y, int longDistanceX, int longDistanceY) {
        // Nothing happens until the GPU API exists. The display size is set before the start
        // point; the two long-distance values are not used.
        if (DualFusionCameraPreviewManager.getInstance().getDualGpuApi() != null) {
            DualFusionCameraPreviewManager.getInstance().getDualGpuApi().setDragDisplaySize(binding.cameraDragView.getExactWidth(), binding.cameraDragView.getExactHeight());
            DualFusionCameraPreviewManager.getInstance().getDualGpuApi().setDragPointStart(x, y);
        }
    }

    @Override
    public void dealAutoShutter(boolean status) {
        LogUtils.i("dealAutoShutter open = " + status);
        // Auto shutter on or off is forwarded to the view model.
        dualViewMode.dealAutoShutter(status);
    }

    @Override
    public void dealEnvMode() {
        // Only logs.
        LogUtils.i("dealEnvMode");
    }

    @Override
    public void dealShutterEvent() {
        LogUtils.i("dealShutterEvent");
        // Triggers one shutter action through the view model.
        dualViewMode.dealShutter();
    }

    @Override
    public void dualStartTakeVideo() {
        LogUtils.i("dualStartTakeVideo");
        // elapsedRealtime is monotonic since boot, so the timestamp is not affected by wall-clock
        // changes.
        long startTs = SystemClock.elapsedRealtime();
        if (mMediaRecordManager != null) {
            mMediaRecordManager.callStartRecording(startTs);
        }
    }

    @Override
    public void dualStopTakeVideo() {
        LogUtils.i("dualStopTakeVideo");
        long stopTs = SystemClock.elapsedRealtime();
        if (mMediaRecordManager != null) {
            mMediaRecordManager.callStopRecording(true, stopTs, false);
        }
    }

    @Override
    public void dealPseudo(ValrirelType valrirelType) {
        LogUtils.i("dealPseudo valrirelType = " + valrirelType.toString());
        // Converts the palette enum value to the dual preview's palette index before applying it.
        int irPseudoIndex = AppUtils2.valriRelToDualIndex(valrirelType.getValue());
        dualViewMode.setPaletteMode(irPseudoIndex);
    }

    @Override
    public void dataLine(InfoLineBean infoLineBean) {
        // Only the hardware sun-protect flag 1 reacts. isBurn keeps later frames from repeating
        // this until the dialog's confirm button clears it.
        if (infoLineBean.getHardwareSunProtectFlag() == 1) { //硬件防灼
            if (!isBurn) {
                isBurn = true;
                // The manual FFC switch is closed and auto shutter is turned off before the dialog
                // is posted to the main looper.
                IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.CLOSE);
                LogUtils.i(TAG, "dataLine advManualFFCSwitchSet = " + ircmdError);
                dealAutoShutter(false);
                rs300Handler.sendEmptyMessage(SHOW_SUN_BURN_DIALOG);
            }
        }
    }

    //处理防灼
    @Override
    public void handleBurnProt(boolean open) {
        LogUtils.i("handleBurnProt");
        // The open argument is not read. Nothing is shown when there is no activity or it is
        // finishing.
        if (getActivity() == null || getActivity().isFinishing())
            return;
        // The dialog is built once and reused, and show() is called only when it is not already
        // showing.
        if (avoidOverexposureDialog == null) {
            avoidOverexposureDialog = DialogUtil.showAvoidBurnDialog(getActivity(), new DialogUtil.OnNoticeDialogClickListener() {
                @Override
                public void onCancelClickListener() {
                    // Cancel reopens the FFC switch and stores ANTI_BURN_PROT as false, but leaves
                    // isBurn true, so later flags do not show the dialog again.
                    IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.OPEN);
                    LogUtils.i(TAG, "advManualFFCSwitchSet=" + ircmdError);
                    mmkv.encode("ANTI_BURN_PROT", false);
                    avoidOverexposureDialog.dismiss();
                }

                @Override
                public void onSureClickListener() {
                    // Confirm reopens the FFC switch, fires a shutter, turns auto shutter back on
                    // and clears isBurn so a new flag can trigger the dialog again.
                    IrcmdError ircmdError = DeviceControlManager.getInstance().getIrcmdEngine().advManualFFCSwitchSet(CommonParams.ManualFFCSwitchStatus.OPEN);
                    LogUtils.i(TAG, "advManualFFCSwitchSet=" + ircmdError);
                    dealShutterEvent();
                    dealAutoShutter(true);
                    isBurn = false;
                    avoidOverexposureDialog.dismiss();
                }
            });
        }
        if (!avoidOverexposureDialog.isShowing()) {
            avoidOverexposureDialog.show();
        }
    }

    @Override
    public void irMirrorFlip() {
        // Reads the stored left-right flip flag, defaulting to false, and applies it to the view
        // model.
        boolean mirror = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        dualViewMode.setMirror(mirror);
    }

    @Override
    public void irRotateDegree(String rotateFlipIRDegree) {
        LogUtils.i("irRotateDegree");
        // Temperature refresh is stopped while the dual preview restarts with the new rotation,
        // then started again.
        dualViewMode.setImageRotate(turnToDualRotate(rotateFlipIRDegree));
        binding.temperatureView.stopRefresh();
        binding.dualCameraView.restartDualPreview();
        binding.temperatureView.startRefresh();
    }

    private RotateDegree turnToDualRotate(String rotateFlipIRDegree) {
        Log.e(TAG, "turnToDualRotate rotateFlipIRDegree = " + rotateFlipIRDegree);
        // The mapping is (270 − setting) mod 360: 0 → 270, 90 → 180, 180 → 90, 270 → 0. Any
        // unmatched string, including null, stays DEGREE_0.
        RotateDegree rotateDegree = RotateDegree.DEGREE_0;
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotateFlipIRDegree)) {
            rotateDegree = RotateDegree.DEGREE_270;
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotateFlipIRDegree)) {
            rotateDegree = RotateDegree.DEGREE_180;
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotateFlipIRDegree)) {
            rotateDegree = RotateDegree.DEGREE_90;
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotateFlipIRDegree)) {
            rotateDegree = RotateDegree.DEGREE_0;
        }
        return rotateDegree;
    }

    public void reDrawPenSize(float widthSize) {
        // The pen-size circle is made visible on first use, then its radius is set to the width
        // passed in.
        if (binding.penSizeCircleView.getVisibility() == View.GONE) {
            binding.penSizeCircleView.setVisibility(View.VISIBLE);
        }
        binding.penSizeCircleView.setRadius(widthSize);
    }

    public void hidePenSizeCircleView() {
        // Hides the pen-size circle only when it is currently visible.
        if (binding.penSizeCircleView.getVisibility() == View.VISIBLE) {
            binding.penSizeCircleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the preview and unpauses the GPU before temperature refresh restarts; the
        // binding null check guards the refresh.
        DualFusionCameraPreviewManager.getInstance().resumePreview();
        DualFusionCameraPreviewManager.getInstance().setGpuPause(false);
        if (binding != null) {
            binding.temperatureView.startRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaRecordManager != null) {
            // Hiding the chronometer also makes onOSDUpdate return null and stops the file-size
            // restart before recording is stopped.
            if (mMediaRecordManager.isRecording()) {
                binding.chronometer.setVisibility(View.GONE);
                binding.chronometer.stop();
                dualStopTakeVideo();
            }
        }
        binding.temperatureView.stopRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
        // Recording setup and the main handler are attached on each start.
        initMediaRecordManager();
        DualFusionCameraPreviewManager.getInstance().setMainHandler(rs300Handler);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop");
        // Preview and GPU are paused only when the stored save_usb_status flag is true.
        boolean isSaveUsbStatus = mmkv.decodeBool("save_usb_status");
        if (isSaveUsbStatus) {
            DualFusionCameraPreviewManager.getInstance().pausePreview();
            DualFusionCameraPreviewManager.getInstance().setGpuPause(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaRecordManager != null) {
            // The recorder is released first. Removing all rs300Handler messages cancels any
            // pending 4 s and 5 s setup steps, and each manager callback is then set to null.
            mMediaRecordManager.release();
            mMediaRecordManager = null;
        }
        rs300Handler.removeCallbacksAndMessages(null);
        DualFusionCameraPreviewManager.getInstance().setIVLFrameCallback(null);
        DualFusionCameraPreviewManager.getInstance().setAutoGainSwitchCallback(null);
        DualFusionCameraPreviewManager.getInstance().setDataLineListener(null);
        DualFusionCameraPreviewManager.getInstance().setUvcCameraFrameCallback(null);
        DualFusionCameraPreviewManager.getInstance().setDualTempCallback(null);
        DualFusionCameraPreviewManager.getInstance().setCMDDataCallback(null);
        DualFusionCameraPreviewManager.getInstance().setOSDUpdateFrame(null);
        DualFusionCameraPreviewManager.getInstance().setMainHandler(null);
    }

    @Override
    public void onDualDealEraser(boolean dealBack) {
        // true steps the erase drawing back and false steps it forward.
        if (dealBack) {
            //后退
            binding.transformableView.back();

        } else {
            //前进
            binding.transformableView.forWord();
        }
    }
}
