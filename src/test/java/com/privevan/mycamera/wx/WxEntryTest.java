/*
 * Feeds WeChat login and payment responses through the SDK's MMessageActV2 channel, builds the
 * entry activity the resulting intent resolves to, and records the EventMessage it posts. The
 * tests pin how each response type and error code becomes an event code, a status in arg or
 * payload, and a payload.
 */
package com.privevan.mycamera.wx;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.event.EventSubscriber;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** WeChat's answers reach .wxapi.WXEntryActivity as WeChat sends them, through the served SDK. */
@RunWith(RobolectricTestRunner.class)
public class WxEntryTest {
    private final List<EventMessage> events = new ArrayList<>();
    private final EventSubscriber subscriber = new EventSubscriber();

    @Before
    public void listen() {
        subscriber.setListener(events::add);
        subscriber.register();
    }

    @After
    public void stop() {
        subscriber.unregister();
    }

    /** WeChat sends the response to the app's entry activity; the activity handles it and finishes. */
    private EventMessage deliver(BaseResp resp, int errCode) {
        // Set before toBundle so the bundle carries it.
        resp.errCode = errCode;
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The channel targets the package's .wxapi.WXEntryActivity, an alias whose targetActivity
        // is BaseWXEntryActivity, which is then built directly.
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", intent.getComponent().getClassName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(BaseWXEntryActivity.class.getName(), target.activityInfo.targetActivity);
        // Cleared just before the activity runs, so only its events count.
        events.clear();
        BaseWXEntryActivity entry = Robolectric.buildActivity(BaseWXEntryActivity.class, intent).setup().get();
        assertTrue(entry.isFinishing());
        // null when the response posted nothing.
        return events.isEmpty() ? null : events.get(0);
    }

    @Test
    public void loginAndPayResponsesPostTheirEvents() {
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "auth-code-1";
        // Login success: code 100, status 0 in arg, auth code as payload.
        EventMessage event = deliver(login, BaseResp.ErrCode.ERR_OK);
        assertEquals(100, event.code);
        assertEquals(0, event.arg);
        assertEquals("auth-code-1", event.payload);

        // Payment: code 101, with its status in payload instead of arg.
        event = deliver(new PayResp(), BaseResp.ErrCode.ERR_OK);
        assertEquals(101, event.code);
        assertEquals(0, event.payload);
    }

    @Test
    public void responseCodesMapToStatuses() {
        // Statuses: 0 success, 1 for denied, failed to send or comm error, 2 for user cancel.
        assertEquals(2, deliver(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL).arg);
        EventMessage denied = deliver(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals(1, denied.arg);
        assertNull(denied.payload);
        assertEquals(1, deliver(new SendAuth.Resp(), BaseResp.ErrCode.ERR_SENT_FAILED).arg);
        assertEquals(1, deliver(new PayResp(), BaseResp.ErrCode.ERR_COMM).payload);
        assertEquals(2, deliver(new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL).payload);
        // A payment that failed to send posts no event at all.
        assertNull(deliver(new PayResp(), BaseResp.ErrCode.ERR_SENT_FAILED));
    }
}
