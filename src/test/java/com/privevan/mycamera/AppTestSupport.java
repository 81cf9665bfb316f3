package com.privevan.mycamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.privevan.mycamera.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the backend stand-in, the app's start, waiting for background work. */
public final class AppTestSupport {
    private static BackendServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in at the address the manifest names, once per test JVM and Robolectric sandbox:
     * each sandbox (one per graphics mode) loads these classes anew, so another sandbox's server gives way first.
     */
    public static synchronized void startBackend() throws IOException {
        Object running = System.getProperties().get(BackendServer.class.getName());
        if (server == null || running != server) {
            if (running != null) ReflectionHelpers.callInstanceMethod(running, "stop");
            server = new BackendServer();
            server.start(18731);
            System.getProperties().put(BackendServer.class.getName(), server);
        }
    }

    /** Runs the main looper until the condition holds, letting background threads post their results. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the launcher activity as a phone would. */
    public static SplashActivity launch() {
        // ButterKnife shuts clicks until its queued re-enable runs; Robolectric drops that queue between tests.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The latest dialog, if it is showing. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue(next.getComponent().getClassName(), expected.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** First start: launch, agree to the agreement, wait for the jump and open MainActivity. */
    public static MainActivity startToMain() throws IOException {
        startBackend();
        // A phone has an android id; the backend knows users by it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SplashActivity splash = launch();
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View agree = dialog.findViewById(R.id.btn_i_know);
            agree.performClick();
        }
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash, MainActivity.class);
    }
}
