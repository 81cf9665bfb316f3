package com.privevan.mycamera.widget;

/**
 * Mutable statics shared process-wide; 10000 ms is 10 seconds.
 */
public final class WaterConstants {

    public static boolean enableWatermarkA;
    public static boolean enableWatermarkB;
    public static boolean enableWatermarkC;
    public static boolean enableWatermarkD;
    public static boolean enableWatermarkE;
    public static int refreshIntervalMs = 10000;
}
