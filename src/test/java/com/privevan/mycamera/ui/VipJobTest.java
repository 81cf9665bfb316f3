package com.privevan.mycamera.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevan.mycamera.AppTestSupport;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static com.privevan.mycamera.ui.MyJobsTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The VIP screen as MainActivity opens it for a non-VIP user, with the backend and Alipay stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {
    private static final long HOUR = 3600_000L;
    private Intent opened;

    private VActivity openVip() throws Exception {
        MainActivity main = AppTestSupport.startToMain();
        // peek reads the launching intent without consuming it, so follow can still take it.
        opened = shadowOf(main).peekNextStartedActivity();
        return AppTestSupport.follow(main, VActivity.class);
    }

    /** Waits for the backend's prices and the chosen plan's selection 50 ms later. */
    private static void awaitPrices(VActivity v) {
        AppTestSupport.waitUntil(() -> v.rvMeal.getAdapter().getItemCount() == 2);
        // 60 ms of looper time covers the 50 ms delayed selection with 10 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    private static void awaitToast(String text) {
        AppTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Reset so a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    @Test
    public void pricesFromBackendAndPayingEndsUnpaid() throws Exception {
        VActivity v = openVip();
        awaitPrices(v);
        assertEquals("首月特惠，次月起每月30元", v.tvMealDesc.getText().toString());
        assertEquals("到期按每月30元自动续费，可随时取消", v.tvPriceDesc.getText().toString());
        assertEquals(View.VISIBLE, v.llAgree.getVisibility());
        assertEquals("原价¥30", v.tvLabel1.getText().toString());

        assertFalse(v.chkAgree.isChecked());
        // With the agreement unchecked, buying opens a sheet whose own button checks the agreement
        // and goes on to pay.
        click(v, R.id.btn_open);
        BottomSheetDialog sheet = (BottomSheetDialog) AppTestSupport.shownDialog();
        sheet.findViewById(R.id.btn_open).performClick();
        assertTrue(v.chkAgree.isChecked());
        awaitToast("支付失败！");
        // Once agreed, both buy buttons go straight to payment without the sheet.
        for (int id : new int[]{R.id.btn_open, R.id.btn_lq}) {
            click(v, id);
            assertNull(AppTestSupport.shownDialog());
            awaitToast("支付失败！");
        }
        assertFalse(AppSettings.isVip());
        assertFalse(v.isFinishing());
    }

    @Test
    public void backendErrorsShownAndOtherPlanPaysWithoutAgreement() throws Exception {
        // Only the price request fails, once; the next screen's request gets the normal answer.
        BackendServer.failNext = "/api/vip/price";
        VActivity first = openVip();
        awaitToast("服务器繁忙");
        click(first, R.id.btn_open);
        assertEquals("请选择支付套餐", ShadowToast.getTextOfLatestToast());

        VActivity v = Robolectric.buildActivity(VActivity.class, opened).setup().get();
        awaitPrices(v);
        // Choosing the plan at position 1 hides its descriptions and the agreement row.
        v.rvMeal.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, v.tvMealDesc.getVisibility());
        assertEquals(View.GONE, v.tvPriceDesc.getVisibility());
        assertEquals(View.GONE, v.llAgree.getVisibility());

        // Order creation fails once with the busy message; the retry reaches payment, and this
        // plan never needs the agreement sheet.
        BackendServer.failNext = "/api/order/create";
        click(v, R.id.btn_open);
        awaitToast("服务器繁忙");
        click(v, R.id.btn_open);
        awaitToast("支付失败！");
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void offerCountdownKeptFromFirstVisitAndCloseRules() throws Exception {
        VActivity v = openVip();
        long first = SharedPrefs.getUser().getLong("COUNT_DOWN");
        assertTrue(Math.abs(System.currentTimeMillis() - first) < 60_000);
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(v.isFinishing());
        // The first close shows the retention dialog; only the dialog's own close finishes.
        click(v, R.id.iv_close);
        assertFalse(v.isFinishing());
        assertEquals(View.VISIBLE, v.dialog.getVisibility());
        click(v, R.id.iv_d_close);
        assertTrue(v.isFinishing());

        // Moving the stored start 10 hours back leaves it as stored rather than reset, and the
        // hour field shows 01.
        SharedPrefs.getUser().putLong2("COUNT_DOWN", first - 10 * HOUR);
        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the phone has been up a while
        VActivity later = Robolectric.buildActivity(VActivity.class, opened).setup().get();
        assertEquals(first - 10 * HOUR, SharedPrefs.getUser().getLong("COUNT_DOWN"));
        assertEquals("01", field(later, R.id.tv_hour));
        // Robolectric's window session never reports the window visible; a phone's does, which starts the ticking.
        later.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        click(later, R.id.iv_close);
        // Closing while the offer still runs leaves the shown hour unchanged.
        assertEquals("01", field(later, R.id.tv_hour));
        // A countdown that runs out, then a new one, which ticks again.
        later.timerView.setCountDown(50, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        later.timerView.setCountDown(5000, 10);
        later.timerView.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("02", field(later, R.id.tv_second));

        // 13 hours back the offer has run out, so close finishes at once with no dialog.
        SharedPrefs.getUser().putLong2("COUNT_DOWN", first - 13 * HOUR);
        VActivity expired = Robolectric.buildActivity(VActivity.class, opened).setup().get();
        click(expired, R.id.iv_close);
        assertTrue(expired.isFinishing());
        assertEquals(View.GONE, expired.dialog.getVisibility());
    }

    private static String field(VActivity v, int id) {
        return ((TextView) v.timerView.findViewById(id)).getText().toString().trim();
    }
}
