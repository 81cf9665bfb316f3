/*
 * Groups the enums used as settings: photo and video quality levels, each with a display label,
 * and aspect ratios that carry no data.
 */
package com.privevan.mycamera.utils;

/**
 * Settings saved by constant name (toString) and read back with valueOf.
 */
public class Consts {

    public enum PictureQuality {
        N("标清"), H("高清"), X("超清");

        private final String value;

        PictureQuality(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Indexes values(), so it matches the position in getAll(); an index outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static PictureQuality get(int which) {
            return values()[which];
        }

        /**
         * Labels are placed by ordinal, so a list choice at index which maps back through
         * get(which); reordering the constants moves both together.
         */
        public static String[] getAll() {
            String[] all = new String[values().length];
            for (PictureQuality q : values()) {
                all[q.ordinal()] = q.value;
            }
            return all;
        }
    }

    public enum VideoQuality {
        N("标清"), H("高清"), X("超清");

        private final String value;

        VideoQuality(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static VideoQuality get(int which) {
            return values()[which];
        }

        public static String[] getAll() {
            String[] all = new String[values().length];
            for (VideoQuality q : values()) {
                all[q.ordinal()] = q.value;
            }
            return all;
        }
    }

    public enum Ratio {
        W_H_4_3, W_H_16_9
    }
}
