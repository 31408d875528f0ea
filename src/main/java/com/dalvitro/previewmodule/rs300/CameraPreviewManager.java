/*
 * Runs the live preview for a USB thermal camera. It builds an IrcamEngine from a USB control
 * block, starts and stops the engine's video stream, and turns each raw frame into a coloured,
 * rotated image with matching temperature data. Every frame reaches handleFrame through the
 * IIrFrameCallback made in init. handleFrame splits the frame into image, info-line and
 * temperature blocks, optionally flips and upscales them, maps grey levels to a palette, recolours
 * pixels outside the ruler range, rotates, and hands the result to the DataProcessCallback. A
 * one-thread worker upscales temperature data under the same lock as handleFrame; init must run
 * before a device connects, resetDataLength reallocates the scaled buffers, and releaseSource
 * drops them all.
 */
package com.dalvitro.previewmodule.rs300;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import app.debug.MiscUtils;
import app.utils.AppUtils2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.commonlibrary.util.FileUtil;
import com.common.baselibrary.util.ValrirelModeTable;
import com.common.rootbaselibrary.OpenCVImageProcessor;
import com.common.rootbaselibrary.callback.UVCCameraFrameCallback;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.common.rootbaselibrary.util.YUVUtil;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.ac020library.bean.AutoGainImageRes;
import com.gartelor.ac020library.bean.AutoGainSwitchCallback;
import com.gartelor.ac020library.bean.AutoGainSwitchInfo;
import com.gartelor.ac020library.bean.AutoGainSwitchParam;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.ac020library.bean.ErrorCode;
import com.gartelor.ac020library.bean.HandleInitCallback;
import com.gartelor.ac020library.bean.IIrFrameCallback;
import com.gartelor.ac020library.bean.UvcHandleParam;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.gartelor.commonlibrary.util.FrameUtils;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.gartelor.iruvccamera.bean.CameraSize;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.gartelor.mnnmodellibrary.MImageUtils;
import com.dalvitro.previewmodule.listener.CMDDataCallback;
import com.dalvitro.previewmodule.listener.DataProcessCallback;
import com.dalvitro.previewmodule.HeartbeatThreadFactory;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton whose fields are shared by frame delivery, the worker thread and callers
 * of the public methods.
 */
public class CameraPreviewManager {
  private final String TAG = "CameraPreviewManager";

  private static CameraPreviewManager mInstance;

  private final MMKV mmkv = MMKV.defaultMMKV();
  /**
   * Pacing period in milliseconds for the worker loops, set by initData to 1000 / fps (1000 / 25 =
   * 40); it stays zero until then, so the loops never sleep before initData.
   */
  private int fpsIntervalTime;
  /**
   * Codes for messages posted to mMainHandler; this class posts HANDLE_INIT_FAIL, PREVIEW_SUCCESS
   * and PREVIEW_FAIL.
   */
  public static final int HIDE_LOADING = 1002;
  public static final int HANDLE_INIT_FAIL = 1003;
  public static final int PREVIEW_SUCCESS = 1004;
  public static final int PREVIEW_FAIL = 1005;
  public static final int MSG_FIRST_FRAME = 1006;


  /**
   * Stream size asked of the engine; initData makes the height two image heights plus the info
   * rows, because each frame stacks image, info lines and temperature.
   */
  private volatile int mStreamWidth;
  private volatile int mStreamHeight;

  /**
   * init switches this to YUYV_AND_TEMP_OUTPUT, and the image, info and temperature layout that
   * handleFrame reads assumes that format.
   */
  private volatile CommonParams.FrameOutputFormat frameOutPutFormat = CommonParams.FrameOutputFormat.YUYV_IMAGE_OUTPUT;

  private ValrirelType valriRelMode;

  private IrcamEngine mIrCamEngine;

  /**
   * While true, handleFrame drops frames before touching any buffer; setFramePause copies the flag
   * to RestartHelper.
   */
  private boolean mFramePause;

  /**
   * Native-size buffers sized by initData, which handleFrame overwrites in place on every frame.
   */
  private byte[] mIrData, mInfoData;
  /**
   * With mirroring on, handleFrame replaces these with the arrays the flip calls return; otherwise
   * they alias mIrData and mTempData.
   */
  private byte[] mIrDataMirror;

  private byte[] mTempData;
  private byte[] mTempDataMirror;

  private int mIrLength, mTempLength, mInfoLength;
    private int mPreviewWidth, mPreviewHeight;

  /**
   * Scaled buffers sized by resetDataLength at ZOOM_X2; without zoom, handleFrame points the first
   * two at the mirror buffers until resetDataLength reallocates them.
   */
  private byte[] mIrDataSuperResolution;
  private byte[] mTempDataSuperResolution;
  private byte[] mTempRotateData;


  private IIrFrameCallback mIIrFrameCallback;
  private DataProcessCallback dataProcessCallback;
  private CMDDataCallback cmdDataCallback;
  private DataLineListener dataLineListener;
  private Handler mMainHandler;
  private long lastFrameTime;
  /**
   * Starts true so the first startPreview gets past its guard.
   */
  private boolean isStopPreview = true;
  /**
   * When true, handleFrame recolours every pixel by comparing its temperature with biaochiMin and
   * biaochiMax.
   */
  private boolean biaochistatus;
  /**
   * Matched as a string against RotateFlipIRDegree values; a string matching none leaves the
   * rotated buffers holding whatever they held before.
   */
  private String mRotateDegree = RotateFlipIRDegree.DEGREE_270.toString();

  /**
   * Reused for every automatic gain check in handleFrame; initData fills in their sizes and
   * thresholds.
   */
  private AutoGainImageRes mAutoGainImageRes = new AutoGainImageRes();
  private AutoGainSwitchInfo mAutoGainSwitchInfo = new AutoGainSwitchInfo();
  private AutoGainSwitchParam mGainSwitchParam = new AutoGainSwitchParam();
  private AutoGainSwitchCallback autoGainSwitchCallback;

  private byte[] y8Data;
  private int irDataWidth, irDataHeight;
  private byte[] destARGB;
  private byte[] destARGBRotate;
  private UpDateHomePageListener upDateHomePageListener;
  private LibIRProcess.ImageRes_t mImageRes, mImageResForMirror;
  private float biaochiMax = 550f;//标尺的上线
  private float biaochiMin = -50f;//标尺的下限
  private UVCCameraFrameCallback uvcCameraFrameCallback;
  /**
   * Read once from the stored setting when the singleton is built; enableMirror changes it later.
   */
  private boolean enableMirror = MMKV.defaultMMKV().decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT",false);

  /**
   * One thread and a one-slot queue with AbortPolicy: while dealWorkRunnable1 loops, the thread
   * stays busy, so only one more task can wait and any further submit throws
   * RejectedExecutionException.
   */
  private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(1),
            new HeartbeatThreadFactory(0),
            new ThreadPoolExecutor.AbortPolicy());

  /**
   * Repeatedly upscales the mirrored temperature block into mTempDataSuperResolution by ZOOM_X2,
   * at most once per fpsIntervalTime, until the thread is interrupted or zoom is turned off.
   */
  private void dealWorkRunnable1(){
    LogUtils.d(TAG, "dealWorkRunnable1");
    while (!Thread.currentThread().isInterrupted() && AppUtil.isUseZetaZoom()){
      long begin = System.currentTimeMillis();
      synchronized (this) {
        // A null buffer ends the iteration at once, without the pacing sleep. handleFrame holds
        // the same lock, so the upscale never runs while a frame is being copied.
        if (mTempDataMirror == null || mTempDataSuperResolution == null) {
          continue;
        }
        OpenCVImageProcessor.amplifyConvertTemperatureData(mTempDataMirror, mTempDataSuperResolution,
                Constant.irStreamWidth, Constant.irStreamHeight, Constant.ZOOM_X2);
      }
      long end = System.currentTimeMillis();
      long useTime = end - begin;
      // For example, with a 40 ms interval and a 15 ms upscale, the thread sleeps 25 ms; a slower
      // iteration starts the next one at once.
      if (useTime < fpsIntervalTime) {
        SystemClock.sleep(fpsIntervalTime - useTime);
      }
    }
  }

  /**
   * Runs the generic super-resolution model on mIrData, paced like dealWorkRunnable1 but with no
   * lock or interrupt check, so the loop ends only when zoom is off.
   */
  private void dealWorkRunnable2(){
    LogUtils.d(TAG, "dealWorkRunnable1");
    while (true && AppUtil.isUseZetaZoom()){
      long begin = System.currentTimeMillis();
      MImageUtils.MRun2(MImageUtils.ModelName.MNN_SR_E5_4X, mIrData, mIrDataSuperResolution);
      long end = System.currentTimeMillis();
      long useTime = end - begin;
      LogUtils.d("MImageUtils.MRun2 use time = " + useTime);
      if (useTime < fpsIntervalTime) {
        SystemClock.sleep(fpsIntervalTime - useTime);
      }
    }
  }

  /**
   * Results of the submits in startExecute; releaseSource clears future1.
   */
  private Future<?> future1,future2;

  /**
   * Passed to the engine for devices other than P3, and the basis of fpsIntervalTime.
   */
  private volatile int fps = 25;
  private final float bandwidth = 1;

    /**
     * Creates the instance lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized CameraPreviewManager getInstance() {
    if (null == mInstance) {
      mInstance = new CameraPreviewManager();
    }
    return mInstance;
  }

  /**
   * Restores the stored palette, falling back to YP0100 when nothing is stored.
   */
  private CameraPreviewManager() {
    valriRelMode = ValrirelType.YP0100;
    valriRelMode = AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE",valriRelMode.getValue()));
  }


  private void handleStartPreview(){
    startPreview(false);
  }

  /**
   * Starts preview with isWaittingForPreview false, so the PREVIEW_SUCCESS message carries false.
   */
  private void handleUVCCameraPreview() {
    handleStartPreview();
  }

  /**
   * Builds the engine for a connected device and opens its handle asynchronously; only when
   * isStartPreview is true does the success callback go on to start the stream.
   */
  private void initHandleEngine(USBMonitor.UsbControlBlock ctrlBlock, boolean isStartPreview ) {
    // This branch never touches ctrlBlock, but runFrameLoop calls mIIrFrameCallback directly, so
    // init must already have run.
    if (Constant.TEST_NO_USB_DEVICE) {
      byte[] data = FileUtil.readFileFromAssets(Utils.getApp(),"test","p2pro_test.bin");
      // Feed the test frame from assets in a loop instead of a real device
      new Thread(() -> runFrameLoop(data)).start();
      return;
    }
    LogUtils.d("ProductName = "+ctrlBlock.getProductName());
    // Compares the product name stored in Constant, not the name read from this control block.
    if (Constant.CURRENT_PRODUCT_NAME.equals("ThermalMaster bootloader"))
    {
      LogUtils.e("initHandleEngine Acme bootloader, so return");
      return;
    }
    UvcHandleParam uvcHandleParam = new UvcHandleParam();
    // A rejected control block ends setup with no message and no listener call.
    boolean result = uvcHandleParam.setCtrlBlock(ctrlBlock);
    if (!result) {
      Log.e(TAG,"initHandleEngine result is false so return");
      return;
    }
    // P3 devices leave fps and bandwidth unset on the handle parameters.
    if (!Constant.isP3){
      LogUtils.d(TAG,"initHandleEngine fps="+fps);
      uvcHandleParam.setFps(fps);
      uvcHandleParam.setBandwidth(bandwidth);
    }

    LogUtils.d(TAG,"initHandleEngine UvcHandleParam = "+ uvcHandleParam);
    // Stream size and output format come from init and initData, so those must run before any
    // device connects; dual-system builds use the bulk driver type.
    mIrCamEngine = IrcamEngine.Builder().setLogLevel(CommonParams.LogLevel.SDK_LOG_NO_PRINT)
            .setStreamWidth(mStreamWidth)
            .setStreamHeight(mStreamHeight)
            .setDriverType(AppUtil.isDualSystem() ? CommonParams.DriverType.USB_IR_UVC_BULK : CommonParams.DriverType.USB_IR_UVC)
            .setFrameOutputFormat(frameOutPutFormat)
            .setUvcHandleParam(uvcHandleParam)
            .build();
    mIrCamEngine.initHandle(new HandleInitCallback() {
              @Override
              public void onSuccess(IrcmdEngine ircmdEngine) {
                // The command engine goes to DeviceControlManager before the preview starts and
                // before the connection is reported.
                DeviceControlManager.getInstance().setIrcmdEngine(ircmdEngine);
                LogUtils.d(TAG,"initHandle current Thread = "+Thread.currentThread().getName());
                if (isStartPreview) {
                  handleUVCCameraPreview();
                }
                if (upDateHomePageListener != null){
                  upDateHomePageListener.upDateConnectState(true);
                } else{
                  LogUtils.e(TAG,"upDateHomePageListener is null");
                }
              }

              @Override
              public void onFail(ErrorCode errorCode) {
                LogUtils.e(TAG,"initHandle onFail errorCode = "+errorCode);
                // A failure posts HANDLE_INIT_FAIL and reports the device as disconnected;
                // mIrCamEngine stays set.
                if (mMainHandler != null){
                  mMainHandler.sendEmptyMessage(HANDLE_INIT_FAIL);
                }

                if (upDateHomePageListener != null){
                  upDateHomePageListener.upDateConnectState(false);
                }
              }
            }
    );
    LogUtils.d("mStreamWidth = "+mStreamWidth + ", mStreamHeight "
            + mStreamHeight + ", frameOutPutFormat = " + frameOutPutFormat);
  }

  /**
   * Turns one raw frame into the outputs, synchronized on this, the lock dealWorkRunnable1 also
   * holds. Buffer sizes come from initData and resetDataLength, so both must have run and
   * releaseSource must not have.
   */
  private synchronized void handleFrame(byte[] frame, int length) {
    if (mFramePause == true) {
      Log.e(TAG,"mFramePause,so return");
      return;
    }

    lastFrameTime = System.currentTimeMillis();
    // Set only when a main handler exists and the frame is not empty; stopPreview clears it again.
    if (!isFirstFrame){
      if (frame.length > 0){
        if (mMainHandler != null) {
          isFirstFrame = true;
        }
      }
    }


    // Debug builds publish a running FPS value through the application object.
    if (BaseApplication.getInstance().isDebugVersion()){
      FrameUtils.getInstance().calculateFps(100, new FrameUtils.FPSCalculateListener() {
        @Override
        public void onCalculate(double fps) {
          BaseApplication.getInstance().FPS = fps;
        }
      });
    }


    // A frame is the image (mIrLength), then the info lines (mInfoLength), then temperature
    // (mTempLength). With a 256x192 stream and 2 info rows, the image is bytes 0 to 98303, the
    // info 98304 to 99327, and temperature 98304 bytes from 99328.
    System.arraycopy(frame, 0, mIrData, 0, mIrLength);
    // Info lines are decoded only with a listener set and the stored ANTI_BURN_PROT setting on,
    // which defaults to true; an exception is caught so the rest of the frame is still processed.
    if (dataLineListener != null && mmkv.decodeBool("ANTI_BURN_PROT",true)) {
      try {
        System.arraycopy(frame, mIrLength, mInfoData, 0, mInfoLength);
        if (mIrCamEngine != null){
          dataLineListener.dataLine(mIrCamEngine.getInfoLineBean(mInfoData));
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // The temperature offset always skips the info block, whether or not it was copied.
    System.arraycopy(frame, mIrLength + mInfoLength, mTempData, 0, mTempLength);

    // This listener gets the native, unflipped blocks before any flip or upscale.
    if (uvcCameraFrameCallback != null) {
      uvcCameraFrameCallback.onFrameData(mIrData, mTempData);
    }

    // Mirroring flips the image and the temperature block top to bottom at native size.
    if (enableMirror) {
      mIrDataMirror = YUVUtil.flipYUV422Vertical(mIrData, Constant.irStreamWidth, Constant.irStreamHeight);
      mTempDataMirror = YUVUtil.flipY14Vertical(mTempData, Constant.irStreamWidth, Constant.irStreamHeight);
      System.currentTimeMillis();

    } else {
      mIrDataMirror = mIrData;
      mTempDataMirror = mTempData;
    }
    // The model, chosen by device type, writes the scaled image into mIrDataSuperResolution; the
    // scaled temperature comes from the worker, not from here.
    if (AppUtil.isUseZetaZoom()) {
      if (AppUtil.isP1Device()) {
        MImageUtils.MRun2(MImageUtils.ModelName.MNN_SR_P1_DNX2B, mIrDataMirror, mIrDataSuperResolution);
      }
      else if (AppUtil.isP3Device()) {
        MImageUtils.MRun2(MImageUtils.ModelName.MNN_SR_P3_1_DN, mIrDataMirror,  mIrDataSuperResolution);
      }

      else{
        MImageUtils.MRun2(MImageUtils.ModelName.MNN_SR_E5_4X, mIrDataMirror, mIrDataSuperResolution);
      }
    }
    else {
      // Without zoom, the scaled names simply refer to the native (possibly flipped) buffers,
      // because ZOOM_X2 is 1.
      mIrDataSuperResolution = mIrDataMirror;
      mTempDataSuperResolution = mTempDataMirror;
    }


    // Byte 2i is the Y sample of pixel i in YUYV data, giving one grey byte per pixel; length/2
    // equals irDataWidth*irDataHeight because resetDataLength sizes both from the same ZOOM_X2.
    for (int i = 0; i < mIrDataSuperResolution.length / 2; i++) {
      y8Data[i] = mIrDataSuperResolution[i * 2];
    }

    // Maps each grey byte to four ARGB bytes with the current palette.
    ColorMappingUtil.colorMappingStandAlone(valriRelMode, irDataWidth * irDataHeight, y8Data, destARGB);

    // Each pixel's temperature is a little-endian 16-bit value divided by 64, giving kelvin, minus
    // 273.15: a raw 19082 gives 298.16 K, about 25.0 °C. i steps through ARGB, j through
    // temperature, m through grey.
    if (biaochistatus) {
      for (int i = 0, j = 0, m = 0; i < destARGB.length; i += 4, j += 2, m++) {
        float temp = (float) (((mTempDataSuperResolution[j + 1] & 0xff) << 8 | mTempDataSuperResolution[j] & 0xff) / 64f - 273.15);
        updateDataForRuler(i, temp, y8Data[m] & 0xff, destARGB);
      }
    }

    // Rotation 0 aliases the outputs to the unrotated arrays; other angles write into the
    // preallocated rotate buffers, and mImageRes gives the unrotated scaled size.
    if (RotateFlipIRDegree.DEGREE_0.toString().equals(mRotateDegree)) {
      destARGBRotate = destARGB;
      mTempRotateData = mTempDataSuperResolution;

    } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(mRotateDegree)) {
      LibIRProcess.rotateRight90(destARGB, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, destARGBRotate);
      LibIRProcess.rotateRight90(mTempDataSuperResolution, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, mTempRotateData);

    } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(mRotateDegree)) {
      LibIRProcess.rotate180(destARGB, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, destARGBRotate);
      LibIRProcess.rotate180(mTempDataSuperResolution, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, mTempRotateData);

    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(mRotateDegree)) {
      LibIRProcess.rotateLeft90(destARGB, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, destARGBRotate);
      LibIRProcess.rotateLeft90(mTempDataSuperResolution, mImageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, mTempRotateData);
    }

    // With zoom the callback gets the scaled, possibly flipped blocks; without it, the native
    // unflipped mIrData and mTempData.
    if (AppUtil.isUseZetaZoom()) {
      dataProcessCallback.onDataProcess(mIrDataSuperResolution, mTempDataSuperResolution, destARGBRotate, mTempRotateData);
    } else{
      dataProcessCallback.onDataProcess(mIrData, mTempData, destARGBRotate, mTempRotateData);
    }


    //检测增益切换
    if (autoGainSwitchCallback != null) {
      // Runs only in AUTO_SWITCH gain mode, on the native unflipped temperature block described by
      // mAutoGainImageRes.
      if (TempZoneSwitchState.AUTO_SWITCH.toString().equals(AppUtil.getGainStatus())) {
        if (mIrCamEngine != null) {
          mIrCamEngine.advAutoGainSwitch(mTempData, mAutoGainImageRes, mAutoGainSwitchInfo, mGainSwitchParam, autoGainSwitchCallback);
        }
      }
    }

  }

  /**
   * Reset by stopPreview so the next stream counts its first frame again.
   */
  private boolean isFirstFrame = false;

  /**
   * Test-mode source that delivers the same frame every 40 ms, about 25 fps; an interrupt becomes
   * a RuntimeException that ends the thread.
   */
  private void runFrameLoop(byte[] data) {
    while (true) {
      mIIrFrameCallback.onFrame(data, data.length);
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }

  }


  /**
   * Rewrites the colour bytes of pixel i using a 256-entry table indexed by the pixel's grey
   * level. Pixels outside [biaochiMin, biaochiMax] always use the BAIRE table; pixels inside use
   * the current palette's table.
   */
  private void updateDataForRuler(int i, float temp, int y8, byte[] destARGB) {
    if (temp < biaochiMin || temp > biaochiMax) {
      int[] RGB = ValrirelModeTable.valrirelMapTableOfBAIRE[y8];
      destARGB[i] = (byte) RGB[0];
      destARGB[i + 1] = (byte) RGB[1];
      destARGB[i + 2] = (byte) RGB[2];
    } else {
      // Palettes other than the six listed keep the colour colorMappingStandAlone already wrote
      // for in-range pixels.
      if (valriRelMode == ValrirelType.YP0301) {
        int[] RGB = ValrirelModeTable.valrirelMapTableOfNUANSE[y8];
        destARGB[i] = (byte) RGB[0];
        destARGB[i + 1] = (byte) RGB[1];
        destARGB[i + 2] = (byte) RGB[2];
      } else if (valriRelMode == ValrirelType.YP0500) { //冷色
        int[] RGB = ValrirelModeTable.valrirelMapTableOfLENGSE[y8];
        destARGB[i] = (byte) RGB[0];
        destARGB[i + 1] = (byte) RGB[1];
        destARGB[i + 2] = (byte) RGB[2];
      } else if (valriRelMode == ValrirelType.YP0501) { //锐利
        int[] RGB = ValrirelModeTable.valrirelMapTableOfRUILI[y8];
        destARGB[i] = (byte) RGB[0];
        destARGB[i + 1] = (byte) RGB[1];
        destARGB[i + 2] = (byte) RGB[2];
      } else if (valriRelMode == ValrirelType.YP0502) { //彩虹
        int[] RGB = ValrirelModeTable.valrirelMapTableOfCAIHONG[y8];
        destARGB[i] = (byte) RGB[0];
        destARGB[i + 1] = (byte) RGB[1];
        destARGB[i + 2] = (byte) RGB[2];
      } else if (valriRelMode == ValrirelType.YP0400) { //火热
        int[] RGB = ValrirelModeTable.valrirelMapTableOfHUORE[y8];
        destARGB[i] = (byte) RGB[0];
        destARGB[i + 1] = (byte) RGB[1];
        destARGB[i + 2] = (byte) RGB[2];
      } else if (valriRelMode == ValrirelType.YP0200) {
        int[] RGB = ValrirelModeTable.valrirelMapTableOfMode8[y8];
        destARGB[i] = (byte) RGB[0];
        destARGB[i + 1] = (byte) RGB[1];
        destARGB[i + 2] = (byte) RGB[2];
      }
    }
    // The fourth byte of each pixel is set to 255 whichever branch ran.
    destARGB[i + 3] = (byte) 255;
  }

  /**
   * Must run before a device connects: it fixes the output format and buffer sizes the engine is
   * built with, and creates the frame callback that startPreview installs.
   */
  public void init() {
    frameOutPutFormat = CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT;
    initData();
      valriRelMode = AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE",ValrirelType.YP0100.getValue()));



    mIIrFrameCallback = new IIrFrameCallback() {
      @Override
      public void onFrame(byte[] frame, int length) {
        handleFrame(frame, length);
      }
    };
  }

  /**
   * Derives every native buffer length from Constant, two bytes per pixel, then calls
   * resetDataLength for the scaled buffers.
   */
  public void initData() {
    mPreviewWidth = Constant.irStreamWidth;
    mPreviewHeight = Constant.irStreamHeight;

    mIrLength = mPreviewWidth * mPreviewHeight * 2;
    mTempLength = mPreviewWidth * mPreviewHeight * 2;
    mInfoLength = mPreviewWidth * Constant.irInfoHeight * 2;

    mIrData = new byte[mIrLength];
    mIrDataMirror = new byte[mIrLength];

    mTempData = new byte[mTempLength];
    mTempDataMirror = new byte[mTempLength];

    mInfoData = new byte[mInfoLength];

    mStreamWidth = Constant.irStreamWidth;
    // For example, a 192-row image with 2 info rows gives a stream height of 192*2 + 2 = 386.
    mStreamHeight = Constant.irStreamHeight*2 + Constant.irInfoHeight;

    mImageResForMirror = new LibIRProcess.ImageRes_t();
    // The width and height are stored as char, so they must be below 65536.
    mImageResForMirror.width = (char) Constant.irStreamWidth;
    mImageResForMirror.height = (char) Constant.irStreamHeight;
    // resetDataLength also submits the worker, so the first initData starts the temperature
    // upscaler.
    resetDataLength();

    mAutoGainImageRes.width = Constant.irStreamWidth;
    mAutoGainImageRes.height = Constant.irStreamHeight;

    mGainSwitchParam.above_pixel_prop = 0.1f;
    // These thresholds and frame counts are read only by advAutoGainSwitch in handleFrame.
    mGainSwitchParam.above_temp_data = 28361;
    mGainSwitchParam.below_pixel_prop = 0.95f;
    mGainSwitchParam.below_temp_data = 28361;

    mAutoGainSwitchInfo.switch_frame_cnt = 125;
    mAutoGainSwitchInfo.waiting_frame_cnt = 175;


    fpsIntervalTime = 1000 / fps;
  }

  /**
   * Takes effect on the next frame; the method does not write the stored setting.
   */
  public void enableMirror(boolean enableMirror) {
    LogUtils.d(MiscUtils.joinBoolean( "enableMirror: ",enableMirror));
    this.enableMirror = enableMirror;
  }

  public boolean isFramePause() {
    return mFramePause;
  }

  /**
   * Keeps RestartHelper's pause flag in step with mFramePause.
   */
  public void setFramePause(boolean bFramePause) {
    LogUtils.d(TAG, MiscUtils.joinBoolean( "setFramePause: ",bFramePause));
    mFramePause = bFramePause;
    RestartHelper.getInstance().setFramePause(mFramePause);
  }

  public IrcamEngine getIrcamEngine() {
    return mIrCamEngine;
  }

  /**
   * Time of the last frame handleFrame accepted; frames dropped while paused do not update it.
   */
  public long getLastFrameTime() {
    return lastFrameTime;
  }


  /**
   * Builds the engine and starts preview as soon as the handle opens.
   */
  public void handleUSBConnect(USBMonitor.UsbControlBlock ctrlBlock) {
    initHandleEngine(ctrlBlock, true);
  }

  /**
   * Builds the engine only; startPreview must be called later.
   */
  public void handleUSBConnectNoPreview(USBMonitor.UsbControlBlock ctrlBlock) {
    initHandleEngine(ctrlBlock,false);
  }


  /**
   * Installs the frame callback and starts the stream. isWaittingForPreview is passed back as the
   * obj of the PREVIEW_SUCCESS message.
   */
  public void startPreview(boolean isWaittingForPreview) {
    LogUtils.d(TAG,"startPreview: isStopPreview="+isStopPreview);
    // Repeated calls do nothing until stopPreview, closePreview or releaseSource sets
    // isStopPreview again. The flag is cleared only once an engine exists.
    if (!isStopPreview){
      return;
    }
    LogUtils.d(TAG,"startPreview current thread = "+Thread.currentThread().getName());
    // Without an engine the call posts nothing and leaves isStopPreview true.
    if (mIrCamEngine != null) {
      isStopPreview = false;
      mIrCamEngine.setIrFrameCallback(mIIrFrameCallback);
      int iResult = mIrCamEngine.startVideoStream();
      LogUtils.d(TAG,MiscUtils.joinInt( iResult,"startPreview:"));
      // A nonzero result posts PREVIEW_FAIL, leaves the frame callback installed and does not
      // change the pause flag.
      if (iResult != 0) {
        if (mMainHandler != null){
          mMainHandler.sendEmptyMessage(PREVIEW_FAIL);
        }

      } else{
        // Clears any pause left by setFramePause so frames flow at once.
        setFramePause(false);
        if (mMainHandler != null) {
          Message msg = Message.obtain();
          msg.what = PREVIEW_SUCCESS;
          msg.obj = isWaittingForPreview;
          mMainHandler.sendMessage(msg);
        }
      }
    }
  }

  /**
   * Pauses the engine stream and RestartHelper's flag but not mFramePause, so any frame still
   * delivered is processed.
   */
  public void pausePreview() {
    LogUtils.i(TAG,"pausePreview");
    RestartHelper.getInstance().setFramePause(true);
    if (mIrCamEngine != null) {
      LogUtils.i(TAG,MiscUtils.joinInt( mIrCamEngine.pauseVideoStream(),"pausePreview:"));
    }
  }

  /**
   * Reallocates the scaled buffers and resubmits the worker before resuming the stream.
   */
  public void resumePreview() {
    LogUtils.i(TAG,"resumePreview");
    resetDataLength();
    RestartHelper.getInstance().setFramePause(false);
    if (mIrCamEngine != null) {
      LogUtils.i(TAG,MiscUtils.joinInt( mIrCamEngine.resumeVideoStream(),"resumePreview:"));
    }
  }

  /**
   * Picks the zoom factor (2 on P1, 1 on P3, 4 otherwise with zoom on, 1 with zoom off), then
   * reallocates every scaled buffer and submits the worker again.
   */
  public void resetDataLength() {
    if (AppUtil.isUseZetaZoom()) {
      if (AppUtil.isP1Device()) {
        Constant.ZOOM_X2 = 2;
      }
      else if (AppUtil.isP3Device()) {
        Constant.ZOOM_X2 = 1;
      }
      else {
        Constant.ZOOM_X2 = 4;
      }

    } else{
      Constant.ZOOM_X2 = 1;
    }

    // For example, a 256x192 stream at factor 4 gives 1024x768: 1,572,864 bytes for each two-byte
    // buffer and 3,145,728 for each ARGB buffer.
    irDataWidth = Constant.irStreamWidth * Constant.ZOOM_X2;
    irDataHeight = Constant.irStreamHeight * Constant.ZOOM_X2;
    mIrDataSuperResolution = new byte[irDataWidth * irDataHeight * 2];
    mTempDataSuperResolution = new byte[irDataWidth * irDataHeight * 2];
    mTempRotateData = new byte[irDataWidth * irDataHeight * 2];
    y8Data = new byte[irDataWidth * irDataHeight];
    destARGB = new byte[irDataWidth * irDataHeight * 4];
    destARGBRotate = new byte[irDataWidth * irDataHeight * 4];

    mImageRes = new LibIRProcess.ImageRes_t();
    mImageRes.width = (char) irDataWidth;
    mImageRes.height = (char) irDataHeight;

    startExecute();
  }

  /**
   * The pause between stop and start gives the engine time to finish stopping; preview restarts
   * with isWaittingForPreview false.
   */
  public void restartPreview() {
    stopPreview();
    SystemClock.sleep(200);
    startPreview(false);
  }

  /**
   * The callback is removed before stopVideoStream so no further frame reaches handleFrame; the
   * handle stays open and the device is reported disconnected.
   */
  public void stopPreview() {
    LogUtils.i(TAG,"stopPreview current Thread = "+Thread.currentThread().getName());
    isStopPreview = true;
    isFirstFrame = false;
    if (mIrCamEngine != null) {
      mIrCamEngine.setIrFrameCallback(null);
      int result = mIrCamEngine.stopVideoStream();
      LogUtils.i(MiscUtils.joinInt( result,"stopVideoStream = "));
    }
    RestartHelper.getInstance().destroy();
    if (upDateHomePageListener != null){
      upDateHomePageListener.upDateConnectState(false);
    }


  }

  /**
   * Destroys the engine handle and drops every buffer and listener; init and a new connection are
   * needed before preview can run again.
   */
  public void releaseSource() {
    LogUtils.d(TAG,"releaseSource");
    isStopPreview = true;
    if (mIrCamEngine != null) {
      int destroyHandleRes = mIrCamEngine.destroyHandle();
      LogUtils.i(MiscUtils.joinInt( destroyHandleRes,"mIrCamEngine.destroyHandle = ") );
    }

    mIrCamEngine = null;
    mIIrFrameCallback = null;
    dataProcessCallback = null;
    cmdDataCallback = null;
    dataLineListener = null;
    mMainHandler = null;
    mTempData = null;
    mIrData = null;
    mTempDataMirror = null;
    mIrDataMirror = null;
    mTempRotateData = null;
    mIrDataSuperResolution = null;
    mTempDataSuperResolution = null;
    y8Data = null;
    destARGB = null;
    destARGBRotate = null;
    mImageRes = null;
    Constant.HAS_START_PREVIEW = false;
    upDateHomePageListener = null;

    // shutdownNow interrupts the worker thread, which ends dealWorkRunnable1's loop; startExecute
    // builds a new executor when this one is null.
    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }
    if (future1 != null) {
      future1 = null;
    }


  }

  /**
   * Closes and releases the stream but keeps the engine handle; mIrCamEngine stays set.
   */
  public void closePreview() {
    LogUtils.i(TAG,"closePreview current Thread ="+Thread.currentThread().getName());
    isStopPreview = true;
    if (mIrCamEngine != null) {
      int iResult = mIrCamEngine.closeVideoStream();
      int iResult1 = mIrCamEngine.releaseVideoStream();
      LogUtils.i(TAG,MiscUtils.joinIntPair( iResult,iResult1,"closeResult = ",", releaseResult = "));
    } else{
      LogUtils.i("mIrCamEngine.releaseVideoStream mIrCamEngine == null");
    }
    LogUtils.i(TAG,"closePreview: end");
  }

  /**
   * Order matters: stop the stream, wait 100 ms, close it, then destroy the handle and buffers.
   */
  public void destroyPreview() {
    stopPreview();
    SystemClock.sleep(100);
    closePreview();
    releaseSource();
  }

  public void setMainHandler(Handler mainHandler) {
    mMainHandler = mainHandler;
  }

  /**
   * Reallocates the scaled buffers and resubmits the worker; the new angle applies from the next
   * frame.
   */
  public void setRotateDegree(String degree) {
    LogUtils.d(TAG,MiscUtils.join("setRotateDegree +  ",degree));
    mRotateDegree = degree;
    resetDataLength();
  }

  public void setDataProcessCallback(DataProcessCallback irFrameCallback) {
    dataProcessCallback = irFrameCallback;
  }

  public void setBiaochistatus(boolean biaochistatus) {
    this.biaochistatus = biaochistatus;
  }

  public boolean getBiaochistatus() {
    return biaochistatus;
  }


  /**
   * Applies from the next frame; the stored palette setting is not updated here.
   */
  public void setValrirelMode(ValrirelType mode) {
    valriRelMode = mode;

  }

  public void setAutoGainSwitchCallback(AutoGainSwitchCallback callback) {
    autoGainSwitchCallback = callback;
  }

  public void setUvcCameraFrameCallback(UVCCameraFrameCallback uvcCameraFrameCallback) {
    this.uvcCameraFrameCallback = uvcCameraFrameCallback;
  }

  public void setDataLineListener(DataLineListener dataLineListener) {
    this.dataLineListener = dataLineListener;
  }

  /**
   * The maximum comes first; the values are not checked, and a minimum above the maximum puts
   * every pixel out of range.
   */
  public void setBiaoChiTempChange(float biaochiMax, float biaochiMin) {
    LogUtils.d("setBiaoChiTempChange->biaochiMax="+biaochiMax + " biaochiMin="+biaochiMin);
    this.biaochiMax = biaochiMax;
    this.biaochiMin = biaochiMin;
  }

  public void setUpDateHomePageListener(UpDateHomePageListener upDateHomePageListener) {
    this.upDateHomePageListener = upDateHomePageListener;
  }

  public float getBiaochiMinWithUnit() {
    return biaochiMin;
  }

  public float getBiaochiMaxWithUnit() {
    return biaochiMax;
  }

  /**
   * Needs an engine; called before a device connects or after releaseSource, it throws
   * NullPointerException.
   */
  public List<CameraSize> getAllSupportedSize() {
    return mIrCamEngine.getUsbSupportInfo();
  }

  /**
   * Submits dealWorkRunnable1 and then an empty task. While the worker still loops, the empty task
   * fills the one queue slot, so a later call's first submit is rejected and only logged.
   */
  public void startExecute() {
    if (executor == null) {
      executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
              new LinkedBlockingQueue<>(1),
              new HeartbeatThreadFactory(0),
              new ThreadPoolExecutor.AbortPolicy());
    }
    try {
      future1 = executor.submit(this::dealWorkRunnable1);
      future2 = executor.submit(() -> { });

    } catch (RejectedExecutionException | NullPointerException e) {
      e.printStackTrace();
      LogUtils.e("startExecute future1 e: "+ e.getMessage());
    }
  }


}
