package com.privevan.mycamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import com.privevan.mycamera.ui.MediaStoreProvider;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app's launcher activity the way a phone would (App.onCreate first), with the backend
 * stand-in running, plays the steps named by -Dsteps (comma-separated view id names to click, in order), then prints
 * the top activity's class and visible texts (dialog included) and writes target/screen.png. Run by the README's
 * start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        server.start(18731);
        // The phone's back camera and media store.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        MediaStoreProvider.register();
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isEmpty()) continue;
                View root = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
                root.findViewById(activity.getResources().getIdentifier(step, "id", activity.getPackageName())).performClick();
                // Background work (the user info request, ...) may start the next screen a little later.
                for (long end = System.currentTimeMillis() + 3000; shadowOf(activity).peekNextStartedActivity() == null
                        && System.currentTimeMillis() < end; Thread.sleep(20)) {
                    ShadowLooper.idleMainLooper();
                }
                // The first screen of this app started is followed; the others (the VIP offer the new screen
                // opens at once, the system's permission prompt) are named.
                Activity from = activity;
                for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                    if (activity == from && next.getComponent() != null) {
                        activity = Robolectric.buildActivity(
                                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    } else {
                        System.out.println("Started: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
                    }
                }
            }
            ShadowLooper.idleMainLooper();
            System.out.println("Activity: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            View top = activity.getWindow().getDecorView();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
                top = dialog.getWindow().getDecorView();
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap png = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(png);
            screen.draw(canvas);
            if (top != screen) {
                canvas.drawARGB(128, 0, 0, 0);
                canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                png.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
