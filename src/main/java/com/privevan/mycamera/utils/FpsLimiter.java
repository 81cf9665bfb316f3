/*
 * Throttles a frame loop by sleeping the calling thread until the set interval has passed since
 * the previous frame, and estimates frame rate from a frame count. All timing state is static, so
 * every caller in the process shares one limiter, and setFps resets both timestamps.
 */
package com.privevan.mycamera.utils;

import android.os.SystemClock;

/**
 * 限制帧率(频率)
 */

public final class FpsLimiter {

  private static final String TAG = "LimitFpsUtil";

  private static long lastFrameTime = 0;
  private static long lastFpsSampleTime = 0;
  private static long frameIntervalMs = 33;
  public static final int DEFAULT_FPS = 30;

  private FpsLimiter() {
  }

  public static double measureFps(int frame) {
    final long time = SystemClock.elapsedRealtime();
    // frame is the number of frames since the previous sample, e.g. 30 frames over 1000 ms gives
    // 30.0; the first sample after a reset divides by the time since boot.
    final double fps = (frame * 1000.0 / (time - lastFpsSampleTime));
    lastFpsSampleTime = SystemClock.elapsedRealtime();

    return fps;
  }

  public static void limitFrameRate() {

    long delta = SystemClock.elapsedRealtime() - lastFrameTime;
    // A wait of zero or less means the frame is already late, so no sleep happens.
    long wait = frameIntervalMs - delta;

    if (wait > 0) {
      SystemClock.sleep(wait);
    }

    lastFrameTime = SystemClock.elapsedRealtime();
  }

  /**
   * @param fps 设置最大帧率
   */
  public static void setFps(int fps) {

    // Integer division: 30 fps gives 33 ms and 60 gives 16 ms; zero or negative fps gives 0, which
    // turns limiting off.
    frameIntervalMs = fps > 0 ? (1000 / fps) : 0;

    lastFrameTime = 0;
    lastFpsSampleTime = 0;
  }

}
