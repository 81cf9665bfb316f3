/*
 * Keeps the WeChat app id in shared preferences under WX_APP_ID and builds SDK clients registered
 * with it.
 */
package com.privevan.mycamera.wx;

import android.content.Context;

import com.privevan.mycamera.utils.SharedPrefs;
import com.apkfuns.logutils.LogUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// 微信API封装
public class WxApiHelper {

    public static String getAppId() {
        return SharedPrefs.getDefault().getString("WX_APP_ID");
    }

    /**
     * Reads the stored id on every call, so saveAppId must run first, and a newly saved id applies
     * to the next api created.
     */
    public static IWXAPI createApi(Context context) {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        String appId = SharedPrefs.getDefault().getString("WX_APP_ID");
        LogUtils.e(appId);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);

        // 将应用的appId注册到微信
        api.registerApp(appId);
        return api;
    }

    public static void saveAppId(String appId) {
        SharedPrefs.getDefault().putString2("WX_APP_ID", appId);
    }

}
