/*
 * Activity the WeChat SDK launches to deliver results. It builds an IWXAPI through WxApiHelper and
 * lets the SDK parse each incoming intent, which calls back onReq or onResp. onResp forwards
 * responses to WxRespHandler and then closes the activity.
 */
package com.privevan.mycamera.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.apkfuns.logutils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

// 微信登录分享 回调Activity
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.e("onCreate");
        dispatchIntent(getIntent());
    }

    private void dispatchIntent(Intent intent) {
        api = WxApiHelper.createApi(this);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it; the api built in onCreate is
        // reused instead of recreated.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        LogUtils.e("aaa", "拉起");
        req.getType();
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e(resp);
        LogUtils.e(resp.getType() + ",19");
        // Type 1 responses are cast to SendAuth.Resp for the login handler and type 5 goes to the
        // result-code handler. Any other type is ignored, but the activity still finishes below.
        if (resp.getType() == 1) {
            WxRespHandler.handleAuthResp((SendAuth.Resp) resp);
        } else if (resp.getType() == 5) {
            WxRespHandler.handleResultCode(resp);
        } else {
            resp.getType();
        }
        this.finish();
    }

}
