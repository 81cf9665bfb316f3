// Stand-in for FaceUnity's constants: the paths are set by FURenderer.initFURenderer, under the
// app's external files (photos and videos in its DCIM folder).
package com.faceunity.utils;

public class Constant {
    public static String EXTERNAL_FILE_PATH;
    /** Ends with the separator. */
    public static String PHOTO_FILE_PATH;
    public static final long NANO_IN_ONE_MILLI_SECOND = 1_000_000L;
}
