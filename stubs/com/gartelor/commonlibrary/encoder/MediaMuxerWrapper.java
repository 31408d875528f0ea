/*
 * Stand-in for the maker's common library muxer (com.gartelor.commonlibrary.encoder.MediaMuxerWrapper):
 * an MP4 file written by Android's MediaMuxer from the tracks of its encoders. The muxer starts
 * once every prepared encoder has its track, and stops when the last one stops.
 */
package com.gartelor.commonlibrary.encoder;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;

import com.gartelor.commonlibrary.service.FrameCacheCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MediaMuxerWrapper {
    private final String outputPath;
    private final boolean save;
    private final FrameCacheCallback frameCacheCallback;
    private final List<MediaEncoder> encoders = new ArrayList<>();
    private MediaMuxer muxer;
    private MediaFormat videoFormat;
    private int tracks, running;
    private boolean started;

    public MediaMuxerWrapper(Context context) {
        this(context, defaultDir(context), new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()),
                true, null, 0, 0, false);
    }

    public MediaMuxerWrapper(Context context, String dir, String name, boolean save, FrameCacheCallback callback,
                             int width, int height, boolean debug) {
        File folder = new File(dir == null ? defaultDir(context) : dir);
        folder.mkdirs();
        String file = name == null ? "video" : name;
        if (!file.toLowerCase(Locale.US).endsWith(".mp4")) file += ".mp4";
        this.outputPath = new File(folder, file).getPath();
        this.save = save;
        this.frameCacheCallback = callback;
    }

    private static String defaultDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        encoders.add(encoder);
    }

    synchronized void setVideoFormat(MediaFormat format) {
        videoFormat = format;
    }

    /** Prepares every encoder; one that can't run here (no codec, no microphone) is dropped. */
    public void prepare() throws IOException {
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        for (MediaEncoder e : new ArrayList<>(encoders)) {
            try {
                e.prepare();
            } catch (Exception ex) {
                e.release();
                synchronized (this) {
                    encoders.remove(e);
                }
                e.fail(ex);
            }
        }
        if (encoders.isEmpty()) throw new IOException("no encoder could be prepared");
    }

    public void startRecording() {
        running = encoders.size();
        for (MediaEncoder e : encoders) e.startRecording();
    }

    public void stopRecording() {
        for (MediaEncoder e : new ArrayList<>(encoders)) e.stopRecording();
    }

    synchronized int addTrack(MediaFormat format) {
        if (started) throw new IllegalStateException("muxer already started");
        int track = muxer.addTrack(format);
        if (++tracks == encoders.size()) {
            muxer.start();
            started = true;
        }
        return track;
    }

    synchronized void writeSampleData(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(track, data, info);
        } else if (frameCacheCallback != null) {
            frameCacheCallback.onFrameCache(tracks);
        }
    }

    synchronized void encoderStopped(MediaEncoder encoder) {
        if (--running > 0 || muxer == null) return;
        try {
            if (started) muxer.stop();
        } catch (RuntimeException ignored) {
        }
        muxer.release();
        muxer = null;
        started = false;
        if (!save) deleteOutputFile();
    }

    public String getOutputPath() {
        return outputPath;
    }

    public boolean deleteOutputFile() {
        return new File(outputPath).delete();
    }

    /** The format of the video track. */
    public MediaFormat getMediaFormat() {
        return videoFormat;
    }
}
