/*
 * Stand-in for the GPU video encoder (a MediaCodec fed through an EGL surface): it adds an AVC
 * track and writes a small sample to the muxer for each frame it is given.
 */
package com.privevan.mycamera.utils.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGLContext;

import com.privevan.mycamera.widget.WaterWidget;

public class VideoEncoder extends MediaEncoder {

    private final int width;
    private final int height;
    private int frames;

    public VideoEncoder(EncoderConfig muxer, MediaEncoderListener listener, int width, int height) {
        super(muxer, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void prepare() {
        trackIndex = muxer.addTrack(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height));
    }

    /** The GPU would share this context to draw into its surface; there is none here. */
    public void setEglContext(EGLContext context) {
    }

    public void encodeFrame(int texture, float[] texMatrix, float[] mvpMatrix, WaterWidget overlay) {
        writeSample(new byte[16], frames++ == 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
    }
}
