/*
 * Stand-in for the GPU side of the camera renderer: the GL callbacks draw nothing; frames reach
 * the screen through CameraRenderer's preview callback.
 */
package com.privevan.mycamera.renderer;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlRenderer extends CameraRenderer {

    public GlRenderer(Activity activity, GLSurfaceView view, RendererCallback callback) {
        super(view, callback);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
