package com.privevan.mycamera.utils;

import android.hardware.Camera;

public class CameraUtils {

    /**
     * Sensor orientation of the first camera facing that way (Camera.CameraInfo.CAMERA_FACING_*);
     * without one, the usual 270 for front and 90 for back.
     */
    public static int getCameraOrientation(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return info.orientation;
            }
        }
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
