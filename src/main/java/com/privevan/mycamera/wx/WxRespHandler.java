/*
 * Turns WeChat SDK responses into EventBus posts that any subscriber can receive. The first
 * EventMessage argument tags the kind of result: 100 for login and 101 for other results.
 */
package com.privevan.mycamera.wx;

import com.privevan.mycamera.event.EventMessage;
import com.apkfuns.logutils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;

public class WxRespHandler {

    // 微信登陆回调 授权结果
    public static void handleAuthResp(SendAuth.Resp resp) {
        LogUtils.e(resp);
        // Login status: 0 carries the auth code, 2 means cancelled, and 1 covers denial and every
        // other error code.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 用户同意
                EventBus.getDefault().post(new EventMessage(100, 0, resp.code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                EventBus.getDefault().post(new EventMessage(100, 2, null));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:// 用户拒绝授权
                EventBus.getDefault().post(new EventMessage(100, 1, null));
                break;
            default:
                EventBus.getDefault().post(new EventMessage(100, 1, null));
                break;
        }
    }

    // 支付/分享 回调 错误结果
    public static void handleResultCode(BaseResp resp) {
        // Posts status 0, 1 or 2 as an Integer; any other error code posts nothing, so subscribers
        // get no event for it.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                EventBus.getDefault().post(new EventMessage(101, Integer.valueOf(0)));
                break;
            case BaseResp.ErrCode.ERR_COMM:
                EventBus.getDefault().post(new EventMessage(101, Integer.valueOf(1)));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                EventBus.getDefault().post(new EventMessage(101, Integer.valueOf(2)));
                break;
            default:
                break;
        }
    }

}
