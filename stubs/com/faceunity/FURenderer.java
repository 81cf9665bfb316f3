// Stand-in for FaceUnity's beauty renderer (no GPU here): passes the camera texture through,
// tracks no faces, and keeps every beauty/filter value it is given in `values`, keyed by the
// setter's name (e.g. "onBlurLevelSelected", "onFilterNameSelected").
package com.faceunity;

import android.content.Context;
import android.os.Environment;

import com.faceunity.utils.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FURenderer implements OnFUControlListener {
    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    public interface OnTrackingStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    public final Map<String, Object> values = new HashMap<>();
    private int texture;

    /** Sets the SDK's paths under the app's external files; media goes to DCIM/myCamera, the folder the app's gallery queries. */
    public static void initFURenderer(Context context) {
        // Only sets paths here, unlike FaceUnity's initFURenderer, which also sets up the SDK with
        // its data and authorisation.
        File files = context.getExternalFilesDir(null);
        Constant.EXTERNAL_FILE_PATH = files.getAbsolutePath();
        Constant.PHOTO_FILE_PATH = new File(files, Environment.DIRECTORY_DCIM + "/myCamera").getAbsolutePath() + File.separator;
    }

    /** No face tracking, so the tracking settings and listeners are not kept. */
    public static class Builder {
        public Builder(Context context) {}

        public Builder maxFaces(int maxFaces) { return this; }

        public Builder inputImageOrientation(int orientation) { return this; }

        public Builder inputTextureType(int type) { return this; }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) { return this; }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) { return this; }

        public FURenderer build() { return new FURenderer(); }
    }

    /**
     * No GL work in this stub; the real renderer loads its effect bundles on this call and frees
     * them in onSurfaceDestroyed.
     */
    public void onSurfaceCreated() {}

    public void onSurfaceDestroyed() {}

    public void onCameraChange(int cameraType, int orientation) {}

    public void setTrackOrientation(int orientation) {}

    public void setBeautificationOn(boolean on) { values.put("setBeautificationOn", on); }

    public int onDrawFrame(byte[] nv21, int tex, int w, int h) { return texture = tex; }

    /** Without a texture, the last one passed through. */
    public int onDrawFrame(byte[] nv21, int w, int h) { return texture; }

    public int getTrackedFaceCount() { return 0; }

    /**
     * The array is left as it was in this stub, where the real renderer fills it with the tracked
     * face's landmark points.
     */
    public void getLandmarksData(int face, float[] out) {}

    @Override public void onBlurLevelSelected(float v) { values.put("onBlurLevelSelected", v); }
    @Override public void onColorLevelSelected(float v) { values.put("onColorLevelSelected", v); }
    @Override public void onRedLevelSelected(float v) { values.put("onRedLevelSelected", v); }
    @Override public void onSharpenLevelSelected(float v) { values.put("onSharpenLevelSelected", v); }
    @Override public void onEyeBrightSelected(float v) { values.put("onEyeBrightSelected", v); }
    @Override public void onToothWhitenSelected(float v) { values.put("onToothWhitenSelected", v); }
    @Override public void onEyeEnlargeSelected(float v) { values.put("onEyeEnlargeSelected", v); }
    @Override public void onCheekThinningSelected(float v) { values.put("onCheekThinningSelected", v); }
    @Override public void onCheekVSelected(float v) { values.put("onCheekVSelected", v); }
    @Override public void onCheekNarrowSelected(float v) { values.put("onCheekNarrowSelected", v); }
    @Override public void onCheekSmallSelected(float v) { values.put("onCheekSmallSelected", v); }
    @Override public void onEyeCircleSelected(float v) { values.put("onEyeCircleSelected", v); }
    @Override public void onIntensityForeheadSelected(float v) { values.put("onIntensityForeheadSelected", v); }
    @Override public void onIntensityNoseSelected(float v) { values.put("onIntensityNoseSelected", v); }
    @Override public void onIntensityMouthSelected(float v) { values.put("onIntensityMouthSelected", v); }
    @Override public void onIntensityChinSelected(float v) { values.put("onIntensityChinSelected", v); }
    @Override public void onFilterNameSelected(String name) { values.put("onFilterNameSelected", name); }
    @Override public void onFilterLevelSelected(float v) { values.put("onFilterLevelSelected", v); }
    @Override public void setCheekbonesIntensity(float v) { values.put("setCheekbonesIntensity", v); }
    @Override public void setLowerJawIntensity(float v) { values.put("setLowerJawIntensity", v); }
    @Override public void setEyeSpaceIntensity(float v) { values.put("setEyeSpaceIntensity", v); }
    @Override public void setEyeRotateIntensity(float v) { values.put("setEyeRotateIntensity", v); }
    @Override public void setLongNoseIntensity(float v) { values.put("setLongNoseIntensity", v); }
    @Override public void setPhiltrumIntensity(float v) { values.put("setPhiltrumIntensity", v); }
    @Override public void setSmileIntensity(float v) { values.put("setSmileIntensity", v); }
    @Override public void setCanthusIntensity(float v) { values.put("setCanthusIntensity", v); }
    @Override public void setRemovePouchStrength(float v) { values.put("setRemovePouchStrength", v); }
    @Override public void setRemoveNasolabialFoldsStrength(float v) { values.put("setRemoveNasolabialFoldsStrength", v); }
}
