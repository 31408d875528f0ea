/*
 * The TextureView drives opening: the constructor opens at once if the surface already exists, the
 * listener opens when a surface appears and closes when it is destroyed, and exchangeCamera closes
 * then reopens. openCamera picks the first camera with the wanted facing; once it opens,
 * startPreview runs one repeating preview request into the view's surface. openCount works as a
 * generation counter: each close bumps it, so a camera that finishes opening after a close is shut
 * instead of kept. The camera and session callbacks run on the main-looper handler.
 */
package com.common.baselibrary.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.common.rootbaselibrary.util.CaptureListener;

import java.util.Collections;

/**
 * The phone's own camera shown in a TextureView (the picture-in-picture of the live preview): the
 * back camera, or the front one once exchanged. The camera opens when the view's surface is ready
 * and closes when it goes.
 */
public class CameraHelper {
    private final Context context;
    private final TextureView textureView;
    private final CaptureListener captureListener;
    /**
     * Main-looper handler given to the camera and session, so their callbacks set the fields on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * false selects the back lens; read only when openCamera picks a camera.
     */
    private boolean exchangeCamera;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    /**
     * Bumped by every close; an open callback whose captured value no longer matches belongs to an
     * outdated request.
     */
    private int openCount;

    public CameraHelper(Context context, TextureView textureView, CaptureListener captureListener) {
        this.context = context;
        this.textureView = textureView;
        this.captureListener = captureListener;
        // An already available surface gives this listener no later onSurfaceTextureAvailable, so
        // it is opened here.
        if (textureView.isAvailable()) {
            openCamera();
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                closeCamera();
                // Returning true lets the TextureView release its SurfaceTexture once the camera
                // has been closed above.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /** true shows the front camera, false the back one; takes effect at the next opening. */
    public void setExchangeCamera(boolean exchangeCamera) {
        // Does not reopen; a camera already open keeps its lens until the next close and open.
        this.exchangeCamera = exchangeCamera;
    }

    /** Switches between the back and the front camera. */
    public void exchangeCamera() {
        exchangeCamera = !exchangeCamera;
        // Closing first bumps openCount, so an open still pending for the old lens closes its
        // device when it arrives.
        closeCamera();
        // Without a surface, the new lens is opened later by onSurfaceTextureAvailable.
        if (textureView.isAvailable()) openCamera();
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Without the permission nothing opens and the caller is not told; a later surface or
        // exchange tries again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.e("CameraHelper: no camera permission");
            return;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            int facing = exchangeCamera ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            String chosen = null;
            // The first id in the manager's list with the wanted facing wins; ids that report no
            // facing are skipped.
            for (String id : manager.getCameraIdList()) {
                Integer f = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (f != null && f == facing) {
                    chosen = id;
                    break;
                }
            }
            // A phone without a lens of this facing, such as one with no front camera, leaves the
            // view empty.
            if (chosen == null) {
                LogUtils.e("CameraHelper: no camera facing " + facing);
                return;
            }
            // Example: a request made with openCount 0, then the surface is destroyed (openCount
            // 1); onOpened sees 0 != 1 and closes the device.
            final int generation = openCount;
            manager.openCamera(chosen, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    if (generation != openCount) {
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Nothing reopens the camera here; only a new surface or an exchange does.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LogUtils.e("CameraHelper: " + e);
        }
    }

    private void startPreview() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // onOpened can arrive after the surface is gone, and then no session is created.
        if (cameraDevice == null || texture == null) return;
        try {
            // The same Surface is the request's target and the session's only output, since a
            // request may only target surfaces its session was created with.
            Surface surface = new Surface(texture);
            CaptureRequest.Builder request = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(surface);
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    // Kept so closeCamera can close it; the repeating request keeps the
                    // TextureView updated while the session lives.
                    session = s;
                    try {
                        s.setRepeatingRequest(request.build(), null, handler);
                    } catch (CameraAccessException | RuntimeException e) {
                        LogUtils.e("CameraHelper: " + e);
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                    LogUtils.e("CameraHelper: preview not configured");
                }
            }, handler);
        } catch (CameraAccessException | RuntimeException e) {
            LogUtils.e("CameraHelper: " + e);
        }
    }

    private void closeCamera() {
        // Increments before closing anything, so an open still in flight is marked stale even when
        // nothing is open yet.
        openCount++;
        // The session is closed before the device it was created on.
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }
}
