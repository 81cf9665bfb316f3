/*
 * Holds process-wide mutable static settings: five boolean flags that start false, and a video
 * record duration that starts at 10000.
 */
package com.privevan.mycamera.widget;

public final class WaterConstants {

    public static boolean stickerImportFile;
    public static boolean makeupImportFile;
    public static boolean hairImportFile;
    public static boolean bodyImportFile;
    public static boolean lightMakeupImportFile;
    public static int videoRecordDuration = 10000;
}
