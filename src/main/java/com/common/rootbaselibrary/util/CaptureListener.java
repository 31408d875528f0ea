package com.common.rootbaselibrary.util;

import android.graphics.Bitmap;

public interface CaptureListener {
    /**
     * Receives one capture as a bitmap together with its JPEG and raw byte forms.
     */
    void onCaptureAvailable(Bitmap bitmap, byte[] dataJPEG, byte[] dataRAW);
}
