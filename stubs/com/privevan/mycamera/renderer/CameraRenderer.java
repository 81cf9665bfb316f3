/*
 * Stand-in for the camera and the GPU renderer: built on android.hardware.Camera, it hands each
 * preview frame to RendererCallback.onDrawFrame without GL (a fixed texture id, identity
 * matrices) and keeps flash, zoom, focus, preview size and the camera choice in Camera.Parameters.
 */
package com.privevan.mycamera.renderer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.photo.CameraSizes;
import com.privevan.mycamera.utils.Consts;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import zoom.ZoomInfo;

public abstract class CameraRenderer implements GLSurfaceView.Renderer {

    public static boolean drawLandmarks;
    private static final int CAMERA_TEXTURE = 1;

    private final GLSurfaceView view;
    private final RendererCallback callback;
    private final float[] identity = new float[16];
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    private Camera camera;
    private int cameraId;
    private boolean videoMode;
    private boolean surfaceReady;
    private int cameraWidth = 1280, cameraHeight = 720;
    private int lastLuma = 255;
    // Kept for the GPU, which draws them over the preview; nothing is drawn here.
    private float[][] landmarks;
    private String waterText;
    private Bitmap watermark;

    protected CameraRenderer(GLSurfaceView view, RendererCallback callback) {
        this.view = view;
        this.callback = callback;
        android.opengl.Matrix.setIdentityM(identity, 0);
    }

    public void onResume() {
        view.onResume();
        openCamera();
    }

    public void onPause() {
        closeCamera();
        view.onPause();
        if (surfaceReady) {
            surfaceReady = false;
            callback.onSurfaceDestroyed();
        }
    }

    private void openCamera() {
        if (camera != null || cameraId >= Camera.getNumberOfCameras()) {
            return;
        }
        camera = Camera.open(cameraId);
        Camera.getCameraInfo(cameraId, info);
        Camera.Parameters p = camera.getParameters();
        if (supports(p.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_OFF)) {
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
        }
        camera.setPreviewCallback((data, cam) -> onPreviewFrame(data));
        restartPreview();
        callback.onCameraChange(info.facing, info.orientation);
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void onPreviewFrame(byte[] nv21) {
        if (!surfaceReady) {
            surfaceReady = true;
            callback.onSurfaceCreated();
            callback.onSurfaceChanged(getWidth(), getHeight());
        }
        // Mean brightness of a sample of the Y plane, for isFlashNeeded.
        long sum = 0;
        int n = Math.min(nv21.length, cameraWidth * cameraHeight), step = Math.max(1, n / 1024), count = 0;
        for (int i = 0; i < n; i += step, count++) {
            sum += nv21[i] & 0xff;
        }
        lastLuma = count == 0 ? 255 : (int) (sum / count);
        callback.onDrawFrame(nv21, CAMERA_TEXTURE, cameraWidth, cameraHeight, identity, identity, System.nanoTime());
    }

    public void switchCamera() {
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        closeCamera();
        cameraId = 1 - cameraId;
        openCamera();
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Picks the largest preview size of the saved ratio (16:9 for video) and restarts the preview.
     */
    public void restartPreview() {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        Camera.Parameters p = camera.getParameters();
        CameraSizes.classifySizes(p.getSupportedPreviewSizes());
        Camera.Size size = videoMode || AppSettings.getPictureRatio() == Consts.Ratio.W_H_16_9
                ? CameraSizes.firstRatio169Size : CameraSizes.firstRatio43Size;
        if (size != null) {
            p.setPreviewSize(size.width, size.height);
            camera.setParameters(p);
        }
        cameraWidth = p.getPreviewSize().width;
        cameraHeight = p.getPreviewSize().height;
        camera.startPreview();
    }

    /** Portrait width of the preview. */
    public int getPreviewWidth() {
        return cameraHeight;
    }

    public int getPreviewHeight() {
        return cameraWidth;
    }

    public int getWidth() {
        return view.getWidth() > 0 ? view.getWidth() : getPreviewWidth();
    }

    public int getHeight() {
        return view.getHeight() > 0 ? view.getHeight() : getPreviewHeight();
    }

    /** Camera facing: 0 back, 1 front. */
    public int getCameraName() {
        return info.facing;
    }

    public void updateCameraState() {
        if (camera != null) {
            camera.setDisplayOrientation(displayRotation());
        }
    }

    private int displayRotation() {
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - info.orientation) % 360 : info.orientation;
    }

    /** The GPU turns the drawn watermark with the device; nothing is drawn here. */
    public void setDeviceOrientation(int orientation) {
    }

    /** Null when there is no camera or it has no flash. */
    public String getFlashMode() {
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    public boolean setFlashMode(String mode) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters p = camera.getParameters();
        if (!supports(p.getSupportedFlashModes(), mode)) {
            return false;
        }
        p.setFlashMode(mode);
        camera.setParameters(p);
        return true;
    }

    /** True when the last preview frame was dark. */
    public boolean isFlashNeeded() {
        return lastLuma < 60;
    }

    /**
     * Focuses on a square of areaPx around the tap, mapped from the view to the camera's
     * -1000..1000 area space.
     */
    public void handleFocus(float x, float y, int areaPx) {
        if (camera == null) {
            return;
        }
        RectF r = new RectF(x - areaPx / 2f, y - areaPx / 2f, x + areaPx / 2f, y + areaPx / 2f);
        Matrix m = new Matrix();
        m.setScale(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        m.postRotate(displayRotation());
        m.postScale(getWidth() / 2000f, getHeight() / 2000f);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        Matrix viewToCamera = new Matrix();
        m.invert(viewToCamera);
        viewToCamera.mapRect(r);
        Rect area = new Rect(clamp(r.left), clamp(r.top), clamp(r.right), clamp(r.bottom));
        Camera.Parameters p = camera.getParameters();
        if (p.getMaxNumFocusAreas() > 0) {
            p.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
        }
        if (supports(p.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO)) {
            p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(p);
        camera.cancelAutoFocus();
        camera.autoFocus((success, cam) -> { });
    }

    private static int clamp(float v) {
        return Math.max(-1000, Math.min(1000, Math.round(v)));
    }

    /**
     * Steps to the next whole zoom (1x, 2x, ...), back to 1x after the largest; null without zoom.
     */
    public ZoomInfo switchZoom() {
        if (camera == null) {
            return null;
        }
        Camera.Parameters p = camera.getParameters();
        if (!p.isZoomSupported()) {
            return null;
        }
        List<Integer> ratios = p.getZoomRatios();
        int zoom = p.getZoom(), next = 0;
        for (int i = zoom + 1; i < ratios.size(); i++) {
            if (ratios.get(i) >= (ratios.get(zoom) / 100 + 1) * 100) {
                next = i;
                break;
            }
        }
        p.setZoom(next);
        camera.setParameters(p);
        return new ZoomInfo(next, new DecimalFormat("0.#").format(ratios.get(next) / 100f) + "x");
    }

    private static boolean supports(List<String> modes, String mode) {
        return modes != null && modes.contains(mode);
    }

    public void setLandmarksData(float[][] landmarks) {
        this.landmarks = landmarks;
    }

    public void setWaterText(String text) {
        waterText = text;
    }

    public void setWatermarkBitmap(Bitmap bitmap) {
        watermark = bitmap;
    }

    public void clearWatermark() {
        waterText = null;
        watermark = null;
    }
}
