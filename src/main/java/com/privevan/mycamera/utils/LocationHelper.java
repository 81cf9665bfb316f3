/*
 * Wraps a Baidu LocationClient in a lazily created singleton that keeps the most recent fix and
 * the wall-clock time it arrived. The constructor sets up high-accuracy updates every second in
 * bd09ll coordinates. startLocation attaches the internal listener that records fixes and
 * stopLocation detaches it, while callers may add their own listeners separately. If the client
 * cannot be built, the field stays null and every method that touches it does nothing.
 */
package com.privevan.mycamera.utils;

import com.privevan.mycamera.App;
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocationHelper instance;
    private LocationClient locationClient;

    /**
     * Null until the first fix arrives after startLocation.
     */
    private BDLocation lastLocation;
    /**
     * Milliseconds from System.currentTimeMillis; 0 means no fix has been received yet.
     */
    private long lastLocationTime = 0;

    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            lastLocationTime = System.currentTimeMillis();
            lastLocation = location;
        }
    };

    private LocationHelper() {
        // 私有构造函数，防止外部实例化
        try {
            locationClient = new LocationClient(App.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // Leaving before configuration keeps locationClient null, which every public method
            // that uses it checks.
            return;
        }

        // 配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 高精度定位模式
        option.setCoorType("bd09ll"); // 设置返回经纬度坐标类型
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setIsNeedLocationDescribe(true); // 返回的定位结果包含位置描述
        option.setNeedDeviceDirect(false); // 是否返回手机机头的方向
        option.setLocationNotify(true); // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false); // 设置是否在停止定位服务后退出进程
        option.setIsNeedLocationDescribe(true); // 设置是否需要位置语义化结果
        option.setIsNeedLocationPoiList(true); // 设置是否需要POI结果
        option.SetIgnoreCacheException(false); // 设置是否收集Crash信息
        option.setOpenGps(true); // 设置是否开启GPS定位
        option.setIsNeedAltitude(false); // 设置是否获取海拔高度信息
        option.setOpenAutoNotifyMode(); // 设置是否开启自动通知
        option.setOpenAutoNotifyMode(1000, 1, 1); // 设置自动通知的最小时间间隔、最小距离间隔等参数
        locationClient.setLocOption(option);
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public BDLocation getLastLocation() {
        return lastLocation;
    }

    public long getLastLocationTime() {
        return lastLocationTime;
    }

    /**
     * Listeners added here stay registered until unregisterListener is called, whatever start and
     * stop do.
     */
    public void registerListener(BDAbstractLocationListener listener) {
        if (locationClient != null) locationClient.registerLocationListener(listener);
    }

    /**
     * The isStarted check keeps repeated calls from registering the internal listener twice or
     * restarting the client.
     */
    public void startLocation() {
        if (locationClient != null && !locationClient.isStarted()) {
            LogUtils.e("location start()");
            // Registered at each start, as stopLocation removes it.
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        }
    }

    /**
     * Only the internal listener is removed; listeners added through registerListener stay
     * attached for the next start.
     */
    public void stopLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (locationClient != null) locationClient.unRegisterLocationListener(listener);
    }
}
