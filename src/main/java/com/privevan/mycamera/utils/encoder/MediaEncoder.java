package com.privevan.mycamera.utils.encoder;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One track of a recording. It adds itself to its EncoderConfig, which prepares, starts and stops
 * it and reports to its listener.
 */
public abstract class MediaEncoder {

    public interface MediaEncoderListener {
        void onPrepared(MediaEncoder encoder);

        void onStopped(MediaEncoder encoder);
    }

    protected final EncoderConfig muxer;
    final MediaEncoderListener listener;
    protected int trackIndex = -1;
    protected volatile boolean recording;
    private long startNs;

    protected MediaEncoder(EncoderConfig muxer, MediaEncoderListener listener) {
        this.muxer = muxer;
        this.listener = listener;
        muxer.addEncoder(this);
    }

    /**
     * Sets the encoder up and adds its track through muxer.addTrack.
     */
    protected abstract void prepare() throws IOException;

    protected void startRecording() {
        startNs = System.nanoTime();
        recording = true;
    }

    protected void stopRecording() {
        recording = false;
    }

    /**
     * Hands one encoded sample to the muxer, timed from the start of the recording.
     */
    protected void writeSample(byte[] data, int flags) {
        if (!recording) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, data.length, (System.nanoTime() - startNs) / 1000, flags);
        muxer.writeSampleData(trackIndex, ByteBuffer.wrap(data), info);
    }
}
