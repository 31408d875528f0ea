/*
 * Shows sensor frames on a SurfaceView and keeps the frame and bitmaps that captures need. Each
 * frame goes to onSensorFrame, which hands the bytes to SurfaceNativeWindow when
 * Constant.SUPPORT_NATIVE_WINDOW is set. Otherwise it copies them into sourceBitmap, scales that
 * to the view and draws it on a locked canvas. setShowSize must run first, since it creates
 * sourceBitmap at the rotated frame size. The surface callbacks track readiness and also drive
 * DualFusionCameraPreviewManager's edit preview, whose start waits until surfaceChanged has
 * supplied a surface.
 */
package com.dalvitro.previewmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.util.CaptureListener;
import com.common.rootbaselibrary.bean.CaptureBean;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.commonlibrary.view.SurfaceNativeWindow;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;

import java.nio.ByteBuffer;

/**
 * Sensor display control
 */
public class SensorSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder surfaceHolder;
    public Canvas canvas;
    public boolean surfaceReady = false;
    public boolean drawEnabled = true;
    public SurfaceNativeWindow nativeWindow;
    public Surface surface;
    /**
     * sourceBitmap holds the frame at show size. scaledBitmap is that frame stretched to the
     * view's size and is replaced only by the canvas draw path and by getCaptureBean.
     */
    public volatile Bitmap sourceBitmap;
    public volatile Bitmap scaledBitmap;
    public volatile byte[] sensorImage;
    public CaptureListener captureListener;
    public int showWidth;
    public int showHeight;

    public byte[] rawBuffer;
    public byte[] secondaryBuffer;


    public void setDualEditData(byte[] dualEditData) {
        this.dualEditData = dualEditData;
    }

    public byte[] dualEditData;
    public int surfaceWidth;
    public int surfaceHeight;
    public Surface fusionSurface;
    public ViewSource viewSource = ViewSource.SENSOR;
    /**
     * Pending request to start the fusion edit preview, cleared once the start has run, so a
     * request made before a surface exists is retried by surfaceChanged.
     */
    public boolean isStart =false;
    public final void setShowSize(int frameWidth, int frameHeight, String degree){
        // At 0 or 180 degrees the frame keeps its shape, and any other degree string swaps the
        // sides, so a 256x192 frame shows 192 wide and 256 high.
        boolean degree0Or180 = RotateFlipIRDegree.DEGREE_0.toString().equals(degree) || RotateFlipIRDegree.DEGREE_180.toString().equals(degree);
        if(degree0Or180){
            showWidth = frameWidth;
            showHeight = frameHeight;
        }else{
            showWidth = frameHeight;
            showHeight = frameWidth;
        }
        LogUtils.i("degree0Or180 = "+ degree0Or180+", currentLoadViewState = "+BaseApplication.getInstance().currentLoadViewState
        +", showWidth = "+showWidth+", showHeight = "+ showHeight);
        // A new ARGB_8888 bitmap replaces the old one on every call, so frames for the canvas path
        // must hold at least showWidth*showHeight*4 bytes.
        sourceBitmap = Bitmap.createBitmap(showWidth, showHeight, Bitmap.Config.ARGB_8888);
    }
    public SensorSurfaceView(Context context) {
        super(context);
        initSurface();
    }

    public SensorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurface();
    }

    public SensorSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurface();
    }

    public final void initSurface() {
        surfaceHolder = getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        if (Constant.SUPPORT_NATIVE_WINDOW) {
            nativeWindow = new SurfaceNativeWindow();
        } else {
            LogUtils.e("do not support nativeWindow");
        }
        // The Surface object is fetched once here, and draws rely on surfaceReady, set by the
        // surface callbacks, to know whether it can be used.
        surface = getHolder().getSurface();
    }



    /**
     * Receives a sensor frame and draws it.
     *
     * @param frameRawBuffer
     * @param frameIRData
     * @param frameSensorImage
     */
    public final void onSensorFrame(byte[] frameRawBuffer, byte[] frameIRData, byte[] frameSensorImage) {
        rawBuffer = frameRawBuffer;
        secondaryBuffer = frameIRData;
        sensorImage = frameSensorImage;
        if (sensorImage == null) {
            LogUtils.e("sensorImageRotate is null, so return");
            return;
        }
        // The listener gets the scaledBitmap left by the last canvas draw or capture, not one
        // built from this frame, and in the native window path it may still be null.
        if (captureListener!=null) {
            captureListener.onCaptureAvailable(scaledBitmap, frameRawBuffer, frameIRData);
        }

        if (Constant.SUPPORT_NATIVE_WINDOW) {
            if (surface != null && surfaceReady && drawEnabled) {
                if (AppUtil.isP2L()) {
                    // On AppUtil.isP2L() devices a frame is skipped while CameraPreviewManager
                    // reports its frames paused.
                    if (!CameraPreviewManager.getInstance().isFramePause()) {
                        nativeWindow.onDrawFrame(surface, frameSensorImage, showWidth, showHeight);
                    }
                } else {
                    nativeWindow.onDrawFrame(surface, frameSensorImage, showWidth, showHeight);
                }
            }
        } else {
            LogUtils.d("do not support nativeWindow, use SurfaceView");
            // lockCanvas returns null while no surface is available, and the frame is then
            // dropped.
            canvas = surfaceHolder.lockCanvas();
            if (canvas == null) {
                LogUtils.e("mCanvas is null, so return");
                return;
            }

            try {
                synchronized (this) {
                    // Any exception here, such as a frame shorter than the bitmap or a null
                    // sourceBitmap before setShowSize, is printed and the frame is dropped, while
                    // finally still posts the canvas.
                    sourceBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorImage));
                    scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getHeight(), true);
                    //实际显示位图
                    canvas.drawBitmap(scaledBitmap, 0, 0, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }

        }


    }

    /**
     * Captured content
     */
    public CaptureBean getCaptureBean() {
        // Locks the same monitor as the canvas draw, so a capture does not rebuild the bitmaps
        // while a frame is being drawn. Returns null until both a show size and a frame exist, and
        // again after destroySurfaceView.
        CaptureBean captureBean = null;
        synchronized (this) {
            if (sourceBitmap != null && sensorImage != null) {
                sourceBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(sensorImage));
                scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getHeight(), true);
                //缩略图
                scaledBitmap = AppUtil.getScaleBitmap(scaledBitmap,getWidth(), getHeight() );
                captureBean = new CaptureBean(scaledBitmap, rawBuffer, secondaryBuffer);
            }
        }
        return captureBean;
    }

    public void setDualFusionStart( boolean isStart){
        this.isStart = isStart;
        LogUtils.i("setDualFusionStart:viewSource isStar= "+ isStart+";"+";suface=="+fusionSurface);
        // Runs only once a fusion surface exists, and the old edit preview is stopped before a new
        // one starts at the current surface size. The log reads dualEditData[100], so
        // setDualEditData must already have supplied an array of at least 101 bytes.
        if (isStart&&fusionSurface!=null) {
            this.isStart = false;
            LogUtils.i("setDualFusionStart:viewSource = "+ viewSource.toString()+" Width ="+surfaceWidth+" height = "+surfaceHeight+" dualEditData[100] = "+dualEditData[100]);
            DualFusionCameraPreviewManager.getInstance().stopDualEditPreview();
            DualFusionCameraPreviewManager.getInstance().startDualEditPreview(fusionSurface, surfaceWidth, surfaceHeight, dualEditData);
            DualFusionCameraPreviewManager.getInstance().onEditDraw();
        }

    }

    public void setViewSource( ViewSource source){
       LogUtils.i("setViewSource viewSource = "+ source.toString());
        viewSource = source;

    }
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        LogUtils.d("IJpegEditActivity==surfaceCreated");
        surfaceReady = true;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.d("IJpegEditActivity==surfaceDestroyed" + ViewSource.IJPEG.toString().equals(viewSource.toString()));
        surfaceReady = false;
        // The edit preview is stopped and the fusion surface dropped only for the IJPEG source, so
        // a later start waits for the next surfaceChanged.
        if (ViewSource.IJPEG.toString().equals(viewSource.toString())){
            DualFusionCameraPreviewManager.getInstance().stopDualEditPreview();
            fusionSurface = null;
        }
    }

    public void setmCaptureListener(CaptureListener mCaptureListener) {
        this.captureListener = mCaptureListener;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.i("IJpegEditActivity===surfaceChanged");
        // Stores the surface and its size, then retries any start request made while no surface
        // was available.
        fusionSurface = holder.getSurface();
        surfaceWidth  = width;
        surfaceHeight = height;
        setDualFusionStart(isStart);
    }

    /**
     * Called when the edit screen closes: the view stops following its surface and lets go of the
     * frame and its bitmaps.
     */
    public void destroySurfaceView() {
        // With the callback removed, surfaceReady and fusionSurface keep their last values.
        surfaceHolder.removeCallback(this);
        captureListener = null;
        sensorImage = null;
        sourceBitmap = null;
        scaledBitmap = null;
    }
}
