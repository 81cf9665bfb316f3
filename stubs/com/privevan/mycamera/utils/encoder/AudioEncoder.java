/*
 * Stand-in for the microphone and its AAC encoder: while recording it writes a silent sample to
 * the muxer about every 23 ms (one AAC frame at 44.1 kHz).
 */
package com.privevan.mycamera.utils.encoder;

import android.media.MediaFormat;

public class AudioEncoder extends MediaEncoder {

    private Thread thread;

    public AudioEncoder(EncoderConfig muxer, MediaEncoderListener listener) {
        super(muxer, listener);
    }

    @Override
    protected void prepare() {
        trackIndex = muxer.addTrack(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1));
    }

    @Override
    protected void startRecording() {
        super.startRecording();
        thread = new Thread(() -> {
            while (recording) {
                writeSample(new byte[8], 0);
                try {
                    Thread.sleep(23);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "AudioEncoder");
        thread.start();
    }

    @Override
    protected void stopRecording() {
        super.stopRecording();
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
