// Stand-in for Android_CN_OAID's DeviceID (com.github.gzuliyujiang.oaid), written from this app's calls.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

/** No OAID service here: every request reports that no id is available. */
public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not available on this device"));
    }
}
