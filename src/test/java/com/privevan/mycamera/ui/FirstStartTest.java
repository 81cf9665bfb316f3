/*
 * Runs the first-start flow under Robolectric and checks its effects: saved agreement and user
 * preferences, whether the location manager exists and has started, which activity is launched
 * next and whether a screen finishes. Each test starts from freshProcess, presses dialog buttons
 * found by id, and waits with AppTestSupport.waitUntil where a result arrives later.
 */
package com.privevan.mycamera.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevan.mycamera.App;
import com.privevan.mycamera.AppTestSupport;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;
import java.util.Arrays;

import location.BaiduLocationManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** First start: the agreement on SplashActivity, then MainActivity's permission dialog and VIP check. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /**
     * Runs before every test. Registering the media store provider again gives each test a new,
     * empty in-memory store.
     */
    @Before
    public void freshProcess() throws Exception {
        // A new process has no location client yet; the test JVM keeps the one of an earlier test.
        ReflectionHelpers.setStaticField(BaiduLocationManager.class, "client", null);
        MediaStoreProvider.register();
        AppTestSupport.startBackend();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the same name opens the preferences file the app writes.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Throws NullPointerException if the dialog has no view with that id, which fails the test at
     * the click.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void agreeingSavesTheFlagStartsTheSdksAndOpensMainOnlyOnce() {
        // No location manager exists before the agreement is accepted, so the check after the
        // click shows that accepting creates it.
        SplashActivity splash = AppTestSupport.launch();
        assertNull(App.getInstance().getLocationManager());
        click(AppTestSupport.shownDialog(), R.id.btn_i_know);
        // Accepting ends in an activity start; the test waits for that start before checking any
        // saved state.
        AppTestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertTrue(AppSettings.isDialogAgreed());
        assertNotNull(App.getInstance().getLocationManager());
        // The user preferences must hold the device's Android ID under AndroidId, and an IsVip key
        // must be present.
        String androidId = Settings.Secure.getString(splash.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(androidId, prefs("user").getString("AndroidId", null));
        assertTrue("user info fetched", prefs("user").contains("IsVip"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());

        // A second launch finds the saved flag, so no agreement dialog appears and MainActivity is
        // started directly.
        SplashActivity again = AppTestSupport.launch();
        assertNull(AppTestSupport.shownDialog());
        AppTestSupport.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        AppTestSupport.follow(again, MainActivity.class);
    }

    @Test
    public void decliningTwiceClosesTheAppWithoutSavingTheFlag() {
        SplashActivity splash = AppTestSupport.launch();
        Dialog agreement = AppTestSupport.shownDialog();
        // Declining once opens a separate confirm dialog instead of exiting; its btn_i_know goes
        // back to the agreement, which is still showing.
        click(agreement, R.id.btn_cancel);
        Dialog confirm = AppTestSupport.shownDialog();
        // Compares references: the confirm dialog must be a new dialog, not the agreement again.
        assertTrue(confirm != agreement);
        click(confirm, R.id.btn_i_know); // back to the agreement
        assertTrue(agreement.isShowing());
        assertFalse(splash.isFinishing());

        // Declining a second time and then cancelling the confirm dialog makes the app call
        // System.exit.
        click(agreement, R.id.btn_cancel);
        SecurityManager before = System.getSecurityManager();
        // The temporary security manager turns System.exit into a SecurityException that carries
        // the status, so the exit can be seen without ending the test JVM. checkPermission is left
        // empty so that every other check passes, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(AppTestSupport.shownDialog(), R.id.btn_cancel);
            // Reached only if the cancel click returns normally, which means no exit was
            // attempted.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored even when the test fails, so later tests run without the exit trap.
            System.setSecurityManager(before);
        }
        // After the attempted exit the splash is finishing, the flag stays unsaved and nothing was
        // started.
        assertTrue(splash.isFinishing());
        assertFalse(AppSettings.isDialogAgreed());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainAsksForPermissionsOnceThenLocatesAndRefreshesTheAlbum() throws Exception {
        // Without VIP status MainActivity starts VActivity first. Cancelling the permission dialog
        // must not request any permission.
        MainActivity main = AppTestSupport.startToMain();
        assertEquals(VActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(AppTestSupport.shownDialog(), R.id.btn_cancel);
        assertNull(shadowOf(main).getLastRequestedPermission());

        // The dialog is shown again on a relaunch after the earlier cancel.
        main = launchMain();
        TextView msg = AppTestSupport.shownDialog().findViewById(R.id.tv_msg);
        // The message must end with the bracketed storage, camera and location permission names.
        assertTrue(msg.getText().toString().endsWith("【存储权限】、【相机权限】、【位置权限】"));
        click(AppTestSupport.shownDialog(), R.id.btn_i_know);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The permissions are requested in this order: fine location, coarse location, camera,
        // then write storage. Location must not start before the result arrives.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertFalse(App.getInstance().getLocationManager().isStarted());
        ImageView album = main.findViewById(R.id.iv_album);
        // Clearing the drawable lets the placeholder check below show that the album was drawn
        // again after the grant.
        album.setImageDrawable(null); // to see it drawn again
        // Both steps are needed. The shadow grant makes later permission checks succeed, and the
        // result callback hands the answer to the activity. The granted array matches the request
        // in length, so four permissions give four PERMISSION_GRANTED entries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // A copy is needed because main is reassigned below, and a lambda may only capture an
        // effectively final variable.
        MainActivity shown = main;
        // Waits until the expected place name appears somewhere inside the mark widget.
        AppTestSupport.waitUntil(() -> hasText(shown.findViewById(R.id.widget_mark), "文三数字产业园"));
        // No photo taken yet: the album shows its placeholder.
        assertEquals(R.drawable.ic_xzmr, shadowOf(album.getDrawable()).getCreatedFromResId());

        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission request
        // With VIP saved and the permissions already granted, a relaunch shows no dialog, starts
        // location at once and starts no other activity.
        AppSettings.saveIsVip(true);
        main = launchMain();
        assertNull(AppTestSupport.shownDialog());
        assertTrue(App.getInstance().getLocationManager().isStarted());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** MainActivity as SplashActivity starts it. */
    private static MainActivity launchMain() {
        // setup() takes the activity through create, start and resume, so the screen's start-up
        // work has run by the time it is returned.
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /**
     * Searches depth-first and accepts a substring match, unlike GalleryTest.withText, which needs
     * the text to be equal.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
