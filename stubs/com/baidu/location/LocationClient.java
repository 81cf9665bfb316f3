// Stand-in for Baidu's LBS SDK (location client): a device whose fixes are the location setting
// of this machine, the records of baidu_location.json beside this class. start() delivers the
// current fix, each requestLocation() the next one (round robin), to the registered listeners on
// the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static boolean agreePrivacy;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final BDLocation[] fixes;
    private LocationClientOption option = new LocationClientOption();
    private int current;
    private boolean started;

    /** Like the SDK, refuses to be built before the privacy agreement was given. */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("privacy not agreed");
        fixes = SDKInitializer.readData(LocationClient.class, "baidu_location.json", BDLocation[].class);
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        current = (current + 1) % fixes.length;
        deliver();
        return 0;
    }

    /** No Wi-Fi here, so no hotspot query is sent. */
    public boolean requestHotSpotState() {
        return false;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** No H5 location assistance here. */
    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    private void deliver() {
        BDLocation fix = new BDLocation(fixes[current], option);
        main.post(() -> {
            if (started) for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(fix);
        });
    }
}
