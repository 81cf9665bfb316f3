package com.privevan.mycamera.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.privevan.mycamera.AppTestSupport;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.Consts;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs reached from the camera's 我的 button: settings, About and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    /**
     * Started by the first openMy of a test and then reused, so reopening MyActivity clicks the
     * same MainActivity instead of starting the app again.
     */
    private MainActivity main;

    private MyActivity openMy() throws Exception {
        if (main == null) main = AppTestSupport.startToMain();
        // Drops starts recorded earlier, at startup or on a previous visit, so the only start left
        // to follow is the one this click makes.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.btn_menu_my);
        return AppTestSupport.follow(main, MyActivity.class);
    }

    /** Clicks and lets the main looper run, so ButterKnife's click debouncing is released again. */
    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the QMUI menu item showing the text in the shown dialog. */
    private static void choose(String label) {
        // With no text starting with the label, find gives null and the loop below throws, failing
        // the test at this choice.
        View item = find(AppTestSupport.shownDialog().getWindow().getDecorView(), label);
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
    }

    /**
     * Depth-first in child order, matching by prefix, so the first text starting with the label
     * wins.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void chosenQualitiesAreSavedAndShownAgain() throws Exception {
        MyActivity my = openMy();
        click(my, R.id.fl_pic_quality);
        choose("标清");
        click(my, R.id.fl_video_quality);
        choose("高清");
        assertNull(AppTestSupport.shownDialog());
        my.finish();
        // A new MyActivity has fresh views, so its labels must come from the saved settings.
        MyActivity again = openMy();
        assertEquals("标清", text(again, R.id.tv_pic_quality));
        assertEquals("高清", text(again, R.id.tv_video_quality));
        assertEquals(Consts.PictureQuality.N, AppSettings.getPictureQuality());
        assertEquals(Consts.VideoQuality.H, AppSettings.getVideoQuality());
    }

    @Test
    public void eachSwitchIsSavedAtOnceBothWays() throws Exception {
        MyActivity my = openMy();
        int[] ids = {R.id.sv_take_sound, R.id.sv_quick_take, R.id.sv_official_watermark};
        // Parallel to ids: the switch at index i is read back through saved[i].
        BooleanSupplier[] saved = {AppSettings::isTakePicSound, AppSettings::isVolumeDownQuickTake, AppSettings::isOfficialWaterMark};
        for (int i = 0; i < ids.length; i++) {
            boolean before = saved[i].getAsBoolean();
            // Two clicks check both directions and leave each setting as it started before the
            // next switch is tried.
            click(my, ids[i]);
            assertEquals(!before, saved[i].getAsBoolean());
            click(my, ids[i]);
            assertEquals(before, saved[i].getAsBoolean());
        }
    }

    @Test
    public void backendUserInfoShownAndVipScreenOnlyForNonVip() throws Exception {
        MyActivity my = openMy();
        AppTestSupport.waitUntil(() -> !text(my, R.id.tv_nickname).equals("游客"));
        assertTrue(text(my, R.id.tv_nickname), text(my, R.id.tv_nickname).startsWith("用户"));
        assertEquals("点击购买会员", text(my, R.id.tv_vip));
        click(my, R.id.ll_vip_wrap);
        assertEquals(VActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());

        // Posting event 23 is how the test makes the open MyActivity show the VIP state it has
        // just saved.
        AppSettings.saveIsVip(true);
        EventBus.getDefault().post(new EventMessage(23));
        assertEquals("尊享会员", text(my, R.id.tv_vip));
        click(my, R.id.ll_vip_wrap);
        assertNull(shadowOf(my).getNextStartedActivity());

        click(my, R.id.tv_custom);
        assertNotNull(find(AppTestSupport.shownDialog().getWindow().getDecorView(), "如有任何问题请通过如下邮箱联系我们support@"));
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensAgreementsAndIcp() throws Exception {
        MyActivity my = openMy();
        click(my, R.id.tv_about);
        AboutActivity about = AppTestSupport.follow(my, AboutActivity.class);
        PackageInfo info = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertEquals(info.applicationInfo.loadLabel(about.getPackageManager()).toString(), text(about, R.id.tv_app_name));
        // A versionName of 2.1.0 is expected to show as V2.1.0.
        assertEquals("V" + info.versionName, text(about, R.id.tv_app_version));

        // Parallel to ids: each row holds the top-bar title and the URL the web view should load
        // for that view.
        String[][] pages = {{"用户协议", "https://sp.camera.example/service.html"}, {"隐私政策", "https://sp.camera.example/private.html"}};
        int[] ids = {R.id.tv_yhxy, R.id.tv_yszc};
        for (int i = 0; i < ids.length; i++) {
            click(about, ids[i]);
            WebViewActivity web = AppTestSupport.follow(about, WebViewActivity.class);
            assertEquals(pages[i][0], web.topBar.getTitle().toString());
            assertEquals(pages[i][1], shadowOf((WebView) web.webView).getLastLoadedUrl());
        }
        click(about, R.id.tv_icp);
        // The filing-number link leaves the app as a plain ACTION_VIEW intent rather than opening
        // WebViewActivity.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://beian.miit.gov.cn/", browser.getDataString());
    }

    @Test
    public void webPageTitleShownAndEmptyUrlCloses() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.EXTRA_URL, "https://sp.camera.example/help.html")).setup().get();
        // Calls the chrome client as WebView does when a page reports its title.
        shadowOf((WebView) web.webView).getWebChromeClient().onReceivedTitle(web.webView, "帮助");
        assertEquals("帮助", web.topBar.getTitle().toString());

        // Without EXTRA_URL the activity shows a toast and finishes during setup.
        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.EXTRA_TITLE, "空")).setup().get();
        assertEquals("url is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void pageScriptSendsImageToWeChatSdk() throws Exception {
        MyActivity my = openMy();
        click(my, R.id.tv_about);
        AboutActivity about = AppTestSupport.follow(my, AboutActivity.class);
        click(about, R.id.tv_yhxy);
        WebViewActivity web = AppTestSupport.follow(about, WebViewActivity.class);
        // A real 40 by 30 PNG, so the code that opens the URI gets a decodable image.
        File png = new File(web.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clearing logs first means only a sendReq logged after this send can end the wait; the
        // page's hide interface is the activity itself, and the share is seen only through the
        // WeChat SDK's log tag.
        ShadowLog.clear();
        ((WebViewActivity) shadowOf((WebView) web.webView).getJavascriptInterface("hide")).send(png.toURI().toString());
        AppTestSupport.waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq")));
    }
}
