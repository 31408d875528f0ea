/*
 * Stand-in for the maker's common library audio encoder (com.gartelor.commonlibrary.encoder.MediaAudioEncoder):
 * the microphone (44.1 kHz mono) as AAC through MediaCodec, on its own thread.
 */
package com.gartelor.commonlibrary.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;

public class MediaAudioEncoder extends MediaEncoder {
    private static final int RATE = 44100;
    private AudioRecord record;
    private Thread thread;

    public MediaAudioEncoder(MediaMuxerWrapper muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    protected int type() {
        return TYPE_AUDIO;
    }

    @Override
    void prepare() throws Exception {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, 4096) * 2);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        if (listener != null) listener.onPrepared(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        if (codec == null || record == null) return;
        record.startRecording();
        thread = new Thread(() -> {
            byte[] pcm = new byte[2048];
            while (recording) {
                int n = record.read(pcm, 0, pcm.length);
                if (n <= 0) continue;
                try {
                    synchronized (this) {
                        if (codec == null) break;
                        int index = codec.dequeueInputBuffer(10_000);
                        if (index >= 0) {
                            ByteBuffer in = codec.getInputBuffer(index);
                            in.clear();
                            in.put(pcm, 0, Math.min(n, in.remaining()));
                            codec.queueInputBuffer(index, 0, Math.min(n, in.capacity()), ptsUs(), 0);
                        }
                        drain(false);
                    }
                } catch (RuntimeException e) {
                    fail(e);
                }
            }
        }, "MediaAudioEncoder");
        thread.start();
    }

    @Override
    protected void signalEnd() {
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        int index = codec.dequeueInputBuffer(10_000);
        if (index >= 0) codec.queueInputBuffer(index, 0, 0, ptsUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    @Override
    protected void release() {
        super.release();
        if (record != null) {
            try {
                record.stop();
            } catch (RuntimeException ignored) {
            }
            record.release();
            record = null;
        }
    }
}
