/*
 * Records a stream of bitmaps into a video file and reports start and error events to registered
 * listeners. init fixes the output size, save directory and callbacks; startRecordVideo then
 * builds a muxer with a video encoder, plus an audio encoder when enabled, on a new thread. Each
 * takeVideoByData call scales the frame, converts it to I420 or NV12 and feeds it to the active
 * video encoder. stopRecordVideo detaches the muxer and encoder under mSync, stops the muxer, then
 * plays a sound, notifies the save listener and triggers a media scan, or deletes the file when
 * saving is off. The expected order is init, registerListener, start, frames, stop.
 */
package com.common.baselibrary.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.rootbaselibrary.util.BitmapUtils;
import com.gartelor.commonlibrary.encoder.MediaAudioEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.encoder.MediaMuxerWrapper;
import com.gartelor.commonlibrary.encoder.MediaVideoBufferEncoder;
import com.gartelor.commonlibrary.service.FrameCacheCallback;
import com.gartelor.commonlibrary.service.VideoCaptureListener;
import com.gartelor.commonlibrary.util.BitmapUtil;
import com.gartelor.commonlibrary.util.PlaySoundHelper;
import com.gartelor.commonlibrary.util.YuvConverter;
import com.gartelor.reslibrary.R;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 录屏调用类
 */
public class TakeVideoHelper {
    private final String TAG = "TakeVideoHelper";
    private static TakeVideoHelper takeVideoHelper;
    private String fileSaveDir;
    private String fileSaveName;
    private File2Gallery.MediaSaveListener mediaSaveListener;
    private boolean isSaveVideo;
    private boolean DEBUG = false;
    public static int VIDEO_PICTURE_WIDTH;
    public static int VIDEO_PICTURE_HEIGHT;
    /**
     * Last muxer ever created; it is not cleared on stop, unlike mMuxer, which is non-null only
     * while a recording is active.
     */
    private MediaMuxerWrapper muxer;
    private Bitmap videoMergeBitmap;
    private byte[] recordYuv420sp;
    private int[] recordARGB;
    private int mediaPictureWidth, mediaPictureHeight;
    private int frameRate;
    private final List<VideoCaptureListener> mScreenCaptureListenerList = new CopyOnWriteArrayList<>();
    /**
     * Volatile because restartRecord polls it from its own thread.
     */
    private volatile boolean isRecording = false;
    private final Object mSync = new Object();
    private MediaVideoBufferEncoder mMediaVideoEncoder;
    private MediaEncoder.MediaEncoderListener mediaEncoderListener;
    private YuvConverter mYuvConverter;

    /**
     * Frame scale factor, either 0.5 or 1, chosen in init and applied to every incoming bitmap.
     */
    private float ratio = 0.5f;
    private FrameCacheCallback frameCacheCallback;
    private MediaMuxerWrapper mMuxer;

    private void callStartRecording(String channelName, LoadViewState loadViewState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startRecordingFromRunnable(TakeVideoHelper.this, channelName, loadViewState);
            }
        }).start();
    }

    public static void startRecordingFromRunnable(TakeVideoHelper client, String channelName, LoadViewState loadViewState) {
        client.callStartRecordingWithoutThread(channelName, loadViewState);
    }

    public static void stopRecordingFromRunnable(TakeVideoHelper client) {
        client.callStopRecordingWithoutThread();
    }

    private void callStopRecording() {
        this.callStopRecordingWithoutThread();
    }

    /**
     * Every start that opens a file takes a fresh file name. onScreenCaptureStopped reports that
     * same name.
     */
    private synchronized void callStartRecordingWithoutThread(String channelName, LoadViewState loadViewState) {
        // Set before the muxer exists, so isRecording reads true during start-up; the catch block
        // clears it only if nothing was published.
        isRecording = true;
        MediaMuxerWrapper created = null;
        LogUtils.i(TAG, "callStartRecordingWithoutThread");
        try {
            // A new file is opened only when no recording is active; a second start while
            // recording reports error 1003 and leaves the current recording untouched.
            if (mMuxer == null) {
                fileSaveName = AppUtil.getVideoName();
                // created tracks the wrapper until it is published, so a failure before
                // publication can still stop it.
                created = muxer = new MediaMuxerWrapper(Utils.getApp(), fileSaveDir, fileSaveName, isSaveVideo, frameCacheCallback, mediaPictureWidth, mediaPictureHeight, DEBUG);
                //add Media Encoder:
                final MediaVideoBufferEncoder videoEncoderTemp =
                        new MediaVideoBufferEncoder(muxer, mediaPictureWidth, mediaPictureHeight, frameRate, OSUtils.isMediaEncodeNeedI420, mediaEncoderListener);

                // Audio is recorded unless the VIDEO_VOICE_SHUTTER switch was saved as false; it
                // defaults to true.
                boolean videoVoiceShutter = MMKV.defaultMMKV().decodeBool("VIDEO_VOICE_SHUTTER", true);
                if (videoVoiceShutter) {
                    // the audio encoder attaches itself to the muxer
                    new MediaAudioEncoder(muxer, mediaEncoderListener);
                }
                muxer.prepare();
                muxer.startRecording();
                // Publishes muxer and encoder together under mSync, matching how stop clears them;
                // clearing created keeps the catch block from stopping a muxer that is already
                // live.
                synchronized (mSync) {
                    mMuxer = muxer;
                    mMediaVideoEncoder = videoEncoderTemp;
                    created = null;
                }
                onScreenCaptureStarted();
            } else {
                onError(1003, "prepare encoder exception:");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Cleans up only a half-built muxer; the error is reported to listeners either way.
            if (mMuxer == null) {
                isRecording = false;
                if (created != null) {
                    created.stopRecording();
                }
            }
            onError(1003, e.getMessage());
        }
    }

    private void callStopRecordingWithoutThread() {
        // Runs on the caller's thread and is not synchronized on this, so only the mSync swap
        // keeps it consistent with start and frame delivery.
        isRecording = false;
        LogUtils.i("isRecording set false ");
        MediaMuxerWrapper muxer;
        synchronized (mSync) {
            muxer = mMuxer;
            mMuxer = null;

            // get rid of the MediaVideoEncoder instance.
            mMediaVideoEncoder = null;
        }
        // With no active muxer, stop only resets the flag.
        if (muxer != null) {

            muxer.stopRecording();
            // isSaveVideo is true after init; before init it is false and the recorded file would
            // be deleted instead.
            if (isSaveVideo) {
                LogUtils.i(TAG, "file save path: " + fileSaveDir + "/" + fileSaveName);
                PlaySoundHelper.getInstance()
                        .playSound(Utils.getApp(), R.raw.camera_click);

                if (mediaSaveListener != null) {
                    mediaSaveListener.onMediaSave(muxer.getOutputPath());
                }
                LogUtils.i(TAG, "isSamsung() ");
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(muxer.getOutputPath())));
                BaseApplication.getInstance()
                        .sendBroadcast(intent);

                MediaScannerConnection.scanFile(Utils.getApp(), new String[]{muxer.getOutputPath()}, null, null);
            } else {
                // Deletion uses the directory and name chosen at start rather than the muxer's
                // output path.
                File videoFile = new File(fileSaveDir, fileSaveName);
                if (videoFile.exists()) {
                    videoFile.delete();
                }
            }

            // The last scaled frame and both conversion buffers are released, so the next
            // recording starts from nothing.
            if (videoMergeBitmap != null && !videoMergeBitmap.isRecycled()) {
                videoMergeBitmap.recycle();
                videoMergeBitmap = null;
            }

            recordYuv420sp = null;
            recordARGB = null;
        }

        LogUtils.d("TakeVideoHelper", "callStopRecordingWithoutThread: end");
    }


    public TakeVideoHelper() {

    }

    /**
     * Creates the shared instance on first use; the constructor stays public, so separate
     * instances are also possible.
     */
    public static TakeVideoHelper getInstance() {
        if (takeVideoHelper == null) {
            if (takeVideoHelper == null) {
                takeVideoHelper = new TakeVideoHelper();
            }
        }
        return takeVideoHelper;
    }

    /**
     * Drops both callbacks and releases the sound helper; it does not stop a recording in
     * progress.
     */
    public void destroy() {
        if (mediaEncoderListener != null) {
            mediaEncoderListener = null;
        }
        if (mediaSaveListener != null) {
            mediaSaveListener = null;
        }

        PlaySoundHelper.getInstance()
                .destroy();
    }

    public MediaFormat getMediaFormat() {
        // Reads from the most recently created muxer, so it needs at least one start to have run
        // first.
        return muxer.getMediaFormat();
    }

    public void init(int width, int height, File2Gallery.MediaSaveListener mediaSaveListener, MediaEncoder.MediaEncoderListener mediaEncoderListener) {
        fileSaveDir = BaseApplication.getInstance().DALVITRO_SAVE_DIR;
        ratio = 0.5f;
        // Halves the size only if both halves are even: 1920x1080 gives 960x540, but 1000x750
        // would give an odd 375, so ratio becomes 1 and frames stay 1000x750.
        if (width * ratio % 2 != 0 || height * ratio % 2 != 0) {
            ratio = 1;
        }
        mediaPictureWidth = (int) (width * ratio);
        mediaPictureHeight = (int) (height * ratio);
        frameRate = 50;
        isSaveVideo = true;
        DEBUG = false;
        this.mediaSaveListener = mediaSaveListener;
        this.mediaEncoderListener = mediaEncoderListener;
        // The converter is sized to the encoded frame, which matches bitmaps after takeVideoByData
        // scales them by the same ratio.
        mYuvConverter = new YuvConverter(mediaPictureWidth, mediaPictureHeight);
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void onError(int code, String msg) {
        // The CopyOnWriteArrayList is iterated as a snapshot, so a listener may register or
        // unregister inside its callback without affecting this loop.
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureError(code, msg);
            }
        }
    }

    public void onScreenCaptureBitmap(Bitmap bitmap) {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureBitmap(bitmap);
            }
        }
    }

    public void onScreenCaptureStarted() {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                listener.onVideoCaptureStarted();
            }
        }
    }

    public void onScreenCaptureStopped() {
        for (final VideoCaptureListener listener : mScreenCaptureListenerList) {
            if (listener != null) {
                // Reports the directory and name chosen by the most recent start.
                listener.onVideoCaptureStopped(fileSaveDir + "/" + fileSaveName);
            }
        }
    }

    public void registerListener(VideoCaptureListener videoCaptureListener, FrameCacheCallback frameCacheCallback) {
        if (!mScreenCaptureListenerList.contains(videoCaptureListener)) {
            this.mScreenCaptureListenerList.add(videoCaptureListener);
        }
        // Only one frame cache callback is kept; the latest registration wins, and it is read when
        // the next muxer is created.
        this.frameCacheCallback = frameCacheCallback;
    }

    public void restartRecord(final String channelName, final LoadViewState loadViewState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread: stops synchronously, then polls every 500 ms until
                // isRecording is false, and starts again on this same thread.
                if (isRecording()) {
                    stopRecordingFromRunnable(TakeVideoHelper.this);
                }

                while (true) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; polling continues.
                        e.printStackTrace();
                    }
                    if (!isRecording()) {
                        break;
                    }
                }
                startRecordingFromRunnable(TakeVideoHelper.this, channelName, loadViewState);
            }
        }).start();
    }


    public void startRecordVideo(String channelName, LoadViewState loadViewState) {
        LogUtils.i(TAG, "startRecordVideo->isRecording = " + isRecording());
        // Returns at once; a failed start reaches listeners only through onVideoCaptureError with
        // code 1003.
        callStartRecording(channelName, loadViewState);
    }

    public void stopRecordVideo() {
        LogUtils.i(TAG, "stopRecordVideo isRecording = " + isRecording());
        // Unlike start, stop runs synchronously on the calling thread, including the sound and
        // media-scan steps.
        callStopRecording();
    }

    public void takeVideoByData(Bitmap videoMergeBitmap) {
        // The scaled frame is kept in the field so stop can recycle it if it was never encoded.
        this.videoMergeBitmap = BitmapUtils.scaleBitmap(videoMergeBitmap, ratio);
        if (this.videoMergeBitmap == null) {
            LogUtils.e(TAG, "takeVideoByData videoMergeBitmap is null so return");
            return;
        }
        recordARGB = BitmapUtil.bitmapToArgb(this.videoMergeBitmap);
        // Reads the encoder once and then locks that instance, so a concurrent stop clearing the
        // field cannot swap it mid-frame.
        final MediaVideoBufferEncoder lockEncoder = mMediaVideoEncoder;
        if (lockEncoder != null) {
            synchronized (lockEncoder) {
                if (recordARGB != null) {
                    // The same flag chose the encoder's input format when it was created, so the
                    // converted layout matches what the encoder expects.
                    if (OSUtils.isMediaEncodeNeedI420) {
                        recordYuv420sp = mYuvConverter.ARGBToI420(recordARGB, this.videoMergeBitmap.getWidth(), this.videoMergeBitmap.getHeight(), false, 0);
                    } else {
                        //nv12
                        recordYuv420sp = mYuvConverter.ARGBToNV12(recordARGB, this.videoMergeBitmap.getWidth(), this.videoMergeBitmap.getHeight(), false, 0);
                    }

                    if (recordYuv420sp != null) {
                        // Rechecks that this encoder is still the active one, so a frame converted
                        // after stop or across a restart is dropped rather than sent to a
                        // discarded encoder.
                        if (mMediaVideoEncoder == lockEncoder) {
                            lockEncoder.frameAvailableSoon();
                            lockEncoder.encode(recordYuv420sp);
                            if (this.videoMergeBitmap != null && !this.videoMergeBitmap.isRecycled()) {
                                // Recycled only after encoding; a dropped frame keeps its bitmap
                                // until the next frame replaces the field or stop recycles it.
                                this.videoMergeBitmap.recycle();
                            }
                        }
                    }
                }
            }
        }
    }

    public void unregisterListener(VideoCaptureListener videoCaptureListener) {
        // Unregistering a listener that is not present does nothing.
        if (mScreenCaptureListenerList.contains(videoCaptureListener)) {
            mScreenCaptureListenerList.remove(videoCaptureListener);
        }
    }

}
