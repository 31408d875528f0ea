/*
 * Callers fill the public buffers and settings, and this view turns them into frames on its
 * surface. surfaceCreated marks the surface ready and starts rendering. The pause event and
 * surface destruction cancel the scheduled task, and resume restarts it only when the surface is
 * ready and nothing is running. Each frame keeps one byte per pixel, maps it to colour, rotates it
 * a quarter turn and draws it.
 */
package com.dalvitro.previewmodule.pseudo;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.commonlibrary.view.SurfaceNativeWindow;
import com.gartelor.commonlibrary.view.Transform;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.elbenex.album.global.LoadViewState;

import app.valrirel.PseudoRefreshTask;
import app.valrirel.PseudoUpdateTask;

import java.util.concurrent.TimeUnit;

/**
 * Turns raw two-byte frames into valrirel ARGB and draws them. A SENSOR source repaints every
 * 100 ms through a task; any other source draws once each time startRendering is called.
 */
public class PseudoTextureView extends SurfaceView implements SurfaceHolder.Callback,LifecycleObserver {

    public SurfaceHolder holder;
    public Surface surface;
    public SurfaceNativeWindow nativeWindow;
    public boolean isRunning = false;
    public int width;
    public int height;
    /**
     * Holds two bytes per pixel. grayBuffer needs at least rawBuffer.length/2 bytes, or
     * renderFrame throws and that frame is skipped.
     */
    public byte[] rawBuffer;
    public byte[] grayBuffer;
    /**
     * argbBuffer and rotatedBuffer hold width*height ARGB8888 pixels at four bytes each; for
     * 256x192 that is 196608 bytes.
     */
    public byte[] argbBuffer;
    public byte[] rotatedBuffer;
    public ValrirelType colorMode = ValrirelType.YP0100;
    public static final int DEFAULT_MODE = 0;
    public boolean forceRight90 = false;
    public String rotateDegree;
    public LibIRProcess.ImageRes_t imageRes;
    public ViewSource viewSource;
    public LoadViewState loadViewState;
    public boolean surfaceReady = false;

    /**
     * Starts as a PseudoUpdateTask. After a pause or surface destruction it is cancelled and
     * nulled, and startRendering then creates a PseudoRefreshTask in its place.
     */
    public ThreadUtils.Task renderTask = new PseudoUpdateTask(PseudoTextureView.this);


    public PseudoTextureView(Context context) {
        super(context);
        initSurface();
    }
    public PseudoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurface();
    }

    public PseudoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSurface();
    }

    public final void initSurface() {
        holder = getHolder();//获得holder
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSLUCENT); //（透明）
        holder.setKeepScreenOn(true);//保持屏幕长亮，不锁屏
        nativeWindow = new SurfaceNativeWindow();
        // The Surface is taken once here and reused by every draw in renderFrame.
        surface = getHolder().getSurface();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        LogUtils.e("PseudoTextureView->surfaceCreated");
        this.surfaceReady = true;
        startRendering();
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Only logs; the new size is not copied into width or height, which callers set.
        LogUtils.i("PseudoTextureView->surfaceChanged");
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.e("PseudoTextureView->surfaceDestroyed");
        // The task is cancelled before surfaceReady is cleared, so later renderFrame calls skip
        // the draw.
        isRunning = false;
        try {
            ThreadUtils.cancel(renderTask);
            renderTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.surfaceReady = false;
    }

    public final void startRendering() {
        isRunning = true;
        // A null viewSource takes the else branch and draws a single frame on the calling thread.
        if (ViewSource.SENSOR == this.viewSource){
            try {
                if (renderTask == null){
                    renderTask = new PseudoRefreshTask(this);
                }
                // The first run is immediate, then one every 100 ms on a single-thread executor;
                // the null check matters because pause and surface destruction null renderTask.
                ThreadUtils.executeBySingleAtFixRate(renderTask, 0, 100, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            renderFrame();
        }
    }

    public final void renderFrame(){
        try {
            // Keeps the first byte of each two-byte pixel: a 256x192 frame has 98304 raw bytes and
            // yields 49152 gray bytes.
            for (int i = 0; i < rawBuffer.length/2; i++) {
                grayBuffer[i] = rawBuffer[i*2];
            }
            // Maps width*height gray values to ARGB with the current colorMode, so a setColorMode
            // call shows on the next frame.
            ColorMappingUtil.colorMappingStandAlone(colorMode, width*height, grayBuffer, argbBuffer);
            // SENSOR sources turn left only for the RS300_P2L state and right otherwise. Other
            // sources turn right when forceRight90 is set, left when rotateDegree matches
            // DEGREE_270, and right in every other case, including a null rotateDegree.
            if (ViewSource.SENSOR ==this.viewSource){
                //伪彩数据来自感光芯片时，按芯片型号选择旋转方向
                if (LoadViewState.USB_IR_RS001_P2 == this.loadViewState) {
                    LibIRProcess.rotateRight90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                }else if (LoadViewState.USB_IR_RS300_P2L == this.loadViewState){
                    LibIRProcess.rotateLeft90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                }else {
                    LibIRProcess.rotateRight90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                }
            }else {
                if (forceRight90) {
                    LibIRProcess.rotateRight90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                }else {
                    if (RotateFlipIRDegree.DEGREE_90.toString().equals(this.rotateDegree)) {
                        LibIRProcess.rotateRight90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                    } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(this.rotateDegree)) {
                        LibIRProcess.rotateLeft90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                    } else {
                        LibIRProcess.rotateRight90(argbBuffer, imageRes, IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, rotatedBuffer);
                    }
                }
            }
            // When there is no ready surface, the mapping and rotation above still run, but
            // nothing is drawn.
            if (null != surface && surfaceReady){
                nativeWindow.onDrawFrame(surface, rotatedBuffer, this.width, this.height, Transform.ANATIVEWINDOW_TRANSFORM_NONE);
            }
        }catch (Exception e){
            // Any failure, such as an unset buffer or imageRes, is printed, and that frame is
            // dropped.
            e.printStackTrace();
        }
    }

    /**
     * 页面暂停时停止定时刷新任务
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void interruptedWhenPause() {
        // Same stop as surfaceDestroyed, but surfaceReady stays set so startWhenResume can restart
        // rendering.
        isRunning = false;
        try {
            ThreadUtils.cancel(renderTask);
            renderTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置伪彩色调
     *
     * @param colorMode
     */
    public void setColorMode(ValrirelType colorMode) {
        LogUtils.i("ValrirelType = " + colorMode.toString());
        this.colorMode = colorMode;

    }

    /**
     * 页面恢复时重新启动定时刷新任务
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startWhenResume() {
        // The isRunning check keeps a resume that follows surfaceCreated from scheduling a second
        // fixed-rate task.
        if (surfaceReady && !this.isRunning) startRendering();
    }


}
