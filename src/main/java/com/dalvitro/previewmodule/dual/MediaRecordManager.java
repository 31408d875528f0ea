/*
 * Runs one shared video recording session at a time. init stores the frame size, a view model and
 * a save listener, and prepares a blank base bitmap and a YUV converter. callStartRecording builds
 * a muxer with a surface video encoder, adds an audio encoder when the stored preference allows,
 * and hands the video encoder to the view model. callStopRecording detaches that encoder, stops
 * the muxer, and either discards a too-short clip or announces the saved file. mSync guards the
 * muxer and encoder fields read by isRecording. Overlay bitmaps are merged into mVideoMergeBitmap,
 * and takeVideoByData turns a bitmap into YUV frames for a buffer encoder.
 */
package com.dalvitro.previewmodule.dual;

import com.gartelor.commonlibrary.encoder.MediaAudioEncoder;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.encoder.MediaMuxerWrapper;
import com.gartelor.commonlibrary.encoder.MediaSurfaceEncoder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.OSUtils;
import com.common.rootbaselibrary.util.BitmapUtils;
import com.gartelor.commonlibrary.util.BitmapUtil;
import com.gartelor.commonlibrary.util.PlaySoundHelper;
import com.gartelor.commonlibrary.util.YuvConverter;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import com.blankj.utilcode.util.ThreadUtils;

public class MediaRecordManager {

    private static final String TAG = "MediaRecordManager";

    public double[] location;

    /**
     * volatile so that, under double-checked locking, another thread never sees a reference to a
     * partly constructed instance.
     */
    private volatile static MediaRecordManager instance;

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static MediaRecordManager getInstance() {
        if (instance == null) {
            synchronized (MediaRecordManager.class) {
                if (instance == null) {
                    instance = new MediaRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lock for swapping mMuxer and mMediaVideoEncoder between start, stop and isRecording.
     */
    private final Object mSync = new Object();
    private MediaSurfaceEncoder mMediaVideoEncoder;
    private com.gartelor.commonlibrary.encoder.MediaVideoBufferEncoder mMediaVideoBufferEncoder;
    private MediaMuxerWrapper mMuxer;
    private byte[] recordYuv420sp;
    private int[] recordARGB;
    private Bitmap mBaseBitmap;
    private Bitmap videoMergeBitmap;
    /**
     * volatile so a bitmap replaced by a merge call is visible to getVideoMergeBitmap on other
     * threads.
     */
    private volatile Bitmap mVideoMergeBitmap;//图像数据
    private BaseDualApiViewModel mGpuDualViewModel;
    private int mWidth, mHeight;
    private Context mContext;
    private YuvConverter mYuvConverter;
    private WeakReference<Context> weakReference;
    /**
     * Compared with stopTime in callStopRecording, so both values must come from the same clock;
     * restartRecord uses SystemClock.elapsedRealtime.
     */
    private long startTime = 0;
    private MediaEncoder.MediaEncoderListener mMediaEncoderListener = null;
    private File2Gallery.MediaSaveListener mediaSaveListener;
    private boolean isRestarting = false;

    /**
     * Does nothing while a muxer is already held, so a repeated start leaves the running session
     * untouched.
     */
    public void callStartRecording(long startTime) {
        Log.d(TAG, "MediaRecordManager callStartRecording startTime:" + startTime);
        try {
            if (mMuxer != null) {
                LogUtils.e("mMuxer is null, so return");
                return;
            }
            this.startTime = startTime;
            final MediaMuxerWrapper muxer = new MediaMuxerWrapper(mContext);

            final MediaSurfaceEncoder videoEncoder =
                    new MediaSurfaceEncoder(muxer, mWidth, mHeight, mMediaEncoderListener);
            boolean isVideoVoiceOpen = MMKVUtil.getInstance().getBoolean("VIDEO_VOICE_SHUTTER", true);
            if (isVideoVoiceOpen) {
                new MediaAudioEncoder(muxer, mMediaEncoderListener);
            }
            // If prepare or startRecording throws IOException, the fields below are never assigned
            // and isRecording stays false.
            muxer.prepare();
            muxer.startRecording();
            // The fields are published only after the muxer has started, so isRecording becomes
            // true only for a running session.
            synchronized (mSync) {
                mMuxer = muxer;
                mMediaVideoEncoder = videoEncoder;
                mGpuDualViewModel.setMediaSurfaceEncoder(videoEncoder);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the output path, or "" when no session was running or the clip was discarded as too
     * short. The fields are cleared under the lock before the muxer is stopped, so isRecording
     * already reads false during the stop.
     */
    public String callStopRecording(boolean isAuto, long stopTime, boolean recordUsedAudioResource) {
        if (mGpuDualViewModel != null) {
            mGpuDualViewModel.setMediaSurfaceEncoder(null);
        }
        final MediaMuxerWrapper muxer;
        synchronized (mSync) {
            muxer = mMuxer;
            mMuxer = null;
            mMediaVideoEncoder = null;
        }
        if (muxer != null) {
            muxer.stopRecording();
            if (stopTime > 0) {
                // Example: startTime 10000 and stopTime 11500 give 1500 ms. With
                // recordUsedAudioResource the limit is 2000, so the file is deleted and "" is
                // returned. Without it the limit is 1000, so the clip is kept. A stopTime of 0 or
                // less skips this check.
                if (stopTime - startTime < (recordUsedAudioResource ? 2000 : 1000)) {
                    AppUtil.showCenterToast(BaseApplication.getInstance().getString(com.gartelor.reslibrary.R.string.record_fail));
                    muxer.deleteOutputFile();
                    // The deleted path is scanned so the media store updates its entry for that
                    // path.
                    MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[] {muxer.getOutputPath()}, null, null);
                    Log.e(TAG, "MediaRecordManager callStopRecording < 2s so return");
                    return "";
                }
            }
            PlaySoundHelper.getInstance().playSound(Utils.getApp(), com.gartelor.reslibrary.R.raw.camera_click);
            // The file is announced both by this broadcast and by the scanFile call below, and the
            // listener gets the path in between.
            final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(muxer.getOutputPath())));
            BaseApplication.getInstance().sendBroadcast(intent);
            if(mediaSaveListener != null){
                mediaSaveListener.onMediaSave(muxer.getOutputPath());
            }
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[] {muxer.getOutputPath()}, null, null);
            return muxer.getOutputPath();
        }
        return "";
    }
    
    public Bitmap getVideoMergeBitmap() {
        return mVideoMergeBitmap;
    }

    /**
     * mContext takes the context just after it is wrapped, and it is what callStartRecording gives
     * the muxer. A non-positive size makes createBitmap throw IllegalArgumentException, which
     * leaves mBaseBitmap unchanged. Returns this so calls can chain.
     */
    public MediaRecordManager init(Context context, int width, int height, BaseDualApiViewModel gpuDualViewModel, File2Gallery.MediaSaveListener mediaSaveListener) {
        weakReference = new WeakReference<Context>(context);
        mContext = weakReference.get();
        mWidth = width;
        mHeight = height;
        mGpuDualViewModel = gpuDualViewModel;
        this.mediaSaveListener = mediaSaveListener;
        try {
            mBaseBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mYuvConverter = new YuvConverter(mWidth, mHeight);
        return this;
    }

    public boolean isRecording() {
        synchronized (mSync) {
            return mMuxer != null;
        }
    }

    /**
     * Changes only through setRestarting; restartRecord does not touch this flag.
     */
    public boolean isRestarting() {
        return isRestarting;
    }

    /**
     * Starts a fresh merged frame from the blank base bitmap. mergeBitmapToVideo does nothing
     * until this has produced a bitmap.
     */
    public void mergeBitmapToBaseVideo(Bitmap targetBitmap, int point_x, int point_y) {
        mVideoMergeBitmap = BitmapUtils.mergeBitmap(mBaseBitmap, targetBitmap, point_x, point_y);
    }

    /**
     * Layers another bitmap onto the current merged frame, and is skipped while that frame is null
     * or recycled.
     */
    public void mergeBitmapToVideo(Bitmap targetBitmap, int point_x, int point_y) {
        if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled())
            mVideoMergeBitmap = BitmapUtils.mergeBitmap(mVideoMergeBitmap, targetBitmap, point_x, point_y);
    }

    /**
     * After this, the next callStartRecording gives the encoders a null listener unless
     * setMediaEncoderListener is called again.
     */
    public void release() {
        if (mVideoMergeBitmap != null && !mVideoMergeBitmap.isRecycled()) {
            LogUtils.d("mVideoMergeBitmap is recycled");
            mVideoMergeBitmap.recycle();
            mVideoMergeBitmap = null;
        }
        mMediaEncoderListener = null;
    }

    // Stops the current recording, waits until it has ended, then starts a new one
    public void restartRecord(long stopTime) {
        // Runs on a pooled thread so the stop, the polling and the start do not block the caller.
        ThreadUtils.getCachedPool().execute(() -> {
            if (isRecording()) {
                callStopRecording(false, stopTime, false);
            }
            // Sleeps at least once, even when nothing was recording, then polls every 500 ms until
            // no muxer is held.
            do {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (isRecording());
            // The new start time uses elapsedRealtime, so a later stopTime must use the same clock
            // for the length check.
            callStartRecording(SystemClock.elapsedRealtime());
        });
    }

    public void setMediaEncoderListener(MediaEncoder.MediaEncoderListener l) {
        this.mMediaEncoderListener = l;
    }

    public void setRestarting(boolean restarting) {
        isRestarting = restarting;
    }

    /**
     * Reads the bitmap's ARGB pixels and converts them to I420 or NV12, depending on
     * OSUtils.isMediaEncodeNeedI420. The frame then goes to the buffer encoder. A null or recycled
     * bitmap returns early, and nothing happens while no buffer encoder is set.
     */
    public void takeVideoByData(Bitmap videoMergeBitmap) {
        if(videoMergeBitmap == null){
            LogUtils.e(TAG, "takeVideoByData videoMergeBitmap is null, so return");
            return;
        }
        // A local copy, so the null check and the lock use the same object even if the field
        // changes.
        com.gartelor.commonlibrary.encoder.MediaVideoBufferEncoder bufferEncoder = this.mMediaVideoBufferEncoder;
        if (bufferEncoder != null) {
            // Holding the encoder's monitor serializes calls on this method for the same encoder,
            // so recordARGB and recordYuv420sp are not overwritten mid-frame.
            synchronized (bufferEncoder) {
                if (videoMergeBitmap.isRecycled()) {
                    LogUtils.e(TAG, "takeVideoByData videoMergeBitmap is isRecycled, so return");
                    return;
                }
                recordARGB = BitmapUtil.bitmapToArgb(videoMergeBitmap);   // 填充数据
                Log.i("MediaRecordManager", "takeVideo videoMergeBitmap.getWidth()="+videoMergeBitmap.getWidth()+",videoMergeBitmap.getHeight()"+videoMergeBitmap.getHeight());
                if (OSUtils.isMediaEncodeNeedI420) {
                    recordYuv420sp = mYuvConverter.ARGBToI420(recordARGB, videoMergeBitmap.getWidth(), videoMergeBitmap.getHeight(),
                            false, 0);
                } else {
                    recordYuv420sp = mYuvConverter.ARGBToNV12(recordARGB,
                            videoMergeBitmap.getWidth(), videoMergeBitmap.getHeight(), false, 0);
                }
                // The encoder is signalled with frameAvailableSoon before the converted frame is
                // passed to encode.
                if (recordYuv420sp != null && mMediaVideoBufferEncoder != null) {
                    mMediaVideoBufferEncoder.frameAvailableSoon();
                    mMediaVideoBufferEncoder.encode(recordYuv420sp);
                }
            }
        }
    }
}
