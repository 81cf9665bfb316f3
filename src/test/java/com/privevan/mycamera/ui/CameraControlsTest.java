/*
 * Robolectric tests of the camera screen's top menu, zoom, tap-to-focus, photo and video tabs and
 * orientation handling on MainActivity. Setup registers a back camera with three flash modes and a
 * front camera with none, both offering a 4:3 and a 16:9 preview size and five zoom ratios, then
 * starts the app to the main screen. Helpers click and then drain the main looper, read back the
 * camera parameters the app set, and send accelerometer readings; assertions compare preview
 * heights, icon resource ids, parameters and view rotations.
 */
package com.privevan.mycamera.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privevan.mycamera.AppTestSupport;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.utils.Consts;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import location.BaiduLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera screen's controls on MainActivity, reached from the launcher, on a phone with a back and a front camera. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CameraControlsTest {
    private MainActivity main;

    @Before
    public void startToCameraScreen() throws Exception {
        // A new process: no location client yet (the JVM keeps it from earlier tests).
        ReflectionHelpers.setStaticField(BaiduLocationManager.class, "client", null);
        MediaStoreProvider.register();
        // Camera 0 faces back with sensor orientation 90 and supports off, auto and torch; the
        // flash tests expect it to start at off.
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90, "off", "auto", "torch");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270); // no flash
        Context app = RuntimeEnvironment.getApplication();
        // An accelerometer must exist so the activity has one to listen to; tilt() delivers
        // readings to whatever listeners it registered.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The loop after this drains every started activity, the VIP screen among them, so
        // follow() in the last tests sees only the one its click opens.
        main = AppTestSupport.startToMain();
        while (shadowOf(main).getNextStartedActivity() != null) ; // the VIP screen
    }

    /**
     * Registers a camera's info and seeds the parameters Robolectric keeps for it: both preview
     * sizes, flash modes as given (none leaves the list empty), and zoom ratios 1x to 4x in
     * percent, with max-zoom 4 as the index of the last ratio.
     */
    private static void camera(int id, int facing, int orientation, String... flashModes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
        Camera.Parameters p = params(id);
        shadowOf(p).setSupportedFlashModes(flashModes);
        shadowOf(p).addSupportedPreviewSize(1440, 1080);
        shadowOf(p).addSupportedPreviewSize(1280, 720);
        p.set("zoom-supported", "true");
        p.set("zoom-ratios", "100,150,200,300,400");
        p.set("max-zoom", 4);
        p.set("zoom", 0);
    }

    /** The parameters the camera keeps (Robolectric keeps one set per camera). */
    private static Camera.Parameters params(int id) {
        Camera camera = Camera.open(id);
        camera.release();
        return camera.getParameters();
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    /** A tap, then the main looper runs (ButterKnife takes the next click only after that). */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resource id the button's current drawable was created from, so icon changes can be asserted
     * by id.
     */
    private int icon(int id) {
        return shadowOf(((ImageButton) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Height in px of the GL preview surface; with the qualifier's 360 dp width at default
     * density, 4:3 gives 360×4/3 = 480, while 16:9 fills the 800 px screen height.
     */
    private int previewHeight() {
        return main.findViewById(R.id.fu_base_gl_surface).getHeight();
    }

    /**
     * Sends only an ACTION_DOWN at window coordinates and returns whether any view consumed it; no
     * ACTION_UP follows.
     */
    private boolean tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Delivers one accelerometer reading to the sensor listeners, then runs main-looper work due
     * in the next 100 ms so the resulting rotation is applied before assertions.
     */
    private void tilt(float x, float y, float z) {
        shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[]{x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void assertTurned(float degrees) {
        assertEquals(degrees, main.findViewById(R.id.widget_mark).getRotation(), 0.01);
        for (int id : new int[]{R.id.btn_menu_switch, R.id.btn_menu_ratio, R.id.btn_menu_light, R.id.btn_menu_my}) {
            assertEquals(degrees, main.findViewById(id).getRotation(), 0.01);
        }
    }

    /**
     * The loop has no bound, so a missing label ends in a NullPointerException once getChildAt
     * runs past the last child.
     */
    private TextView tab(String text) {
        ViewGroup tabs = main.findViewById(R.id.cameraTab);
        for (int i = 0; ; i++) {
            if (text.contentEquals(((TextView) tabs.getChildAt(i)).getText())) return (TextView) tabs.getChildAt(i);
        }
    }

    private void selectTab(String text) {
        click(tab(text));
    }

    @Test
    public void switchCameraTogglesBackAndFrontAndTheFrontHasNoFlash() {
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(R.id.btn_menu_switch);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The front camera shows the flash-off icon, and tapping flash only shows the no-flash
        // toast.
        assertEquals(R.drawable.ic_sgdg, icon(R.id.btn_menu_light));
        click(R.id.btn_menu_light);
        assertEquals("当前摄像头不支持闪光灯", ShadowToast.getTextOfLatestToast());

        click(R.id.btn_menu_switch);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        click(R.id.btn_menu_light);
        assertEquals("auto", params(0).getFlashMode());
        // Still one toast: the flash tap on the back camera showed none and moved off to auto.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void flashCyclesOffAutoTorchInPhotoModeWithItsIcon() {
        assertEquals("off", params(0).getFlashMode());
        // Each tap advances off → auto → torch → off; modes and icons are indexed alike.
        String[] modes = {"auto", "torch", "off"};
        int[] icons = {R.drawable.ic_sgda, R.drawable.ic_sgdk, R.drawable.ic_sgdg};
        for (int i = 0; i < modes.length; i++) {
            click(R.id.btn_menu_light);
            assertEquals(modes[i], params(0).getFlashMode());
            assertEquals(icons[i], icon(R.id.btn_menu_light));
        }
    }

    @Test
    public void flashRuleIconFollowsTheRatioAndVideoModeSkipsAuto() {
        click(R.id.btn_menu_light); // auto, in photo mode
        click(R.id.btn_menu_ratio);
        assertEquals(R.drawable.ic_sgda_1, icon(R.id.btn_menu_light));
        selectTab("视频");
        assertEquals(R.drawable.ic_sgdg_1, icon(R.id.btn_menu_light)); // auto is off for video
        // In video mode the cycle is torch ↔ off: from the auto left over, the first tap gives
        // torch and auto never returns.
        click(R.id.btn_menu_light);
        assertEquals("torch", params(0).getFlashMode());
        assertEquals(R.drawable.ic_sgdk_1, icon(R.id.btn_menu_light));
        click(R.id.btn_menu_light);
        assertEquals("off", params(0).getFlashMode());
        assertEquals(R.drawable.ic_sgdg_1, icon(R.id.btn_menu_light));
        click(R.id.btn_menu_light);
        assertEquals("torch", params(0).getFlashMode());
    }

    @Test
    public void ratioTogglesBetween4To3And16To9AndLaysThePreviewOut() {
        assertEquals(480, previewHeight());
        click(R.id.btn_menu_ratio);
        assertEquals(Consts.Ratio.W_H_16_9, AppSettings.getPictureRatio());
        assertEquals(800, previewHeight());
        assertEquals(1280, params(0).getPreviewSize().width);
        assertEquals(R.drawable.ic_bl_169_1, icon(R.id.btn_menu_ratio));

        click(R.id.btn_menu_ratio);
        assertEquals(Consts.Ratio.W_H_4_3, AppSettings.getPictureRatio());
        assertEquals(480, previewHeight());
        assertEquals(1440, params(0).getPreviewSize().width);
        assertEquals(R.drawable.ic_bl, icon(R.id.btn_menu_ratio));
    }

    @Test
    public void ratioRuleSavedValueIsUsedAtTheNextStartAndVideoModeKeepsIt() {
        click(R.id.btn_menu_ratio);
        selectTab("视频");
        // Tapping ratio in video mode leaves the saved 16:9 value as it was.
        click(R.id.btn_menu_ratio);
        assertEquals(Consts.Ratio.W_H_16_9, AppSettings.getPictureRatio());

        // Rebuilds the activity with the same intent; the saved ratio alone must bring back the
        // 16:9 layout and icon.
        main = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        assertEquals(800, previewHeight());
        assertEquals(R.drawable.ic_bl_169_1, icon(R.id.btn_menu_ratio));
    }

    @Test
    public void zoomStepsThroughWholeZoomsAndBackToOne() {
        TextView zoom = main.findViewById(R.id.tv_zoom);
        // ratios[2]=200 gives "2x"; index 1 (150, 1.5x) is never chosen, and after index 4 a tap
        // wraps to 0.
        String[] labels = {"2x", "3x", "4x", "1x"};
        int[] steps = {2, 3, 4, 0};
        for (int i = 0; i < labels.length; i++) {
            click(zoom);
            assertEquals(labels[i], zoom.getText().toString());
            assertEquals(steps[i], params(0).getZoom());
        }
    }

    @Test
    public void tapToFocusShowsTheRingThenHidesItAfterTwoSeconds() {
        View ring = main.findViewById(R.id.photograph_focus);
        int left = ring.getLeft();
        // y=760 lies below the 480 px 4:3 preview, so the tap is not consumed and the ring stays
        // where it was.
        assertFalse("below the preview", tap(300, 760));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(left, ring.getLeft());

        assertTrue(tap(300, 300));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(300, ring.getLeft() + ring.getWidth() / 2, 1);
        assertEquals(300, ring.getTop() + ring.getHeight() / 2, 1);
        assertTrue(ring.getWidth() > 0);
        assertNotNull(params(0).getFocusAreas());
        // At 1900 ms after the tap the ring still shows; at 2100 ms it is collapsed to zero width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ring.getWidth() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, ring.getWidth());
    }

    @Test
    public void photoAndVideoTabsSwitchThePreview() {
        selectTab("视频");
        assertEquals(Color.parseColor("#257dff"), tab("视频").getCurrentTextColor());
        // Video mode uses 16:9 whatever the saved ratio: full height, the 1280-wide preview size
        // and the 16:9 icon.
        assertEquals(800, previewHeight());
        assertEquals(1280, params(0).getPreviewSize().width);
        assertEquals(R.drawable.ic_bl_169_1, icon(R.id.btn_menu_ratio));

        selectTab("照片");
        assertEquals(Color.parseColor("#257dff"), tab("照片").getCurrentTextColor());
        assertEquals(480, previewHeight());
        assertEquals(1440, params(0).getPreviewSize().width);
    }

    @Test
    public void accelerometerTurnsTheWatermarkAndMenuIcons() {
        // Gravity along x (9.8 m/s²) turns the marks by 90°, and the watermark's top is pinned to
        // guide_start.
        tilt(9.8f, 0.5f, 0);
        assertTurned(90);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) main.findViewById(R.id.widget_mark).getLayoutParams();
        assertEquals(R.id.guide_start, lp.topToTop);
        tilt(-9.8f, 1, 0);
        assertTurned(-90);
        // Gravity along y is upright: 0°, with the watermark's bottom on guide_water_end.
        tilt(0.5f, 9.8f, 0);
        assertTurned(0);
        assertEquals(R.id.guide_water_end, lp.bottomToBottom);
    }

    @Test
    public void orientationRuleThresholdsAndRecording() {
        tilt(9.8f, 0, 0);
        // With z at 9.3 and x, y small the device counts as flat and the last turn, 90°, is kept.
        tilt(2, -3, 9.3f); // near flat
        assertTurned(90);
        tilt(5, -5, 6); // x and y alike: portrait
        assertTurned(0);
        // x=3 stays below the threshold while 3.1 passes it, so the switch to 90° happens between
        // them.
        tilt(3, 0, 9.3f); // still near flat
        assertTurned(0);
        tilt(3.1f, 0, 9.3f);
        assertTurned(90);

        AppSettings.saveIsVip(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        selectTab("视频");
        click(R.id.btn_take);
        // The top menu hides while recording, and the turn is frozen at 90° until the recording
        // stops.
        assertEquals(View.GONE, main.findViewById(R.id.cl_top_menu).getVisibility()); // recording
        tilt(0, 9.8f, 0);
        assertTurned(90);
        click(R.id.btn_take);
        tilt(0, 9.8f, 0);
        assertTurned(0);
    }

    @Test
    public void myPageButtonOpensMyActivity() {
        click(R.id.btn_menu_my);
        AppTestSupport.follow(main, MyActivity.class);
    }

    @Test
    public void albumOpensPreviewActivity() {
        click(R.id.ll_album);
        AppTestSupport.follow(main, PreviewActivity.class);
    }
}
