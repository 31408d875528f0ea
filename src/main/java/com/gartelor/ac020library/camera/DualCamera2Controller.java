/*
 * Drives up to two Camera2 devices, an IR camera and a visible-light (VL) camera, and hands their
 * frames to callers as byte arrays through OnDualImageAvailableListener or, for VL, into a
 * SurfaceTexture. Opening a camera starts its background HandlerThread, checks the CAMERA
 * permission, builds an ImageReader at the constructor's size, takes that camera's one-permit
 * semaphore and calls CameraManager.openCamera. The device state callback then releases the
 * permit, stores the device and builds a capture session with a repeating preview request. Closing
 * takes the permit again, closes the session, device and reader, and stops the thread. Lifecycle
 * events from an observed activity are recorded and gate VL frame delivery.
 */
package com.gartelor.ac020library.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses must supply getVLCameraID, the GL texture name used by the texture preview modes. The
 * class registers itself as a LifecycleObserver through addLifecycleObserver.
 */
public abstract class DualCamera2Controller implements LifecycleObserver {
    private static final String TAG = DualCamera2Controller.class.getSimpleName();
    /**
     * Each constructor fills only the fields for the cameras it names. openCameraIR reads
     * previewSizeIr and openCameraVL reads previewSizeVl, so an instance can open only the cameras
     * its constructor configured.
     */
    private Size previewSizeIr;
    private Size previewSizeVl;
    private String cameraIdIr;
    /**
     * These flags become true in onOpened and false in onDisconnected, onError and onClosed. The
     * open and close methods read them to return early, so a second open or a close of an unopened
     * camera does nothing.
     */
    private boolean isIrCameraOpened = false;
    private boolean isVlCameraOpened = false;
    private ImageReader imageReaderIr;
    private ImageReader imageReaderVL;
    private CameraDevice cameraDeviceIR;
    private CameraDevice cameraDeviceVL;
    private CaptureRequest previewRequestIR;
    private CaptureRequest previewRequestVL;
    private CaptureRequest.Builder previewRequestBuilderIR;
    private CaptureRequest.Builder previewRequestBuilderVL;
    /**
     * There is one permit per camera. openCamera* takes the permit and the state callback returns
     * it. close* takes it again and gives it back in finally, so a close waits for a pending open
     * to report.
     */
    private Semaphore cameraOpenCloseLockVL = new Semaphore(1);
    private Semaphore cameraOpenCloseLockIR = new Semaphore(1);
    private CameraCaptureSession captureSessionVL;
    private Handler backgroundHandlerVl;
    private CameraCaptureSession captureSessionIR;
    private Handler backgroundHandlerIr;
    private Context mContext;
    private CameraStatusListener mVLCameraStatusListener;
    private CameraStatusListener mIRCameraStatusListener;
    private OnDualImageAvailableListener mOnDualImageAvailableListener;
    private SurfaceTexture mVlCameraTexture;
    private SurfaceTexture.OnFrameAvailableListener mOnVLFrameAvailableListener;
    /**
     * Selects which outputs createCameraPreviewSessionVL gives the VL session: the ImageReader
     * only, the SurfaceTexture only, or both.
     */
    public enum VlPreviewMode{
        ONLY_RAW_DATA(0),
        ONLY_TEXTURE(1),
        RAW_DATA_AND_TEXTURE(2);
        private int mode;
        private VlPreviewMode(int requestCode){
            this.mode=requestCode;
        }
    }
    /**
     * This is read only when the VL session is built, so setVlPreviewMode must be called before
     * openCameraVL to affect that session.
     */
    private VlPreviewMode mVlPreviewMode = VlPreviewMode.ONLY_RAW_DATA;
    private String cameraIdVl;
    /**
     * Applied to the VL request only on Android Q and above and only when enabled. When enabled,
     * value[0] is logged, so the array must be non-null and non-empty.
     */
    private String mVlMetaDataKey;
    private boolean mVlMetaDataEnable = false;
    private int[] mVlMetaDataValue;
    private HandlerThread backgroundThreadVl;
    private HandlerThread backgroundThreadIr;
    /**
     * This thread is created and stopped together with the VL thread. setFlashlightStatus gives
     * its handler to the repeating request it installs.
     */
    private HandlerThread mBackgroundThreadFlashlight;
    private Handler backgroundHandlerFlashlight;

    private static final int STATE_ON_CREATE = 1;
    private static final int STATE_ON_DESTROY = 5;
    private static final int STATE_ON_PAUSE = 2;
    private static final int STATE_ON_RESUME = 3;
    private static final int STATE_ON_STOP = 4;
    /**
     * The value stays 0 until a lifecycle event arrives. 0 is none of the paused, stopped or
     * destroyed states, so VL frames are delivered when no activity is observed.
     */
    private int mLifeStatus;
    /**
     * Each annotated method only logs and records its state in mLifeStatus. They run only after
     * addLifecycleObserver has registered this object.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate()
    {
        Log.d(TAG," Lifecycle ON_CREATE");
        mLifeStatus = STATE_ON_CREATE;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy()
    {
        Log.d(TAG," Lifecycle ON_DESTROY");
        mLifeStatus = STATE_ON_DESTROY;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause()
    {
        Log.d(TAG," Lifecycle ON_PAUSE");
        mLifeStatus = STATE_ON_PAUSE;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume()
    {
        Log.d(TAG," Lifecycle ON_RESUME");
        mLifeStatus = STATE_ON_RESUME;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop()
    {
        mLifeStatus = STATE_ON_STOP;
    }

    /**
     * Runs on the VL background thread, because setUpCameraOutputsVL registers it with
     * backgroundHandlerVl.
     */
    private ImageReader.OnImageAvailableListener onImageAvailableListenerVL = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {

            // Frames that arrive while the observed activity is paused, stopped or destroyed are
            // not acquired. Delivery resumes once ON_RESUME sets the state again.
            if(mLifeStatus  == STATE_ON_PAUSE || mLifeStatus  == STATE_ON_STOP || mLifeStatus  == STATE_ON_DESTROY)
            {
                Log.i(TAG, "onImageAvailable vl return, current life statue is "+mLifeStatus);
                return;
            }
            // only every mVlFrameRate-th frame is delivered
            mVlFrameCount++;
            // For example, with mVlFrameRate 3 the counts 1 and 2 return here and count 3 goes on.
            // Images skipped this way stay queued in the reader until the next delivered call
            // takes the latest. A rate of 0 makes the modulo throw ArithmeticException.
            if(mVlFrameCount % mVlFrameRate != 0) return;
            // acquireLatestImage returns null when nothing is queued and discards older queued
            // images. This keeps the two-image reader from filling up while frames are skipped.
            Image image = reader.acquireLatestImage();

            if (image != null) {
                int w = image.getWidth( );
                int h = image.getWidth( );

                // The image is converted into a new array first and then closed, so its buffer
                // goes back to the reader before the listener runs. The listener receives the
                // array held in mVlCaptureData.
                mVlCaptureData = PlatformUtils.getVLData(image);
                if(image != null)
                    image.close();
                if (mOnDualImageAvailableListener != null && mVlCaptureData != null) {
                    mOnDualImageAvailableListener.onVlFrame( mVlCaptureData, w,h);
                }
            }
        }
    };
    private int cameraFpsVl;
    /**
     * Unlike the VL listener, this one has no lifecycle check and no frame skipping, so every
     * callback converts the latest IR image.
     */
    private ImageReader.OnImageAvailableListener onImageAvailableListenerIr = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireLatestImage();
            if (image != null) {
                int w = image.getWidth();
                int h = image.getWidth();
                // The array comes from PlatformUtils.getIrData and is kept in mIrCaptureData. The
                // image is closed before the listener is called.
                mIrCaptureData = PlatformUtils.getIrData(image);
                image.close();
                if (mOnDualImageAvailableListener != null && mIrCaptureData != null) {
                    mOnDualImageAvailableListener.onIrFrame(mIrCaptureData, w,h);
                }
            }
        }
    };
    private byte[] mIrCaptureData = null;
    private byte[] mVlCaptureData = null;
    /**
     * Counts every VL callback that passes the lifecycle check. With the default rate of 1, every
     * such frame is delivered.
     */
    private long mVlFrameCount = 0;
    private int mVlFrameRate = 1;

    /**
     * Configures both cameras. cameraFpsVl becomes the fixed AE target range for VL, and
     * vlFrameRate is the delivery divisor used in onImageAvailableListenerVL.
     */
    public DualCamera2Controller(Context activity, String irCameraId, int irPreviewWidth, int irPreviewHeight, String VlCameraId, int vlPreviewWidth, int vlPreviewHeight,int cameraFpsVl,int vlFrameRate){
        mContext = activity;
        cameraIdIr = irCameraId;
        previewSizeIr = new Size(irPreviewWidth, irPreviewHeight);
        cameraIdVl = VlCameraId;
        previewSizeVl = new Size(vlPreviewWidth, vlPreviewHeight);
        this.cameraFpsVl = cameraFpsVl;
        this.mVlFrameRate = vlFrameRate;
    }
    /**
     * IR-only setup. The VL id and size stay null, cameraFpsVl stays 0 and mVlFrameRate keeps its
     * default of 1.
     */
    public DualCamera2Controller(Context activity, String irCameraId, int irPreviewWidth, int irPreviewHeight){
        mContext = activity;
        cameraIdIr = irCameraId;
        previewSizeIr = new Size(irPreviewWidth, irPreviewHeight);
    }

    /**
     * VL-only setup. The IR id and size stay null.
     */
    public DualCamera2Controller(Context activity, String VlCameraId, int vlPreviewWidth, int vlPreviewHeight,int cameraFpsVl,int vlFrameRate){
        mContext = activity;
        cameraIdVl = VlCameraId;
        previewSizeVl = new Size(vlPreviewWidth, vlPreviewHeight);
        this.cameraFpsVl = cameraFpsVl;
        this.mVlFrameRate = vlFrameRate;
    }

    /**
     * Called on the VL background thread from createCameraPreviewSessionVL, only in ONLY_TEXTURE
     * and RAW_DATA_AND_TEXTURE modes. The value is passed to the SurfaceTexture constructor as a
     * GL texture name.
     */
    public abstract int getVLCameraID();

    /**
     * A live thread is reused. The handler must exist before setUpCameraOutputsIr and openCamera
     * receive it.
     */
    public void startBackgroundThreadIr() {
        if (backgroundThreadIr != null && backgroundThreadIr.isAlive()) return;
        backgroundThreadIr = new HandlerThread("CameraBackgroundIr");
        backgroundThreadIr.start();
        backgroundHandlerIr = new Handler(backgroundThreadIr.getLooper());
    }

    /**
     * The flashlight thread is started here too, but only when the VL thread is not already alive,
     * so both threads are created as a pair.
     */
    public void startBackgroundThreadVl() {
        Log.d(TAG, "startBackgroundThreadVL");
        if (backgroundThreadVl != null && backgroundThreadVl.isAlive()) return;
        backgroundThreadVl = new HandlerThread("CameraBackgroundVl");
        backgroundThreadVl.start();
        backgroundHandlerVl = new Handler(backgroundThreadVl.getLooper());
        mBackgroundThreadFlashlight = new HandlerThread("Camera2BackgroundFlashlight");
        mBackgroundThreadFlashlight.start();
        backgroundHandlerFlashlight = new Handler(mBackgroundThreadFlashlight.getLooper());

    }
    /**
     * quitSafely lets already queued messages run, and join blocks until the thread ends. The
     * fields are cleared only when join returns normally. An interrupt leaves them set.
     */
    public void stopBackgroundThreadIr() {
        if(backgroundThreadIr != null) {
            Log.d(TAG, "stopBackgroundThreadIr");
            backgroundThreadIr.quitSafely();
            try {
                backgroundThreadIr.join();
                backgroundThreadIr = null;
                backgroundHandlerIr = null;
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
    }
    /**
     * Stops the VL thread and then the flashlight thread, in the same way as
     * stopBackgroundThreadIr.
     */
    public void stopBackgroundThreadVl() {
        if(backgroundThreadVl != null) {
            Log.d(TAG, "stopBackgroundThreadVl");
            backgroundThreadVl.quitSafely();
            try {
                backgroundThreadVl.join();
                backgroundThreadVl = null;
                backgroundHandlerVl = null;
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
        if (mBackgroundThreadFlashlight != null) {
            mBackgroundThreadFlashlight.quitSafely();
            try {
                mBackgroundThreadFlashlight.join();
                backgroundHandlerFlashlight = null;
                mBackgroundThreadFlashlight = null;
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * The IR and VL repeating requests both use this callback. Progress and completion results are
     * passed to process.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        private void capturePicture(CaptureResult result) {
        }

        private void process(CaptureResult result) {
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            process(result);
        }
    };

    /**
     * These callbacks run on backgroundHandlerVl, the handler given to openCamera in openCameraVL.
     */
    private CameraDevice.StateCallback stateCallbackVL = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Log.d(TAG, "vl camera opened");
            // Releasing the permit here lets a later closeCameraVL take it. The device is stored
            // before createCameraPreviewSessionVL because that method returns at once when
            // cameraDeviceVL is null.
            cameraOpenCloseLockVL.release();
            cameraDeviceVL = camera;
            createCameraPreviewSessionVL();
            // Session configuration finishes later, in its own callback, so the flag and onOpened
            // are set before the session exists.
            isVlCameraOpened = true;
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onOpened();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Log.d(TAG, "vl camera disconnected");
            // The permit is returned only when this device is not the stored one, which means the
            // open never reached onOpened. For example, a failure during open finds cameraDeviceVL
            // still null, so the permit taken in openCameraVL is released. After onOpened has
            // stored the device and released the permit, nothing more is released.
            if (cameraDeviceVL != camera) cameraOpenCloseLockVL.release();
            camera.close();
            cameraDeviceVL = null;
            isVlCameraOpened = false;
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onDisconnected();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.d(TAG, "vl camera error, error code = " + error);
            if (cameraDeviceVL != camera) cameraOpenCloseLockVL.release();
            camera.close();
            cameraDeviceVL = null;
            isVlCameraOpened = false;

            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onError();
            }
        }
        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            super.onClosed(camera);
            Log.d(TAG, "vl camera closed");
            // This also follows the device close done in closeCameraVL, so the flag is reset here
            // rather than in that method.
            isVlCameraOpened = false;
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onClosed();
            }
        }
    };
    /**
     * Runs on backgroundHandlerIr and uses the same permit handling as stateCallbackVL, with the
     * IR device, lock and listener.
     */
    private CameraDevice.StateCallback stateCallbackIr = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            Log.d(TAG, "ir camera opened");
            // The device is stored before createCameraPreviewSessionIR because that method returns
            // when cameraDeviceIR is null.
            cameraOpenCloseLockIR.release();
            cameraDeviceIR = camera;
            createCameraPreviewSessionIR();
            isIrCameraOpened = true;
            if(mIRCameraStatusListener != null) {
               mIRCameraStatusListener.onOpened();
           }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            Log.d(TAG, "ir camera disconnected");
            // Releases the permit only for an open that never reached onOpened, when the stored
            // device differs from this one.
            if (cameraDeviceIR != camera) cameraOpenCloseLockIR.release();
            camera.close();
            cameraDeviceIR = null;
            isIrCameraOpened = false;
            if(mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onDisconnected();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.d(TAG, "ir camera error, error code = " + error);

            if (cameraDeviceIR != camera) cameraOpenCloseLockIR.release();
            camera.close();
            cameraDeviceIR = null;
            isIrCameraOpened = false;
            if(mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onError();
            }
        }
        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            super.onClosed(camera);
            Log.d(TAG, "ir camera closed");
            isIrCameraOpened = false;
            if(mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onClosed();
            }
        }
    };

    /**
     * The listener is stored before the permission check, so the failure paths and later device
     * callbacks notify it. A missing permission returns without any callback.
     */
    public void openCameraIR(CameraStatusListener cameraStatusListener) {
        if (isIrCameraOpened) {
            Log.d(TAG, "ir Camera is opened");
            return;
        }
        // The thread has to run before setUpCameraOutputsIr so the reader's listener gets a
        // non-null handler.
        startBackgroundThreadIr();
        mIRCameraStatusListener = cameraStatusListener;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "NO ir Camera permission");
            return;
        }
        setUpCameraOutputsIr(mContext, previewSizeIr.getWidth(), previewSizeIr.getHeight());
        // The reader stays null when setup threw before creating it; setup has already reported
        // onOpenFailed in that case.
        if (imageReaderIr == null) {
            return;
        }
        CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The permit is released in stateCallbackIr's onOpened, onDisconnected or onError, not
            // here. A second open issued while one is pending waits up to 2500 ms for that
            // callback before reporting onOpenFailed.
            if (!cameraOpenCloseLockIR.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                Log.e(TAG, "Time out waiting to lock camera opening.");
                if (mIRCameraStatusListener != null)
                {
                    mIRCameraStatusListener.onOpenFailed();
                }
                return;
            }
            // The outcome arrives asynchronously in stateCallbackIr on the IR background thread.
            // Until then the permit stays taken.
            manager.openCamera(cameraIdIr, stateCallbackIr, backgroundHandlerIr);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onOpenFailed();
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock camera opening.", e);
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onOpenFailed();
            }
        }
    }

    /**
     * Same sequence as openCameraIR, for the VL camera. It also starts the flashlight thread
     * through startBackgroundThreadVl.
     */
    public void openCameraVL(CameraStatusListener cameraStatusListener) {
        if (isVlCameraOpened) {
            Log.d(TAG, "Vl Camera is opened");
            return;
        }
        startBackgroundThreadVl();
        mVLCameraStatusListener = cameraStatusListener;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "NO Camera permission");
            return;
        }
        Log.d(TAG,"previewSizeVl width = "+previewSizeVl.getWidth() + "  height  ="+previewSizeVl.getHeight());
        setUpCameraOutputsVL(mContext, previewSizeVl.getWidth(), previewSizeVl.getHeight());
        if (imageReaderVL == null) {
            return;
        }
        CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        try {
            // As with IR, the permit is returned by stateCallbackVL. A second open while one is
            // pending waits up to 2500 ms.
            if (!cameraOpenCloseLockVL.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                Log.e(TAG, "Time out waiting to lock camera opening.");
                if (mVLCameraStatusListener != null)
                {
                    mVLCameraStatusListener.onOpenFailed();
                }
                return;
            }
            manager.openCamera(cameraIdVl, stateCallbackVL, backgroundHandlerVl);
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onOpenFailed();
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock camera opening.");
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onOpenFailed();
            }
        }
    }
    /**
     * Creates a new reader at the requested size each time and replaces the field. The
     * configuration map is read only for logging. A CameraAccessException or NullPointerException
     * is reported as onOpenFailed.
     */
    private void setUpCameraOutputsIr(Context activity, int width, int height) {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdIr);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if(map == null) {
                Log.d(TAG, "NULL map SCALER_STREAM_CONFIGURATION_MAP");
            }

            Size largest = new Size(width, height);
            // With maxImages 2, each acquired image must be closed, as the IR listener does, or
            // further acquires fail.
            imageReaderIr = ImageReader.newInstance(largest.getWidth(), largest.getHeight(),
                    PlatformUtils.getImageFormat(), 2);
            imageReaderIr.setOnImageAvailableListener(onImageAvailableListenerIr, backgroundHandlerIr);

        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onOpenFailed();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Not supported the camera device");
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onOpenFailed();
            }
        }
    }
    /**
     * Reads the camera's AE target fps ranges only to log them. The request later uses cameraFpsVl
     * whether or not it appears in that list.
     */
    private void setUpCameraOutputsVL(Context activity, int width, int height) {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdVl);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if(map == null) {
                Log.d(TAG, "NULL map SCALER_STREAM_CONFIGURATION_MAP");
            }
            Range<Integer>[] maxFps = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if(maxFps != null && maxFps.length > 0){
                Range<Integer> maxFpsRange = maxFps[0];
                for(Range<Integer> r : maxFps) {
                    Log.d(TAG, "maxFps lower: " + r.getLower() + "  high : " + r.getUpper());
                }
            }

            Size largest = new Size(width, height);
            // The VL reader always uses YUV_420_888, whereas the IR format comes from
            // PlatformUtils.
            imageReaderVL = ImageReader.newInstance(largest.getWidth(), largest.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            imageReaderVL.setOnImageAvailableListener(onImageAvailableListenerVL, backgroundHandlerVl);

        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onOpenFailed();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Not supported the camera device");
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onOpenFailed();
            }
        }
    }
    /**
     * Any earlier session is closed first, and the only output is the IR reader. The null handler
     * makes session callbacks use the calling thread's looper, which is the IR background thread
     * when called from onOpened.
     */
    private void createCameraPreviewSessionIR() {
        if(cameraDeviceIR == null) {
            return;
        }
        try {
            closeCameraPreviewSessionIR();
            List<Surface> surfaces = new ArrayList<>();
            Surface readerSurface = imageReaderIr.getSurface();
            surfaces.add(readerSurface);
            previewRequestBuilderIR = cameraDeviceIR.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilderIR.addTarget(readerSurface);
          cameraDeviceIR.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "IR CaptureSession failed");
                    if(mIRCameraStatusListener != null) {
                        mIRCameraStatusListener.onOpenFailed();
                    }
                }

                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    try {
                        // The device can be cleared by onDisconnected or onError before
                        // configuration completes. In that case the session is not used.
                        if (cameraDeviceIR == null) {
                            return;
                        }
                        captureSessionIR = session;
                        previewRequestBuilderIR.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                        previewRequestBuilderIR.set(CaptureRequest.CONTROL_AE_LOCK, true);


                        previewRequestBuilderIR.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 6);
                        previewRequestIR = previewRequestBuilderIR.build();
                        // Frames keep arriving in imageReaderIr until the session is closed.
                        // Results go to captureCallback on the IR thread.
                        captureSessionIR.setRepeatingRequest(previewRequestIR, captureCallback, backgroundHandlerIr);
                        if (mIRCameraStatusListener != null) {
                            mIRCameraStatusListener.onCreateSession();
                        }
                    } catch (CameraAccessException e) {
                        Log.e(TAG, e.toString());
                        if (mIRCameraStatusListener != null) {
                            mIRCameraStatusListener.onOpenFailed();
                        }
                    }
                }
            }, null);
        } catch (IllegalStateException | CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onOpenFailed();
            }
        }
    }

    /**
     * Builds the VL request and output list in the order fps, optional metadata, then preview
     * mode. All of it is fixed when onConfigured builds the request.
     */
    private void createCameraPreviewSessionVL() {
        if(cameraDeviceVL == null) {
            return;
        }
        try {
            closeCameraPreviewSessionVL();
            List<Surface> surfaces = new ArrayList<>();
            previewRequestBuilderVL = cameraDeviceVL.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The range has equal bounds, so the frame rate is pinned. For example, cameraFpsVl 30
            // gives Range(30, 30).
            previewRequestBuilderVL.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<Integer>(cameraFpsVl, cameraFpsVl));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(mVlMetaDataEnable) {
                    Log.d(TAG, "capture request metadata key = " + mVlMetaDataKey + "  value = " + mVlMetaDataValue[0]);
                    // A request key can be built from a string name only through the constructor
                    // added in API 29, hence the Q check above.
                    CaptureRequest.Key<int[]> key = new CaptureRequest.Key<>(mVlMetaDataKey, int[].class);
                    previewRequestBuilderVL.set(key, mVlMetaDataValue);
                }
            }
            // Every target added to the builder is also added to surfaces, because a request may
            // only target outputs of its session.
            switch (mVlPreviewMode)
            {
                case ONLY_RAW_DATA:
                    {
                        Surface readerSurface = imageReaderVL.getSurface();
                        surfaces.add(readerSurface);
                        previewRequestBuilderVL.addTarget(readerSurface);
                    }
                    break;
                case ONLY_TEXTURE:
                    {
                        int textureId = getVLCameraID();
                        Log.d(TAG, "VLCameraID = "+textureId);
                    // The SurfaceTexture is bound to the subclass's texture and sized to the
                    // preview, so the camera produces frames at that size. The frame listener may
                    // still be null here and can be set later.
                    mVlCameraTexture = new SurfaceTexture(textureId);
                    mVlCameraTexture.setDefaultBufferSize(previewSizeVl.getWidth(), previewSizeVl.getHeight());
                    mVlCameraTexture.setOnFrameAvailableListener(mOnVLFrameAvailableListener);
                    Surface surface2 = new Surface(mVlCameraTexture);
                    surfaces.add(surface2);
                    previewRequestBuilderVL.addTarget(surface2);
                    }
                    break;
                case RAW_DATA_AND_TEXTURE:
                    {
                        Surface reader = imageReaderVL.getSurface();
                        surfaces.add(reader);
                        previewRequestBuilderVL.addTarget(reader);
                        int textureId = getVLCameraID();
                        Log.d(TAG, "VLCameraID = "+textureId);
                        mVlCameraTexture = new SurfaceTexture(textureId);
                        mVlCameraTexture.setDefaultBufferSize(previewSizeVl.getWidth(), previewSizeVl.getHeight());
                        mVlCameraTexture.setOnFrameAvailableListener(mOnVLFrameAvailableListener);
                        Surface surface = new Surface(mVlCameraTexture);
                        surfaces.add(surface);
                        previewRequestBuilderVL.addTarget(surface);
                    }
                    break;
            }


           // The null handler makes these callbacks run on the VL background thread, where
           // onOpened called this method.
           cameraDeviceVL.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    try {
                        if (cameraDeviceVL == null) {
                            return;
                        }
                        captureSessionVL = session;
                        // The request is built only now, so fps, metadata and targets set on the
                        // builder above are all included.
                        previewRequestVL = previewRequestBuilderVL.build();
                        captureSessionVL.setRepeatingRequest(previewRequestVL, captureCallback, backgroundHandlerVl);
                        Log.d(TAG,"VL camera create session success!");
                        if (mVLCameraStatusListener != null) {
                            mVLCameraStatusListener.onCreateSession();
                        }
                    } catch (IllegalStateException|CameraAccessException e) {
                        Log.e(TAG, e.toString());
                        if (mVLCameraStatusListener != null)
                        {
                            mVLCameraStatusListener.onOpenFailed();
                        }
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "VL CaptureSession failed");
                    if (mVLCameraStatusListener != null)
                    {
                        mVLCameraStatusListener.onOpenFailed();
                    }
                }
            }, null);
        } catch (IllegalStateException|CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onOpenFailed();
            }
        }
    }
    /**
     * Called before a new IR session is created, so at most one session per device is kept in the
     * field.
     */
    private void closeCameraPreviewSessionIR() {
        if (null != captureSessionIR) {
            captureSessionIR.close();
            captureSessionIR = null;
        }
    }
    private void closeCameraPreviewSessionVL() {
        if (null != captureSessionVL) {
            captureSessionVL.close();
            captureSessionVL = null;
        }
    }


    /**
     * Requires a texture mode, because mVlCameraTexture is created only there. updateTexImage must
     * run on the thread whose GL context owns the texture from getVLCameraID.
     */
    public void onVlDraw()
    {
        Log.d(TAG, "onVlDraw");
        mVlCameraTexture.updateTexImage();
    }
    /**
     * Both open methods and both setup methods read mContext, so no camera can be opened after
     * this call.
     */
    public void onRelease()
    {
        if(mContext != null)
        {
            mContext = null;
        }
    }

    /**
     * After registration, the lifecycle methods above update mLifeStatus and the VL listener
     * starts dropping frames when the activity is paused.
     */
    public void addLifecycleObserver(AppCompatActivity appCompatActivity)
    {
        if(appCompatActivity != null)
        {
            appCompatActivity.getLifecycle().addObserver(this);
        }
    }
    public void removeLifecycleObserver(AppCompatActivity appCompatActivity)
    {
        if(appCompatActivity != null)
        {
            appCompatActivity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * On Android N and below the repeating request is stopped and pending captures are aborted
     * first. The permit is then taken, which waits for a pending open. The session, device and
     * reader are closed, and the permit is returned in finally so a later open can take it.
     */
    public void closeCameraIR() {
        if (!isIrCameraOpened) {
            Log.d(TAG, "ir Camera is not opened!");
            return;
        }
        try {
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && captureSessionIR != null) {
                captureSessionIR.stopRepeating();
                captureSessionIR.abortCaptures();
            }
            cameraOpenCloseLockIR.acquire();
            if (null != captureSessionIR) {
                captureSessionIR.close();
                captureSessionIR = null;
            }
            if (null != cameraDeviceIR) {
                cameraDeviceIR.close();
                cameraDeviceIR = null;
            }
            if (null != imageReaderIr) {
                imageReaderIr.close();
                imageReaderIr = null;
            }


        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock ir camera closing.", e);
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onCloseFailed();
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            Log.e(TAG, "IR Camera closed failed!");
            if (mIRCameraStatusListener != null)
            {
                mIRCameraStatusListener.onCloseFailed();
            }
        } finally {
            cameraOpenCloseLockIR.release();
        }
        // The thread is stopped only after the device close, so messages already queued on it are
        // handled before quitSafely lets it end.
        stopBackgroundThreadIr();
    }


    /**
     * Same sequence as closeCameraIR. stopBackgroundThreadVl also ends the flashlight thread.
     */
    public void closeCameraVL() {
        if (!isVlCameraOpened) {
            Log.d(TAG, "vl Camera is not opened!");
            return;
        }
        try {
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N && captureSessionVL != null) {
                captureSessionVL.stopRepeating();
                captureSessionVL.abortCaptures();
            }
            cameraOpenCloseLockVL.acquire();
            if (null != captureSessionVL) {
                captureSessionVL.close();
                captureSessionVL = null;
            }
            if (null != cameraDeviceVL) {
                cameraDeviceVL.close();
                cameraDeviceVL = null;
            }
            if (null != imageReaderVL) {
                imageReaderVL.close();
                imageReaderVL = null;
            }

        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock vl camera closing.");
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onCloseFailed();
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            Log.e(TAG, "VL Camera closed failed!");
            if (mVLCameraStatusListener != null)
            {
                mVLCameraStatusListener.onCloseFailed();
            }
        } finally {
            cameraOpenCloseLockVL.release();
        }
        stopBackgroundThreadVl();
    }


    /**
     * Both methods are called on the matching camera's background thread with the array produced
     * by PlatformUtils.
     */
    public interface OnDualImageAvailableListener{
        void onIrFrame(byte[] frame, int width, int stride);
        void onVlFrame(byte[] frame, int width, int stride);
    }
    public void setOnDualImageAvailableListener(OnDualImageAvailableListener l){
        mOnDualImageAvailableListener = l;
    }

    /**
     * A texture that already exists gets the listener immediately. Otherwise it is attached when
     * the next texture-mode session creates one.
     */
    public void setOnVLFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener l){
        mOnVLFrameAvailableListener = l;
        if(mVlCameraTexture != null)
        {
            mVlCameraTexture.setOnFrameAvailableListener(l);
        }

    }
    public void setVlPreviewMode(VlPreviewMode mode)
    {
        mVlPreviewMode = mode;
    }

    public VlPreviewMode getVlPreviewMode()
    {
        return mVlPreviewMode;
    }

    /**
     * Read only in createCameraPreviewSessionVL, so it takes effect on the next VL open.
     */
    public void setVlMetaData(boolean enable, String key, int[] value)
    {
        mVlMetaDataEnable = enable;
        mVlMetaDataKey = key;
        mVlMetaDataValue = value;
    }
    /**
     * Reads the flash mode from the VL builder and returns false when there is no builder yet. Any
     * exception while reading is logged and also yields false.
     */
    public boolean isIsFlashLightEnable()
    {
        boolean enable = false;
        try {
            if (previewRequestBuilderVL == null) return enable;
            enable = previewRequestBuilderVL.get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get flash light fail");
        }
        return enable;
    }

    /**
     * Changes the shared VL builder and replaces the repeating request, now with no capture
     * callback and using the flashlight handler. It returns true also when it did nothing because
     * the builder, session or handler is null. It returns false only on CameraAccessException.
     */
    public boolean setFlashlightStatus(boolean enable) {
        try {
            if (enable) {
                if (previewRequestBuilderVL != null && captureSessionVL != null && backgroundHandlerFlashlight != null) {
                    previewRequestBuilderVL.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                    captureSessionVL.setRepeatingRequest(previewRequestBuilderVL.build(), null, backgroundHandlerFlashlight);
                }
            } else {
                if (previewRequestBuilderVL != null && captureSessionVL != null && backgroundHandlerFlashlight != null) {
                    previewRequestBuilderVL.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                    captureSessionVL.setRepeatingRequest(previewRequestBuilderVL.build(), null, backgroundHandlerFlashlight);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Log.e(TAG, "switch flash light fail");
            return false;
        }

        return true;
    }
    /**
     * onOpenFailed can come from the thread calling openCamera* or from a camera background
     * thread. The other callbacks come from the camera background threads, except onCloseFailed,
     * which comes from the thread calling close*.
     */
    public interface CameraStatusListener{
        void onOpened();
        void onError();
        void onOpenFailed();
        void onCreateSession();
        void onCloseFailed();
        void onClosed();
        void onDisconnected();
    }
}
