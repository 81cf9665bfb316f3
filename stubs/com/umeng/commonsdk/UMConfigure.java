// Stand-in for Umeng's analytics SDK set-up (com.umeng.commonsdk.UMConfigure): the served SDK's classes fail bytecode
// verification under Robolectric, and its server is out of reach. It records the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static String appKey, channel;
    static boolean initialized;

    public static void preInit(Context context, String appkey, String channel) {
        appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
        initialized = true;
    }
}
