/*
 * Compares floats, doubles and arrays of either with an absolute tolerance of 0.001, so values
 * that differ only by rounding noise count as equal. Two null arrays are equal, one null array is
 * not, and arrays of different length are never equal.
 */
package com.privevan.mycamera.utils;

/**
 * 数据精度比较的工具类
 */
public class ApproxEqualUtils {
    private static final float FLOAT_EPSILON = 0.001f;

    private ApproxEqualUtils() {
    }

    public static boolean doubleArraysEqual(double[] first,
                                            double[] second) {
        if (first == null && second == null) {
            return true;
        } else if (first == null || second == null) {
            return false;
        }
        if (first.length != second.length) return false;
        for (int i=0; i<first.length; i++) if (!doubleEquals(first[i], second[i])) return false;
        return true;

    }
    public static boolean doubleEquals(double a, double b){
        // The 0.001f tolerance is widened to double, and the test is strictly less-than: 1.0 and
        // 1.0005 are equal, 1.0 and 1.002 are not.
        return Math.abs(a - b) < 0.001f;
    }
    public static boolean floatArraysEqual(float[] first,
                                           float[] second) {
        if (first == null && second == null) {
            return true;
        } else if (first == null || second == null) {
            return false;
        }
        // Element-wise comparison stops at the first pair outside the tolerance.
        if (first.length != second.length) return false;
        for (int i=0; i<first.length; i++) if (!floatEquals(first[i], second[i])) return false;
        return true;

    }

    public static boolean floatEquals(float a, float b){
        return Math.abs(a - b) < FLOAT_EPSILON;
    }
}
