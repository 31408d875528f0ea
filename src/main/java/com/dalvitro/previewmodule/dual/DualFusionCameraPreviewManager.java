/*
 * Drives a dual infrared/visible USB camera and a GPU fusion renderer from one shared instance.
 * Each combined USB frame reaches handleIrFrame, which splits it into IR image, info line,
 * temperature and visible parts, can upscale the IR part, and packs the result into one buffer for
 * DualGpuApi. The GPU hands back a fusion-sized temperature map, and handleTempFrame shrinks it
 * for dualTempCallback. Buffers and callbacks made by initData and resetDataLength are used by
 * both the stream path and the GPU path, so initData must run before streaming or either preview
 * starts. After the first frame, a handler thread runs three manual shutter updates, and a 6 s
 * watchdog reboots the module if no frame arrives.
 */
package com.dalvitro.previewmodule.dual;

import com.gartelor.commonlibrary.encoder.MediaSurfaceEncoder;
import app.utils.AppUtils2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.OpenCVImageProcessor;
import com.common.rootbaselibrary.callback.UVCCameraFrameCallback;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.AutoGainImageRes;
import com.gartelor.ac020library.bean.AutoGainSwitchCallback;
import com.gartelor.ac020library.bean.AutoGainSwitchInfo;
import com.gartelor.ac020library.bean.AutoGainSwitchParam;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.DualCommonParams;
import com.gartelor.ac020library.bean.DualUvcHandleParam;
import com.gartelor.ac020library.bean.ErrorCode;
import com.gartelor.ac020library.bean.HandleInitCallback;
import com.gartelor.ac020library.bean.IIrFrameCallback;
import com.gartelor.ac020library.dual.DualGpuApi;
import com.gartelor.ac020library.dual.DualGpuParam;
import com.gartelor.ac020library.dual.IDualCaptureCallback;
import com.gartelor.ac020library.dual.IDualTempCallback;
import com.gartelor.ac020library.dual.IDualUpdateCallback;
import com.gartelor.commonlibrary.util.FileUtil;
import com.gartelor.commonlibrary.util.FrameUtils;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRParse;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.gartelor.irutilslibrary.bean.LogLevel;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.gartelor.mnnmodellibrary.MImageUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.previewmodule.base.RotateDegree;
import com.dalvitro.previewmodule.listener.CMDDataCallback;
import com.dalvitro.previewmodule.rs300.DataLineListener;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.dalvitro.previewmodule.rs300.Rs300CmdData;
import com.tencent.mmkv.MMKV;

public class DualFusionCameraPreviewManager {
    private String TAG = "DualFusionCameraPreviewManager";
    /**
     * Volatile because frame, handler-thread and connect callbacks read it while closePreview can
     * set it to null.
     */
    private volatile IrcamEngine mIrcamEngine;
    /**
     * 高清流长宽
     */
    private int mIrStreamWidth = Constant.irStreamWidth;
    /**
     * Both stream sizes come from Constant; initHandleEngine asks the engine for a stream of
     * mIrStreamHeight * 2 + Constant.irInfoHeight rows, which holds the IR image, the temperature
     * rows and the info rows.
     */
    private int mIrStreamHeight = Constant.irStreamHeight;

    /**
     * Read only by startGpuPreview (setIrZoomX2Enable); setZoomX2Enable also rebuilds the buffers
     * with it.
     */
    private boolean mZoomX2Enable = true;

    private int mVlStreamWidth = 1280;
    private int mVlStreamHeight = 960;

    /**
     * The fusion output takes the visible stream size, 1280x960, so mFusionLength is 1280 * 960 *
     * 4 = 4,915,200 bytes.
     */
    private int mFusionWidth = mVlStreamWidth;
    private int mFusionHeight = mVlStreamHeight;

    /**
     * Axes are swapped on purpose: width = 960 / 2 = 480 and height = 1280 / 2 = 640, because
     * handleTempFrame reads the fusion temperature map as 960 pixels per row.
     */
    private int mRemapTempWidth = mFusionHeight / 2;
    private int mRemapTempHeight = mFusionWidth / 2;

    /**
     * Both work out to 2 (960 / 480 and 1280 / 640), so handleTempFrame keeps every second pixel
     * of every second row.
     */
    private int xScale = mFusionHeight / mRemapTempWidth;
    private int yScale = mFusionWidth / mRemapTempHeight;

    private long mTimeStart;
    private Handler mMainHandler;

    private static DualFusionCameraPreviewManager mInstance;
    protected int mViewWidth;
    protected int mViewHeight;

    /**
     * Computed once at construction from Constant.CURRENT_IMAGE_ROTATE_DEGREE; unknown strings
     * give DEGREE_0.
     */
    private RotateDegree mImageRotate = turnToDualRotateForPreview(Constant.CURRENT_IMAGE_ROTATE_DEGREE);
    /**
     * Used only by startDualEditPreview, and only when an iJpegBean0210 has been set.
     */
    private RotateDegree mEditImageRotate = RotateDegree.DEGREE_0;



    private IrcmdEngine mIrcmdEngine;

    private boolean mAutoAlignEnable = true;
    private boolean mIsShowFPS = false;
    private int mUpdateCount = 0;
    /**
     * While true, handleIrFrame drops every frame; stopGpuPreview sets it and startGpuPreview
     * clears it.
     */
    private boolean mSrcStreamPause = false;
    /**
     * While true, onUpdateStart returns at once and handleTempFrame drops the temperature frame.
     */
    private boolean mGpuPause = false;
    private UpDateHomePageListener upDateHomePageListener;
    private DualGpuApi mDualGpuApi;
    private AutoGainSwitchCallback autoGainSwitchCallback;
    /**
     * FIRST to THIRD drive the shutter chain in initShutterHandler; FORTH only marks where the
     * chain ends, and RAWDADA_FLUSH_DELAY is the no-frame watchdog.
     */
    private final int MSG_FIRST_SHUTTER = 30002;
    private final int MSG_SECOND_SHUTTER = 30003;
    private final int MSG_THIRD_SHUTTER = 30004;
    private final int MSG_FORTH_SHUTTER = 30005;
    private final int MSG_RAWDADA_FLUSH_DELAY = 30006;

    /**
     * Cleared by the first non-empty frame, which starts the shutter chain; stopPreview and
     * releaseSource set it again so the next stream runs the chain again.
     */
    private boolean isFirstFrame = true;
    private Rs300CmdData rs300CmdData;
    private CMDDataCallback cmdDataCallback;
    private DataLineListener dataLineListener;
    private HandlerThread handlerThread;
    private Handler shutterHandler;
    private AutoGainImageRes mAutoGainImageRes = new AutoGainImageRes();
    private AutoGainSwitchInfo mAutoGainSwitchInfo = new AutoGainSwitchInfo();
    private AutoGainSwitchParam mGainSwitchParam = new AutoGainSwitchParam();
    /**
     * Chooses the initData branch: SENSOR sizes buffers from AppUtil.isUseZetaZoom() and makes the
     * shutter thread, IJPEG sizes them from editEnableZetaZoom, and any other value allocates no
     * buffers.
     */
    private ViewSource viewSource = ViewSource.SENSOR;
    /**
     * Only read by initData on the IJPEG path, so it must be set before initData is called.
     */
    private boolean editEnableZetaZoom = false;
    public DualFusionCameraPreviewManager() {

    }
    /**
     * Creates the shared instance on first call; the outer method lock and the inner class lock
     * both guard that one creation.
     */
    public static synchronized DualFusionCameraPreviewManager getInstance() {
        if (mInstance == null) {
            synchronized (DualFusionCameraPreviewManager.class) {
                if (mInstance == null) {
                    mInstance = new DualFusionCameraPreviewManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 配置mix模式参数
     */
    public void advImageParamSet(int dValue) {
        // The default here is "SINGLE_IR", so with no stored mode the mix flag is 0; getMod uses
        // "MODE_MIX" as its default for the same key.
        int mixEnable = "MODE_MIX".equals(MMKVUtil.getInstance().getString("mix_mode", "SINGLE_IR")) ? 1 : 0;
        if (mIrcamEngine != null) {
            mIrcamEngine.advImageParamSet(mixEnable, dValue, 42, 39);
            AppUtil.logI("setMixParams", "advImageParamSet dValue = " + dValue);
        }
    }

    /**
     * 关闭红外预览
     */
    public void closePreview() {
        // Teardown order is close stream, release stream, 100 ms pause, destroy handle, then
        // releaseSource; each step is only logged on failure and the next still runs.
        LogUtils.d(TAG, "closePreview start" + (mIrcamEngine != null));
        if (mIrcamEngine != null) {
            int retCloseStream = mIrcamEngine.closeVideoStream();
            if (retCloseStream < 0) {
                LogUtils.e("closeVideoStream failed ret:" + retCloseStream);
            } else {
                LogUtils.d("closeVideoStream success");
            }
        }
        if(mIrcamEngine != null){
            int retReleaseStream = mIrcamEngine.releaseVideoStream();
            if (retReleaseStream < 0) {
                LogUtils.e("releaseVideoStream failed ret:" + retReleaseStream);
            } else {
                LogUtils.d("releaseVideoStream success");
            }
        }

        // Blocks the calling thread for 100 ms between releasing the stream and destroying the
        // handle.
        SystemClock.sleep(100);
        if (mIrcamEngine != null) {
            int retDestroyHandle = mIrcamEngine.destroyHandle();
            if (retDestroyHandle < 0) {
                LogUtils.e("destroyHandle failed ret:" + retDestroyHandle);
            }
            // The engine reference is dropped even when destroyHandle returns an error, so later
            // calls see no engine.
            mIrcamEngine = null;
        }
        // Runs even when no engine existed, so buffers, callbacks and the shutter thread are
        // always cleared.
        releaseSource();
    }

    public void doImageCapture(IDualCaptureCallback iDualCaptureCallback) {
        LogUtils.i(TAG, "doImageCapture mDualGpuApi = " + (mDualGpuApi != null));
        try {
            if (mDualGpuApi != null) {
                // The callback is set before setCapture so the capture result has a receiver; any
                // exception from either call is caught and only printed.
                mDualGpuApi.setCaptureCallback(iDualCaptureCallback);
                mDualGpuApi.setCapture();
                LogUtils.i(TAG, "doImageCapture mDualGpuApi Gpu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DualGpuApi getDualGpuApi() {
        return mDualGpuApi;
    }

    /**
     * 获取融合Data数据
     *
     * @param fusionData
     */
    public void getFusionData(byte[] fusionData) {
        // The caller supplies the buffer; nothing is written when no GPU preview exists.
        if (mDualGpuApi != null) {
            mDualGpuApi.getFusionData(fusionData);
        }
    }

    public boolean getGpuPause() {
        return mGpuPause;
    }

    public RotateDegree getImageRotate() {
        return mImageRotate;
    }

    /**
     * isIJMode picks the image-edit key "IJ_MIX_MODE" over the live-preview key "mix_mode"; any
     * unknown string falls back to MODE_MIX, so "MODE_SPO" gives MODE_SPO but "FOO" gives
     * MODE_MIX.
     */
    public DualCommonParams.DualMixMode getMod(boolean isIJMode) {
        String string;
        if (isIJMode) {
            string = MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX");
        } else {
            string = MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX");
        }

        DualCommonParams.DualMixMode mode;
        if ("SINGLE_VL".equals(string)) {
            mode = DualCommonParams.DualMixMode.SINGLE_VL;
        } else if ("SINGLE_IR".equals(string)) {
            mode = DualCommonParams.DualMixMode.SINGLE_IR;
        } else if ("MODE_MIX".equals(string)) {
            mode = DualCommonParams.DualMixMode.MODE_MIX;
        } else if ("MODE_VL_IN_IR".equals(string)) {
            mode = DualCommonParams.DualMixMode.MODE_VL_IN_IR;
        } else if ("MODE_SPO".equals(string)) {
            mode = DualCommonParams.DualMixMode.MODE_SPO;
        } else {
            mode = DualCommonParams.DualMixMode.MODE_MIX;
        }
        return mode;
    }

    public int getPreviewHeight(){
        // Returns the IR stream height set by resetDataLength, not the zoomed mIrDataHeight, and 0
        // before resetDataLength has run.
        return mIrHeight;
    }

    public int getPreviewWidth(){
        return mIrWidth;
    }

    public DualCommonParams.DualValrirelType getValriRel() {
        if (mDualGpuApi != null) {
            return mDualGpuApi.getValriRel();
        }
        // White-hot is the value reported while no GPU preview exists.
        return DualCommonParams.DualValrirelType.WHITE_HOT_MODE;
    }

    public byte[] getRemapTempData() {
        // Returns the live internal array, which handleTempFrame overwrites on every temperature
        // frame and releaseSource sets to null.
        return mFinalRemapTempData;
    }

    public void handleUSBConnect(USBMonitor.UsbControlBlock ctrlBlock) {
        // initData must come first: it builds the buffers and the frame callback that the success
        // path of initHandleEngine uses when it starts streaming.
        initData();
        initHandleEngine(ctrlBlock, true);
    }

    public void initData() {
        LogUtils.i("initData");
        if(viewSource.equals(ViewSource.SENSOR)){
            resetDataLength(AppUtil.isUseZetaZoom());
            initShutterHandler();
        }else if(viewSource.equals(ViewSource.IJPEG)){
            resetDataLength(editEnableZetaZoom);
        }

        // Copies the auto-align model on every call; the same path is later given to
        // DualGpuParam.setAutoAlignMnnPath.
        FileUtil.copyAssetsBigDataToSD(BaseApplication.getInstance(), "dual_tau/Reg_zj_two_way_crop.mnn", Constant.AUTO_ALIGN_MNN_PATH);

        // Auto-gain settings used by handleIrFrame when it calls advAutoGainSwitch; the image size
        // is the raw stream size, not the zoomed one.
        mAutoGainImageRes.width = Constant.irStreamWidth;
        mAutoGainImageRes.height = Constant.irStreamHeight;

        mGainSwitchParam.above_pixel_prop = 0.1f;
        mGainSwitchParam.above_temp_data = 28361;
        mGainSwitchParam.below_pixel_prop = 0.95f;
        mGainSwitchParam.below_temp_data = 28361;

        mAutoGainSwitchInfo.switch_frame_cnt = 125;
        mAutoGainSwitchInfo.waiting_frame_cnt = 175;

        // The frame and temperature callbacks are rebuilt on each call because stopPreview and
        // releaseSource set them to null.
        mIIrFrameCallback = this::handleIrFrame;

        LogUtils.i("mIrStreamWidth = " + mIrStreamWidth + ", mIrStreamHeight = " + mIrStreamHeight + ", mVlStreamWidth = " + mVlStreamWidth + ", mVlStreamHeight = " + mVlStreamHeight + ", mFusionWidth = " + mFusionWidth + ", mFusionHeight = " + mFusionHeight + ", mRemapTempWidth = " + mRemapTempWidth + ", mRemapTempHeight  =  " + mRemapTempHeight + ", mViewWidth = " + mViewWidth + ", mViewHeight = " + mViewHeight);
        mTempCallback = this::handleTempFrame;

        // A new update callback is made on each call; startGpuPreview registers whatever instance
        // exists then, so initData must run before it.
        mUpdateCallback = new IDualUpdateCallback() {
            @Override
            public void onUpdateEnd() {
                // Tells the encoder a rendered frame is ready, and only while setMediaEncoder has
                // stored one.
                if (mMediaSurfaceEncoder != null) {
                    LogUtils.e("onUpdateEnd");
                    mMediaSurfaceEncoder.frameAvailableSoon();
                }
            }

            @Override
            public void onUpdateStart() {
                if (mGpuPause) {
                    return;
                }
                if (BaseApplication.getInstance().isDebugVersion()) {
                    mUpdateCount++;

                    // Debug builds only: every 100 updates, fps = 100000 / elapsed ms, so 100
                    // updates in 4000 ms give 25.0; the first window only records the start time.
                    if (mUpdateCount == 100) {
                        mUpdateCount = 0;
                        long timeNow = System.currentTimeMillis();
                        if (mTimeStart != 0) {
                            long timeSpent = timeNow - mTimeStart;
                            mFusionFrameFPS = (100 * 1000 + 0.0) / timeSpent;
                        }
                        mTimeStart = timeNow;
                    }
                }
                if (mMediaSurfaceEncoder != null) {
                    // OSD bytes are pulled from the OSDUpdateFrame hook only while recording; a
                    // null result sends nothing to the GPU.
                    byte[] osdData = mOSDUpdateFrame.onOSDUpdate();
                    if (mDualGpuApi != null && osdData != null) {
                        mDualGpuApi.setOSDData(osdData, osdData.length);
                    }
                }
            }
        };
    }

    /**
     * 获取是否开启自动对准
     *
     * @return
     */
    public boolean isAutoAlignEnable() {
        return mAutoAlignEnable;
    }

    public void onEditDraw() {
        if (mDualGpuApi != null) {
            // isStart() is only logged; onEditDraw is called whether or not the GPU reports
            // started.
            LogUtils.i("onEditDraw" + mDualGpuApi.isStart());
            mDualGpuApi.onEditDraw();
        } else {
            LogUtils.e("stopDualEditPreview mDualGpuApi is null");
        }

    }

    /**
     * 暂停红外预览
     */
    public void pausePreview() {
        // Measures and logs how long the engine pause call took.
        long time = System.currentTimeMillis();
        if (mIrcamEngine != null) {
            int retPauseStream = mIrcamEngine.pauseVideoStream();
            if (retPauseStream < 0) {
                LogUtils.e("pauseVideoStream failed:" + retPauseStream);
            } else {
                LogUtils.d("pauseVideoStream success");
            }
        }
        time = System.currentTimeMillis() - time;
        LogUtils.i("pausePreview time = " + time);
    }

    public void rebootDevice() {
        if (mIrcmdEngine != null) {
            // Needs mIrcmdEngine, which is only set once initHandle succeeds; before that the call
            // does nothing.
            mIrcmdEngine.advEnterRebootMode2();
        }
    }

    public void releaseSource() {
        LogUtils.d("mIIrFrameCallback releaseSource");
        // Clears frame buffers, callbacks and handlers so a later initData and connect start from
        // empty state; Constant.HAS_START_PREVIEW is reset for the whole app.
        dualTempCallback = null;
        mIrSourceData = null;
        mTempData = null;
        mFinalRemapTempData = null;
        mDualNormalData = null;
        mInfoData = null;
        mUpdateCount = 0;
        mUpdateCallback = null;
        mTempCallback = null;
        mImageRes = null;
        Constant.HAS_START_PREVIEW = false;
        isFirstFrame = true;
        autoGainSwitchCallback = null;
        mOSDUpdateFrame = null;
        if (rs300CmdData != null) {
            rs300CmdData.setCmdDataCallback(null);
            // The command thread gets its callback removed first, then is interrupted, so it has
            // no callback to call after this point.
            rs300CmdData.interrupt();
            rs300CmdData = null;
        }
        if (shutterHandler != null) {
            // Pending shutter and watchdog messages are removed before the thread is quit, so none
            // of them fire after release.
            shutterHandler.removeCallbacksAndMessages(null);
            shutterHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        if (mIrcmdEngine != null) {
            mIrcmdEngine = null;
        }
    }

    /**
     * 继续预览红外预览画面
     */
    public void resumePreview() {
        if (mIrcamEngine != null) {
            int retResumeStream = mIrcamEngine.resumeVideoStream();
            if (retResumeStream < 0) {
                LogUtils.e("resumeVideoStream failed:" + retResumeStream);
            } else {
                LogUtils.d("resumeVideoStream success");
            }
        }
    }



    /**
     * 设置自动对准
     *
     * @param mAutoAlignEnable
     */
    public void setAutoAlignEnable(boolean mAutoAlignEnable) {
        if (mDualGpuApi != null) {
            // The flag is stored only while a GPU preview exists, so a call before startGpuPreview
            // is lost; the flag also gates updateNormalIrData in handleIrFrame.
            this.mAutoAlignEnable = mAutoAlignEnable;
            mDualGpuApi.setArgsInt(DualGpuApi.NativeSetArgsType.SET_ARGS_TYPE_AUTO_ALIGN_ENABLE, mAutoAlignEnable ? 1 : 0);
        }
    }

    /**
     * 设置自动对准模式
     *
     * @param type
     */
    public void setAutoAlignMode(int type) {
        if (mDualGpuApi != null) {
            mDualGpuApi.setArgsInt(DualGpuApi.NativeSetArgsType.SET_ARGS_TYPE_AUTO_ALIGN_TYPE, type);
        }
    }

    public void setAutoGainSwitchCallback(AutoGainSwitchCallback autoGainSwitchCallback) {
        LogUtils.d(TAG, "Rs300CmdData setAutoGainSwitchCallback " + autoGainSwitchCallback);
        this.autoGainSwitchCallback = autoGainSwitchCallback;
    }

    /**
     * 设置画面亮度
     *
     * @param brightness
     */
    public void setBrightness(float brightness) {
        if (mDualGpuApi != null) {
            // The float is cut to an int, so 7.9 becomes 7.
            mDualGpuApi.brightness((int) brightness);
        }
    }

    public void setCMDDataCallback(CMDDataCallback cmdDataCallback) {
        LogUtils.d(TAG, "Rs300CmdData setCMDDataCallback " + cmdDataCallback);
        this.cmdDataCallback = cmdDataCallback;
        // Sends the callback to the running command thread now; the stored field is given to the
        // next thread made in initHandleEngine.
        if (rs300CmdData != null) {
            rs300CmdData.setCmdDataCallback(cmdDataCallback);
        }
    }

    /**
     * 设置画面对比度
     *
     * @param contrast
     */
    public void setContrast(float contrast) {
        if (mDualGpuApi != null) {
            mDualGpuApi.contrast((int) contrast);
        }
    }

    public void setDataLineListener(DataLineListener dataLineListener) {
        this.dataLineListener = dataLineListener;
    }

    public void setDualTempCallback(DualTempCallback dualTempCallback) {
        this.dualTempCallback = dualTempCallback;
    }

    public void setEditEnableZetaZoom(boolean enableZetaZoom) {
        editEnableZetaZoom = enableZetaZoom;
    }

    /**
     * 设置融合模式
     *
     * @param mode
     */
    public void setFusionMode(DualCommonParams.DualMixMode mode) {
        LogUtils.i("dualMixMode = " + mode.toString());
        int mixEnable = 0;
        // Only MODE_MIX turns on the engine mix flag; every other mode sends 0.
        if (DualCommonParams.DualMixMode.MODE_MIX.equals(mode)) {
            mixEnable = 1;
        }
        if(mIrcamEngine != null){
            // Sends 6 as the second argument, where initHandleEngine sends 11 through
            // advImageParamSet.
            mIrcamEngine.advImageParamSet(mixEnable, 6, 42, 39);
        }

        if (mDualGpuApi != null) {
            mDualGpuApi.setMixMode(mode);
        }
    }

    public void setGpuPause(boolean gpuPause) {
        mGpuPause = gpuPause;
    }

    public void setIJpegBean0210(IJpegBean0210 iJpegBean0210list) {
        iJpegBean0210 = iJpegBean0210list;
    }

    public void setIRFrameCallback(EraserHelper.IRFrameCallback IRFrameCallback) {
        mIRFrameCallback = IRFrameCallback;
    }

    public void setIVLFrameCallback(EraserHelper.IVLFrameCallback IVLFrameCallback) {
        mIVLFrameCallback = IVLFrameCallback;
    }

    /**
     * 设置图像旋转角度
     *
     * @param imageRotate
     */
    public void setImageRotate(RotateDegree imageRotate) {
        mImageRotate = imageRotate;
        // Only stored; a running GPU preview keeps its rotation until it is rebuilt by
        // startGpuPreview.
        LogUtils.d("imageRotate = " + imageRotate.getValue());
    }

    /**
     * 设置等温线高值
     *
     * @param highK
     */
    public void setIsothermalHighK(float highK) {
        LogUtils.i(TAG, "setIsothermalHighK data = " + highK);
        // The value is cached even without a GPU so startGpuPreview can send it again when
        // isOpenIso is true.
        highTemp = highK;
        if (mDualGpuApi != null) {
            mDualGpuApi.setIsothermalHighK(highK);
        }
    }

    /**
     * 设置等温线低值
     *
     * @param lowK
     */
    public void setIsothermalLowK(float lowK) {
        LogUtils.i(TAG, "setIsothermalLowK data = " + lowK);
        lowTemp = lowK;
        if (mDualGpuApi != null) {
            mDualGpuApi.setIsothermalLowK(lowK);
        }

    }

    /**
     * 设置等温线模式
     *
     * @param mode
     */
    public void setIsothermalMode(DualCommonParams.IsothermalMode mode) {
        LogUtils.i(TAG, "setIsothermalMode mode = " + mode);
        if (mDualGpuApi != null) {
            mDualGpuApi.setIsothermalMode(mode);
        }
    }

    /**
     * 设置等温线开关
     *
     * @param state
     */
    public void setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus state) {
        LogUtils.i(TAG, "setIsothermalSwitch state = " + state + "===mDualGpuApi != null" + (mDualGpuApi != null));
        // Only ON and OFF change the cached flag; any other state leaves it as it was but is still
        // sent to the GPU.
        if (state.getValue() == DualCommonParams.IsothermalSwitchStatus.ON.getValue())
            isOpenIso = true;
        else if (state.getValue() == DualCommonParams.IsothermalSwitchStatus.OFF.getValue())
            isOpenIso = false;
        if (mDualGpuApi != null) {
            mDualGpuApi.setIsothermalSwitch(state);
        }
    }

    public void setMainHandler(Handler mainHandler) {
        mMainHandler = mainHandler;
    }

    public void setMediaEncoder(MediaSurfaceEncoder encoder) {
        LogUtils.e("setMediaEncoder");
        // The encoder is stored only while a GPU exists; passing null clears the GPU encoder
        // surface and stops the OSD and frameAvailableSoon calls.
        if (mDualGpuApi != null) {
            mMediaSurfaceEncoder = encoder;
            mDualGpuApi.setEncoderSurface(encoder == null ? null : encoder.getInputSurface());
        }
    }

    /**
     * 设置镜像
     *
     * @param enable
     */
    public void setMirror(boolean enable) {
        LogUtils.i("isMirror = " + enable);
        if (mDualGpuApi != null) {
            mDualGpuApi.mirror(enable);
        }
    }

    /**
     * 设置物距
     *
     * @param dis
     */
    public void setMixDistance(float dis) {
        if (mDualGpuApi != null) {
            LogUtils.i("setMixDistance = " + dis);
            mDualGpuApi.setDisp(dis);
        }
    }

    public void setMixStrength(float strength) {
        if (mDualGpuApi != null) {
            AppUtil.logI("setMixParams", "setMixStrength = " + strength);
            mDualGpuApi.setMixStrength(strength);
        }
    }

    public void setOSDUpdateFrame(OSDUpdateFrame updateFrame) {
        mOSDUpdateFrame = updateFrame;
    }

    /**
     * 设置伪彩 类型
     *
     * @param type
     */
    public void setPaletteMode(int type) {
        LogUtils.i("ValriRelType = " + type);
        if (mDualGpuApi != null) {
            mDualGpuApi.setArgsInt(DualGpuApi.NativeSetArgsType.SET_ARGS_TYPE_SET_PSEDOCOLOR, type);
        }
    }

    /**
     * 设置数字缩放功能
     *
     * @param num
     */
    public void setScale(float num) {
        if (mDualGpuApi != null) {
            mDualGpuApi.setScale(num);
        }
    }

    public void setSpoStrength(float strength) {
        LogUtils.d("setSpoStrength = " + strength);
        if (mDualGpuApi != null) {
            mDualGpuApi.setSpoStrength(strength);
        }
    }

    public void setSrcStreamPause(boolean pause) {
        mSrcStreamPause = pause;
    }

    public void setUpDateHomePageListener(UpDateHomePageListener upDateHomePageListener) {
        this.upDateHomePageListener = upDateHomePageListener;
    }

    public void setUvcCameraFrameCallback(UVCCameraFrameCallback uvcCameraFrameCallback) {
        this.uvcCameraFrameCallback = uvcCameraFrameCallback;
    }

    public void setViewSource(ViewSource viewSource){
        this.viewSource = viewSource;
    }

    /**
     * 设置是否开启ZoomX2功能
     *
     * @param enable
     */
    public void setZoomX2Enable(boolean enable) {
        LogUtils.e("setZoomX2Enable enable = " + enable);
        mZoomX2Enable = enable;
        // Rebuilds every frame buffer and changes the global Constant.ZOOM_X2; buffers already
        // handed to a running GPU keep their old size.
        resetDataLength(enable);
    }

    private float highTemp, lowTemp;

    private int mIrWidth;

    private int mIrHeight;
    private boolean isOpenIso;

    /**
     * Each call asks for a manual FFC update that updates only B, then queues the next step on
     * shutterHandler; when the next step would be FORTH it quits the shutter thread instead. The
     * full chain gives three updates: FIRST, SECOND and THIRD.
     */
    public void shutter(int what, int delay) {
        LogUtils.d("shutter message = " + what);
        mIrcmdEngine.advManualFFCUpdate(CommonParams.FFCShutterBehaviorMode.ONLY_B_UPDATE);
        if (what == MSG_FORTH_SHUTTER) {
            // quitSafely lets messages that are already due run and drops later ones, so a pending
            // watchdog message due later is lost.
            handlerThread.quitSafely();
            LogUtils.d("shutter end, so return");
            return;
        }
        shutterHandler.sendEmptyMessageDelayed(what, delay);
    }

    public void startDualEditPreview(Surface surface, int w, int h, byte[] data) {
        if (mDualGpuApi == null) {
            // The log reads data[26], so data must have at least 27 bytes.
            LogUtils.i("IJpegEditActivity===startDualEditPreview" + data.length + "*****::" + data[26]);
            // Marks edit mode; stopDualEditPreview clears it.
            isEdit = true;
            mDualGpuApi = new DualGpuApi();
            mViewWidth = w;
            mViewHeight = h;
            LogUtils.d(" ViewWidth = " + mViewWidth + " ViewHeight = " + mViewHeight);
            if (iJpegBean0210 != null) {
                // The stored picture's rotation, when a bean is present, replaces the live-preview
                // rotation for this render.
                mEditImageRotate = turnToDualRotateForEdit(iJpegBean0210.getImage_rotate());
            }
            DualGpuParam dualGpuParam = new DualGpuParam();
            // The IR size is mIrDataWidth x mIrDataHeight from resetDataLength, so initData in
            // IJPEG mode must run first or both are 0.
            dualGpuParam.setIrWidth(mIrDataWidth);
            dualGpuParam.setIrHeight(mIrDataHeight);
            dualGpuParam.setVlWidth(mVlStreamWidth);
            dualGpuParam.setVlHeight(mVlStreamHeight);
            dualGpuParam.setSurfaceWidth(mViewWidth);
            dualGpuParam.setSurfaceHeight(mViewHeight);
            dualGpuParam.setRotate((iJpegBean0210 != null ? mEditImageRotate : mImageRotate).getValue());
            dualGpuParam.setPreviewVlTextureEnable(false);
            dualGpuParam.setAutoAlignMnnPath(Constant.AUTO_ALIGN_MNN_PATH);
            // Unlike startGpuPreview, IR zoom x2 is always on in the edit path and auto-align is
            // forced on below.
            dualGpuParam.setIrZoomX2Enable(true);
            mDualGpuApi.createPreview(dualGpuParam);

            mDualGpuApi.setAutoAlignEnable(true);
            mDualGpuApi.initCustomValriRel(tables);
            mDualGpuApi.setMainSurface(surface);
            mDualGpuApi.setDisplaySize(mViewWidth, mViewHeight);

            // Rectify data comes from AppUtil.loadParameters, the same source used by the live
            // preview and updateRectifyData.
            byte[] parameters = AppUtil.loadParameters();
            mDualGpuApi.setRectifyData(parameters);
            setEditPreviewParam();

            // The edit preview is started before the stored frame is passed in, and the
            // temperature callback is registered last.
            mDualGpuApi.startEditPreview();
            mDualGpuApi.setEditData(data);
            mDualGpuApi.setTempCallback(mTempCallback);

        } else {
            LogUtils.e("mDualGpuApi is not null");
        }
    }

    public void startGpuPreview(Surface surface, int w, int h) {
        LogUtils.d("startGpuPreview start");
        // Only one GPU preview exists at a time; a second call logs and keeps the current one,
        // though message 30001 is still posted below.
        if (mDualGpuApi == null) {
            mDualGpuApi = new DualGpuApi();
            mViewWidth = w;
            mViewHeight = h;
            DualGpuParam dualGpuParam = new DualGpuParam();
            dualGpuParam.setIrWidth(mIrDataWidth);
            dualGpuParam.setIrHeight(mIrDataHeight);
            dualGpuParam.setVlWidth(mVlStreamWidth);
            dualGpuParam.setVlHeight(mVlStreamHeight);
            dualGpuParam.setSurfaceWidth(mViewWidth);
            dualGpuParam.setSurfaceHeight(mViewHeight);
            dualGpuParam.setRotate(mImageRotate.getValue());
            dualGpuParam.setPreviewVlTextureEnable(false);
            dualGpuParam.setAutoAlignMnnPath(Constant.AUTO_ALIGN_MNN_PATH);
            // Zoom here follows mZoomX2Enable; the frame packing in handleIrFrame follows
            // AppUtil.isUseZetaZoom() and the sizes set by resetDataLength.
            dualGpuParam.setIrZoomX2Enable(mZoomX2Enable);
            mDualGpuApi.createPreview(dualGpuParam);

            // Auto-align mode 1 is set on every new live preview.
            setAutoAlignMode(1);
            // Isotherm settings made before the GPU existed are sent now from the cached values.
            if (isOpenIso) {
                mDualGpuApi.setIsothermalHighK(highTemp);
                mDualGpuApi.setIsothermalLowK(lowTemp);
                mDualGpuApi.setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.ON);
            } else {
                mDualGpuApi.setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF);
            }
            LogUtils.i("startGpuPreview ViewWidth = " + mViewWidth + ", ViewHeight = " + mViewHeight + ", mIrWidth = " + mIrStreamWidth + ", mIrHeight = " + mIrStreamHeight + ", mVlStreamWidth = " + mVlStreamWidth + ",mVlStreamHeight = " + mVlStreamHeight + ", mImageRotate = " + mImageRotate.getValue());
            mDualGpuApi.initCustomValriRel(tables);
            mDualGpuApi.setMainSurface(surface);
            mDualGpuApi.setDisplaySize(mViewWidth, mViewHeight);

            byte[] parameters = AppUtil.loadParameters();
            mDualGpuApi.setRectifyData(parameters);

            // setPreviewParam runs before startPreview so the first rendered frame already has the
            // stored fusion, palette and picture settings.
            setPreviewParam();

            mDualGpuApi.startPreview();
            mDualGpuApi.setTempCallback(mTempCallback);
            mDualGpuApi.setUpdateCallback(mUpdateCallback);
            // Frames start flowing into the GPU again only after the preview and its callbacks are
            // set up.
            mSrcStreamPause = false;

            // Watchdog: 6 s after the GPU starts, the module is rebooted if no IR frame has
            // arrived. This requires shutterHandler, which only the SENSOR branch of initData
            // creates.
            // The shutter thread exists only once the camera is connected; the surface can come first.
            if (shutterHandler != null) {
                shutterHandler.sendEmptyMessageDelayed(MSG_RAWDADA_FLUSH_DELAY, 6000);
            }

        } else {
            LogUtils.e("mDualGpuApi is null");
        }
        LogUtils.d("startGpuPreview end");
        if (mMainHandler != null) {
            // Message 30001 goes to the main handler after 300 ms on every call; stopPreview
            // removes it.
            mMainHandler.sendEmptyMessageDelayed(30001, 300);
        }
    }

    /**
     * 启动红外预览
     */
    public void startPreview() {
        LogUtils.i("startPreview mIrcamEngine != null = "+(mIrcamEngine != null));
        if (mIrcamEngine != null) {
            // The callback is registered before the stream starts so the first frames are not
            // missed.
            mIrcamEngine.setIrFrameCallback(mIIrFrameCallback);

            int retStartStream = mIrcamEngine.startVideoStream();
            // Only a return of 0 counts as success here, while the other stream calls here treat
            // only negative values as failure.
            if (retStartStream != 0) {
                LogUtils.e("startVideoStream failed");
            } else {
                LogUtils.d("startVideoStream success");
                Constant.HAS_START_PREVIEW = true;
            }
        }
        LogUtils.i("startPreview  end");
    }

    public void stopDualEditPreview() {
        if (mDualGpuApi != null) {
            isEdit = false;
            LogUtils.i("IJpegEditActivity===stopDualEditPreview");
            // Surface and temperature callback are detached before stopEditPreview; afterwards the
            // GPU reference is dropped so a new preview can be made.
            mDualGpuApi.setMainSurface(null);
            mDualGpuApi.setTempCallback(null);
            mDualGpuApi.stopEditPreview();
            mDualGpuApi = null;
        } else {
            LogUtils.e("stopDualEditPreview mDualGpuApi is null");
        }
    }

    public void stopGpuPreview() {
        LogUtils.i("stopGpuPreview start");
        if (mDualGpuApi != null) {
            LogUtils.i("stopGpuPreview");
            // Frames stop being fed before the GPU is stopped, so handleIrFrame does not push data
            // to a stopping renderer.
            mSrcStreamPause = true;
            mDualGpuApi.stopPreview();
            mDualGpuApi.setMainSurface(null);
            mDualGpuApi.setTempCallback(null);
            mDualGpuApi.setUpdateCallback(null);
            mDualGpuApi = null;
            // Reset so the watchdog armed by the next startGpuPreview waits for a new frame.
            isRawDataFlush = false;
        } else {
            LogUtils.e("stopGpuPreview, mDualGpuApi is null");
        }
        LogUtils.i("stopGpuPreview end");
    }

    /**
     * 停止红外预览,先停止视频流,再停止GPU预览
     */
    public void stopPreview() {
        if (mIrcamEngine != null) {
            // The frame callback is removed before the stream stops, and the reference is cleared,
            // so initData must run again before startPreview.
            mIrcamEngine.setIrFrameCallback(null);
            int retStopStream = mIrcamEngine.stopVideoStream();
            if (retStopStream < 0) {
                LogUtils.e("stopVideoStream failed ret:" + retStopStream);
            } else {
                LogUtils.d("stopVideoStream success");
            }
            mIIrFrameCallback = null;
            isFirstFrame = true;
        }
        LogUtils.e("stopPreview end");
        if (upDateHomePageListener != null) {
            upDateHomePageListener = null;
        }
        // GPU teardown always follows stream teardown, even when there is no engine.
        stopGpuPreview();

        if (mMainHandler != null) {
            // The main handler receives 30001 from startGpuPreview; MSG_FIRST_SHUTTER is removed
            // from it too.
            mMainHandler.removeMessages(30001);
            mMainHandler.removeMessages(MSG_FIRST_SHUTTER);
        }
        if (shutterHandler != null) {
            // Pending shutter steps are removed so the chain does not run after a stop.
            shutterHandler.removeMessages(MSG_FIRST_SHUTTER);
            shutterHandler.removeMessages(MSG_SECOND_SHUTTER);
            shutterHandler.removeMessages(MSG_THIRD_SHUTTER);
            shutterHandler.removeMessages(MSG_FORTH_SHUTTER);
        }
    }

    private RotateDegree turnToDualRotateForEdit(short rotate) {
        Log.e(TAG, "turnToDualRotateForEdit rotateFlipIRDegree = " + rotate);
        // Maps the stored picture's rotation code to RotateDegree; a code outside the four known
        // values gives DEGREE_0.
        RotateDegree mImageRotate = RotateDegree.DEGREE_0;
        if (com.dalvitro.ijpeglibrary.util.CommonParams.ImageRotate.DEGREE_0.getValue() == rotate) {
            mImageRotate = RotateDegree.DEGREE_0;
        } else if (com.dalvitro.ijpeglibrary.util.CommonParams.ImageRotate.DEGREE_90.getValue() == rotate) {
            mImageRotate = RotateDegree.DEGREE_90;
        } else if (com.dalvitro.ijpeglibrary.util.CommonParams.ImageRotate.DEGREE_180.getValue() == rotate) {
            mImageRotate = RotateDegree.DEGREE_180;
        } else if (com.dalvitro.ijpeglibrary.util.CommonParams.ImageRotate.DEGREE_270.getValue() == rotate) {
            mImageRotate = RotateDegree.DEGREE_270;
        }
        return mImageRotate;
    }

    public RotateDegree turnToDualRotateForPreview(String rotate) {
        LogUtils.d(TAG, "turnToDualRotateForPreview rotateFlipIRDegree = " + rotate);
        // Compares against RotateFlipIRDegree names; an unknown or null string gives DEGREE_0.
        RotateDegree mImageRotate = RotateDegree.DEGREE_0;
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(rotate)) {
            mImageRotate = RotateDegree.DEGREE_0;
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(rotate)) {
            mImageRotate = RotateDegree.DEGREE_90;
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(rotate)) {
            mImageRotate = RotateDegree.DEGREE_180;
        } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(rotate)) {
            mImageRotate = RotateDegree.DEGREE_270;
        }
        return mImageRotate;
    }

    /**
     * 应用新的参数文件
     */
    public void updateRectifyData() {
        if (mDualGpuApi != null) {
            // Loads the parameter file again and sends it to a running GPU; without one nothing is
            // loaded.
            byte[] parameters = AppUtil.loadParameters();
            mDualGpuApi.updateRectifyData(parameters);
            Log.d(TAG, "updateRectifyData  parameters length = " + parameters.length);
        }

    }

    private void handleUVCCameraPreview() {
        // The file read from BaseIrcmdApiViewModel runs before streaming starts.
        BaseIrcmdApiViewModel.handleFileRead();
        startPreview();
    }

    private void initHandleEngine(USBMonitor.UsbControlBlock ctrlBlock, boolean needStartPreview) {
        LogUtils.i("initHandleEngine");
        DualUvcHandleParam dualUvcHandleParam = new DualUvcHandleParam();
        // If the USB control block cannot be set, no engine is built and the device stays
        // unconnected.
        boolean setcCtrlBlock = dualUvcHandleParam.setCtrlBlock(ctrlBlock);
        if (!setcCtrlBlock) {
            LogUtils.e("initHandleEngine, setCtrlBlock failed, so return");
            return;
        }
        dualUvcHandleParam.setVlWidth(mVlStreamWidth);
        dualUvcHandleParam.setVlHeight(mVlStreamHeight);
        dualUvcHandleParam.setMultiThreadEnable(true);
        LogUtils.i("initHandleEngine DualUvcHandleParam = " + dualUvcHandleParam.toString());
        // All native library logging is turned off; the version calls' results are not used.
        LogLevel level = LogLevel.SDK_LOG_NO_PRINT;
        LibIRProcess.irprocessLogRegister(level);
        LibIRProcess.getIRProcessVersion();
        LibIRParse.irparseLogRegister(level);
        LibIRParse.getIRParseVersion();
        LibIRTemp.irtempLogRegister(level);
        LibIRTemp.getIRTempVersion();

        // The requested height, IR rows plus temperature rows plus info rows, must match the frame
        // layout that handleIrFrame splits.
        mIrcamEngine = IrcamEngine.Builder()
                .setLogLevel(CommonParams.LogLevel.SDK_LOG_NO_PRINT)
                .setStreamWidth(mIrStreamWidth)
                .setStreamHeight(mIrStreamHeight + mIrStreamHeight + Constant.irInfoHeight)
                .setDriverType(CommonParams.DriverType.USB_DUAL_TWO_INTER)
                .setDualUvcHandleParam(dualUvcHandleParam)
                .build();

        //配置图像参数
        advImageParamSet(11);

        mIrcamEngine.initHandle(
                new HandleInitCallback() {
                    @Override
                    public void onFail(ErrorCode errorCode) {
                        LogUtils.e("initHandle Failed errorCode = " + errorCode.toString());
                    }

                    @Override
                    public void onSuccess(IrcmdEngine ircmdEngine) {
                        // The command engine exists only after this callback, so shutter and
                        // reboot calls before it have no engine.
                        mIrcmdEngine = ircmdEngine;
                        // DeviceControlManager gets both engines so other code can send device
                        // commands.
                        DeviceControlManager.getInstance().setIrcamEngine(mIrcamEngine);
                        DeviceControlManager.getInstance().setIrcmdEngine(ircmdEngine);
                        LogUtils.d("IrcamVersion = " + mIrcamEngine.ircamVersion()
                                + ", IrcmdVersion : " + ircmdEngine.ircmdVersion()
                                + ", IrcamVersion number: " + mIrcamEngine.ircamVersionNumber()
                                + ", IrcmdVersion number: " + ircmdEngine.ircmdVersionNumber()
                                + ", isStartPreview = " + needStartPreview);
                        // Streaming starts only when needStartPreview is set; handleUSBConnect
                        // always passes true.
                        if (needStartPreview) {
                            handleUVCCameraPreview();
                        }
                        // Any earlier command thread is interrupted and replaced, so one
                        // Rs300CmdData thread runs per connection.
                        if (rs300CmdData != null) {
                            rs300CmdData.interrupt();
                            rs300CmdData = null;
                        }
                        rs300CmdData = new Rs300CmdData();
                        rs300CmdData.setCmdDataCallback(cmdDataCallback).start();
                        // The home page is told the device is connected only after the engines and
                        // the command thread are ready.
                        if (upDateHomePageListener != null) {
                            upDateHomePageListener.upDateConnectState(true);
                        }
                    }
                }
        );
    }

    private void initShutterHandler() {
        // A leftover shutter thread is quit before a new one replaces it.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        handlerThread = new HandlerThread("shutterHandler");
        handlerThread.start();
        // Runs on its own thread: FIRST to THIRD each call shutter with the next step's interval,
        // and the watchdog reboots the module only when no frame has arrived and a command engine
        // exists.
        shutterHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_FIRST_SHUTTER) {
                    shutter(MSG_SECOND_SHUTTER, Constant.secondShutterInterval);
                } else if (msg.what == MSG_SECOND_SHUTTER) {
                    shutter(MSG_THIRD_SHUTTER, Constant.thirdShutterInterval);
                } else if (msg.what == MSG_THIRD_SHUTTER) {
                    shutter(MSG_FORTH_SHUTTER, Constant.fourthShutterInterval);
                } else if (msg.what == MSG_RAWDADA_FLUSH_DELAY) {
                    LogUtils.d("isRawDataFlush = " + isRawDataFlush + " mIrcmdEngine = " + (mIrcmdEngine == null ? "null" : "not null"));
                    // isRawDataFlush is set by handleIrFrame on every frame and cleared by
                    // stopGpuPreview, so the reboot happens only if nothing arrived since the last
                    // GPU start.
                    if (!isRawDataFlush && mIrcmdEngine != null) {
                        LogUtils.d("isRawDataFlush 重启模组");
                        mIrcmdEngine.advEnterRebootMode2();
                    }
                }
            }
        };
    }

    /********************************************************************************************************
     *
     * OSD数据来主动找相机去要，等需要发送的时候才去拿数据
     * */
    public interface OSDUpdateFrame {
        /**
         * Called by onUpdateStart on every GPU update while an encoder is set; return null to send
         * no OSD this frame.
         */
        byte[] onOSDUpdate();
    }

    private IIrFrameCallback mIIrFrameCallback;

    /**
     * Set in initData and given to the GPU by both start methods; releaseSource sets it to null.
     */
    public IDualTempCallback mTempCallback;

    public IDualUpdateCallback mUpdateCallback = null;

    private MediaSurfaceEncoder mMediaSurfaceEncoder;

    private OSDUpdateFrame mOSDUpdateFrame;

    /**
     * Per-frame scratch buffers allocated by resetDataLength and overwritten by each frame;
     * releaseSource drops the IR, info and temperature ones.
     */
    private byte[] mIrSourceData;

    private byte[] mInfoData;

    private int mIrLength;

    private int mVlLength;

    private int mInfoLength;

    private byte[] mTempData;

    private int mTempLength;

    private byte[] mVlData;

    /**
     * Holds one fusion-sized temperature frame (1280 * 960 * 4 bytes) copied from the GPU before
     * handleTempFrame shrinks it.
     */
    private byte[] mNormalTempRemapData;

    /**
     * The shrunk 480x640 map at 2 bytes per pixel, 614,400 bytes, which is given to
     * dualTempCallback and returned by getRemapTempData.
     */
    private byte[] mFinalRemapTempData;

    /**
     * Packed GPU input: IR image, then temperature, then visible image; with zoom x2 the IR and
     * temperature parts are each 4x the stream pixel count times 2 bytes.
     */
    private byte[] mDualNormalData;

    private byte[] mIrDataX2;

    private byte[] mTempDataX2;

    /**
     * Stream size times Constant.ZOOM_X2, the IR size given to the GPU by both start methods.
     */
    private int mIrDataWidth;

    private int mIrDataHeight;

    /**
     * Number of bytes handleTempFrame copies from each GPU temperature frame.
     */
    private int mFusionLength;

    private int mDualNormalLength;

    private LibIRProcess.ImageRes_t mImageRes;

    private double mFusionFrameFPS;

    private EraserHelper.IVLFrameCallback mIVLFrameCallback;
    private EraserHelper.IRFrameCallback mIRFrameCallback;

    /**
     * Passed to initCustomValriRel in this order on both preview paths.
     */
    private String[] tables = {
            "YP0100",
            "YP0200",
            "YP0301",
            "YP0400",
            "YP1400",
            "YP0500",
            "YP0700",
            "YP1200",
            "YP0800",
            "YP1100"
    };
    /**
     * Receives the shrunk temperature map; without it handleTempFrame only logs.
     */
    public DualTempCallback dualTempCallback;
    private UVCCameraFrameCallback uvcCameraFrameCallback;
    /**
     * The no-frame watchdog flag: true once any frame has been handled since the last
     * stopGpuPreview.
     */
    private boolean isRawDataFlush = false;


    private void handleIrFrame(byte[] frameData, int length) {
        LogUtils.d("mIIrFrameCallback mSrcStreamPause = " + mSrcStreamPause);
        // Frames are dropped while the GPU preview is stopped or not yet started.
        if (mSrcStreamPause) {
            return;
        }
        isRawDataFlush = true;
        if (isFirstFrame) {
            // Only a non-empty first frame starts the shutter chain; this needs shutterHandler,
            // which only the SENSOR branch of initData makes.
            if (length > 0) {
                isFirstFrame = false;
                shutterHandler.sendEmptyMessageDelayed(MSG_FIRST_SHUTTER, Constant.firstShutterInterval);
            }
        }
        if (BaseApplication.getInstance().isDebugVersion()) {
            FrameUtils.getInstance().calculateFps(100, new FrameUtils.FPSCalculateListener() {
                @Override
                public void onCalculate(double fps) {
                    BaseApplication.getInstance().FPS = fps;
                }
            });
            LogUtils.d("mIIrFrameCallback length = " + length + " isUseZetaZoom:" + AppUtil.isUseZetaZoom());
        }
        // Anti-burn protection is on unless MMKV stores false; the info line is parsed by the
        // engine and sent to the listener.
        if (dataLineListener != null && mmkv.decodeBool("ANTI_BURN_PROT", true)) {
            System.arraycopy(frameData, mIrLength, mInfoData, 0, mInfoLength);
            if (mIrcamEngine != null) {
                dataLineListener.dataLine(mIrcamEngine.getInfoLineBean(mInfoData));
            }
        }

        // Frame layout: IR image (mIrLength), info line (mInfoLength), temperature (mTempLength),
        // then visible RGB (mVlLength); each slice is copied into its own buffer.
        System.arraycopy(frameData, 0, mIrSourceData, 0, mIrLength);
        System.arraycopy(frameData, mIrLength + mInfoLength, mTempData, 0, mTempLength);
        System.arraycopy(frameData, mIrLength + mInfoLength + mTempLength, mVlData, 0, mVlLength);
        if (mIVLFrameCallback != null) {
            mIVLFrameCallback.onFrame(mVlData, mVlLength);
        }

        // The field is read into a local so the null check and the call use the same object even
        // if stopGpuPreview clears the field meanwhile.
        DualGpuApi dualGpuApi = mDualGpuApi;
        if (mAutoAlignEnable && dualGpuApi != null) {
            // Auto-align always gets the raw, unzoomed IR image.
            dualGpuApi.updateNormalIrData(mIrSourceData);
        }

        // This check is made per frame, but the buffer sizes come from the last resetDataLength
        // call, so the two must agree.
        if (AppUtil.isUseZetaZoom()) {
            // The super-resolution model writes the upscaled IR image into mIrDataX2, which fills
            // the first mIrDataWidth * mIrDataHeight * 2 bytes of the packed buffer.
            MImageUtils.MRun2(MImageUtils.ModelName.MNN_SR_DINGJIANG_NEW, mIrSourceData, mIrDataX2);
            System.arraycopy(mIrDataX2, 0, mDualNormalData, 0, mIrDataWidth * mIrDataHeight * 2);

            // Temperature data is scaled up by the global Constant.ZOOM_X2 and placed right after
            // the zoomed IR image.
            OpenCVImageProcessor.amplifyConvertTemperatureData(mTempData, mTempDataX2, mIrWidth, mIrHeight, Constant.ZOOM_X2);
            System.arraycopy(mTempDataX2, 0, mDualNormalData, mIrDataWidth * mIrDataHeight * 2, mIrDataWidth * mIrDataHeight * 2);

            // The visible image is copied straight from the frame after the zoomed IR and
            // temperature parts, at offset mIrDataWidth * mIrDataHeight * 4.
            System.arraycopy(frameData, mIrLength + mInfoLength + mTempLength, mDualNormalData, mIrDataWidth * mIrDataHeight * 4, mVlLength);


        } else {
            // Without zoom the three parts are packed back to back at the stream size, leaving out
            // the info line.
            System.arraycopy(frameData, 0, mDualNormalData, 0, mIrLength);
            System.arraycopy(frameData, mIrLength + mInfoLength, mDualNormalData, mIrLength, mTempLength);
            System.arraycopy(frameData, mIrLength + mInfoLength + mTempLength, mDualNormalData, mIrLength + mTempLength, mVlLength);
        }

        dualGpuApi = mDualGpuApi;
        if (dualGpuApi != null) {
            // Data is pushed only once the GPU reports started, so frames that arrive during
            // start-up are dropped.
            if (dualGpuApi.isStart()) {
                dualGpuApi.updateIrData(mDualNormalData);
            }
        }

        if (uvcCameraFrameCallback != null) {
            // Listeners get the raw IR image only, with null as the second argument.
            uvcCameraFrameCallback.onFrameData(mIrSourceData, null);
        }

        // Auto gain runs only with a callback set and the stored gain state equal to AUTO_SWITCH.
        if (autoGainSwitchCallback != null && TempZoneSwitchState.AUTO_SWITCH.toString().equals(AppUtil.getGainStatus())) {
            if (mIrcamEngine != null) {
                // The offset equals mIrLength + mInfoLength, so this copies the same temperature
                // slice as the earlier copy.
                System.arraycopy(frameData, mIrLength + Constant.irInfoWidth * Constant.irInfoHeight * 2, mTempData, 0, mTempLength);
                LogUtils.e(TAG, "onFrame, autoGainSwitchCallback mTempData[0] = " + mTempData[0] + ", mTempData[100] = " + mTempData[100]);
                mIrcamEngine.advAutoGainSwitch(mTempData, mAutoGainImageRes, mAutoGainSwitchInfo, mGainSwitchParam, autoGainSwitchCallback);

            }
        }

    }

    private void handleTempFrame(byte[] tempData) {
        LogUtils.i("IJpegEditActivity==mTempCallback==" + mGpuPause + " bytes.length:" + tempData.length);
        // A paused GPU drops temperature frames, so the last shrunk map stays in
        // mFinalRemapTempData.
        if (mGpuPause) {
            LogUtils.i(" temp mGpuPause,so return");
            return;
        }
        // After releaseSource the buffers are gone, so temperature frames are ignored until
        // initData runs again.
        if (mFinalRemapTempData == null) {
            LogUtils.i("mFinalRemapTempData is null, so return");
            return;
        }
        // The GPU buffer must hold at least mFusionLength bytes or arraycopy throws.
        System.arraycopy(tempData, 0, mNormalTempRemapData, 0, mFusionLength);
        // Output is 640 rows by 480 columns; each output pixel takes the first two bytes of a
        // 4-byte source pixel.
        for (int h = 0; h < mRemapTempHeight; h++) {
            for (int w = 0; w < mRemapTempWidth; w++) {
                try {
                    // Source pixel = w*2 + h*2*2*480, that is column 2w of row 2h in a 960-pixel
                    // row; e.g. h=1, w=3 reads source pixel 1926 (bytes 7704 and 7705) into output
                    // bytes 966 and 967.
                    mFinalRemapTempData[(h * mRemapTempWidth + w) * 2] = mNormalTempRemapData[(w * xScale + h * yScale * xScale * mRemapTempWidth) * 4];
                    mFinalRemapTempData[(h * mRemapTempWidth + w) * 2 + 1] = mNormalTempRemapData[(w * xScale + h * yScale * xScale * mRemapTempWidth) * 4 + 1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The same array is passed each time, so a listener that keeps the data must copy it.
        if (dualTempCallback != null) {
            dualTempCallback.onTempData(mFinalRemapTempData);
        } else {
            LogUtils.i("dualTempCallback is null, something error");
        }

    }

    private void resetDataLength(boolean enableZetaZoom) {
        if (enableZetaZoom) {
            Log.d(TAG, "mZoomX2Enable 2 resetDataLength");
            // Constant.ZOOM_X2 is global, so this also changes the scale factor used by
            // handleIrFrame and by other code that reads it.
            Constant.ZOOM_X2 = 2;
        } else {
            Constant.ZOOM_X2 = 1;
        }
        // IR and temperature take 2 bytes per pixel and the visible image takes 3, so mVlLength is
        // 1280 * 960 * 3 = 3,686,400.
        mIrLength = mIrStreamWidth * mIrStreamHeight * 2;
        mIrSourceData = new byte[mIrLength];
        mInfoLength = Constant.irInfoWidth * Constant.irInfoHeight * 2;
        mInfoData = new byte[mInfoLength];
        mVlLength = mVlStreamWidth * mVlStreamHeight * 3;
        mVlData = new byte[mVlLength];

        // The temperature part has the same size as the IR image part of the frame.
        mTempLength = mIrLength;
        mTempData = new byte[mTempLength];


        // mIrWidth and mIrHeight stay at stream size and are used by the temperature upscale and
        // the preview size getters.
        mIrWidth = mIrStreamWidth;
        mIrHeight = mIrStreamHeight;

        // With zoom the GPU IR size doubles on each axis, so the pixel count is 4x the stream's.
        mIrDataWidth = mIrStreamWidth * Constant.ZOOM_X2;
        mIrDataHeight = mIrStreamHeight * Constant.ZOOM_X2;

        mIrDataX2 = new byte[mIrDataWidth * mIrDataHeight * 2];
        mTempDataX2 = new byte[mIrDataWidth * mIrDataHeight * 2];

        // Sized for the 1280x960 fusion output at 4 bytes per pixel, independent of zoom.
        mNormalTempRemapData = new byte[mFusionWidth * mFusionHeight * 4];
        mFinalRemapTempData = new byte[mRemapTempWidth * mRemapTempHeight * 2];

        // IR image and temperature at the zoomed size, 2 bytes per pixel each, followed by the
        // visible image.
        mDualNormalData = new byte[mIrDataWidth * mIrDataHeight * 4 + mVlLength];
        int imagedatalen = mIrDataWidth * mIrDataHeight * 4;
        int vL_len = 1280 * 960 * 3;
        mDualNormalLength = imagedatalen + vL_len;

        mFusionLength = mFusionWidth * mFusionHeight * 4;
    }

    private IJpegBean0210 iJpegBean0210;
    private boolean isEdit;
    /**
     * Used for the anti-burn flag and the stored fusion, brightness, contrast and mirror settings.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    private void setEditPreviewParam() {
        if (mDualGpuApi != null) {
            // The edit preview uses a fixed distance and strength, plus the IJ-specific mode and
            // valrirel keys.
            setMixDistance(44f);
            setMixStrength(3.1f);
            // The fusion mode comes from the image-edit key "IJ_MIX_MODE" and the palette from
            // "IJ_CURRENT_PSEUDO_COLOR_MODE", both kept apart from live-preview settings.
            setFusionMode(getMod(true));
            String valriRel = MMKVUtil.getInstance().getString("IJ_CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue());
            int valriRelType = AppUtils2.valriRelToDualIndex(valriRel);
            mDualGpuApi.setArgsInt(DualGpuApi.NativeSetArgsType.SET_ARGS_TYPE_SET_PSEDOCOLOR, valriRelType);
            if (iJpegBean0210 != null) {
                // The stored picture's mirror flag is applied only when it equals XMIR; otherwise
                // mirror is set to false.
                boolean readFlip = iJpegBean0210.getImage_mir_flip() == com.dalvitro.ijpeglibrary.util.CommonParams.ImageMirrorFlip.XMIR.getValue();
                mDualGpuApi.mirror(readFlip);
            }
        }
    }

    /**
     * 预览前，配置融合距离、强度、伪彩、亮度、对比度和镜像等参数
     */
    private void setPreviewParam() {
        if (mDualGpuApi != null) {
            float mixDistance;
            // The fusion distance is stored per mode, MIX or SPO; other modes use 0.
            DualCommonParams.DualMixMode mod = getMod(false);
            if (DualCommonParams.DualMixMode.MODE_MIX.equals(mod)) {
                mixDistance = mmkv.decodeFloat("MIX_FUSION_DISTANCE");
            } else if (DualCommonParams.DualMixMode.MODE_SPO.equals(mod)) {
                mixDistance = mmkv.decodeFloat("SPO_FUSION_DISTANCE");
            } else {
                mixDistance = 0;
            }
            // A 0 distance is replaced by 126 and passed through mixDistanceMapping, while a
            // stored value goes through mixDistanceFormula.
            if (mixDistance == 0) {
                mixDistance = 126f;
                mixDistance = DualCommonUtils.mixDistanceMapping(mixDistance);
            } else {
                mixDistance = DualCommonUtils.mixDistanceFormula(mixDistance);
            }
            setMixDistance(mixDistance);

            // MIX gets the mix strength (default 3.1) and SPO the SPO strength (default 20.0);
            // other modes set no strength.
            if ("MODE_MIX".equals(MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX"))) {
                setMixStrength(MMKVUtil.getInstance().getFloat("MIX_FUSION_STRENGTH", 3.1f));
            } else if ("MODE_SPO".equals(MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX"))) {
                setSpoStrength(MMKVUtil.getInstance().getFloat("SPO_FUSION_STRENGTH", 20.0f));
            }

            // The mode is set after distance and strength, and it also sends the mix flag to the
            // IR engine.
            setFusionMode(mod);
            String valriRel = MMKVUtil.getInstance().getString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue());
            int valriRelType = AppUtils2.valriRelToDualIndex(valriRel);
            mDualGpuApi.setArgsInt(DualGpuApi.NativeSetArgsType.SET_ARGS_TYPE_SET_PSEDOCOLOR, valriRelType);
            // Brightness and contrast use MMKV values, with Constant defaults when nothing is
            // stored.
            int brightness = mmkv.decodeInt("P2L_VIEW_BRIGHTNESS", Constant.P2L_VIEW_BRIGHTNESS_DEF);
            mDualGpuApi.brightness(brightness);
            int contrast = mmkv.decodeInt("P2L_VIEW_CONTRAST", Constant.P2L_VIEW_CONTRAST_DEF);
            mDualGpuApi.contrast(contrast);

            // Live mirroring follows the stored left-right flip flag and is false when nothing is
            // stored.
            boolean mirror = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
            mDualGpuApi.mirror(mirror);
        }
    }
}
