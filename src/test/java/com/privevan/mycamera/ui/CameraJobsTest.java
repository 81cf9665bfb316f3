/*
 * Robolectric end-to-end tests of capturing photos and videos and of the beauty and filter panel
 * on MainActivity, with one back camera and the needed permissions granted. Tests call frame() to
 * push one preview frame through the app camera's preview callback after each shutter, and find
 * saved files through the media store, newest first. Beauty tests read the values the renderer
 * holds under each callback name and the levels BeautyParams keeps, then rebuild the activity to
 * check what was saved.
 */
package com.privevan.mycamera.ui;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevan.mycamera.AppTestSupport;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.widget.WaterConstants;
import com.faceunity.FURenderer;
import com.faceunity.utils.Constant;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import params.BeautyParams;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: take a photo, record a video, beauty and filters, from the main screen as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    private MainActivity main;

    @Before
    public void start() throws IOException {
        // The only camera: facing defaults to 0, the back value, with sensor orientation 90.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        MediaStoreProvider.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = AppTestSupport.startToMain();
        // Dismisses the dialog shown at start and discards one queued activity start, so each
        // test's first getNextStartedActivity sees only its own.
        AppTestSupport.shownDialog().findViewById(R.id.btn_i_know).performClick();
        shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void photoIsSavedAsJpegInAppFolderWithToastAndThumbnail() throws IOException {
        // Without VIP the shutter opens VActivity and no photo is taken.
        shutter();
        assertEquals(VActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppSettings.saveIsVip(true);
        // With storage denied the shutter explains the missing permission in a dialog whose button
        // opens the app's details settings.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shutter();
        TextView why = AppTestSupport.shownDialog().findViewById(R.id.tv_msg);
        assertTrue(why.getText().toString().endsWith("【存储权限】"));
        AppTestSupport.shownDialog().findViewById(R.id.btn_i_know).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        shutter();
        // The second tap comes before any frame, so only one photo results.
        shutter(); // ignored: the first capture is still pending
        // Frames let the pending capture finish; two are sent, yet one JPEG is saved.
        frame();
        frame();
        List<String> saved = media("image/jpeg");
        assertEquals(1, saved.size());
        File jpeg = new File(saved.get(0));
        assertTrue(jpeg.getPath().startsWith(Constant.PHOTO_FILE_PATH) && jpeg.getPath().contains("/DCIM/myCamera/"));
        try (FileInputStream in = new FileInputStream(jpeg)) {
            // read() is evaluated left to right, so this forms the first two bytes as 0xFFD8, the
            // JPEG start-of-image marker.
            assertEquals(0xFFD8, in.read() << 8 | in.read());
        }
        BitmapFactory.Options portrait = size(jpeg);
        // Camera orientation 90 with the device upright gives a portrait image.
        assertTrue(portrait.outHeight > portrait.outWidth);
        assertEquals(main.getString(R.string.save_photo_success), ShadowToast.getTextOfLatestToast());
        assertEquals(watermark.WatermarkUtils.queryLatestMedia(main), thumbnail());

        // Second photo: the text watermark and the official mark (as the settings screen's switch saves it),
        // device turned to landscape; the capture flag was released.
        EventBus.getDefault().post(new EventMessage(8, new WaterMarkModel(2, 9, 0)));
        AppSettings.saveOfficialWaterMark(true);
        // Gravity along x means landscape, so the second photo's sides must be swapped against the
        // first.
        turn(9.8f, 0);
        shutter();
        frame();
        saved = media("image/jpeg");
        assertEquals(2, saved.size());
        BitmapFactory.Options landscape = size(new File(saved.get(0)));
        assertEquals(portrait.outWidth, landscape.outHeight);
        assertEquals(portrait.outHeight, landscape.outWidth);
    }

    /** With the device turned, the template is scaled to the turned photo's width, as it is to the screen's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTemplateIsScaledToTheWidthOfALandscapePhoto() {
        AppSettings.saveIsVip(true);
        turn(9.8f, 0);
        shutter();
        frame();
        // Under NATIVE graphics mode the decoded pixels are the real ones, so the scan below can
        // find the mark.
        Bitmap photo = BitmapFactory.decodeFile(media("image/jpeg").get(0));
        int[] pixels = new int[photo.getWidth() * photo.getHeight()];
        photo.getPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        // Scans in raster order for the first pixel whose blue channel (low byte of ARGB) reaches
        // 128; dividing that index by the width gives its row.
        int top = 0;
        while (top < pixels.length && (pixels[top] & 0xFF) < 128) top++; // the mark's first white text, the photo is black
        top /= photo.getWidth();
        View mark = main.findViewById(R.id.widget_mark);
        // Maps on-screen mark size to photo pixels, e.g. a 1080 px wide photo on a 360 px wide
        // screen gives 3.
        float scale = photo.getWidth() / (float) main.getResources().getDisplayMetrics().widthPixels;
        // The mark's first bright row must sit above the photo height minus 70% of the mark height
        // scaled to the photo.
        assertTrue(top < photo.getHeight() - 0.7f * mark.getHeight() * scale);
    }

    @Test
    public void volumeDownTakesAPhotoOnlyWhenQuickTakeIsOn() {
        AppSettings.saveIsVip(true);
        // With quick take off, the key leads to no photo even after a frame.
        AppSettings.saveVolumeDownQuickTake(false);
        volumeDown();
        frame();
        assertEquals(0, media("image/jpeg").size());
        AppSettings.saveVolumeDownQuickTake(true);
        // With it on, the key is consumed and one frame yields one photo.
        assertTrue(volumeDown());
        frame();
        assertEquals(1, media("image/jpeg").size());
    }

    @Test
    public void watermarkTurnsWithTheDevice() {
        View mark = main.findViewById(R.id.widget_mark);
        // Each row is x, y and the expected rotation; (2,2) and gravity along −y both give 0°.
        float[][] turns = {{9.8f, 0, 90}, {-9.8f, 0, -90}, {0, 9.8f, 0}, {2, 2, 0}, {0, -9.8f, 0}};
        for (float[] t : turns) {
            turn(t[0], t[1]);
            assertEquals(t[2], mark.getRotation(), 0.01f);
        }
    }

    @Test
    public void videoOverOneSecondIsSavedAndShorterOneIsTooShort() throws Exception {
        ((ViewGroup) main.findViewById(R.id.cameraTab)).getChildAt(0).performClick();
        TextView time = main.findViewById(R.id.tv_record_time);
        // The tab clicked above is the first child of cameraTab, video mode; without VIP the
        // shutter opens VActivity.
        shutter();
        assertEquals(VActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        AppSettings.saveIsVip(true);

        shutter();
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_btm_control).getVisibility());
        // Twelve frames 100 ms of wall time apart, about 1.2 s of input to the recording.
        for (int i = 0; i < 12; i++) {
            frame();
            Thread.sleep(100);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("00:01", time.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WaterConstants.videoRecordDuration)); // the longest recording ends
        // The save finishes asynchronously, so the test polls for one mp4 and the success toast.
        AppTestSupport.waitUntil(() -> media("video/mp4").size() == 1
                && main.getString(R.string.save_video_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_btm_control).getVisibility());
        assertTrue(new File(media("video/mp4").get(0)).length() > 0);
        assertEquals(watermark.WatermarkUtils.queryLatestMedia(main), thumbnail());

        // A recording with a single frame, stopped at once, is too short: no second mp4 is kept.
        shutter();
        frame();
        shutter();
        AppTestSupport.waitUntil(() -> main.getString(R.string.save_video_too_short).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, media("video/mp4").size());
    }

    @Test
    public void beautyAndFiltersReachRendererAreSavedRestoredAndReset() {
        // The panel is the grandparent of the filter list; it slides in with translationY 0 when
        // open and is translated down when closed.
        View panel = (View) main.findViewById(R.id.rv_lj).getParent().getParent();
        main.findViewById(R.id.ll_menu_beauty).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(panel.isShown() && panel.getTranslationY() == 0);
        View seekBar = main.findViewById(R.id.beauty_seek_bar);
        // Tab 1 item 1 at 60% is expected to set blur to 0.6, tab 2 item 1 at 30% sets cheek
        // thinning to 0.3, and in tab 0 item 2 is picked after item 1, with 80% setting the filter
        // and its level.
        tab(main, 1);
        pick(main, R.id.rv_my, 1);
        drag(main, 60);
        tab(main, 2);
        pick(main, R.id.rv_lx, 1);
        drag(main, 30);
        tab(main, 0);
        pick(main, R.id.rv_lj, 1);
        pick(main, R.id.rv_lj, 2);
        drag(main, 80);
        FURenderer fu = main.furRenderer;
        assertEquals("xiaoqingxin1", fu.values.get("onFilterNameSelected"));
        assertEquals(0.8f, fu.values.get("onFilterLevelSelected"));
        assertEquals(0.6f, fu.values.get("onBlurLevelSelected"));
        assertEquals(0.3f, fu.values.get("onCheekThinningSelected"));
        assertEquals(0.6f, BeautyParams.getLevel("blur_level"), 0.001f);
        main.findViewById(R.id.btn_close).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, seekBar.getVisibility());
        assertTrue(panel.getTranslationY() > 0);

        // Saved; the next start loads them, as a new process does, and gives them to its renderer.
        BeautyParams.savedParams = AppSettings.getBeautyParams();
        BeautyParams.filterLevels = AppSettings.getFilterLevels();
        // A new activity without the old intent; its renderer must receive all four restored
        // values.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        FURenderer restored = next.furRenderer;
        assertEquals(0.6f, restored.values.get("onBlurLevelSelected"));
        assertEquals(0.3f, restored.values.get("onCheekThinningSelected"));
        assertEquals("xiaoqingxin1", restored.values.get("onFilterNameSelected"));
        assertEquals(0.8f, restored.values.get("onFilterLevelSelected"));

        next.findViewById(R.id.ll_menu_beauty).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        tab(next, 1);
        // Item 0 of each list resets it: blur returns to its 0.7 default and cheek thinning to 0,
        // and only filter_name stays in the saved params.
        pick(next, R.id.rv_my, 0);
        assertEquals(0.7f, restored.values.get("onBlurLevelSelected"));
        tab(next, 2);
        pick(next, R.id.rv_lx, 0);
        assertEquals(0f, restored.values.get("onCheekThinningSelected"));
        assertEquals(0.7f, BeautyParams.getLevel("blur_level"), 0);
        assertEquals(Collections.singleton("filter_name"), AppSettings.getBeautyParams().keySet());
        tab(next, 0);
        pick(next, R.id.rv_lj, 15); // 素肌, the sixth of the natural family
        assertEquals("ziran6", restored.values.get("onFilterNameSelected"));
    }

    @Test
    public void beautyParamsDefaultsAndResets() {
        // resetSkin and resetFace restore separate groups: blur_level belongs to the first and
        // intensity_chin to the second, and neither touches the other's values.
        BeautyParams.resetSkin();
        BeautyParams.resetFace();
        assertEquals(0.7f, BeautyParams.getLevel("blur_level"), 0);
        assertEquals(0.5f, BeautyParams.getLevel("intensity_chin"), 0);
        assertEquals(0f, BeautyParams.getLevel("cheek_thinning"), 0);
        BeautyParams.setLevel("blur_level", 0.1f);
        BeautyParams.setLevel("intensity_chin", 0.9f);
        BeautyParams.resetSkin();
        assertEquals(0.7f, BeautyParams.getLevel("blur_level"), 0);
        assertEquals(0.9f, BeautyParams.getLevel("intensity_chin"), 0);
        BeautyParams.resetFace();
        assertEquals(0.5f, BeautyParams.getLevel("intensity_chin"), 0);
    }

    /**
     * Tabs are the children of tab_beauty's first child; the looper run applies the switch before
     * the next pick.
     */
    private static void tab(Activity a, int index) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_beauty)).getChildAt(0)).getChildAt(index).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Scrolling and idling first binds the item's view holder; findViewHolderForAdapterPosition
     * returns null for positions not laid out.
     */
    private static void pick(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Drags the seek bar's thumb to this share of its length. */
    private static void drag(Activity a, int percent) {
        View bar = a.findViewById(R.id.beauty_seek_bar);
        float pad = 12 * a.getResources().getDisplayMetrics().density;
        // Assumes 12 dp of padding at each end: e.g. a 360 px bar at density 1 and 60% gives 12 +
        // 0.6 × 336 = 213.6.
        float x = pad + percent / 100f * (bar.getWidth() - 2 * pad);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
        }
    }

    private void shutter() {
        main.findViewById(R.id.btn_take).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private boolean volumeDown() {
        // Returns whether the activity consumed the key; the looper run lets any capture it
        // started proceed.
        boolean consumed = main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(getMainLooper()).idle();
        return consumed;
    }

    /** The camera delivers one preview frame. */
    private void frame() {
        // Reads the renderer's private camera field, the camera the app opened, to reach its
        // shadow.
        Camera camera = ReflectionHelpers.getField(main.cameraRenderer, "camera");
        // 1280 × 720 × 3/2 = 1,382,400 bytes, one YUV 4:2:0 frame at 1.5 bytes per pixel, all
        // zeros.
        shadowOf(camera).invokePreviewCallback(new byte[1280 * 720 * 3 / 2]);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Calls the activity's sensor callback directly with z = 0 and runs 200 ms of looper time so
     * the turn is applied.
     */
    private void turn(float x, float y) {
        main.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, 0}).setTimestamp(1).build());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Files of the media store entries of this type, newest first. */
    private List<String> media(String mime) {
        List<String> files = new ArrayList<>();
        // Matches the MIME type across external files and orders by descending _ID, so the newest
        // entry comes first.
        try (Cursor c = main.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.MIME_TYPE + "=?", new String[]{mime}, MediaStore.MediaColumns._ID + " DESC")) {
            while (c.moveToNext()) {
                files.add(c.getString(0));
            }
        }
        return files;
    }

    private static BitmapFactory.Options size(File jpeg) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(jpeg)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        return o;
    }

    /** What the album thumbnail was asked to show. */
    private Uri thumbnail() {
        // Glide keeps its request as this tag on the target view; the request's model field is
        // what it was asked to load.
        Object request = main.findViewById(R.id.iv_album).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return ReflectionHelpers.getField(request, "model");
    }
}
