/*
 * Runs the live preview screen for a USB thermal camera, from view setup through the device data,
 * frame display, photo and video capture, measurement overlays and teardown. getContentView builds
 * the binding by hand. initData then binds CMDDataService, allocates the frame buffers, sizes the
 * preview through initCameraView2, registers LiveEventBus observers and queues delayed startup
 * messages on mHandler. Frames reach cameraView and temperatureView through onDataProcess, and
 * onCMDData stores the gain and tau/nuc tables that a photo save needs. The bottom navigation
 * shows one child fragment at a time in R.id.container. onStop cancels pending work, and onDestroy
 * releases buffers, services and threads, so every binding access assumes the fragment lies
 * between those two points.
 */
package com.dalvitro.previewmodule;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.widget.ColorPanelDialog;
import com.common.baselibrary.util.BaseTempUtil;
import com.gartelor.commonlibrary.util.BigDecimalUtil;
import com.common.baselibrary.util.CameraHelper;
import com.common.rootbaselibrary.util.CaptureListener;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.baselibrary.util.OrientationDegreeUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.common.baselibrary.util.PermissionHelper;
import com.common.baselibrary.util.ScaleHelper;
import com.common.baselibrary.util.SwitchUtil;
import com.common.baselibrary.util.TakeVideoHelper;
import com.common.baselibrary.widget.DragView;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.baselibrary.widget.TemProgressbar;
import com.common.rootbaselibrary.base.ComMethodsInf;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.common.rootbaselibrary.bean.CaptureBean;
import com.common.rootbaselibrary.callback.BiaoChiTempChangeListener;
import com.common.rootbaselibrary.callback.UVCCameraFrameCallback;
import com.common.rootbaselibrary.global.CameraGalleryState;
import com.common.rootbaselibrary.global.CameraViewState;
import com.common.rootbaselibrary.global.GestureDectorMode;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.util.BitmapUtils;
import com.common.rootbaselibrary.widget.CheckableImageView;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.common.rootbaselibrary.widget.PenSizeCircleView;
import com.gartelor.ac020library.bean.DualCommonParams;
import com.gartelor.ac020library.bean.IrcmdError;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.common.baselibrary.util.OSUtils;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.gartelor.irutilslibrary.LibIRTempAC020;
import com.gartelor.iruvc.utils.AvoidOverexposureCallback;
import com.gartelor.iruvc.utils.CommonParams;
import com.flyco.roundview.RoundFrameLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.base.BottomNavTag;
import com.dalvitro.previewmodule.base.TempSettingManager;
import com.dalvitro.previewmodule.base.TempUnitUtils;
import com.dalvitro.previewmodule.base.Watcher;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;
import com.dalvitro.previewmodule.dual.DualMixModeFragment;
import com.dalvitro.previewmodule.dual.DualSurfaceView;
import com.dalvitro.previewmodule.dual.DualViewMode;
import com.dalvitro.previewmodule.dual.MediaRecordManager;
import com.dalvitro.previewmodule.dual.TransformableView;
import com.dalvitro.previewmodule.listener.CMDDataCallback;
import com.dalvitro.previewmodule.listener.DataProcessCallback;
import com.dalvitro.previewmodule.listener.OnUsbDisconnectListener;
import com.dalvitro.previewmodule.mode.FakeColor;
import com.dalvitro.previewmodule.rs001.Rs001PreviewManager;
import com.dalvitro.previewmodule.rs001.X2IrCmdUtils;
import com.dalvitro.previewmodule.rs300.CameraFragment;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.dalvitro.previewmodule.rs300.FakeColorFragment;
import com.dalvitro.previewmodule.rs300.PictureInPictureControlFragment;
import com.dalvitro.previewmodule.rs300.PictureSettingFragment;
import com.dalvitro.previewmodule.rs300.ProTemperatureMeasureFragment;
import com.dalvitro.previewmodule.service.AlarmService;
import com.dalvitro.previewmodule.service.CMDDataService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;

import androidx.constraintlayout.widget.ConstraintLayout;
import databinding.FragmentUsbirBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.valrirel.ValriRelAdapter;
import app.valrirel.ValriRelItem;
import androidx.core.content.res.ResourcesCompat;
import app.utils.AppUtils2;
import views.ViewFinder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Abstract base that registers itself as the listener for frames, capture, orientation, gestures,
 * temperature changes, CMD data, media saves, the BiaoChi range and encoder events. The public
 * empty hooks near the end of the class are the points a subclass overrides.
 */
public abstract class UsbIRFragment extends BaseFragment implements AvoidOverexposureCallback, UVCCameraFrameCallback, OrientationDetector.RefreshUIListener, CaptureListener, TemperatureView.GestureDectorListener, TemperatureView.OnTempInfoChangeListener, DataProcessCallback, CMDDataCallback, HorizontalScrollPickView.SelectListener, View.OnTouchListener, File2Gallery.MediaSaveListener, BiaoChiTempChangeListener, ComMethodsInf, MediaEncoder.MediaEncoderListener, TemperatureView.GestureDetectorListener {

    /**
     * Assigned in getContentView and set to null in onDestroy. Every method that dereferences it
     * therefore has to run between those two calls.
     */
    protected FragmentUsbirBinding binding;
    /**
     * Default MMKV store for the persisted settings read here, such as HIGH_PERFORM_IMG,
     * CURRENT_PSEUDO_COLOR_MODE, CONTINUE_CAPTURE_DURATION and the auto shutter keys.
     */
    protected MMKV mmkv = MMKV.defaultMMKV();

    protected Dialog avoidOverexposureDialog;
    /**
     * Set through setOnUsbDisconnectListener and called by usbDisconnectWatcher with the Boolean
     * that USBMonitorManager reports.
     */
    private OnUsbDisconnectListener onUsbDisconnectListener;
    /**
     * Created in onCreate only when USBMonitorManager.baseUSBMonitorManager exists, and removed
     * from that manager in onDestroy.
     */
    private Watcher usbDisconnectWatcher;

    /**
     * Pixel offsets at which the handScollView bitmap is drawn onto the capture image. They are
     * written only through the static setters below.
     */
    private int textureviewLeft;
    private int textureviewTop;

    /**
     * Tables delivered by onCMDData and written into every saved photo. A single capture refuses
     * to run while either tau array is still null.
     */
    private short[] nuc_table_high;
    private short[] nuc_table_low;
    private byte[] tau_data_H;
    /**
     * Volatile so a thread that reads it sees the array that onCMDData last stored.
     */
    private volatile byte[] tau_data_L;

    /**
     * Left margin of the draggable camera view. initCameraView2 sets it to 10 px, and
     * updateDragViewSize passes it on to the DragView.
     */
    private int dragViewLeftMargin = 0;
    /**
     * Saved by initCameraView2 and reapplied by restoreDragViewLayout when the drag camera is
     * closed.
     */
    private RelativeLayout.LayoutParams dragViewlayoutParams;
    /**
     * Full preview size for the current rotation. TakeVideoHelper.init reads its width and height,
     * so initCameraView2 has to run before recording starts.
     */
    private RelativeLayout.LayoutParams fullScreenlayoutParams;
    /**
     * Only filled on P2LD, where one instance is handed to several views so that all of them share
     * the dual preview size.
     */
    private RelativeLayout.LayoutParams dualLayoutParams;
    /**
     * NORMAL until showCameraView switches to DRAGVIEW_STATE1. closeCameraView and closeWhenBack
     * return it to NORMAL.
     */
    private CameraViewState cameraViewState = CameraViewState.NORMAL;

    //底部菜单高度
    private int bottomLayoutHeight = 0;

    /**
     * The child panels below are created lazily by getBottomNavFragment and reused on later
     * selections, so each panel keeps its state while it is hidden.
     */
    private PictureInPictureControlFragment pictureInPictureControlFragment;
    private FakeColorFragment fakeColorFragment;//伪彩模式
    private ProTemperatureMeasureFragment proFragment;//pro模式
    private PictureSettingFragment pictureSettingFragment;//图像设置
    private DualMixModeFragment dualMixModeFragment;
    private CameraFragment cameraFragment;
    /**
     * Built once, when the fake colour panel is first created. It keeps the viewSource,
     * screenDegree and imageSrc reference of that moment.
     */
    private FakeColor fake;
    /**
     * Set only in the P2LD branch of initCameraView2, from CameraPreviewSizeBean's dual preview
     * size.
     */
    protected int mPreviewWidth;
    protected int mPreviewHeight;
    private int tempHeight;
    private int cameraHeight;
    private int cameraWidth;

    //屏幕方向，默认为竖屏 %360=0
    protected int screenDegree = 0;

    /**
     * Filled by ARouter injection under the key VIEW_SOURCE, with SENSOR as the default. It is
     * passed on to temperatureView, FakeColor, the pro panel and DataProcessThread.
     */
    @Autowired(name = "VIEW_SOURCE")
    ViewSource viewSource = ViewSource.SENSOR;

    protected String rotateDegree;

    /**
     * A 2560 * 1920 byte buffer allocated in initData and handed to every photo save.
     */
    private byte[] vlImagSrc;

    /**
     * The what-codes handled by mHandler on the main looper. MESSAGE_WHAT_GAIN_SEL_LOADING is also
     * sent as the literal 3008 in onGainStateEvent.
     */
    protected final int MESSAGE_WHAT_CAPTURE_LONG_PRESS = 3000;
    protected final int MESSAGE_WHAT_GAIN_SEL_SUCCESS = 3001;
    protected final int MESSAGE_WHAT_GAIN_SEL_FAIL = 3002;
    //MediaPath
    protected final int MESSAGE_WHAT_ALBUM_UPDATE = 3003;
    protected final int MESSAGE_WHAT_MANU_SHUT = 3004;
    protected final int MESSAGE_WHAT_P2_USB_IR = 3005;
    protected final int MESSAGE_WHAT_AVOID_OVER_EXPOURSE = 3007;

    protected final int MESSAGE_WHAT_GAIN_SEL_LOADING = 3008;

    protected final int MESSAGE_WHAT_AUTO_GAIN_SWITCH = 3009;

    protected final int MESSAGE_WHAT_AVOID_OVEREXPOSURE = 3010;

    protected final int MESSAGE_WHAT_MANUAL_SHUTTER = 3011;

    protected final int MESSAGE_WHAT_RESTART_TAKE_VIDEO_UPDATE_UI = 3012;
    protected final int MESSAGE_WHAT_READ_CMD = 3013;
    protected final int MESSAGE_WHAT_SET_SUN_DETECT_SWITCH = 3014;
    protected final int MESSAGE_WHAT_SHOW_AUSTRALIA_DIALOG = 3015;
    protected final int MESSAGE_WHAT_DEAL_SCALE = 4001;

    /**
     * Handles UI work on the main looper. onDestroy removes all of its pending callbacks and
     * messages.
     */
    protected Handler mHandler = new UsbIRHandler(this, Looper.getMainLooper());

    /**
     * Shares the value 3015 with MESSAGE_WHAT_SHOW_AUSTRALIA_DIALOG. In this class it is only sent
     * to videoAndScaleHandler, so the two codes sit in different queues.
     */
    private final int MESSAGE_DEAL_TAKE_VIDEO = 3015;
    private final int MESSAGE_INFRARED_SCALE_PICTURE = 3016;

    /**
     * Created by the first showCameraView call that finds the camera switch on, and bound to
     * handScollView.
     */
    private CameraHelper cameraHelper;
    /**
     * Preview size for the current rotation, rebuilt on every initCameraView2 call. The capture
     * merge and updateDragViewSize read its height and width.
     */
    private CameraPreviewSizeBean cameraPreviewSizeBean;
    /**
     * Preview size for the default rotation. initData uses it once to size rlMiddleView and to
     * compute bottomLayoutHeight.
     */
    private CameraPreviewSizeBean cameraPreviewSizeBeanNoRotate;

    //长按连续拍照定时器
    private CountDownTimer continueCaptureCountDownTimer;

    private ProgressDialog selProgressDialog;
    /**
     * Each buffer holds irStreamWidth * irStreamHeight * 2 bytes. For a 256 by 192 stream that is
     * 98304 bytes.
     */
    protected byte[] imageSrc;
    protected byte[] temperatureSrc;

    /**
     * Holds only the most recent player from playSound. onDestroy releases that one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The last merged capture image. onStop recycles it.
     */
    private Bitmap cameraViewBitmap;
    /**
     * Created only on P2 devices, in initData through startDataProcessThread. On other devices it
     * stays null, which is why most uses check it first.
     */
    protected DataProcessThread dataProcessThread;

    /**
     * Background thread named USB_VIDEO_SCALE. It serves videoAndScaleHandler so that video frame
     * work stays off the main looper, and onDestroy quits it safely.
     */
    private HandlerThread videoAndScaleThread;
    private Handler videoAndScaleHandler;

    //拍照
    private long lastCaptureClickTime;

    /**
     * Tag of the last bottom tab that was handled. It stays null until the first tab change, which
     * decides whether that change adds or swaps a fragment.
     */
    private BottomNavTag selectedTag;

    /**
     * Reused across getMainPreviewBitmap calls and reallocated only after it has been recycled.
     */
    private Bitmap mainPreviewBitmap;

    /**
     * Created in initView, enabled in onStart and disabled in onStop. getScreenDegree reads it, so
     * it must not be called before initView.
     */
    private OrientationDetector orientationDetector;
    private DualViewMode dualViewMode;

    private CommonParams.DataFlowMode defaultDataFlowMode = CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT;

    /**
     * Starts at HIGH_GAIN. onCMDData rewrites it, and a single photo save and TempSettingManager
     * read it.
     */
    private CommonParams.GainStatus gainStatus = CommonParams.GainStatus.HIGH_GAIN;

    private ValriRelAdapter pickValriRelViewAdapter;
    private ArrayList<ValriRelItem> valriRelBeans;

    /**
     * Loaded from ROTATE_FLIP_VL_BEFORE_AFTER in showCameraView. onStart passes its negation to
     * cameraHelper.setExchangeCamera.
     */
    private boolean picBildrotationTopBack;

    //cmd
    private CMDDataService cmdDataService;
    /**
     * False until the first onCMDData call. On P2 devices it blocks photos and the picture setting
     * and camera tabs until then.
     */
    public boolean isCMDDataServiceComplete = false;

    private CameraGalleryState cameraGalleryState;

    //高低增方案
    private Pair<Float,Float> highGainTempRange = new Pair<>(-20.0f,160.0f), lowGainTempRange = new Pair<>(0.0f,600.0f);
    private Pair<Float,Float> highGainTempRangeDefault = new Pair<>(-20.0f,150.0f), lowGainTempRangeDefault = new Pair<>(0.0f,550.0f);

    private BasePopupView gainSwitchPopup;
    /**
     * Set through setCMDDataServiceRegisted. onDestroy unbinds cmdDataConnection only while this
     * is true.
     */
    private boolean isCMDDataServiceRegisted = false;
    /**
     * Connection index 0, bound to CMDDataService in initData.
     */
    private ServiceConnection cmdDataConnection = new ServiceConnectionHandler(UsbIRFragment.this,0);

    /**
     * Set through setAlarmServiceRegisted. dealOnDestroyOrDisconnect clears it after unbinding, so
     * the next onResume can bind again.
     */
    private boolean isAlarmServiceRegisted = false;
    private ServiceConnection alarmServiceConnection = new ServiceConnectionHandler(UsbIRFragment.this,1);
    private AlarmService alarmService;

    /**
     * True while a continuous capture timer runs. The next ACTION_UP cancels the timer instead of
     * taking a single photo.
     */
    private boolean isContinueCapturing = false;

    /**
     * Replaced on every onResume so that only one back callback is registered at a time.
     */
    private BackPressCallback backPressCallback;

    /**
     * Set in onStop when the region dialog message was still queued, and consumed in onStart to
     * send that message again at once.
     */
    private boolean isAustraliaDialogPending = false;

    /**
     * Pinch zoom level, kept between 1.0 and 4.0 by onGestureMode.
     */
    public float currentScale = 1.0F;

    /**
     * Cleared by initDefaultBrightAndContrast. onCMDData applies brightness and contrast only
     * while it is still true.
     */
    protected volatile boolean isFirstOpen = true;

    private volatile long tempinfo = 0L;

    /**
     * Held while initCameraView2 rebuilds the preview, together with cameraView.drawEnabled.
     */
    private final Object rotateLock = new Object();

    /**
     * A single instance serves every click target registered in initView.
     */
    private BaseFragment.NoDoubleClickListener noDoubleClickListener = new UsbIRClickListener(this);

    /**
     * Filled in initView and used by closeWhenBack to uncheck all tabs. onDestroy clears it and
     * sets it to null.
     */
    private List<CheckableImageView> bottomNavItems = new ArrayList<>();

    /**
     * The static accessors in this part take the fragment as an explicit argument, so helper
     * classes can read and write the fragment's private fields.
     */
    public static void setGainSwitchPopup(UsbIRFragment usbIRFragment, BasePopupView gainSwitchPopup) {
        usbIRFragment.gainSwitchPopup = gainSwitchPopup;
    }

    public static void setAlarmServiceRegisted(UsbIRFragment usbIRFragment, boolean b) {
        usbIRFragment.isAlarmServiceRegisted = b;
    }

    public static void setCMDDataServiceRegisted(UsbIRFragment usbIRFragment, boolean b) {
        usbIRFragment.isCMDDataServiceRegisted = b;
    }

    public static void setPicBildrotationTopBack(UsbIRFragment usbIRFragment, boolean picBildrotationTopBack) {
        usbIRFragment.picBildrotationTopBack = picBildrotationTopBack;
    }

    public static void setSelProgressDialog(UsbIRFragment usbIRFragment, ProgressDialog selProgressDialog) {
        usbIRFragment.selProgressDialog = selProgressDialog;
    }

    public static void setTextureviewLeft(UsbIRFragment usbIRFragment, int textureviewLeft) {
        usbIRFragment.textureviewLeft = textureviewLeft;
    }

    public static void setTextureviewTop(UsbIRFragment usbIRFragment, int textureviewTop) {
        usbIRFragment.textureviewTop = textureviewTop;
    }

    /**
     * Takes a photo. P2LD devices hand the work to DualCaptureTask on the IO pool. P2 devices
     * refuse with a toast until CMD data has arrived. All others save through File2Gallery, either
     * once or on a repeating timer.
     */
    public static void dealTakePhotoWithPermissionR(UsbIRFragment usbIRFragment, boolean isContinueCapture) {
        // The five Constant.save flags are raised before any branch, so they are set even when the
        // capture later returns early.
        Constant.save1 = true;
        Constant.save2 = true;
        Constant.save3 = true;
        Constant.save4 = true;
        Constant.save5 = true;
        if (AppUtil.isP2LD()) {
            ThreadUtils.executeByIo(new DualCaptureTask(usbIRFragment));
        }else if (!usbIRFragment.isCMDDataServiceComplete && AppUtil.isP2()) {
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
        }else{

            CaptureBean captureCallBackBean  = usbIRFragment.binding.cameraView.getCaptureBean();
            if (captureCallBackBean == null) {
                Log.e(usbIRFragment.TAG, "dealTakePhotoWithPermissionR currentCaptureBean is null, so return");
                return;
            }
            long currentCaptureClickTime = System.currentTimeMillis();
            // Example: with the last accepted click at 4400 ms, a click at 5000 ms is 600 ms later
            // and returns. The stored time stays 4400, so the first click after 5400 ms is
            // accepted.
            if (currentCaptureClickTime - usbIRFragment.lastCaptureClickTime < 1000) return;
            usbIRFragment.lastCaptureClickTime = currentCaptureClickTime;
            // The tau tables come only from onCMDData. Until that runs, a photo would lack the
            // data that MyIJpegUtils embeds.
            if (usbIRFragment.tau_data_L == null || usbIRFragment.tau_data_H == null) {
                LogUtils.e("tau_data_L or tau_data_H is null, so return");
                return;
            }
            // IrcUpdateTask is queued on the cached pool before the save path runs and is not
            // awaited.
            ThreadUtils.getCachedPool().execute(new IrcUpdateTask(0));
            if (isContinueCapture) {
                usbIRFragment.isContinueCapturing = true;
                // The interval is stored in seconds with a default of 0.3, which gives a 300 ms
                // CaptureSaveTimer reusing the same capture bean.
                float continueCaptureDuration = usbIRFragment.mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f);
                long millisInFuture = (long) (continueCaptureDuration * 1000);
                usbIRFragment.continueCaptureCountDownTimer = new CaptureSaveTimer(usbIRFragment, millisInFuture, captureCallBackBean);
                usbIRFragment.continueCaptureCountDownTimer.start();
            } else {
                LogUtils.e("temperatureSrc[0] = " + usbIRFragment.temperatureSrc[0] + ", temperatureSrc[100] = " + usbIRFragment.temperatureSrc[100] + ", temperatureSrc[500] = " + usbIRFragment.temperatureSrc[500]);
                // Saves the image and temperature bytes, the visible-light buffer, the merged
                // overlay bitmap and a metadata bean with gain, palette, measurements, tau and nuc
                // tables and the BiaoChi state. The fragment is passed as the MediaSaveListener,
                // so onMediaSave receives the path.
                boolean saveSuccess = File2Gallery.saveIJpeg2Gallery(Utils.getApp(), captureCallBackBean.getImageSrc(), captureCallBackBean.getTemperatureSrc(),
                        usbIRFragment.vlImagSrc, usbIRFragment.getCaptureCameraView(captureCallBackBean),
                        MyIJpegUtils.getInstance().getMyIJpegBean(
                                X2IrCmdUtils.getFactStatusGain(usbIRFragment.gainStatus),
                                BaseApplication.getInstance().currentLoadViewState,
                                usbIRFragment.binding.temperatureView.getTemp_measure_list(),
                                AppUtils2.parseValriRelInt(usbIRFragment.mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue())),
                                usbIRFragment.tau_data_H, usbIRFragment.tau_data_L, usbIRFragment.nuc_table_high, usbIRFragment.nuc_table_low, CameraPreviewManager.getInstance().getBiaochistatus(),
                                CameraPreviewManager.getInstance().getBiaochiMaxWithUnit(), CameraPreviewManager.getInstance().getBiaochiMinWithUnit()),
                        BaseApplication.getInstance().currentLoadViewState,
                        usbIRFragment.channelName, usbIRFragment);
                // The click sound and the success toast appear only when saveIJpeg2Gallery returns
                // true.
                if (saveSuccess) {
                    usbIRFragment.playSound(Utils.getApp(), com.gartelor.reslibrary.R.raw.camera_click);
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.save_successfully);
                } else {
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.save_fail);
                }
            }
        }
    }

    /**
     * Builds the overlay capture image in four steps: regions and values, the work layer, the
     * progress bar when visible, then the drag camera at the texture view offsets. The bar is
     * placed at x = screen width - 80 dp and y = (preview height - 260 dp) / 2. A 1440 px preview
     * at density 3 gives (1440 - 780) / 2 = 330.
     */
    public static Bitmap getCameraView(UsbIRFragment usbIRFragment, Bitmap scaledBitmap) {
        try {
            LogUtils.i("getCameraView" + "-start");
            usbIRFragment.cameraViewBitmap = BitmapUtils.mergeBitmap(scaledBitmap, usbIRFragment.binding.temperatureView.getRegionAndValueBitmap());
            if (usbIRFragment.binding.temperatureView.getWorkBitmap() != null) {
                usbIRFragment.cameraViewBitmap = BitmapUtils.mergeBitmap(usbIRFragment.cameraViewBitmap, usbIRFragment.binding.temperatureView.getWorkBitmap());
            }
            if (usbIRFragment.binding.llProgress.getVisibility() == View.VISIBLE) {
                usbIRFragment.cameraViewBitmap = BitmapUtils.getMergeTemProgressbarBitmap(usbIRFragment.cameraViewBitmap, usbIRFragment.binding.llProgress,
                        ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80), (usbIRFragment.cameraPreviewSizeBean.getmCameraPreviewHight() - ConvertUtils.dp2px(260)) / 2);
            }
            if (usbIRFragment.binding.cameraDragView.getVisibility() == View.VISIBLE) {
                usbIRFragment.cameraViewBitmap = BitmapUtils.mergeBitmap(usbIRFragment.cameraViewBitmap, usbIRFragment.binding.handScollView.getBitmap(), usbIRFragment.textureviewLeft, usbIRFragment.textureviewTop);
            }
            LogUtils.i("getCameraView" + "-end");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usbIRFragment.cameraViewBitmap;
    }

    /**
     * Copies the raw ARGB frame into the reused bitmap and draws the overlays over it. rawImage
     * must hold at least width * height * 4 bytes, for example 196608 bytes for a 256 by 192
     * frame. If an exception occurs before the final assignment, the method returns null.
     */
    public static Bitmap getMainPreviewBitmap(UsbIRFragment usbIRFragment, byte[] rawImage, int width, int height) {
        Bitmap mainPreviewBitmap = null;
        try {
            if (usbIRFragment.mainPreviewBitmap != null && !usbIRFragment.mainPreviewBitmap.isRecycled()) {//如果mPreviewBitmap是已经回收了的情况,那么重新用Bitmap.createBitmap(),
                // Erasing to transparent clears the previous frame's pixels, so the existing
                // bitmap can be reused without a new allocation.
                usbIRFragment.mainPreviewBitmap.eraseColor(0);
            } else {
                usbIRFragment.mainPreviewBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            usbIRFragment.mainPreviewBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rawImage));
            if (usbIRFragment.mainPreviewBitmap != null) {
                usbIRFragment.mainPreviewBitmap = BitmapUtils.mergeBitmap(usbIRFragment.mainPreviewBitmap, usbIRFragment.binding.temperatureView.getRegionAndValueBitmap(), 0, 0);
                if (usbIRFragment.binding.temperatureView.getWorkBitmap() != null) {
                    usbIRFragment.mainPreviewBitmap = BitmapUtils.mergeBitmap(usbIRFragment.mainPreviewBitmap, usbIRFragment.binding.temperatureView.getWorkBitmap());
                }
                if (usbIRFragment.binding.llProgress.getVisibility() == View.VISIBLE) {
                    // Here the bar's top is twice the status bar height plus the top menu height,
                    // not the centred value that getCameraView uses.
                    int top = BarUtils.getStatusBarHeight() * 2 + usbIRFragment.binding.llTopMenu.getHeight();
                    usbIRFragment.mainPreviewBitmap = BitmapUtils.getMergeTemProgressbarBitmap(usbIRFragment.mainPreviewBitmap, usbIRFragment.binding.llProgress,
                            ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80), top);
                }
            }
            mainPreviewBitmap = usbIRFragment.mainPreviewBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mainPreviewBitmap;
    }

    /**
     * Decides between starting and stopping from the recorder that matches the device. Starting
     * needs the video permissions first, and stopping needs no check.
     */
    public static void toggleTakeVideo(UsbIRFragment usbIRFragment) {
        boolean currentRecordState;
        if (AppUtil.isP2LD()) {
            currentRecordState = MediaRecordManager.getInstance().isRecording();
        } else {
            currentRecordState = TakeVideoHelper.getInstance().isRecording();
        }
        if (!currentRecordState) {
            if (PermissionUtils.isGranted(PermissionHelper.takeVideoPermissions())) {
                usbIRFragment.dealVideoRecord(false);
            } else {
                // When permissions are missing, recording does not start here;
                // UsbPermissionCallback handles the request result.
                PermissionUtils.permission(PermissionHelper.takeVideoPermissions())
                        .callback(new UsbPermissionCallback(usbIRFragment)).request();
            }
        } else {
            usbIRFragment.dealVideoRecord(true);
        }
    }

    /**
     * Makes the bottom tabs behave as a single-choice group and swaps the matching child fragment
     * in R.id.container. Blocked cases uncheck the tab and return before any fragment work.
     */
    public static void onBottomNavCheckedChanged(UsbIRFragment usbIRFragment, int size, LinearLayout bottomNav, CheckableImageView view, boolean isChecked) {
        // On P2 devices the picture setting and camera panels need CMD data, so they stay closed
        // until onCMDData has run.
        if (AppUtil.isP2() && (view.getId() == R.id.imgPictureSetting || view.getId() == R.id.imgCamera)
                && !usbIRFragment.isCMDDataServiceComplete) {
            view.setChecked(false);
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
            return;
        }
        for (int i = 0; i < size; i++) {
            CheckableImageView tab = (CheckableImageView) bottomNav.getChildAt(i);
            if (view != tab) {
                tab.setChecked(false);
                tab.setBackground(null);
            }
        }
        // On P2LD the fake colour panel is refused while mix_mode is SINGLE_VL. By this point the
        // other tabs are already unchecked.
        if (view.getId() == R.id.imgFakeColor && AppUtil.isP2LD()
                && "SINGLE_VL".equals(MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX"))) {
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.rgb_not_fake_color);
            view.setChecked(false);
            return;
        }
        Drawable background = null;
        if (isChecked) {
            Resources resources = usbIRFragment.getResources();
            background = ResourcesCompat.getDrawable(resources, com.gartelor.reslibrary.R.color.black, null);
        }
        view.setBackground(background);
        view.setChecked(isChecked);
        BottomNavTag tag;
        // Any view that matches none of the named tabs maps to FAKE_COLOR. The picture-in-picture
        // tab maps to DUAL_MIX_MODE on P2LD devices.
        if (view == usbIRFragment.binding.imgPictureInPicture) {
            if (AppUtil.isP2LD()) {
                tag = BottomNavTag.DUAL_MIX_MODE;
            } else {
                tag = BottomNavTag.PICTURE_IN_PICTURE;
            }
        } else if (view == usbIRFragment.binding.imgPro) {
            tag = BottomNavTag.PRO;
        } else if (view == usbIRFragment.binding.imgPictureSetting) {
            tag = BottomNavTag.PICTURE_SETTING;
        } else if (view == usbIRFragment.binding.imgCamera) {
            tag = BottomNavTag.CAMERA;
        } else {
            tag = BottomNavTag.FAKE_COLOR;
        }
        BaseFragment bottomFragment = usbIRFragment.getBottomNavFragment(tag);
        // First selection adds the fragment. A different tag shows the cached fragment, or adds
        // it, and hides the previous one. The same tag again only shows or hides it according to
        // isChecked.
        if (usbIRFragment.selectedTag == null) {
            usbIRFragment.getChildFragmentManager().beginTransaction()
                    .add(R.id.container, bottomFragment, tag.value)
                    .commit();
        } else if (!usbIRFragment.selectedTag.equals(tag)) {
            Fragment lastFragment = usbIRFragment.getChildFragmentManager().findFragmentByTag(usbIRFragment.selectedTag.value);
            Fragment currentFragment = usbIRFragment.getChildFragmentManager().findFragmentByTag(tag.value);
            if (currentFragment != null) {
                usbIRFragment.getChildFragmentManager().beginTransaction()
                        .show(currentFragment)
                        .hide(lastFragment)
                        .commit();
            } else {
                usbIRFragment.getChildFragmentManager().beginTransaction()
                        .add(R.id.container, bottomFragment, tag.value)
                        .hide(lastFragment)
                        .commit();
            }
        } else {
            Fragment currentFragment = usbIRFragment.getChildFragmentManager().findFragmentByTag(tag.value);
            if (currentFragment != null) {
                if (!isChecked) {
                    usbIRFragment.getChildFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .commit();
                } else {
                    usbIRFragment.getChildFragmentManager().beginTransaction()
                            .show(currentFragment)
                            .commit();
                }
            }
        }
        usbIRFragment.selectedTag = tag;
        // Outside P2LD, checking picture-in-picture also requests the camera permission and then
        // shows the drag camera.
        if (!AppUtil.isP2LD() && view.getId() == usbIRFragment.binding.imgPictureInPicture.getId() && isChecked) {
            usbIRFragment.requestCameraPermission();
        }
        if (BottomNavTag.PRO.equals(usbIRFragment.selectedTag)) {
            // Selecting PRO stores TEMP_MEAS_PRO_MODE as true. Nothing in this method sets it back
            // to false.
            usbIRFragment.mmkv.encode("TEMP_MEAS_PRO_MODE", true);
        }
    }

    /**
     * Applies a new IR rotation. Constant is updated first because initCameraView2 reads
     * CURRENT_IMAGE_ROTATE_DEGREE from it. Regions drawn under the old geometry are then cleared,
     * and the zoom is reapplied 100 ms later.
     */
    public static void applyRotateDegree(UsbIRFragment usbIRFragment, String rotateFlipIRDegreeStr) {
        Constant.CURRENT_IMAGE_ROTATE_DEGREE = rotateFlipIRDegreeStr;
        synchronized (usbIRFragment.rotateLock) {
            // Turning drawing off under rotateLock keeps cameraView from drawing while
            // initCameraView2 replaces its sizes and layout params.
            usbIRFragment.binding.cameraView.drawEnabled = false;
            usbIRFragment.initCameraView2();
            usbIRFragment.binding.cameraView.drawEnabled = true;
        }
        usbIRFragment.updateDragViewSize();
        usbIRFragment.irRotateDegree(rotateFlipIRDegreeStr);
        usbIRFragment.resetTemperatureRegion();
        if (usbIRFragment.proFragment != null) {
            usbIRFragment.proFragment.enabledClear(false);
        }
        if (AppUtil.isP2LD()) {
            // On P2LD the isothermal switch is sent ON again if the ruler bar is still visible
            // after the rotation.
            if (usbIRFragment.binding.llProgress.getVisibility() == View.VISIBLE) {
                DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.ON);
            }
        }
        usbIRFragment.mHandler.sendEmptyMessageDelayed(usbIRFragment.MESSAGE_WHAT_DEAL_SCALE, 100);
    }

    public static void onProCheckedChanged(UsbIRFragment usbIRFragment, String itemName, Boolean isChecked) {
        TemperatureView temperatureView = usbIRFragment.binding.temperatureView;
        if (itemName.equals(usbIRFragment.getString(com.gartelor.reslibrary.R.string.pro_point))) {
            if (temperatureView.getTemperatureRegionMode() == 1) {
                temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                temperatureView.setTemperatureRegionMode(1);
            }
        } else if (itemName.equals(usbIRFragment.getString(com.gartelor.reslibrary.R.string.pro_line))) {
            if (temperatureView.getTemperatureRegionMode() == 2) {
                temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                temperatureView.setTemperatureRegionMode(2);
            }
        } else if (itemName.equals(usbIRFragment.getString(com.gartelor.reslibrary.R.string.pro_rect))) {
            if (temperatureView.getTemperatureRegionMode() == 3) {
                temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                temperatureView.setTemperatureRegionMode(3);
            }
        } else if (itemName.equals(usbIRFragment.getString(com.gartelor.reslibrary.R.string.circle))) {
            if (temperatureView.getTemperatureRegionMode() == 4) {
                temperatureView.setTemperatureRegionMode(0);
            } else if (isChecked) {
                temperatureView.setTemperatureRegionMode(4);
            }
        } else if (itemName.equals(usbIRFragment.getString(com.gartelor.reslibrary.R.string.pro_ruler))) {
            // The ruler item follows the stored SwitchUtil state rather than isChecked.
            if (SwitchUtil.getRulerOn()) {
                usbIRFragment.openRuler();
            } else {
                usbIRFragment.closeRuler();
            }
        } else {
            // Any unrecognised item clears all regions and disables the pro panel's clear control.
            usbIRFragment.resetTemperatureRegion();
            usbIRFragment.proFragment.enabledClear(false);
        }
    }

    public static CameraFragment getCameraFragment(UsbIRFragment usbIRFragment) {
        return usbIRFragment.cameraFragment;
    }

    public static CameraGalleryState getCameraGalleryState(UsbIRFragment usbIRFragment) {
        return usbIRFragment.cameraGalleryState;
    }

    public static CameraHelper getCameraHelper(UsbIRFragment usbIRFragment) {
        return usbIRFragment.cameraHelper;
    }

    public static CMDDataService getCmdDataService(UsbIRFragment usbIRFragment) {
        return usbIRFragment.cmdDataService;
    }

    public static DualViewMode getDualViewMode(UsbIRFragment usbIRFragment) {
        return usbIRFragment.dualViewMode;
    }

    public static CommonParams.GainStatus getGainStatus(UsbIRFragment usbIRFragment) {
        return usbIRFragment.gainStatus;
    }

    public static BasePopupView getGainSwitchPopup(UsbIRFragment usbIRFragment) {
        return usbIRFragment.gainSwitchPopup;
    }

    public static short[] getNucTableHigh(UsbIRFragment usbIRFragment) {
        return usbIRFragment.nuc_table_high;
    }

    public static short[] getNucTableLow(UsbIRFragment usbIRFragment) {
        return usbIRFragment.nuc_table_low;
    }

    public static boolean isPicBildrotationTopBack(UsbIRFragment usbIRFragment) {
        return usbIRFragment.picBildrotationTopBack;
    }

    public static ProgressDialog getSelProgressDialog(UsbIRFragment usbIRFragment) {
        return usbIRFragment.selProgressDialog;
    }

    public static byte[] getTauDataH(UsbIRFragment usbIRFragment) {
        return usbIRFragment.tau_data_H;
    }

    public static byte[] getTauDataL(UsbIRFragment usbIRFragment) {
        return usbIRFragment.tau_data_L;
    }

    public static long getTempinfo(UsbIRFragment usbIRFragment) {
        return usbIRFragment.tempinfo;
    }

    public static byte[] getVlImagSrc(UsbIRFragment usbIRFragment) {
        return usbIRFragment.vlImagSrc;
    }

    public static void setAlarmService(UsbIRFragment usbIRFragment, AlarmService alarmService) {
        usbIRFragment.alarmService = alarmService;
    }

    public static void setCameraGalleryState(UsbIRFragment usbIRFragment, CameraGalleryState cameraGalleryState) {
        usbIRFragment.cameraGalleryState = cameraGalleryState;
    }

    public static void setCmdDataService(UsbIRFragment usbIRFragment, CMDDataService cmdDataService) {
        usbIRFragment.cmdDataService = cmdDataService;
    }

    public static void setGainStatus(UsbIRFragment usbIRFragment, CommonParams.GainStatus gainStatus) {
        usbIRFragment.gainStatus = gainStatus;
    }

    /**
     * Binds only when AlarmService is not already running. The registered flag is not set here but
     * through setAlarmServiceRegisted.
     */
    public final void bindAlarmService() {
        if (alarmServiceConnection != null && !ServiceUtils.isServiceRunning(AlarmService.class)) {
            Intent intent = new Intent(Utils.getApp(), AlarmService.class);
            ServiceUtils.bindService(intent, alarmServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Hides the ruler bar and turns off the matching device feature. The checks run in the order
     * P2LD, P2L, P2, so only the first predicate that holds takes effect.
     */
    public final void closeRuler() {
        LogUtils.d("closeRuler");
        // The null checks let onDestroy call this even if the view was never built.
        if (binding != null) {
            if (binding.llProgress != null) {
                binding.llProgress.setVisibility(View.GONE);
            }
        }

        if (AppUtil.isP2LD()) {
            DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF);
        } else if (AppUtil.isP2L()) {
            CameraPreviewManager.getInstance().setBiaochistatus(false);
        } else if (AppUtil.isP2()) {
            if (dataProcessThread != null) {
                dataProcessThread.enabledFlag = false;
            }
        }
    }

    /**
     * Returns the cached panel for a tag and creates it on first use. The picture-in-picture,
     * camera and pro panels get fresh listeners on every call, while fake colour and picture
     * setting attach theirs only when created. The default case can return null if
     * picture-in-picture was never built.
     */
    public final BaseFragment getBottomNavFragment(BottomNavTag tag) {
        LogUtils.i("navTag = " + tag.toString());
        switch (tag) {
            case PICTURE_IN_PICTURE:
                if (pictureInPictureControlFragment == null) {
                    pictureInPictureControlFragment = PictureInPictureControlFragment.newInstance();
                }
                pictureInPictureControlFragment.setOnPictureInPictureListener(new PictureInPictureListener(this));
                return pictureInPictureControlFragment;
            case FAKE_COLOR:
                if (fakeColorFragment == null) {
                    // The FakeColor snapshot is taken only once, so later screenDegree changes do
                    // not reach it through this object.
                    if (fake == null) {
                        fake = new FakeColor();
                        fake.viewSource = viewSource;
                        fake.screenDegree = screenDegree;
                        fake.imageSrc = imageSrc;
                        fake.imageWidth = Constant.irStreamWidth;
                        fake.imageHeight = Constant.irStreamHeight;
                        fake.isDual = AppUtil.isP2LD();
                        fake.isP2lDIjpeg = false;
                    }
                    fakeColorFragment = FakeColorFragment.newInstance(fake);
                    fakeColorFragment.setSelectListener(new SelectionCallback(this, 0));
                }
                return fakeColorFragment;
            case CAMERA:
                if (cameraFragment == null) {
                    cameraFragment = CameraFragment.newInstance();
                }
                cameraFragment.setCameraListener(new UsbCameraListener(this));
                return cameraFragment;
            case PRO:
                if (proFragment == null) {
                    proFragment = ProTemperatureMeasureFragment.newInstance();
                }
                proFragment.setViewSource(viewSource);
                proFragment.setCheckedCallback(new SelectionCallback(this, 2));
                return proFragment;
            case PICTURE_SETTING:
                if (pictureSettingFragment == null) {
                    pictureSettingFragment = PictureSettingFragment.newInstance();
                    pictureSettingFragment.setCMDDataServiceComplete(this);
                    pictureSettingFragment.setCheckedCallback(new SelectionCallback(this, 3));
                }
                return pictureSettingFragment;
            case DUAL_MIX_MODE:
                if (dualMixModeFragment == null) {
                    dualMixModeFragment = DualMixModeFragment.newInstance(false);
                }
                return dualMixModeFragment;
            default:
                return pictureInPictureControlFragment;
        }
    }

    /**
     * Shows the drag camera immediately when CAMERA is granted. Otherwise
     * FragmentPermissionCallback handles the request result.
     */
    public final void requestCameraPermission() {
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            showCameraView();
        } else {
            PermissionUtils.permission("android.permission.CAMERA").callback(new FragmentPermissionCallback(this)).request();
        }
    }

    /**
     * Enables the ruler control for every palette except YP0100 and YP0200. With either of those
     * two, the ruler resets in both panels, the bar hides, the device feature turns off and the
     * control greys out. P2LD reads the palette from its own dual key.
     */
    public final void updateRulerForValrirel(ValrirelType type) {
        if (type != ValrirelType.YP0100 && type != ValrirelType.YP0200) {
            binding.ivBiaoChi.setEnabled(true);
            binding.ivBiaoChi.setImageResource(com.gartelor.reslibrary.R.mipmap.ruler_off);
            binding.tvBiaoChi.setTextColor(ContextCompat.getColor(getActivity(), com.gartelor.reslibrary.R.color.white));

            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                if (AppUtil.isP2LD()) {
                    binding.llProgress.updateValriRel(AppUtils2.parseValriRelInt(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue())));
                } else {
                    binding.llProgress.updateValriRel(AppUtils2.parseValriRelInt(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue())));
                }
            }
        } else {
            if (proFragment != null) {
                proFragment.resetRuler();
                binding.llProgress.setVisibility(View.GONE);
            }
            if (pictureSettingFragment != null) {
                pictureSettingFragment.resetRuler();
            }

            binding.llProgress.setVisibility(View.GONE);

            if (AppUtil.isP2()) {
                dataProcessThread.enabledFlag = false;
            } else if (AppUtil.isP2L()) {
                CameraPreviewManager.getInstance().setBiaochistatus(false);
            } else if (AppUtil.isP2LD()) {
                DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.OFF);
            }
            binding.ivBiaoChi.setEnabled(false);
            binding.ivBiaoChi.setImageResource(com.gartelor.reslibrary.R.mipmap.ruler_disable);
            binding.tvBiaoChi.setTextColor(ContextCompat.getColor(getActivity(), com.gartelor.reslibrary.R.color.gray));
        }
    }

    /**
     * The argument is the current recording state: false starts a recording and true stops one.
     * P2LD delegates to the subclass hooks, while other devices drive TakeVideoHelper and the
     * gallery state UI. resumeAutoShutter runs last, so it sees the new state.
     */
    public final void dealVideoRecord(boolean isRecording) {
        if (AppUtil.isP2LD()) {
            if (!isRecording) {
                binding.lelVideoTiming.setVisibility(View.VISIBLE);
                binding.chronometer.setVisibility(View.VISIBLE);
                // The chronometer base is set to now, so the displayed time starts from zero at
                // each start.
                binding.chronometer.setBase(SystemClock.elapsedRealtime());
                binding.chronometer.start();
                dualStartTakeVideo();
            } else {
                binding.lelVideoTiming.setVisibility(View.GONE);
                binding.chronometer.stop();
                dualStopTakeVideo();
            }
        } else {
            if (!isRecording) {
                cameraGalleryState = CameraGalleryState.TAKE_VIDEO_ON;
                binding.lelVideoTiming.setVisibility(View.VISIBLE);
                binding.chronometer.setVisibility(View.VISIBLE);
                binding.chronometer.setBase(SystemClock.elapsedRealtime());
                binding.chronometer.start();
                updateGalleryStateUI(cameraGalleryState);
                // The recorder is sized to fullScreenlayoutParams, so the video matches the
                // current rotated preview size.
                TakeVideoHelper.getInstance().init(fullScreenlayoutParams.width, fullScreenlayoutParams.height, UsbIRFragment.this, this);
                TakeVideoHelper.getInstance().startRecordVideo(channelName, BaseApplication.getInstance().currentLoadViewState);
            } else {
                cameraGalleryState = CameraGalleryState.TAKE_VIDEO_OFF;
                binding.chronometer.stop();
                binding.lelVideoTiming.setVisibility(View.GONE);
                updateGalleryStateUI(cameraGalleryState);
                TakeVideoHelper.getInstance().stopRecordVideo();
            }
        }
        resumeAutoShutter();
    }

    /**
     * Follows the persisted camera switch. When it is on, the drag camera is shown and sized, and
     * the CameraHelper is created once for handScollView. When it is off, the view is closed
     * instead.
     */
    public final void showCameraView() {
        boolean isCameraOn = SwitchUtil.getCameraOn();
        LogUtils.i("isCameraOn = " + isCameraOn);
        if (isCameraOn) {
            binding.cameraDragView.setVisibility(View.VISIBLE);
            cameraViewState = CameraViewState.DRAGVIEW_STATE1;
            binding.cameraDragView.setMove(true);
            updateDragViewSize();
            if (cameraHelper == null) {
                cameraHelper = new CameraHelper(getContext(), binding.handScollView, this);
            }
            picBildrotationTopBack = mmkv.decodeBool("ROTATE_FLIP_VL_BEFORE_AFTER", false);
        } else {
            closeCameraView();
        }
    }

    /**
     * Instance form of getCameraView that uses the capture bean's scaled bitmap and the same merge
     * order and offsets.
     */
    public final Bitmap getCaptureCameraView(CaptureBean captureBean) {
        LogUtils.i("getCameraView" + "-start");
        try {
            cameraViewBitmap = BitmapUtils.mergeBitmap(captureBean.getmScaledBitmap(), binding.temperatureView.getRegionAndValueBitmap());
            if (binding.temperatureView.getWorkBitmap() != null) {
                cameraViewBitmap = BitmapUtils.mergeBitmap(cameraViewBitmap, binding.temperatureView.getWorkBitmap());
            }
            if (binding.llProgress.getVisibility() == View.VISIBLE) {
                cameraViewBitmap = BitmapUtils.getMergeTemProgressbarBitmap(cameraViewBitmap, binding.llProgress,
                        ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80), (cameraPreviewSizeBean.getmCameraPreviewHight() - ConvertUtils.dp2px(260)) / 2);
            }
            if (binding.cameraDragView.getVisibility() == View.VISIBLE) {
                cameraViewBitmap = BitmapUtils.mergeBitmap(cameraViewBitmap, binding.handScollView.getBitmap(), textureviewLeft, textureviewTop);
            }
            LogUtils.i("getCameraView" + "-end");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cameraViewBitmap;
    }

    /**
     * Acts only when photo auto shutter is off and general auto shutter is on. It then passes
     * whether video is recording, from MediaRecordManager on P2LD or from cameraGalleryState
     * elsewhere.
     */
    public final void resumeAutoShutter() {
        boolean photoAutoShutter = mmkv.decodeBool("PHOTO_AUTO_SHUTTER_STATE", true);
        boolean autoShutter = mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
        if (!photoAutoShutter && autoShutter) {
            if (AppUtil.isP2LD()) {
                dealAutoShutter(MediaRecordManager.getInstance().isRecording());
            } else {
                dealAutoShutter(cameraGalleryState == CameraGalleryState.TAKE_VIDEO_ON);
            }
        }
    }

    /**
     * Does nothing unless the drag camera is visible. Otherwise it restores the saved layouts and
     * calls setExchangeCamera(true).
     */
    public final void closeCameraView() {
        if (binding.cameraDragView.getVisibility() == View.VISIBLE) {
            binding.cameraDragView.setVisibility(View.GONE);
            cameraViewState = CameraViewState.NORMAL;
            restoreDragViewLayout();
            if (cameraHelper != null) {
                cameraHelper.setExchangeCamera(true);
            }
        }
    }

    /**
     * Recomputes the preview geometry for the current rotation and stream size and applies it. On
     * P2LD it sizes the dual views; otherwise it sets ZOOM_X2 and cameraView's show size. Example:
     * a 256 by 192 stream with ZOOM_X2 = 4 gives a 1024 by 768 show size.
     */
    public final void initCameraView2() {
        LogUtils.d("initCameraView");
        cameraPreviewSizeBean = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), Constant.CURRENT_IMAGE_ROTATE_DEGREE, Constant.irStreamWidth, Constant.irStreamHeight);
        fullScreenlayoutParams = new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(), cameraPreviewSizeBean.getmCameraPreviewHight());
        binding.rlMainView.setLayoutParams(new RelativeLayout.LayoutParams(cameraPreviewSizeBean.getmCameraPreviewWidth(), cameraPreviewSizeBean.getmCameraPreviewHight()));
        dragViewlayoutParams = (RelativeLayout.LayoutParams) binding.cameraDragView.getLayoutParams();
        dragViewLeftMargin = 10;
        // The drag camera starts 10 px from the left and 24 dp from the top. The same 10 is stored
        // in dragViewLeftMargin for DragView.
        dragViewlayoutParams.setMargins(10, DensityUtil.dip2px(getContext(), 24), 0, 0);
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);
        if (AppUtil.isP2LD()) {
            binding.temperatureView.configureImage(480, 640, Constant.CURRENT_IMAGE_ROTATE_DEGREE, viewSource, (short) 0);
        } else {
            // This uses the ZOOM_X2 value already held in Constant. initData sets it before its
            // own call.
            binding.temperatureView.configureImage(Constant.irStreamWidth * Constant.ZOOM_X2, Constant.irStreamHeight * Constant.ZOOM_X2, Constant.CURRENT_IMAGE_ROTATE_DEGREE, viewSource, (short) 0);
        }
        binding.temperatureView.setRefreshUIListener(this);
        binding.temperatureView.setGestureDectorListener(this);
        binding.temperatureView.setSourceView(viewSource);
        binding.temperatureView.setOnTempInfoChangeListener(this);
        if (AppUtil.isP2LD()) {
            binding.cameraView.setVisibility(View.GONE);
            binding.dualCameraView.setVisibility(View.VISIBLE);
            CameraPreviewSizeBean.getInstance().calculatePreviewSize(getActivity());
            mPreviewWidth = CameraPreviewSizeBean.getInstance().getDualCameraPreviewWidth();
            mPreviewHeight = CameraPreviewSizeBean.getInstance().getDualCameraPreviewHeight();
            ConstraintLayout.LayoutParams constraintParams =
                    new ConstraintLayout.LayoutParams(mPreviewWidth, mPreviewHeight);
            constraintParams.topToBottom = R.id.llTopMenu;
            binding.rlMiddleView.setLayoutParams(constraintParams);
            dualLayoutParams = (RelativeLayout.LayoutParams) binding.dualCameraView.getLayoutParams();
            dualLayoutParams.width = mPreviewWidth;
            dualLayoutParams.height = mPreviewHeight;
            binding.dualCameraView.setLayoutParams(dualLayoutParams);
            AppUtil.logI("initCameraView() ", "initCameraView width = " + mPreviewWidth + ", height = " + mPreviewHeight);
            // rlMainView, temperatureView, ivCenter and transformableView receive the same
            // LayoutParams instance as dualCameraView.
            binding.rlMainView.setLayoutParams(dualLayoutParams);
            binding.temperatureView.setLayoutParams(dualLayoutParams);
            binding.ivCenter.setLayoutParams(dualLayoutParams);
            binding.transformableView.setLayoutParams(dualLayoutParams);
            initDragView();
        } else {
            binding.cameraView.setVisibility(View.VISIBLE);
            binding.dualCameraView.setVisibility(View.GONE);
            // This ZOOM_X2 rule matches the one in initData, so temperatureView and cameraView
            // are sized with the same factor.
            if (mmkv.decodeBool("HIGH_PERFORM_IMG", true)) {
                if (AppUtil.isP4Device() || AppUtil.isP1Device()) {
                    Constant.ZOOM_X2 = 2;
                } else if (AppUtil.isP3Device()) {
                    Constant.ZOOM_X2 = 1;
                } else {
                    Constant.ZOOM_X2 = 4;
                }
            } else {
                Constant.ZOOM_X2 = 1;
            }
            binding.cameraView.setLayoutParams(fullScreenlayoutParams);
            binding.cameraView.setShowSize(Constant.irStreamWidth * Constant.ZOOM_X2, Constant.irStreamHeight * Constant.ZOOM_X2, Constant.CURRENT_IMAGE_ROTATE_DEGREE);
            binding.cameraView.setmCaptureListener(this);
            binding.temperatureView.setLayoutParams(fullScreenlayoutParams);
        }
    }

    /**
     * Shows the controls for one gallery state. SETTING_MENU_STATE is posted false only while
     * recording, which also makes the pick menu invisible. Any other state changes nothing.
     */
    public final void updateGalleryStateUI(CameraGalleryState galleryStateUI) {
        if (galleryStateUI == CameraGalleryState.TAKE_PHOTO) {
            binding.llTakeVideoOn.setVisibility(View.GONE);
            binding.llTakeVideoOff.setVisibility(View.GONE);
            binding.llTakePhoto.setVisibility(View.VISIBLE);
            binding.rlPickMenuView.setVisibility(View.VISIBLE);
            LiveEventBus.get("SETTING_MENU_STATE").post(true);
        } else if (galleryStateUI == CameraGalleryState.TAKE_VIDEO_OFF) {
            binding.llTakeVideoOn.setVisibility(View.GONE);
            binding.llTakeVideoOff.setVisibility(View.VISIBLE);
            binding.llTakePhoto.setVisibility(View.GONE);
            binding.rlPickMenuView.setVisibility(View.VISIBLE);
            LiveEventBus.get("SETTING_MENU_STATE").post(true);
        } else if (galleryStateUI == CameraGalleryState.TAKE_VIDEO_ON) {
            binding.llTakeVideoOn.setVisibility(View.VISIBLE);
            binding.llTakeVideoOff.setVisibility(View.GONE);
            binding.llTakePhoto.setVisibility(View.GONE);
            binding.rlPickMenuView.setVisibility(View.INVISIBLE);
            LiveEventBus.get("SETTING_MENU_STATE").post(false);
        }
    }

    /**
     * Shows and initialises the ruler bar with the current palette, seeds it with the view's
     * current max and min, and turns on the device feature. The device checks run in the order
     * P2LD, P2L, P2.
     */
    public final void openRuler() {
        LogUtils.d("openRuler");
        binding.llProgress.setVisibility(View.VISIBLE);
        binding.llProgress.setBiaoChiTempChangeListener(this);

        if (AppUtil.isP2LD()) {
            binding.llProgress.initTemProgress(AppUtils2.parseValriRelInt(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue())), false);
        } else {
            binding.llProgress.initTemProgress(AppUtils2.parseValriRelInt(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue())), false);
            // UVC bulk devices in low gain tell the bar so through setP3LowGain.
            if (AppUtil.isUvcBulkDevice() && AppUtil.getGainStatus().equals(TempZoneSwitchState.LOW_GAIN.toString())) {
                binding.llProgress.setP3LowGain(true);
            }
        }
        binding.llProgress.refreshBiaochiUIByTemperatureView(binding.temperatureView.getMaxTemperature(), binding.temperatureView.getMinTemperature());
        if (AppUtil.isP2LD()) {
            DualFusionCameraPreviewManager.getInstance().setIsothermalSwitch(DualCommonParams.IsothermalSwitchStatus.ON);
        } else if (AppUtil.isP2L()) {
            CameraPreviewManager.getInstance().setBiaochistatus(true);
        } else if (AppUtil.isP2()) {
            if (dataProcessThread != null) {
                dataProcessThread.enabledFlag = true;
            }
        }
    }

    /**
     * 播放拍摄音效
     */
    public final void playSound(Application context, int resId) {
        // A new player is created on every call and replaces the field.
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnPreparedListener(new MediaStartListener(1));
        mediaPlayer.setOnCompletionListener(new MediaReleaseListener(1));
        mediaPlayer.start();
    }

    /**
     * Mode 0 with the drawings cleared leaves no measurement shape active.
     */
    public final void resetTemperatureRegion() {
        binding.temperatureView.setTemperatureRegionMode(0);
        binding.temperatureView.clearDrawing();
    }

    /**
     * Clears the check state and background of every tab. onResume calls it so that no panel tab
     * appears selected on return.
     */
    public final void clearBottomNavSelection() {
        int size = binding.bottomNav.getChildCount();
        for (int i = 0; i < size; i++) {
            CheckableImageView tab = (CheckableImageView) binding.bottomNav.getChildAt(i);
            tab.setBackground(null);
            tab.setChecked(false);
        }
    }

    /**
     * Each bringToFront moves a view to the top of its parent's drawing order. Where the three
     * share a parent, rlValriRelPick ends up on top.
     */
    public final void restoreDragViewLayout() {
        binding.cameraDragView.setLayoutParams(dragViewlayoutParams);
        binding.cameraView.setLayoutParams(fullScreenlayoutParams);
        binding.cameraDragView.bringToFront();
        binding.chronometer.bringToFront();
        binding.rlValriRelPick.bringToFront();
    }

    /**
     * Reads cameraPreviewSizeBean, so initCameraView2 must have run first.
     */
    public final void updateDragViewSize() {
        binding.cameraDragView.setLeftMargin(dragViewLeftMargin);
        binding.cameraDragView.setCameraViewWidth(cameraPreviewSizeBean.getmCameraPreviewWidth());
        binding.cameraDragView.setCameraViewHeight(cameraPreviewSizeBean.getmCameraPreviewHight());
    }

    /**
     * Returns the screen to its plain preview state: regions, rulers, panel selections and tab
     * checks are reset and the drag camera is closed.
     */
    public void closeWhenBack() {
        resetTemperatureRegion();
        if (proFragment != null) {
            proFragment.enabledClear(false);
        }
        if (proFragment != null) {
            proFragment.resetRuler();
        }
        if (pictureSettingFragment != null) {
            pictureSettingFragment.resetRuler();
        }
        binding.llProgress.setVisibility(View.GONE);
        if (pictureInPictureControlFragment != null) {
            pictureInPictureControlFragment.resetChecked();
        }
        if (pictureSettingFragment != null) {
            pictureSettingFragment.resetSelected();
        }
        for (CheckableImageView item : bottomNavItems) {
            item.setChecked(false);
        }
        // DRAGVIEW_STATE1 is set only in showCameraView, which creates cameraHelper at the same
        // time, so cameraHelper is non-null here.
        if (cameraViewState == CameraViewState.DRAGVIEW_STATE1) {
            binding.cameraDragView.setVisibility(View.GONE);
            cameraViewState = CameraViewState.NORMAL;
            restoreDragViewLayout();
            cameraHelper.setExchangeCamera(true);
        }
    }

    /**
     * Applies a zoom level. The value is rounded to one decimal, so 2.34 becomes round(23.4) / 10
     * = 2.3. temperatureView's scale factor is set to its base times that value, and the image
     * scales about its centre or through the dual manager.
     */
    public void ctrlScale(float scale) {
        ScaleHelper.isScaling = scale != Constant.defaultScale;
        float roundedScale = ScaleHelper.currentScale = Math.round(scale * 10) / 10f;
        TemperatureView temperatureView = binding.temperatureView;
        temperatureView.scaleFactor = temperatureView.baseScaleFactor * roundedScale;
        if (AppUtil.isP2LD()) {
            DualFusionCameraPreviewManager.getInstance().setScale(ScaleHelper.currentScale);
        } else {
            binding.cameraView.setPivotX(binding.cameraView.getMeasuredWidth() / 2f);
            binding.cameraView.setPivotY(binding.cameraView.getMeasuredHeight() / 2f);
            binding.cameraView.setScaleX(ScaleHelper.currentScale);
            binding.cameraView.setScaleY(ScaleHelper.currentScale);
        }

        // The squared scale is mapped from the range 1 to 16 onto 1 to 15. The result picks the
        // highlighted label: below 2 gives label 1, below 3 label 2, below 4 label 3, and 4 to 15
        // label 4. A value outside all ranges leaves the labels unchanged.
        float mappedScale = AppUtil.rangeMapping(scale * scale, 1, 16, 1, 15);
        LogUtils.i("ctrlScale = " + mappedScale);
        if (mappedScale >= 1.0F && mappedScale < 2.0F) {
            binding.tvScale1.setText(AppUtil.getZoomScaleInfo(scale));
            binding.tvScale1.setBackgroundResource(com.gartelor.reslibrary.R.drawable.selected_scale_bg);

            binding.tvScale2.setText("2");
            binding.tvScale2.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale3.setText("3");
            binding.tvScale3.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale4.setText("4");
            binding.tvScale4.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

        } else if (mappedScale >= 2.0F && mappedScale < 3.0F) {
            binding.tvScale2.setText(AppUtil.getZoomScaleInfo(scale));
            binding.tvScale2.setBackgroundResource(com.gartelor.reslibrary.R.drawable.selected_scale_bg);

            binding.tvScale1.setText("1");
            binding.tvScale1.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale3.setText("3");
            binding.tvScale3.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale4.setText("4");
            binding.tvScale4.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);
        } else if (mappedScale >= 3.0F && mappedScale < 4.0F) {
            binding.tvScale3.setText(AppUtil.getZoomScaleInfo(scale));
            binding.tvScale3.setBackgroundResource(com.gartelor.reslibrary.R.drawable.selected_scale_bg);

            binding.tvScale1.setText("1");
            binding.tvScale1.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale2.setText("2");
            binding.tvScale2.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale4.setText("4");
            binding.tvScale4.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

        } else if (mappedScale >= 4.0F && mappedScale <= 15) {
            binding.tvScale4.setText(AppUtil.getZoomScaleInfo(scale));
            binding.tvScale4.setBackgroundResource(com.gartelor.reslibrary.R.drawable.selected_scale_bg);

            binding.tvScale2.setText("2");
            binding.tvScale2.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale1.setText("1");
            binding.tvScale1.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);

            binding.tvScale3.setText("3");
            binding.tvScale3.setBackgroundResource(com.gartelor.reslibrary.R.drawable.transparent_dot);
        }

    }

    /**
     * Shared teardown for stop and disconnect. It hides every BaseFragment child at once, closes
     * the drag camera, dismisses the gain popup and unbinds AlarmService when it is registered and
     * running.
     */
    public void dealOnDestroyOrDisconnect() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragmentList = childFragmentManager.getFragments();
        for (Fragment fragment : fragmentList) {
            LogUtils.i(" fragment = " + fragment.toString());
            if (fragment instanceof BaseFragment) {
                LogUtils.i(fragment.toString() + " is hide");
                // commitNowAllowingStateLoss runs synchronously and is allowed after state has
                // been saved, which can already be the case when onStop calls this.
                childFragmentManager.beginTransaction().hide(fragment).commitNowAllowingStateLoss();
            }
        }
        closeCameraView();
        if (gainSwitchPopup != null && gainSwitchPopup.isShow()) {
            gainSwitchPopup.dismiss();
        }
        if (alarmServiceConnection != null && isAlarmServiceRegisted && ServiceUtils.isServiceRunning(AlarmService.class)) {
            alarmService = null;
            ServiceUtils.unbindService(alarmServiceConnection);
            // Resetting the flag lets bindAlarmService in the next onResume bind again.
            isAlarmServiceRegisted = false;
        }
    }

    /**
     * The argument is the current recording state: false starts the chronometer from zero, and
     * true stops it and makes the timing row invisible rather than gone.
     */
    public void dealVideoChronometerUI(boolean isRecording) {
        LogUtils.i("dealVideoChronometerUI: " + isRecording);
        if (!isRecording) {
            binding.chronometer.setVisibility(View.VISIBLE);
            binding.chronometer.setBase(SystemClock.elapsedRealtime());
            binding.chronometer.start();
        } else {
            binding.lelVideoTiming.setVisibility(View.INVISIBLE);
            binding.chronometer.stop();
        }
    }

    /**
     * 查找布局中必需的子视图，找不到时抛出异常
     */
    private static View findRequiredView(View rootView, int id) {
        View child = ViewFinder.findChildViewById(rootView, id);
        if (child == null) {
            // The exception names the missing view by its resource name rather than its numeric
            // ID.
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    /** GAIN_STATE (the fragment's part of FragmentEventObserver, which also serves the IJPEG editor). */
    private void onGainStateEvent(String gainState) {
        LogUtils.i("RS300 GAIN_STATE = " + gainState);
        // AUTO_SWITCH is only saved and shown, with no loading message and no device command.
        if (TempZoneSwitchState.AUTO_SWITCH.toString().equals(gainState)) {
            AppUtil.saveGainStatus(gainState);
            updateGainStatusView();
            LogUtils.e("RS300 GAIN_STATE AUTO_SWITCH NO LOADING SO RETURN");
        } else if (!AppUtil.isP2() || BaseApplication.getInstance().ircmd != null) {
            // 3008 is MESSAGE_WHAT_GAIN_SEL_LOADING. The GainSwitchTask variant is 0 on P2 devices
            // and 1 on P2L or P2LD.
            mHandler.sendEmptyMessage(3008);
            if (AppUtil.isP2()) {
                ThreadUtils.getCachedPool().execute(new GainSwitchTask(this, gainState, 0));
            } else if (AppUtil.isP2L() || AppUtil.isP2LD()) {
                ThreadUtils.getCachedPool().execute(new GainSwitchTask(this, gainState, 1));
            }
        } else {
            LogUtils.e("ircmd is null, so return");
        }
    }

    /** color_panel_show: only a SENSOR source opens the colour panel. Other sources are ignored. */
    private void onColorPanelShow(ViewSource viewSource) {
        if (ViewSource.SENSOR.equals(viewSource)) {
            ColorPanelDialog mColorPanelDialog = new ColorPanelDialog(getContext());
            mColorPanelDialog.setOnSelectedListener(new SelectionCallback(this, 1));
            mColorPanelDialog.setOnShowListener(new ColorPanelShowListener(mColorPanelDialog, 1));
            mColorPanelDialog.show();
        }
    }

    /**
     * Inflates fragment_usbir and checks each required child. A missing view throws at once with
     * its resource name rather than failing later. IDs looked up without being kept are checked
     * for presence only.
     */
    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_usbir, container, false);
        LinearLayout bottomNav = (LinearLayout) findRequiredView(view, R.id.bottomNav);
        DragView cameraDragView = (DragView) findRequiredView(view, R.id.cameraDragView);
        SensorSurfaceView cameraView = (SensorSurfaceView) findRequiredView(view, R.id.cameraView);
        Chronometer chronometer = (Chronometer) findRequiredView(view, R.id.chronometer);
        findRequiredView(view, R.id.clScale);
        ConstraintLayout constraint = (ConstraintLayout) findRequiredView(view, R.id.constraint);
        FragmentContainerView fragmentContainer = (FragmentContainerView) findRequiredView(view, R.id.container);
        DualSurfaceView dualCameraView = (DualSurfaceView) findRequiredView(view, R.id.dualCameraView);
        TextureView handScollView = (TextureView) findRequiredView(view, R.id.handScollView);
        findRequiredView(view, R.id.imageRedDot);
        CheckableImageView imgCamera = (CheckableImageView) findRequiredView(view, R.id.imgCamera);
        CheckableImageView imgFakeColor = (CheckableImageView) findRequiredView(view, R.id.imgFakeColor);
        ImageView imgMnn = (ImageView) findRequiredView(view, R.id.imgMnn);
        CheckableImageView imgPictureInPicture = (CheckableImageView) findRequiredView(view, R.id.imgPictureInPicture);
        CheckableImageView imgPictureSetting = (CheckableImageView) findRequiredView(view, R.id.imgPictureSetting);
        CheckableImageView imgPro = (CheckableImageView) findRequiredView(view, R.id.imgPro);
        ImageView ivBiaoChi = (ImageView) findRequiredView(view, R.id.ivBiaoChi);
        ImageView ivCenter = (ImageView) findRequiredView(view, R.id.ivCenter);
        ImageView ivDrag = (ImageView) findRequiredView(view, R.id.ivDrag);
        findRequiredView(view, R.id.ivErase);
        findRequiredView(view, R.id.ivGainSwitch);
        findRequiredView(view, R.id.ivJia);
        findRequiredView(view, R.id.ivKuang);
        ImageView ivManFFC = (ImageView) findRequiredView(view, R.id.ivManFFC);
        ImageView ivPhotoTake = (ImageView) findRequiredView(view, R.id.ivPhotoTake);
        ImageView ivScaleCamera = (ImageView) findRequiredView(view, R.id.ivScaleCamera);
        findRequiredView(view, R.id.ivSelectDot);
        ImageView ivShutter = (ImageView) findRequiredView(view, R.id.ivShutter);
        ImageView ivTakePhotoAlbum = (ImageView) findRequiredView(view, R.id.ivTakePhotoAlbum);
        ImageView ivVideoOffAlbum = (ImageView) findRequiredView(view, R.id.ivVideoOffAlbum);
        ImageView ivVideoOffTake = (ImageView) findRequiredView(view, R.id.ivVideoOffTake);
        ImageView ivVideoOnTake = (ImageView) findRequiredView(view, R.id.ivVideoOnTake);
        findRequiredView(view, R.id.ivXian);
        ImageView ivXuan = (ImageView) findRequiredView(view, R.id.ivXuan);
        LinearLayout lelVideoTiming = (LinearLayout) findRequiredView(view, R.id.lelVideoTiming);
        LinearLayout llBiaoChi = (LinearLayout) findRequiredView(view, R.id.llBiaoChi);
        findRequiredView(view, R.id.llBottomSelect);
        LinearLayout llErase = (LinearLayout) findRequiredView(view, R.id.llErase);
        findRequiredView(view, R.id.llHeadMenu);
        LinearLayout llJia = (LinearLayout) findRequiredView(view, R.id.llJia);
        LinearLayout llKuang = (LinearLayout) findRequiredView(view, R.id.llKuang);
        LinearLayout llPhotoAlbum = (LinearLayout) findRequiredView(view, R.id.llPhotoAlbum);
        LinearLayout llPhotoModel = (LinearLayout) findRequiredView(view, R.id.llPhotoModel);
        findRequiredView(view, R.id.llProMenu);
        TemProgressbar llProgress = (TemProgressbar) findRequiredView(view, R.id.llProgress);
        LinearLayout llStateSwitch = (LinearLayout) findRequiredView(view, R.id.llStateSwitch);
        LinearLayout llTakePhoto = (LinearLayout) findRequiredView(view, R.id.llTakePhoto);
        LinearLayout llTakeVideoOff = (LinearLayout) findRequiredView(view, R.id.llTakeVideoOff);
        LinearLayout llTakeVideoOn = (LinearLayout) findRequiredView(view, R.id.llTakeVideoOn);
        RelativeLayout llTopMenu = (RelativeLayout) findRequiredView(view, R.id.llTopMenu);
        LinearLayout llVideoOffAlbum = (LinearLayout) findRequiredView(view, R.id.llVideoOffAlbum);
        LinearLayout llVideoOffModel = (LinearLayout) findRequiredView(view, R.id.llVideoOffModel);
        LinearLayout llVideoOnCapture = (LinearLayout) findRequiredView(view, R.id.llVideoOnCapture);
        LinearLayout llVideoOnModel = (LinearLayout) findRequiredView(view, R.id.llVideoOnModel);
        LinearLayout llXian = (LinearLayout) findRequiredView(view, R.id.llXian);
        LottieAnimationView ltGift = (LottieAnimationView) findRequiredView(view, R.id.ltGift);
        findRequiredView(view, R.id.mHorizontalPickMenuView);
        findRequiredView(view, R.id.mHorizontalPickValriRelView);
        PenSizeCircleView penSizeCircleView = (PenSizeCircleView) findRequiredView(view, R.id.penSizeCircleView);
        findRequiredView(view, R.id.rlCameraGallery);
        RelativeLayout rlMainView = (RelativeLayout) findRequiredView(view, R.id.rlMainView);
        RelativeLayout rlMiddleView = (RelativeLayout) findRequiredView(view, R.id.rlMiddleView);
        LinearLayout rlPickMenuView = (LinearLayout) findRequiredView(view, R.id.rlPickMenuView);
        RelativeLayout rlValriRelPick = (RelativeLayout) findRequiredView(view, R.id.rlValriRelPick);
        RoundFrameLayout roundFr = (RoundFrameLayout) findRequiredView(view, R.id.roundFr);
        ImageView stIrBack = (ImageView) findRequiredView(view, R.id.stIrBack);
        TemperatureView temperatureView = (TemperatureView) findRequiredView(view, R.id.temperatureView);
        TransformableView transformableView = (TransformableView) findRequiredView(view, R.id.transformableView);
        MarqueeTextView tvBiaoChi = (MarqueeTextView) findRequiredView(view, R.id.tvBiaoChi);
        MarqueeTextView tvCurrentGainStatus = (MarqueeTextView) findRequiredView(view, R.id.tvCurrentGainStatus);
        findRequiredView(view, R.id.tvErase);
        findRequiredView(view, R.id.tvJia);
        findRequiredView(view, R.id.tvKuang);
        TextView tvScale1 = (TextView) findRequiredView(view, R.id.tvScale1);
        TextView tvScale2 = (TextView) findRequiredView(view, R.id.tvScale2);
        TextView tvScale3 = (TextView) findRequiredView(view, R.id.tvScale3);
        TextView tvScale4 = (TextView) findRequiredView(view, R.id.tvScale4);
        findRequiredView(view, R.id.tvScaleValue);
        findRequiredView(view, R.id.tvXian);
        findRequiredView(view, R.id.viewLine);
        // The arguments must follow the FragmentUsbirBinding constructor order exactly. Moving one
        // would bind a view to the wrong field.
        binding = new FragmentUsbirBinding((ConstraintLayout) view,
                bottomNav, cameraDragView, cameraView, chronometer,
                constraint, fragmentContainer, dualCameraView, handScollView, imgCamera,
                imgFakeColor, imgMnn, imgPictureInPicture, imgPictureSetting, imgPro,
                ivBiaoChi, ivCenter, ivDrag, ivManFFC, ivPhotoTake,
                ivScaleCamera, ivShutter, ivTakePhotoAlbum, ivVideoOffAlbum, ivVideoOffTake,
                ivVideoOnTake, ivXuan, lelVideoTiming, llBiaoChi,
                llErase, llJia, llKuang, llPhotoAlbum,
                llPhotoModel, llProgress, llStateSwitch,
                llTakePhoto, llTakeVideoOff, llTakeVideoOn, llTopMenu,
                llVideoOffAlbum, llVideoOffModel, llVideoOnCapture, llVideoOnModel,
                llXian, ltGift, penSizeCircleView, rlMainView,
                rlMiddleView, rlPickMenuView, rlValriRelPick, roundFr,
                stIrBack, temperatureView, transformableView, tvBiaoChi, tvCurrentGainStatus,
                tvScale1, tvScale2, tvScale3, tvScale4);
        return binding.getRoot();
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    /**
     * Depends on orientationDetector, which initView creates.
     */
    @Override
    public int getScreenDegree() {
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public void initData(Context context) {
        //获取当前设备的CMD数据
        Intent serviceInt = new Intent(Utils.getApp(), CMDDataService.class);
        // CMD results come back through cmdDataConnection, and onCMDData then receives the tables.
        ServiceUtils.bindService(serviceInt, cmdDataConnection, Context.BIND_AUTO_CREATE);
        // On a first setup dataProcessThread is still null here. startDataProcessThread, later in
        // this method, sets irCmd itself.
        if (dataProcessThread != null) {
            dataProcessThread.irCmd = BaseApplication.getInstance().ircmd;
        }
        Constant.CURRENT_IMAGE_ROTATE_DEGREE = AppUtil.getDefRotateFlipIRDegree();
        // Buffer sizes come from the stream size in Constant, so that size must be known before
        // initData runs.
        imageSrc = new byte[Constant.irStreamWidth * Constant.irStreamHeight * 2];
        temperatureSrc = new byte[Constant.irStreamWidth * Constant.irStreamHeight * 2];
        vlImagSrc = new byte[2560 * 1920];
        // Unlike initCameraView2, this uses the default rotation, so the middle area is sized for
        // the unrotated stream.
        cameraPreviewSizeBeanNoRotate = OrientationDegreeUtil.getCameraPreviewSizeBean(getActivity(), AppUtil.getDefRotateFlipIRDegree(), Constant.irStreamWidth, Constant.irStreamHeight);
        ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth(), cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight());
        constraintLayoutParams.topToBottom = R.id.llTopMenu;
        binding.rlMiddleView.setLayoutParams(constraintLayoutParams);
        bottomLayoutHeight = ScreenUtils.getScreenHeight() - cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight() - ConvertUtils.dp2px(46);
        LogUtils.i("getScreenHeight = " + ScreenUtils.getScreenHeight() + "bottomLayoutHeight=" + bottomLayoutHeight);
        binding.cameraDragView.setVisibility(View.GONE);
        binding.lelVideoTiming.setVisibility(View.GONE);
        binding.llProgress.setVisibility(View.GONE);

        // ZOOM_X2 must be set before initCameraView2 below, because that method sizes
        // temperatureView with it.
        if (mmkv.decodeBool("HIGH_PERFORM_IMG", true)) {
            if (AppUtil.isP4Device() || AppUtil.isP1Device()) {
                Constant.ZOOM_X2 = 2;
            } else if (AppUtil.isP3Device()) {
                Constant.ZOOM_X2 = 1;
            } else {
                Constant.ZOOM_X2 = 4;
            }
        } else {
            Constant.ZOOM_X2 = 1;
        }

        initCameraView2();
        cameraGalleryState = CameraGalleryState.TAKE_PHOTO;
        updateGalleryStateUI(cameraGalleryState);

        // Each observer is bound to this fragment as its lifecycle owner, so LiveEventBus stops
        // delivering when the fragment is destroyed.
        LiveEventBus.get("GAIN_STATE", String.class).observe(this, this::onGainStateEvent);
        LiveEventBus.get("UPDATE_GAIN_STATE_UI", String.class).observe(this, gainState -> updateGainStatusView());
        LiveEventBus.get("CLOSE_RULER", Boolean.class).observe(this, new UsbIRObserver(this, 3));
        LiveEventBus.get("AUTO_SHUTTER", Boolean.class).observe(this, new UsbIRObserver(this, 4));
        LiveEventBus.get("TPD_PARAS_CHANGE", String.class).observe(this, new GainChangeObserver(this));
        LiveEventBus.get("VIEW_BRIGHTNESS", Boolean.class).observe(this, changed -> setViewBrightness());
        LiveEventBus.get("VIEW_CONTRAST", Boolean.class).observe(this, changed -> setViewContrast());
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE", String.class).observe(this, degree -> applyRotateDegree(this, degree));
        LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT", Boolean.class).observe(this, new UsbIRObserver(this, 2));
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new SensorInfoObserver(0));
        LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(this, new UsbIRObserver(this, 0));
        LiveEventBus.get("color_panel_show", ViewSource.class).observe(this, this::onColorPanelShow);
        LiveEventBus.get("color_panel_modify", String.class).observe(this, new UsbIRObserver(this, 1));

        DualSurfaceView dualView = binding.dualCameraView;
        if (dualView != null) {
            dualView.setDualStartCallback(new IrDualStartListener(this));
        }
        // Only P2 devices get the local DataProcessThread. The other device families use their
        // preview managers.
        if (AppUtil.isP2()) {
            startDataProcessThread();
        }
        binding.rlValriRelPick.setVisibility(View.GONE);

        // Sets the ruler control's enabled state from the stored palette. P2LD reads its own dual
        // key.
        if (AppUtil.isP2LD()) {
            updateRulerForValrirel(AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue())));
        } else {
            updateRulerForValrirel(AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue())));
        }

        LogUtils.d("InitDataloading MESSAGE_WHAT_P2_USB_IR");
        // Startup delays in ms: preview 4800 with AUTO_ENTER_PREVIEW and otherwise 0, region
        // dialog 6000, auto gain 1000 or 4500, overexposure 2000 or 5500. The overexposure message
        // always follows auto gain by 1000 ms. With OTG already attached, gain fires at 1000 and
        // overexposure at 2000.
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_P2_USB_IR, Constant.AUTO_ENTER_PREVIEW ? 4800 : 0);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_SHOW_AUSTRALIA_DIALOG, 6000);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_AUTO_GAIN_SWITCH, BaseApplication.getInstance().isOTGAttachedBeforeOpen ? 1000 : 4500);
        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_AVOID_OVEREXPOSURE, BaseApplication.getInstance().isOTGAttachedBeforeOpen ? 2000 : 5500);
        // The thread is started before its looper is read, because getLooper needs a started
        // HandlerThread.
        videoAndScaleThread = new HandlerThread("USB_VIDEO_SCALE");
        videoAndScaleThread.start();
        videoAndScaleHandler = new CaptureVideoHandler(this, videoAndScaleThread.getLooper());
    }

    public void initDefaultBrightAndContrast() {
        setViewBrightness();
        setViewContrast();
        // 第一次打开才进行
        isFirstOpen = false;
    }

    /**
     * Wires every control. The tab count is captured once, so tabs added later would not be
     * included by onBottomNavCheckedChanged.
     */
    @Override
    public void initView(View view) {
        final LinearLayout linearLayout = binding.bottomNav;
        final int size = linearLayout.getChildCount();
        for (int i = 0; i < size; ++i) {
            CheckableImageView tab = (CheckableImageView) linearLayout.getChildAt(i);
            bottomNavItems.add(tab);
            tab.setOnCheckedChangeListener((checkedView, isChecked) -> onBottomNavCheckedChanged(this, size, linearLayout, checkedView, isChecked));
        }

        // The gift animation plays even when the system has animations turned off.
        binding.ltGift.setIgnoreDisabledSystemAnimations(true);
        binding.ltGift.addAnimatorListener(new FragmentAnimatorListener(this));

        binding.llJia.setOnClickListener(noDoubleClickListener);
        binding.llXian.setOnClickListener(noDoubleClickListener);
        binding.llKuang.setOnClickListener(noDoubleClickListener);
        binding.llBiaoChi.setOnClickListener(noDoubleClickListener);
        binding.llErase.setOnClickListener(noDoubleClickListener);
        // The two capture buttons take raw touches rather than clicks, so onTouch can tell a tap
        // from a long press.
        binding.llVideoOnCapture.setOnTouchListener(this);
        binding.ivVideoOnTake.setOnClickListener(noDoubleClickListener);
        binding.llVideoOnModel.setOnClickListener(noDoubleClickListener);
        binding.llVideoOffAlbum.setOnClickListener(noDoubleClickListener);
        binding.ivVideoOffTake.setOnClickListener(noDoubleClickListener);
        binding.llVideoOffModel.setOnClickListener(noDoubleClickListener);
        binding.llPhotoAlbum.setOnClickListener(noDoubleClickListener);
        binding.ivPhotoTake.setOnTouchListener(this);
        binding.llPhotoModel.setOnClickListener(noDoubleClickListener);
        binding.ivShutter.setOnClickListener(noDoubleClickListener);
        binding.ivDrag.setOnClickListener(noDoubleClickListener);
        binding.ivXuan.setOnClickListener(noDoubleClickListener);
        binding.stIrBack.setOnClickListener(noDoubleClickListener);
        binding.ivManFFC.setOnClickListener(noDoubleClickListener);

        binding.cameraDragView.setOnSingleTapUp(new CameraDragClickListener(), new DragRemoveListener(this));
        orientationDetector = new OrientationDetector(Utils.getApp(), this);
        binding.cameraDragView.setFullVIew(binding.ivScaleCamera);
        // The stored opacity is a percentage. Dividing as a float turns the default 50 into an
        // alpha of 0.5 instead of integer 0.
        binding.cameraDragView.setAlpha((float) MMKVUtil.getInstance().getInt("CAMERA_VIEW_OPACITY", 50) / 100);
        // A second gesture interface: initCameraView2 registers the GestureDectorListener, and
        // this registers the GestureDetectorListener.
        binding.temperatureView.setGestureDetectorListener(this);

        binding.llStateSwitch.setOnClickListener(noDoubleClickListener);
        updateGainStatusView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("授权成功");
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            LogUtils.i("授权成功");
        }
    }

    /**
     * The state is wrapped in a Message so that mHandler handles it on the main looper, with the
     * Boolean carried in obj.
     */
    @Override
    public void onAvoidOverexposureState(boolean b) {
        //防过曝
        LogUtils.i("onAvoidOverexposureState->b=" + b);
        Message msg = new Message();
        msg.what = MESSAGE_WHAT_AVOID_OVER_EXPOURSE;
        msg.obj = b;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onBiaoChiTempChange(float maxTemp, float minTemp) {
        // P2LD takes the isothermal range in Kelvin, converted from the Celsius values received.
        if (AppUtil.isP2LD()) {
            DualFusionCameraPreviewManager.getInstance().setIsothermalHighK(TempUnitUtils.toKelvinFromCelsius(maxTemp));
            DualFusionCameraPreviewManager.getInstance().setIsothermalLowK(TempUnitUtils.toKelvinFromCelsius(minTemp));
        } else {
            if (dataProcessThread != null) {
                // The thread's range is widened by one degree on each side, so 80 and 20 become 81
                // and 19. CameraPreviewManager receives the values unchanged.
                dataProcessThread.maxTempRange = maxTemp + 1;
                dataProcessThread.minTempRange = minTemp - 1;
            }
            CameraPreviewManager.getInstance().setBiaoChiTempChange(maxTemp, minTemp);
        }
    }

    @Override
    public void onCMDData(int gain_status, byte[] tau_data_H, byte[] tau_data_L, long tempinfo, short[] nuc_table_high, short[] nuc_table_low) {
        CommonParams.GainStatus tempGainStatus;
        // Only 1 means high gain. 0, 2 or any other code is treated as low gain.
        if (gain_status == 1) {
            tempGainStatus = CommonParams.GainStatus.HIGH_GAIN;
        } else {
            tempGainStatus = CommonParams.GainStatus.LOW_GAIN;
        }
        gainStatus = tempGainStatus;
        if (dataProcessThread != null) {
            dataProcessThread.gainStatus = tempGainStatus;
        }
        this.tempinfo = tempinfo;
        LogUtils.d("TempSetHelper->tau_data_H[100]=ss777dd");
        this.tau_data_H = tau_data_H;
        this.tau_data_L = tau_data_L;
        this.tempinfo = tempinfo;
        this.nuc_table_high = nuc_table_high;
        this.nuc_table_low = nuc_table_low;
        // The log indexes positions up to 5000 of the tables. The catch keeps a short or null
        // table from stopping the setup that follows.
        try {
            LogUtils.d("onCMDData->\ntau_data_H.length=" + tau_data_H.length + " tau_data_L.length=" + tau_data_L.length
                    + "\ntau_data_H[1000]=" + tau_data_H[1000] + " tau_data_L[1000]=" + tau_data_L[1000]
                    + "\ntau_data_H[5000]" + tau_data_H[5000] + " tau_data_L[5000]=" + tau_data_L[5000]
                    + "\nnuc_table_high.length=" + nuc_table_high.length + " nuc_table_low.length=" + nuc_table_low.length
                    + "\nnuc_table_high[100]" + nuc_table_high[100] + " nuc_table_low[100]=" + nuc_table_low[100]
                    + "\nnuc_table_high[200]" + nuc_table_high[200] + " nuc_table_low[200]=" + nuc_table_low[200]);
        }catch (Exception e){
            e.printStackTrace();
        }
        TempSettingManager.getInstance().viewSource = ViewSource.SENSOR;
        TempSettingManager.getInstance().setTauData(tau_data_H, tau_data_L, tempinfo);
        if (AppUtil.isP4Device()) {
            LibIRTempAC020.setHighGainTempRange(highGainTempRange);
            LibIRTempAC020.setLowGainTempRange(lowGainTempRange);
        } else if (AppUtil.rs300DeviceExceptP4()) {
            LibIRTempAC020.setHighGainTempRange(highGainTempRangeDefault);
            LibIRTempAC020.setLowGainTempRange(lowGainTempRangeDefault);
        }
        // From here on, captures and the gated tabs are allowed on P2 devices.
        isCMDDataServiceComplete = true;
        boolean isAutoShutter = MMKVUtil.getInstance().getBoolean("PHOTO_AUTO_SHUTTER_STATE", true);
        if (AppUtil.isP2LD()) {
            int[] autoFFCStatus = new int[1];
            IrcmdError error = DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusGet(autoFFCStatus);
            LogUtils.d("当前返回结果===="+autoFFCStatus[0]);
            // On P2LD the device's auto FFC state is read first. Example: with auto shutter stored
            // true, a device reading of 0 triggers dealAutoShutter(true), while 1 needs no change.
            // A failed read applies the stored value anyway.
            if (error == IrcmdError.IRCMD_SUCCESS && autoFFCStatus[0] != (isAutoShutter ? 1 : 0)) {
                dealAutoShutter(isAutoShutter);
            }else if (error != IrcmdError.IRCMD_SUCCESS) {
                dealAutoShutter(isAutoShutter);
            }
        } else if (AppUtil.isP2L()) {
            dealAutoShutter(isAutoShutter);
        }
        // Brightness and contrast are applied once, on the first CMD data after open, for P2L and
        // P2LD.
        if ((AppUtil.isP2L() || AppUtil.isP2LD()) && isFirstOpen) {
            initDefaultBrightAndContrast();
        }
    }

    @Override
    public void onCaptureAvailable(Bitmap bitmap, byte[] rawImage, byte[] grayImage) {
        // The visible timing row marks an ongoing recording. Only then is each capture forwarded
        // to the background video handler; the bitmap and buffers are not passed on.
        if (binding.lelVideoTiming.getVisibility() == View.VISIBLE) {
            videoAndScaleHandler.sendEmptyMessage(MESSAGE_DEAL_TAKE_VIDEO);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dualViewMode = new ViewModelProvider(this).get(DualViewMode.class);

        USBMonitorManager usbMonitorManager = USBMonitorManager.baseUSBMonitorManager;
        if (usbMonitorManager != null) {
            // The watcher casts the reported object to Boolean, so anything else would throw a
            // ClassCastException.
            usbDisconnectWatcher = obj -> {
                if (onUsbDisconnectListener != null) {
                    onUsbDisconnectListener.disconnect((Boolean) obj);
                }
            };
            usbMonitorManager.add(usbDisconnectWatcher);
        } else {
            LogUtils.d("USBMonitorManager.baseUSBMonitorManager has not init");
        }
    }

    @Override
    public void onDataProcess(byte[] rawImage, byte[] irImage, byte[] temperatureLite, byte[] temperatures) {
        // Each processed frame updates the image view and the temperature overlay, and then the
        // overlay starts refreshing.
        binding.cameraView.onSensorFrame(rawImage, irImage, temperatureLite);
        binding.temperatureView.setTemperature(temperatures);
        binding.temperatureView.startRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // closeRuler runs first, while binding is still set, so the device feature is switched off
        // before the view goes away.
        closeRuler();
        LogUtils.e("onDestroy");
        if (binding != null) {
            SensorSurfaceView cameraView = binding.cameraView;
            if (cameraView != null) {
                LogUtils.e("destroySurfaceView");
                if (cameraView.sourceBitmap != null) {
                    cameraView.sourceBitmap.recycle();
                }
                cameraView.sensorImage = null;
                cameraView.sourceBitmap = null;
                cameraView.secondaryBuffer = null;
                cameraView.rawBuffer = null;
            }
            TemperatureView temperatureView = binding.temperatureView;
            if (temperatureView != null) {
                temperatureView.clearMeasurements();
            }
        }
        // The service callback is cleared before unbinding so the service keeps no reference back
        // to this fragment. Setting the connection to null makes a second pass skip this block.
        if (cmdDataConnection != null && isCMDDataServiceRegisted) {
            cmdDataService.cmdDataCallback = null;
            cmdDataService = null;
            ServiceUtils.unbindService(cmdDataConnection);
            cmdDataConnection = null;
            isCMDDataServiceRegisted = false;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        TempSettingManager tempSettingManager = TempSettingManager.getInstance();
        LogUtils.i("onDestroy");
        // The singleton is dropped first and then the old instance's fields are cleared through
        // the reference kept above.
        TempSettingManager.instance = null;
        tempSettingManager.tauDataH = null;
        tempSettingManager.tauDataL = null;
        tempSettingManager.p2Handle = 0L;
        MyIJpegUtils.getInstance().onDestroy();
        ScaleHelper.isScaling = false;
        ScaleHelper.currentScale = 1.0f;
        // Passing null removes every pending message and callback, including the startup ones
        // queued in initData.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (videoAndScaleThread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            videoAndScaleThread.quitSafely();
        }
        if (binding != null) {
            binding = null;
        }
        if (imageSrc != null) {
            imageSrc = null;
        }
        if (temperatureSrc != null) {
            temperatureSrc = null;
        }
        if (vlImagSrc != null) {
            vlImagSrc = null;
        }

        if (usbDisconnectWatcher != null) {
            USBMonitorManager usbMonitorManager = USBMonitorManager.baseUSBMonitorManager;
            if (usbMonitorManager != null) {
                // Unregistering the watcher comes before destroying the monitor, so the watcher is
                // not called during the monitor's teardown.
                usbMonitorManager.remove(usbDisconnectWatcher);
                // 释放UVC资源
                USBMonitorManager.baseUSBMonitorManager.destroyMonitor();
            }
        }
        if (cameraFragment != null) {
            cameraFragment.onDestroy();
        }

        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_WHAT_SET_SUN_DETECT_SWITCH);
        }

        if (dataProcessThread != null) {
            dataProcessThread.yData = null;
            dataProcessThread.resizedImageRes = null;
            dataProcessThread.argbBuffer = null;
            dataProcessThread.argbScratch = null;
            dataProcessThread.rgb565Buffer = null;
            dataProcessThread.rgb565Scratch = null;
            dataProcessThread.rgb565Frame = null;
            dataProcessThread.dataProcessCallback = null;
            dataProcessThread.autoGainCallback = null;
            dataProcessThread.overexposureCallback = null;
            ThreadPoolExecutor executor = dataProcessThread.executor;
            if (executor != null) {
                // shutdown stops new submissions and lets queued tasks finish, and the references
                // are then dropped.
                executor.shutdown();
                dataProcessThread.executor = null;
            }
            if (dataProcessThread.executeFuture != null) {
                dataProcessThread.executeFuture = null;
            }
        }

        if (bottomNavItems != null) {
            bottomNavItems.clear();
            bottomNavItems = null;
        }

        if (highGainTempRange != null) {
            highGainTempRange = null;
        }

        if (lowGainTempRange != null) {
            lowGainTempRange = null;
        }

        if (highGainTempRangeDefault != null) {
            highGainTempRangeDefault = null;
        }

        if (lowGainTempRangeDefault != null) {
            lowGainTempRangeDefault = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("onDestroyView");
    }

    /**
     * Each completed drawing enables the pro panel's clear control.
     */
    @Override
    public void onDraw() {
        if (proFragment != null) {
            proFragment.enabledClear(true);
        }
    }

    @Override
    public void onEncodeFailed() {
        // Restarts with the same channel and view state.
        TakeVideoHelper.getInstance().restartRecord(channelName, BaseApplication.getInstance().currentLoadViewState);
    }

    @Override
    public void onEncodeFileSize(MediaEncoder mediaEncoder) {
        // Restarts the recording file only while the timing row shows a recording, and then posts
        // the UI refresh on the main looper.
        if (mediaEncoder != null && binding.lelVideoTiming.getVisibility() == View.VISIBLE) {
            TakeVideoHelper.getInstance().restartRecord(channelName, BaseApplication.getInstance().currentLoadViewState);
            Log.d(TAG, "onEncodeFileSize Vide duration 30 min updateUI");
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_RESTART_TAKE_VIDEO_UPDATE_UI, 0);
        }
    }

    @Override
    public void onGestureMode(GestureDectorMode mode) {
    }

    /**
     * Posts the saved path to mHandler for the album update. Videos wait 1000 ms on Samsung
     * devices and 200 ms on others, while photos are posted with no delay.
     */
    @Override
    public void onMediaSave(String filePath) {
        LogUtils.i("onMediaSave->MediaPath=" + filePath);
        Message msg = new Message();
        msg.what = MESSAGE_WHAT_ALBUM_UPDATE;
        msg.obj = filePath;
        if (AppUtil.isVideoType(filePath)) {
            if (OSUtils.isSamsung()) {
                mHandler.sendMessageDelayed(msg, 1000);
            } else {
                mHandler.sendMessageDelayed(msg, 200);
            }
        } else {
            mHandler.sendMessageDelayed(msg, 0);
        }
    }

    /**
     * A recording in progress is stopped rather than paused, and frame processing pauses until
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d("onPause()");
        boolean isRecording;
        if (AppUtil.isP2LD()) {
            isRecording = MediaRecordManager.getInstance().isRecording();
        } else {
            isRecording = TakeVideoHelper.getInstance().isRecording();
        }
        if (isRecording) {
            dealVideoRecord(true);
        }
        if (dataProcessThread != null) {
            dataProcessThread.setFramePaused(true);
        }
    }

    /**
     * Stores the new degree and rotates the controls to match. orientationSize is the measured
     * width at 90 or 270 and the measured height at 0 or 180, and the limit is 10 less: a 1080 px
     * width at 90 gives 1070. Other degrees keep the previous size.
     */
    @Override
    public void onRefresh(int screenDegree) {
        LogUtils.i("OrientationDetector->onRefresh=" + screenDegree);
        this.screenDegree = screenDegree;
        TemperatureView temperatureView = binding.temperatureView;
        temperatureView.screenDegree = screenDegree;
        if (screenDegree != 0 && screenDegree != 180) {
            if (screenDegree == 90 || screenDegree == 270) {
                temperatureView.getMeasuredHeight();
                temperatureView.orientationSize = temperatureView.getMeasuredWidth();
            }
        } else {
            temperatureView.getMeasuredWidth();
            temperatureView.orientationSize = temperatureView.getMeasuredHeight();
        }
        temperatureView.orientationSizeLimit = temperatureView.orientationSize - 10;
        binding.tvScale1.setRotation(this.screenDegree);
        binding.tvScale2.setRotation(this.screenDegree);
        binding.tvScale3.setRotation(this.screenDegree);
        binding.tvScale4.setRotation(this.screenDegree);
        binding.ivShutter.setRotation(this.screenDegree);
        binding.ivDrag.setRotation(this.screenDegree);
        binding.ivXuan.setRotation(this.screenDegree);
        RelativeLayout.LayoutParams xuanParams = (RelativeLayout.LayoutParams) binding.ivXuan.getLayoutParams();
        // Both rules are removed first so that only one of start or end alignment applies at a
        // time.
        xuanParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        xuanParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
        if (this.screenDegree != 0 && this.screenDegree != 180) {
            if (this.screenDegree == 90 || this.screenDegree == 270) {
                xuanParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                xuanParams.leftMargin = SizeUtils.dp2px(16.0F);
            }
        } else {
            xuanParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            xuanParams.rightMargin = SizeUtils.dp2px(16.0F);
        }
        binding.ivXuan.setLayoutParams(xuanParams);
        binding.llJia.setRotation(this.screenDegree);
        binding.llXian.setRotation(this.screenDegree);
        binding.llKuang.setRotation(this.screenDegree);
        binding.llBiaoChi.setRotation(this.screenDegree);
        binding.llErase.setRotation(this.screenDegree);
        binding.llVideoOnCapture.setRotation(this.screenDegree);
        binding.ivVideoOnTake.setRotation(this.screenDegree);
        binding.llVideoOnModel.setRotation(this.screenDegree);
        binding.llVideoOffAlbum.setRotation(this.screenDegree);
        binding.ivVideoOffTake.setRotation(this.screenDegree);
        binding.llVideoOffModel.setRotation(this.screenDegree);
        binding.llPhotoAlbum.setRotation(this.screenDegree);
        binding.ivPhotoTake.setRotation(this.screenDegree);
        binding.llPhotoModel.setRotation(this.screenDegree);
        float rotation = screenDegree;
        binding.imgPro.setRotation(rotation);
        binding.imgFakeColor.setRotation(rotation);
        binding.imgCamera.setRotation(rotation);
        binding.imgPictureInPicture.setRotation(rotation);
        binding.imgPictureSetting.setRotation(rotation);
        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) binding.llProgress.getLayoutParams();
        binding.llProgress.setRotation(this.screenDegree);
        // All placement rules are cleared before the per-degree rules. A degree other than 0, 90,
        // 180 or 270 therefore leaves the bar with no alignment and no translation.
        progressParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        progressParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        progressParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        progressParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        progressParams.removeRule(RelativeLayout.CENTER_VERTICAL);
        progressParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        binding.llProgress.setTranslationY(0.0F);
        if (this.screenDegree == 0) {
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            progressParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (this.screenDegree == 90) {
            progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            binding.llProgress.setTranslationY(SizeUtils.dp2px(51.0F));
        } else if (this.screenDegree == 180) {
            progressParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        } else if (this.screenDegree == 270) {
            progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            progressParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            binding.llProgress.setTranslationY(-SizeUtils.dp2px(103.0F));
        }
        binding.llProgress.setLayoutParams(progressParams);
        // Each cached panel that exists is told the new orientation.
        if (pictureSettingFragment != null) {
            pictureSettingFragment.updateOrientation(this.screenDegree);
        }
        if (pictureInPictureControlFragment != null) {
            pictureInPictureControlFragment.updateOrientation(this.screenDegree);
        }
        if (dualMixModeFragment != null) {
            dualMixModeFragment.updateOrientation(this.screenDegree);
        }
        if (proFragment != null) {
            proFragment.updateOrientation(this.screenDegree);
        }
        if (fakeColorFragment != null) {
            fakeColorFragment.updateOrientation(this.screenDegree);
        }
    }

    /**
     * Refreshes device settings and UI each time the screen returns. The temperature manager
     * receives the current tau data, which can still be null before the first onCMDData, and the
     * environment parameters.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtil.logI("AlarmService", "onResume() " + selectedTag);
        updateGainStatusView();
        bindAlarmService();
        if (getActivity() == null) {
            // Everything after this needs an attached activity, so this fails immediately instead.
            throw new NullPointerException("fragment.getActivity() is null");
        }
        ImmersionBar.with(this).statusBarColor(com.gartelor.reslibrary.R.color.black).init();
        TempSettingManager.getInstance().setTauData(tau_data_H, tau_data_L, tempinfo);
        float environmentalCorrectDefaultRadiation = BaseTempUtil.getTemCorrDefradi();
        float environmentalCorrectDefaultAtmosphereTemperature = mmkv.decodeFloat("TEMP_MODE_TEMP", Constant.defTempMeaModeTempUnitC);
        float environmentalCorrectDefaultDistance = mmkv.decodeFloat("TEMP_MODE_DISTANCE", Constant.defTempMeaModeDist);
        float transmittance = 0.80f;
        // The stored atmosphere temperature fills both temperature parameters, and transmittance
        // is fixed at 0.80.
        TempSettingManager.getInstance().setEnvParams(environmentalCorrectDefaultRadiation, environmentalCorrectDefaultAtmosphereTemperature, environmentalCorrectDefaultAtmosphereTemperature, environmentalCorrectDefaultDistance, transmittance);
        TempSettingManager.getInstance().setGainStatus(gainStatus.getValue());
        // Bound to the view lifecycle, so the callback goes away with the view. The one added on
        // the previous resume is removed first.
        if (backPressCallback != null) {
            backPressCallback.remove();
        }
        backPressCallback = new BackPressCallback(true);
        // The callback is tied to the view lifecycle owner and is removed together with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);
        if (dataProcessThread != null) {
            dataProcessThread.setFramePaused(false);
        }
        if ((AppUtil.isP2L() || AppUtil.isP2LD())) {
            // P2L and P2LD schedule the sun detect message 8 s after each resume. onDestroy
            // removes it if it is still pending.
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_SET_SUN_DETECT_SWITCH, 8000);
        }
        clearBottomNavSelection();
        boolean isHighPerfor = mmkv.decodeBool("HIGH_PERFORM_IMG",true);
        binding.imgMnn.setImageResource(isHighPerfor ? com.gartelor.reslibrary.R.drawable.x3_open : com.gartelor.reslibrary.R.drawable.x3_close);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.constraint.getLayoutParams();
        params.width = SizeUtils.dp2px(240);
        binding.roundFr.setOnClickListener(new HighPerformImageClickListener(this));
        binding.constraint.setLayoutParams(params);

        // If nothing is recording, a timing row left over from before is stopped and hidden.
        if (AppUtil.isP2LD()) {
            if (!MediaRecordManager.getInstance().isRecording()) {
                binding.chronometer.stop();
                binding.lelVideoTiming.setVisibility(View.GONE);
            }
        } else {
            if (!TakeVideoHelper.getInstance().isRecording()) {
                binding.chronometer.stop();
                binding.lelVideoTiming.setVisibility(View.GONE);
            }
        }
        // The restore flag is consumed once. The mirror setting and palette are then reapplied
        // through the path that matches the device.
        if (Constant.IS_RESTORE_SETTING) {
            Constant.IS_RESTORE_SETTING = false;
            //图像翻转
            irMirrorFlip();
            if (AppUtil.isP4Device()) {
                String curValriRelMode = MMKVUtil.getInstance().getString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue());
                DualFusionCameraPreviewManager.getInstance().setPaletteMode(AppUtils2.valriRelToDualIndex(curValriRelMode));
            } else if (AppUtil.isRs300DeviceWithoutP4()) {
                CameraPreviewManager.getInstance()
                        .setValrirelMode(AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE",
                                ValrirelType.YP0100.getValue())));
            } else if (AppUtil.isP2()) {
                if (dataProcessThread != null) {
                    dataProcessThread.valrirelType = AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE",
                            ValrirelType.YP0100.getValue()));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtil.logI("AlarmService", "onStart()");
        // Orientation tracking runs only between onStart and onStop.
        orientationDetector.enable();
        if (isAustraliaDialogPending) {
            isAustraliaDialogPending = false;
            mHandler.sendEmptyMessage(MESSAGE_WHAT_SHOW_AUSTRALIA_DIALOG);
        }
        if (AppUtil.isP2()) {
            Rs001PreviewManager.getInstance().dealOnStart();
        }
        String firstMediaPath = File2Gallery.getFirstMediaPath(getActivity());
        // Both album buttons show the newest media file. Disk caching is off, so a replaced file
        // at the same path is read again.
        if (!StringUtils.isEmpty(firstMediaPath)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false);
            Glide.with(Utils.getApp())
                    .load(firstMediaPath)
                    .apply(options)
                    .into(binding.ivVideoOffAlbum);
            Glide.with(Utils.getApp())
                    .load(firstMediaPath)
                    .apply(options)
                    .into(binding.ivTakePhotoAlbum);
        }
        if (cameraHelper != null) {
            // The camera exchange state is set from the stored before/after choice on each start.
            cameraHelper.setExchangeCamera(!picBildrotationTopBack);
        }
    }

    /**
     * Pending startup messages are cancelled so they cannot fire while stopped. A restart does not
     * queue them again; only initData does, except that a still pending region dialog is sent
     * again by onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d("onStop()");
        mHandler.removeMessages(MESSAGE_WHAT_P2_USB_IR);
        mHandler.removeMessages(MESSAGE_WHAT_AUTO_GAIN_SWITCH);
        mHandler.removeMessages(MESSAGE_WHAT_AVOID_OVEREXPOSURE);
        // Only the region dialog survives a stop: its pending state is remembered so that onStart
        // can send it again.
        if (mHandler.hasMessages(MESSAGE_WHAT_SHOW_AUSTRALIA_DIALOG)) {
            isAustraliaDialogPending = true;
            mHandler.removeMessages(MESSAGE_WHAT_SHOW_AUSTRALIA_DIALOG);
        }
        binding.ltGift.setVisibility(View.GONE);
        binding.ltGift.cancelAnimation();
        binding.rlValriRelPick.setVisibility(View.GONE);
        orientationDetector.disable();
        binding.temperatureView.stopRefresh();

        if (selProgressDialog != null && selProgressDialog.isShowing()) {
            selProgressDialog.dismiss();
        }
        if (avoidOverexposureDialog != null && avoidOverexposureDialog.isShowing()) {
            avoidOverexposureDialog.dismiss();
        }
        TempSettingManager tempSettingManager = TempSettingManager.getInstance();
        if (tempSettingManager.tempDialog != null) {
            tempSettingManager.tempDialog.dismiss();
        }
        tempSettingManager.tempDialog = null;
        // The merged capture bitmap is recycled, but the field is left pointing at it.
        if (cameraViewBitmap != null) {
            cameraViewBitmap.recycle();
        }
        // Auto shutter is reapplied before the shared teardown runs.
        resumeAutoShutter();
        dealOnDestroyOrDisconnect();
    }

    @Override
    public void onTempChange(float maxTemperature, float minTemperature) {
        // The ruler refresh is posted to the UI thread only while the activity is alive and not
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new BiaochiRefreshTask(this, maxTemperature, minTemperature));
        }
        if (alarmService != null) {
            // The alarm service is updated only when the maximum is not below -20. Because the
            // test is a negated less-than, a NaN maximum also passes.
            if (!(maxTemperature < -20.0F)) {
                alarmService.maxTemperature = maxTemperature;
                alarmService.minTemperature = minTemperature;
            } else {
                LogUtils.e("temp error  maxTemperature = " + maxTemperature + " minTemperature = " + minTemperature);
            }
        }
    }

    public void setOnUsbDisconnectListener(OnUsbDisconnectListener onUsbDisconnectListener) {
        this.onUsbDisconnectListener = onUsbDisconnectListener;
    }

    /**
     * Creates the P2 processing thread, starts it and allocates its buffers. Its rotation is fixed
     * at DEGREE_90 regardless of the current rotation. enabledFlag starts false, so the ruler
     * stays off until openRuler.
     */
    public void startDataProcessThread() {
        dataProcessThread = new DataProcessThread(Constant.irStreamWidth, Constant.irStreamHeight, viewSource);
        dataProcessThread.startExecute();
        dataProcessThread.dataProcessCallback = this;
        if (BaseApplication.getInstance().ircmd != null) {
            dataProcessThread.irCmd = BaseApplication.getInstance().ircmd;
        }
        dataProcessThread.rotateDegree = RotateFlipIRDegree.DEGREE_90.toString();
        LogUtils.d("setRotateFlipIRDegree DEGREE = " + dataProcessThread.rotateDegree);
        dataProcessThread.allocateBuffers();
        dataProcessThread.valrirelType = AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE",
                ValrirelType.YP0100.getValue()));
        dataProcessThread.enabledFlag = false;
    }

    /**
     * Shows the range for the stored gain: high gain -20 to 150, low gain 150 to 600 on P1 and 100
     * to 600 elsewhere. Any other value shows the auto switch text.
     */
    public void updateGainStatusView() {
        String currentGainStatus = AppUtil.getGainStatus();
        LogUtils.d("updateGainStatusView gainStatus = " + currentGainStatus);
        if (TempZoneSwitchState.HIGH_GAIN.toString().equals(currentGainStatus)) {
            binding.tvCurrentGainStatus.setText(AppUtil.getTempRangeInt("-20", "150"));
        } else if (TempZoneSwitchState.LOW_GAIN.toString().equals(currentGainStatus)) {
            if (AppUtil.isP1Device()) {
                binding.tvCurrentGainStatus.setText(AppUtil.getTempRangeInt("150", "600"));
            } else {
                binding.tvCurrentGainStatus.setText(AppUtil.getTempRangeInt("100", "600"));
            }
        } else {
            binding.tvCurrentGainStatus.setText(com.gartelor.reslibrary.R.string.switch_auto);
        }
    }

    @Override
    public void onGestureMode(float scale, boolean isIncrease) {
        // Each gesture event moves the zoom by 0.035 and clamps it to 1.0 through 4.0. Example:
        // 3.99 + 0.035 = 4.025 is held at 4.0. A scale of exactly 1 leaves the level unchanged,
        // but ctrlScale still runs, and isIncrease is not read.
        Float zoomStep = 0.035f;
        if (scale > 1) {
            currentScale = BigDecimalUtil.add(Float.valueOf(currentScale), zoomStep);
            if (currentScale >= 4.0F) {
                currentScale = 4.0F;
            }
            LogUtils.i("zoomCenterUp->currentScale=" + currentScale);
        } else if (scale < 1){
            currentScale = BigDecimalUtil.subtract(Float.valueOf(currentScale), zoomStep);
            if (currentScale <= 1.0F){
                currentScale = 1.0F;
            }
            LogUtils.i("zoomCenterDown->currentScale=" + currentScale);
        }

        ctrlScale(currentScale);
    }

    /**
     * Empty here. dealVideoRecord calls the two video hooks on P2LD, and initCameraView2 calls
     * initDragView in its dual branch, so a subclass that overrides them supplies that behaviour.
     */
    public void dualStartTakeVideo() {
    }

    public void dualStopTakeVideo() {
    }

    public void initDragView() {
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onSelect(View view, int position, int proDigitalZoomPosition) {
    }

    @Override
    public void onSingleTapUp() {
    }

    /**
     * The photo buttons: a tap takes one photo; held past the long-press time, message 3000 starts
     * the continuous capture (when set in settings), which stops on release.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The long-press message is scheduled for the system long-press timeout and removed again
        // when the finger lifts first.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_CAPTURE_LONG_PRESS, ViewConfiguration.getLongPressTimeout());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            mHandler.removeMessages(MESSAGE_WHAT_CAPTURE_LONG_PRESS);
            // After a continuous capture ends, the release does not also take a single photo.
            if (isContinueCapturing) {
                isContinueCapturing = false;
                continueCaptureCountDownTimer.cancel();
            } else {
                new UsbCameraListener(this).takePhoto();
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs for
        // these buttons. ACTION_CANCEL is not handled here.
        return true;
    }
}
