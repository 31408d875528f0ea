/*
 * Stand-in for the maker's common library video encoder fed with YUV frames
 * (com.gartelor.commonlibrary.encoder.MediaVideoBufferEncoder): H.264 through MediaCodec.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class MediaVideoBufferEncoder extends MediaEncoder {
    private final int width, height, fps;
    private final boolean i420;

    public MediaVideoBufferEncoder(MediaMuxerWrapper muxer, int width, int height, int fps, boolean i420,
                                   MediaEncoderListener listener) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.i420 = i420;
    }

    @Override
    protected int type() {
        return TYPE_VIDEO;
    }

    @Override
    void prepare() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, i420
                ? MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(1, (int) (0.25f * fps * width * height)));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        muxer.setVideoFormat(format);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        if (listener != null) listener.onPrepared(this);
    }

    /** Queues one frame (I420 or NV12, as configured). */
    public synchronized void encode(byte[] yuv) {
        if (!recording || codec == null || yuv == null) return;
        try {
            int index = codec.dequeueInputBuffer(10_000);
            if (index < 0) return;
            ByteBuffer in = codec.getInputBuffer(index);
            in.clear();
            int n = Math.min(in.remaining(), yuv.length);
            in.put(yuv, 0, n);
            codec.queueInputBuffer(index, 0, n, ptsUs(), 0);
            drain(false);
        } catch (RuntimeException e) {
            fail(e);
        }
    }

    @Override
    protected void signalEnd() {
        int index = codec.dequeueInputBuffer(10_000);
        if (index >= 0) codec.queueInputBuffer(index, 0, 0, ptsUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
}
