/*
 * SurfaceView that hosts the fused camera GPU preview. surfaceChanged stores the width and height
 * and allocates a matching bitmap. It then starts GPU preview on the holder's surface through
 * DualFusionCameraPreviewManager and notifies the DualStartCallback. surfaceDestroyed stops that
 * preview. restartDualPreview reuses the stored size and getBitmap draws into the stored bitmap,
 * so both rely on surfaceChanged having run first.
 */
package com.dalvitro.previewmodule.dual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;

public class DualSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    private Surface mSurface;

    private Bitmap mBitmap;

    private int mWidth;
    private int mHeight;

    private DualStartCallback callback;

    public DualSurfaceView(Context context) {
        super(context);
        initView(context);
    }
    public DualSurfaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public DualSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DualSurfaceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    /**
     * Every constructor routes through here, so the holder callback, keep-screen-on and
     * transparent format are set however the view is created.
     */
    private void initView(Context context) {
        surfaceHolder = getHolder();
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        mSurface = getHolder().getSurface();
    }

    /**
     * Draws this view into the bitmap allocated in surfaceChanged and returns that same object, so
     * each call overwrites the previous result; mBitmap is only assigned in surfaceChanged.
     */
    public Bitmap getBitmap() {
        Canvas canvas = new Canvas(mBitmap);
        draw(canvas);
        return mBitmap;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d("surfaceChanged startPreview Width = " + width + ", height = " + height);
        this.mWidth = width;
        this.mHeight = height;
        // A new bitmap is allocated on every size change; for example 1280 by 720 at ARGB_8888
        // takes 4 bytes per pixel, 3,686,400 bytes.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        DualFusionCameraPreviewManager.getInstance().startGpuPreview(holder.getSurface(), width, height);
        // Fires after startGpuPreview returns, on every surfaceChanged, not only the first one.
        if (callback != null)
            callback.onStart();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        LogUtils.e("surfaceDestroyed stopDualPreview");
        DualFusionCameraPreviewManager.getInstance().stopGpuPreview();
    }

    public void restartDualPreview() {
        LogUtils.e("restartDualPreview");
        DualFusionCameraPreviewManager.getInstance().stopGpuPreview();
        // Width and height stay 0 until surfaceChanged has run, so a restart before then only
        // stops the preview and returns.
        if (mWidth == 0 || mHeight == 0) {
            LogUtils.i("DualSurfaceView init failed, so return");
            return;
        }
        DualFusionCameraPreviewManager.getInstance().startGpuPreview(getHolder().getSurface(), mWidth, mHeight);
    }

    public void setDualStartCallback(DualStartCallback callback) {
        this.callback = callback;
    }
}
