/*
 * Stand-in for the maker's common library encoder base (com.gartelor.commonlibrary.encoder.MediaEncoder):
 * one track (video or audio) encoded with Android's MediaCodec into a MediaMuxerWrapper.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);

        /** type: 0 video, 1 audio. */
        void onEncodeResult(byte[] data, int offset, int length, long timestampUs, int type, boolean isKeyFrame);

        void onEncodeFailed();

        void onEncodeFileSize(MediaEncoder encoder);
    }

    public static final int TYPE_VIDEO = 0, TYPE_AUDIO = 1;

    protected final MediaMuxerWrapper muxer;
    protected final MediaEncoderListener listener;
    protected MediaCodec codec;
    protected MediaFormat outputFormat;
    protected volatile boolean recording;
    protected boolean failed;
    private int track = -1;
    private long startNs;
    private long written;
    /** A file is closed and a new one begun once its video reaches 30 minutes (onEncodeFileSize). */
    private static final long FILE_LIMIT_US = 30L * 60 * 1_000_000;
    private boolean limitReported;

    protected MediaEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    protected abstract int type();

    /** Creates and configures the codec. */
    abstract void prepare() throws Exception;

    void startRecording() {
        if (codec == null) return;
        startNs = System.nanoTime();
        recording = true;
    }

    void stopRecording() {
        if (!recording) return;
        recording = false;
        if (codec != null) {
            try {
                signalEnd();
                drain(true);
            } catch (RuntimeException e) {
                fail(e);
            }
        }
        release();
        if (listener != null) listener.onStopped(this);
        muxer.encoderStopped(this);
    }

    protected void signalEnd() {
    }

    protected long ptsUs() {
        return (System.nanoTime() - startNs) / 1000L;
    }

    /** Says a frame is coming: the encoded output so far is written out. */
    public boolean frameAvailableSoon() {
        if (!recording || codec == null) return false;
        try {
            drain(false);
        } catch (RuntimeException e) {
            fail(e);
            return false;
        }
        return true;
    }

    protected void fail(Exception e) {
        failed = true;
        recording = false;
        if (listener != null) listener.onEncodeFailed();
    }

    protected synchronized void drain(boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int idle = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, endOfStream ? 10_000 : 0);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream || ++idle > 50) return;
                continue;
            }
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                outputFormat = codec.getOutputFormat();
                track = muxer.addTrack(outputFormat);
                continue;
            }
            if (index < 0) continue;
            ByteBuffer buffer = codec.getOutputBuffer(index);
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                if (track < 0) {
                    outputFormat = codec.getOutputFormat();
                    track = muxer.addTrack(outputFormat);
                }
                info.size = 0;
            }
            if (info.size > 0 && buffer != null) {
                buffer.position(info.offset).limit(info.offset + info.size);
                byte[] data = new byte[info.size];
                buffer.get(data);
                buffer.position(info.offset);
                if (track < 0) {
                    outputFormat = codec.getOutputFormat();
                    track = muxer.addTrack(outputFormat);
                }
                muxer.writeSampleData(track, buffer, info);
                written += info.size;
                if (listener != null) {
                    listener.onEncodeResult(data, 0, data.length, info.presentationTimeUs, type(),
                            (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0);
                    if (type() == TYPE_VIDEO && info.presentationTimeUs >= FILE_LIMIT_US && !limitReported) {
                        limitReported = true;
                        listener.onEncodeFileSize(this);
                    }
                }
            }
            codec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
        }
    }

    /** Bytes of encoded data written so far. */
    public long getEncodedSize() {
        return written;
    }

    protected void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException ignored) {
            }
            codec.release();
            codec = null;
        }
    }
}
