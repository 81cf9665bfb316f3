/*
 * Wraps one LocationClient that is shared by every instance through a static field. The first
 * successful constructor accepts the privacy agreement, creates the client and gives it the
 * default high-accuracy option; later instances reuse that client unchanged. Callers register a
 * BDAbstractLocationListener and then call start() for periodic fixes, or requestLocation() for a
 * single fix; stop() ends the updates. applyOption swaps in a caller-supplied option and stops the
 * client first if it is running. isStarted, requestHotSpotState, registerListener and
 * unregisterListener dereference client without a null check, so a constructor must have succeeded
 * before they are called.
 */
package location;

import android.content.Context;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度地图定位
 */
public class BaiduLocationManager {

    /**
     * Static, so every instance drives the same client; it stays null until creation succeeds.
     */
    private static LocationClient client;

    /**
     * Monitor used by the constructor, start and stop.
     */
    private Object lock = new Object();
    /**
     * 默认配置
     */
    private static LocationClientOption defaultOption = null;

    /**
     * 用户自定义直接使用现有option实例
     */
    private static LocationClientOption customOption = null;

    public BaiduLocationManager(Context context) {
        synchronized (lock) {
            if (client == null) {
                try {
                    // Consent is declared before the client is constructed. If construction
                    // throws, the error is printed and client stays null, so the null-guarded
                    // methods then do nothing.
                    LocationClient.setAgreePrivacy(true);
                    client = new LocationClient(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The default option is set only when the client is first created; later instances
                // leave whatever option is current.
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * A null option is ignored. A running client is stopped before the swap and is not restarted,
     * so start() must be called again afterwards.
     */
    public static boolean applyOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            // Remembered so that getCustomOption returns the option that was last applied.
            customOption = option;
            client.setLocOption(option);
        }
        return false;
    }

    public void disableAssistantLocation() {
        if (client != null) {
            client.disableAssistantLocation();
        }
    }

    public void enableAssistantLocation(WebView webview) {
        if (client != null) {
            client.enableAssistantLocation(webview);
        }
    }

    /**
     * 返回默认配置
     * LocationMode.Hight_Accuracy  高精度
     *
     * @return
     */
    public LocationClientOption getDefaultOption() {
        // Built once and kept in a static field, so all instances share the same default option
        // object.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();

            //设置定位模式：高精度
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            //设置返回经纬度坐标类型：bd09ll（百度经纬度坐标）
            defaultOption.setCoorType(LocationConstants.COORD_BD09LL);

            //设置发起定位请求的间隔，int类型，单位ms
            defaultOption.setScanSpan(3000);

            //设置是否需要地址信息
            defaultOption.setIsNeedAddress(true);

            // 设置是否需要位置语义化结果。需要返回地址描述，请设置为true，可以在BDLocation.getLocationDescribe里得到。
            defaultOption.setIsNeedLocationDescribe(true);

            // 设置是否返回方向
            defaultOption.setNeedDeviceDirect(false);

            //设置是否当GPS有效时按照1S/1次频率输出GPS结果
            defaultOption.setLocationNotify(false);

            //设置是否在stop的时候杀死定位进程
            defaultOption.setIgnoreKillProcess(true);

            //设置是否需要返回地址描述
            defaultOption.setIsNeedLocationDescribe(true);

            //设置是否需要返回周围poi信息
            defaultOption.setIsNeedLocationPoiList(true);

            //设置是否收集crash信息
            defaultOption.SetIgnoreCacheException(false);

            //设置是否使用gps
            defaultOption.setOpenGps(true);

            //设置是否需要海拔高度
            defaultOption.setIsNeedAltitude(true);
        }
        return defaultOption;
    }

    /**
     * 返回自定义配置
     *
     * @return
     */
    public LocationClientOption getCustomOption() {
        // Lazily creates an empty option. It has no effect on the client until it is passed to
        // applyOption.
        if (customOption == null) {
            customOption = new LocationClientOption();
        }
        return customOption;
    }

    public String getVersion() {
        if (client != null) {
            return client.getVersion();
        }
        return null;
    }

    public boolean isStarted() {
        return client.isStarted();
    }

    /**
     * Returns true only when a non-null listener was registered; for null nothing is registered
     * and false is returned.
     */
    public boolean registerListener(BDAbstractLocationListener baiduLocationListener) {
        boolean isSuccess = false;
        if (baiduLocationListener != null) {
            //设置回调定位监听
            client.registerLocationListener(baiduLocationListener);
            isSuccess = true;
        }

        return isSuccess;
    }

    public boolean requestHotSpotState() {
        return client.requestHotSpotState();
    }

    /**
     * 主动请求单次定位
     */
    public void requestLocation() {
        if (client != null) {
            client.requestLocation();
        }
    }

    /**
     * 开启服务
     */
    public void start() {
        synchronized (lock) {
            // The isStarted check makes repeated start() calls harmless, because a running client
            // is not restarted.
            if (client != null && !client.isStarted()) {
                LogUtils.e("location start");
                client.start();
            }
        }
    }

    /**
     * 停止服务
     */
    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        // A null listener is ignored.
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }
}
