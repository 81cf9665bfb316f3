/*
 * Formats durations and today's weekday label.
 */
package com.privevan.mycamera.utils;

import java.util.Calendar;
import java.util.Locale;

public class TimeFormatter {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** Milliseconds as mm:ss. */
    public static String formatDuration(long ms) {
        // Counts whole seconds and never wraps minutes, so 125500 ms gives 02:05 and 3600000 ms
        // gives 60:00.
        long s = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }

    /** Today's weekday, e.g. 星期一. */
    public static String getWeek() {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting one gives the array
        // index.
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
