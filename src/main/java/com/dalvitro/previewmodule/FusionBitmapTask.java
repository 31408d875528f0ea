/*
 * Runnable chosen by mode. Modes 0 and 1 read the fused image of an edited dual photo into an
 * ARGB_8888 bitmap the size of the editor's camera view. They hand it back to the save listener on
 * the main thread: mode 0 to write over the photo and mode 1 to save a new one. Any other mode
 * runs the fragment's shutter handling and queues message 3004 one second later.
 */
package com.dalvitro.previewmodule;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;

import java.nio.ByteBuffer;

public final class FusionBitmapTask implements Runnable {
    public final int mode;
    public final Object target;
    
    public FusionBitmapTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                IJpegEditSaveDialogListener listener = (IJpegEditSaveDialogListener) target;
                // Four bytes per pixel match ARGB_8888; a 256x192 view needs 196608 bytes.
                // copyPixelsFromBuffer requires the buffer to hold at least the bitmap's byte
                // count.
                byte[] myFusionData = new byte[listener.activity.binding.cameraView.getWidth() * listener.activity.binding.cameraView.getHeight() * 4];
                LogUtils.e("width = " + listener.activity.binding.cameraView.getWidth() + ", height = " + listener.activity.binding.cameraView.getHeight());
                DualFusionCameraPreviewManager.getInstance().getFusionData(myFusionData);
                Bitmap bitmap = Bitmap.createBitmap(listener.activity.binding.cameraView.getWidth(), listener.activity.binding.cameraView.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(myFusionData));
                // Saving touches views, so it is posted to the UI thread; mode 1 does the same
                // through a main-looper Handler.
                listener.activity.runOnUiThread(() -> listener.saveFusedPicture(bitmap, true));
                break;
            }
            case 1: {
                IJpegEditSaveDialogListener listener = (IJpegEditSaveDialogListener) target;
                byte[] myFusionData = new byte[listener.activity.binding.cameraView.getWidth() * listener.activity.binding.cameraView.getHeight() * 4];
                DualFusionCameraPreviewManager.getInstance().getFusionData(myFusionData);
                Bitmap bitmap = Bitmap.createBitmap(listener.activity.binding.cameraView.getWidth(), listener.activity.binding.cameraView.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(myFusionData));
                new Handler(Looper.getMainLooper()).post(() -> listener.saveFusedPicture(bitmap, false));
                break;
            }
            default: {
                // Modes 0 and 1 need an IJpegEditSaveDialogListener as target; any other mode
                // needs a UsbIRClickListener.
                UsbIRClickListener listener = (UsbIRClickListener) target;
                listener.fragment.dealShutterEvent();
                listener.fragment.mHandler.sendEmptyMessageDelayed(3004, 1000);
                break;
            }
        }
    }
}
