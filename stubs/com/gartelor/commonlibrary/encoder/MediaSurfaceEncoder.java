/*
 * Stand-in for the maker's common library video encoder drawn through a Surface
 * (com.gartelor.commonlibrary.encoder.MediaSurfaceEncoder): H.264 through MediaCodec's input surface.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

public class MediaSurfaceEncoder extends MediaEncoder {
    private final int width, height;
    private Surface inputSurface;

    public MediaSurfaceEncoder(MediaMuxerWrapper muxer, int width, int height, MediaEncoderListener listener) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    protected int type() {
        return TYPE_VIDEO;
    }

    @Override
    void prepare() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(1, (int) (0.25f * 25 * width * height)));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        muxer.setVideoFormat(format);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = codec.createInputSurface();
        codec.start();
        if (listener != null) listener.onPrepared(this);
    }

    /** The surface the renderer draws the frames to record on. */
    public Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    protected void signalEnd() {
        codec.signalEndOfInputStream();
    }

    @Override
    protected void release() {
        super.release();
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }
}
