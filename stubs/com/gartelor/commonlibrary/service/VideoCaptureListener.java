/*
 * Stand-in for the maker's common library recording listener (com.gartelor.commonlibrary.service.VideoCaptureListener).
 */
package com.gartelor.commonlibrary.service;

import android.graphics.Bitmap;

public interface VideoCaptureListener {
    void onVideoCaptureError(int code, String message);

    void onVideoCaptureBitmap(Bitmap bitmap);

    void onVideoCaptureStarted();

    void onVideoCaptureStopped(String path);
}
