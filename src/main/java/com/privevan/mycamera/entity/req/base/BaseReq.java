/*
 * Serializable base request that fills in the app's package name, its version code and the
 * UMENG_CHANNEL manifest meta-data value each time an instance is created. Setters can replace any
 * of the three afterwards.
 */
package com.privevan.mycamera.entity.req.base;

import android.annotation.SuppressLint;

import com.privevan.mycamera.App;
import com.privevan.mycamera.utils.AppUtils;

import java.io.Serializable;

/**
 * Base请求
 */
public class BaseReq implements Serializable {

    /**
     * Field initializers run on every construction, so App.getInstance() must already return the
     * application before any request is built.
     */
    private String packageName = App.getInstance().getPackageName();

    private int versionCode = AppUtils.getVersionCode();

    private String channelId = AppUtils.getMetaDataString("UMENG_CHANNEL", "");

    @SuppressLint("MissingPermission")
    public BaseReq() {
    }

    public String getChannelId() {
        return channelId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
