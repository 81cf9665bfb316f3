/*
 * Sets up process-wide state when the application starts. onCreate stores a static reference to
 * itself, sets log borders from the build's debug flag, installs a global video player config with
 * texture rendering, and records the screen size before calling initSdks. In initSdks, the face
 * renderer, the map SDK with its location manager, and full analytics init run only once
 * AppSettings.isDialogAgreed() is true. Analytics pre-init runs either way.
 */
package com.privevan.mycamera;

import android.app.Application;
import android.util.DisplayMetrics;

import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.play.TikTokPlayerFactory;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.ScreenUtils;
import com.apkfuns.logutils.LogUtils;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.render.TextureRenderViewFactory;
import com.faceunity.FURenderer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import location.BaiduLocationManager;

public class App extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static App instance;
    private int screenWidth, screenHeight;
    /**
     * Stays null unless initBaiduMap ran while agreement was true, so getLocationManager can
     * return null.
     */
    private BaiduLocationManager locationManager;

    public static App getInstance() {
        return instance;
    }

    private void initFaceUnity() {
        if (AppSettings.isDialogAgreed()) {
            FURenderer.initFURenderer(this);
        }
    }

    public BaiduLocationManager getLocationManager() {
        return locationManager;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void initBaiduMap() {
        if (AppSettings.isDialogAgreed()) {
            // Privacy consent is passed to the SDK before initialize. Positions are then reported
            // as BD09LL latitude/longitude.
            SDKInitializer.setAgreePrivacy(this, true);
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
            locationManager = new BaiduLocationManager(this);
        }
    }

    public void initUmeng() {
        // Pre-init runs even without agreement. The app key and channel come from manifest
        // metadata and default to "" when missing.
        UMConfigure.preInit(this, AppUtils.getMetaDataString("UMENG_APPKEY", ""), AppUtils.getMetaDataString("UMENG_CHANNEL", ""));
        if (AppSettings.isDialogAgreed()) {
            UMConfigure.init(this, AppUtils.getMetaDataString("UMENG_APPKEY", ""), AppUtils.getMetaDataString("UMENG_CHANNEL", ""), UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    /**
     * Each step checks the agreement flag itself, so calling this before agreement performs only
     * the analytics pre-init.
     */
    public void initSdks() {
        initFaceUnity();
        initUmeng();
        initBaiduMap();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtils.getLogConfig().configShowBorders(BuildConfig.DEBUG);

        VideoViewManager.setConfig(VideoViewConfig
                .newBuilder()
                .setRenderViewFactory(TextureRenderViewFactory.create())
                .setPlayerFactory(TikTokPlayerFactory.create())
                .build());

        // Heights and widths are stored in raw pixels from the display metrics.
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics(this);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        initSdks();
    }
}
