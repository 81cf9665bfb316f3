package com.evtevex.time;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evtevex.time";
    public static final String BUILD_TYPE = "release";
}
