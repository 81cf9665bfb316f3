package com.privevan.mycamera.renderer;

/**
 * What the camera renderer reports to its screen: surface events, camera changes and each frame,
 * for which the screen returns the texture to draw.
 */
public interface RendererCallback {

    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    int onDrawFrame(byte[] cameraNv21Byte, int cameraTexture, int cameraWidth, int cameraHeight,
                    float[] mvpMatrix, float[] texMatrix, long timeStamp);

    void onSurfaceDestroyed();

    void onCameraChange(int currentCameraType, int cameraOrientation);
}
