/*
 * Robolectric tests for the camera screen's watermark features, each starting from
 * AppTestSupport.startToMain, which launches the app, accepts the agreement and opens
 * MainActivity. They choose templates in the "watermark" bottom sheet, reopen the same template to
 * edit its fields and logo in EditWaterActivity, and check that choices and edits persist through
 * AppSettings and WaterExtraCache across restarts. Other tests check that location fixes fill the
 * overlay and drive LocationActivity's nearby list, search and address formats. The location
 * manager is stopped before each test and every activity opened is destroyed after it. Helpers
 * find views by tag, wait on the main looper and follow started intents.
 */
package com.privevan.mycamera;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.ui.EditWaterActivity;
import com.privevan.mycamera.ui.LocationActivity;
import com.privevan.mycamera.widget.WaterWidget;
import com.privevan.mycamera.widget.water.Water2;
import com.privevan.mycamera.widget.water.Water3;
import com.privevan.mycamera.widget.water.Water4;
import com.privevan.mycamera.widget.water.Water9;
import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterExtraCache;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import location.BaiduLocationManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: choosing, editing and placing the watermark, from the camera screen. */
@RunWith(RobolectricTestRunner.class)
public class WaterMarkJobsTest {
    /**
     * Each activity a test builds or follows is added here so close() destroys it after the test.
     */
    private final List<Activity> opened = new ArrayList<>();

    /** The location device is shared by the process; each test starts with it switched off. */
    @Before
    public void stopLocation() {
        new BaiduLocationManager(RuntimeEnvironment.getApplication()).stop();
    }

    @After
    public void close() {
        // Destroying through the instrumentation runs each activity's onDestroy, in the order the
        // activities were opened.
        for (Activity a : opened) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
    }

    /** The camera screen after the start, its permission prompt answered. */
    MainActivity start(boolean agree) throws Exception {
        // startToMain has already accepted the splash agreement, so the dialog showing now is the
        // camera screen's own prompt.
        MainActivity main = AppTestSupport.startToMain();
        opened.add(main);
        // Clearing the started-activity queue means later peek and follow calls see only intents
        // caused by this test's taps.
        shadowOf(main).clearNextStartedActivities();
        // Agreeing or declining chooses whether the screen goes on to ask for permissions; if no
        // dialog is showing, this throws a NullPointerException.
        AppTestSupport.shownDialog().findViewById(agree ? R.id.btn_i_know : R.id.btn_cancel).performClick();
        // Runs the tasks the click posted to the main thread before the test goes on.
        idle();
        return main;
    }

    static void idle() {
        // Runs only the main-looper tasks due now; tasks delayed further need idleFor, as in the
        // editing test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the sheet if needed and taps the template at pos in tab 0 全部, 1 工作 or 2 生活. */
    static void tapTemplate(MainActivity main, int tab, int pos) {
        // A dialog already showing is taken to be the sheet, so a second tap on the same template
        // lands in the open sheet instead of reopening it.
        if (AppTestSupport.shownDialog() == null) {
            main.findViewById(R.id.ll_water_mark).performClick();
            idle();
        }
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("watermark");
        // Each tab's fragment is found by the ViewPager adapter tag "android:switcher:<viewpager
        // id>:<tab>".
        RecyclerView list = sheet.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).requireView().findViewById(R.id.rv_list);
        // The view holder is null if the item isn't laid out, so pos must be among the rows
        // already bound.
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle();
    }

    static View overlay(MainActivity main) {
        // The overlay is the first child of widget_mark; getChildAt returns null once the
        // watermark is closed.
        return ((ViewGroup) main.findViewById(R.id.widget_mark)).getChildAt(0);
    }

    static String text(View root, String tag) {
        // Views are found by their tag strings, and a missing tag throws a NullPointerException.
        return ((TextView) root.findViewWithTag(tag)).getText().toString();
    }

    static int guideEnd(MainActivity main) {
        // guideEnd is the guideline's distance in pixels from the end of its parent.
        return ((ConstraintLayout.LayoutParams) main.findViewById(R.id.guide_water_end).getLayoutParams()).guideEnd;
    }

    @Test
    public void choosingTemplatesInTheSheetSavesAndShowsThem() throws Exception {
        MainActivity main = start(false);
        // Tab 1 position 1 is the template with id 5, drawn by Water3 and saved to AppSettings as
        // soon as it is tapped.
        tapTemplate(main, 1, 1);
        assertEquals(5, AppSettings.getWaterMark().id);
        assertTrue(overlay(main) instanceof Water3);
        assertEquals("清洁保养", text(overlay(main), "title"));
        // Tab 2 position 2 selects id 9, whose text the widget reports through getWaterText.
        tapTemplate(main, 2, 2);
        assertEquals(9, AppSettings.getWaterMark().id);
        assertTrue(overlay(main) instanceof Water9);
        assertEquals("盗版必究", ((WaterWidget) main.findViewById(R.id.widget_mark)).getWaterText());
    }

    @Test
    public void tappingTheSelectedTemplateOpensTheEditor() throws Exception {
        MainActivity main = start(false);
        // The first tap on a template only selects it and opens nothing.
        tapTemplate(main, 1, 1);
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
        // Tapping the already selected template again is what opens the editor.
        tapTemplate(main, 1, 1);
        EditWaterActivity edit = AppTestSupport.follow(main, EditWaterActivity.class);
        ViewGroup rows = edit.findViewById(R.id.ll_wrap);
        // This template has two editable rows, and the title row starts from the template's own
        // title.
        assertEquals(2, rows.getChildCount());
        assertEquals("清洁保养", text(rows, "title"));
    }

    @Test
    public void closingTheSheetRestoresTheGuide() throws Exception {
        MainActivity main = start(false);
        // The guide value before the sheet opens, so the restore can be checked afterwards.
        int guide = guideEnd(main);
        main.findViewById(R.id.ll_water_mark).performClick();
        idle();
        // With the sheet open, the guide end equals the y700 dimension, the same height the
        // recreated sheet gets below.
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.y700), guideEnd(main));
        AppTestSupport.shownDialog().findViewById(R.id.btn_close_dialog).performClick();
        idle();
        // Closing the sheet puts the guide back but keeps the overlay, unlike btn_close_water.
        assertEquals(guide, guideEnd(main));
        assertTrue(overlay(main) != null);
    }

    /** The system recreates the camera screen, after a rotation or process death, with the sheet open. */
    @Test
    public void anOpenSheetIsRecreatedWithItsHeight() throws Exception {
        MainActivity main = start(false);
        main.findViewById(R.id.ll_water_mark).performClick();
        idle();
        Bundle state = new Bundle();
        // State is saved while the sheet is showing, as the system would do before recreating the
        // activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        // A new MainActivity with the same intent and the saved bundle stands for the recreated
        // screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        opened.add(again);
        idle();
        // The sheet comes back through the fragment manager under its "watermark" tag, not through
        // a new tap.
        DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("watermark");
        View bottom = sheet.requireDialog().findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the container of the sheet's dialog, and its height must still
        // equal y700.
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.y700), bottom.getLayoutParams().height);
    }

    @Test
    public void closeWaterClearsTheOverlay() throws Exception {
        MainActivity main = start(false);
        main.findViewById(R.id.ll_water_mark).performClick();
        idle();
        // btn_close_water both dismisses the sheet and removes the watermark from the screen.
        AppTestSupport.shownDialog().findViewById(R.id.btn_close_water).performClick();
        idle();
        assertEquals(null, AppTestSupport.shownDialog());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.widget_mark)).getChildCount());
        // A water id of 0 is the state with no template chosen.
        assertEquals(0, ((WaterWidget) main.findViewById(R.id.widget_mark)).getWaterId());
    }

    @Test
    public void theSavedTemplateIsShownOnTheNextStart() throws Exception {
        MainActivity main = start(false);
        tapTemplate(main, 1, 1);
        AppTestSupport.shownDialog().findViewById(R.id.btn_close_dialog).performClick();
        idle();
        // A second start in the same test reads the saved template id, so the overlay returns as
        // Water3 without any tap.
        MainActivity again = AppTestSupport.startToMain();
        opened.add(again);
        assertTrue(overlay(again) instanceof Water3);
    }

    @Test
    public void editingSavesFieldsAndLogoForTheTemplateAndShowsThem() throws Exception {
        MainActivity main = start(false);
        // Tab 2 position 1 is tapped twice, first to select the template and then to open its
        // editor.
        tapTemplate(main, 2, 1);
        tapTemplate(main, 2, 1);
        EditWaterActivity edit = AppTestSupport.follow(main, EditWaterActivity.class);
        ViewGroup rows = edit.findViewById(R.id.ll_wrap);
        ((EditText) rows.findViewWithTag("title")).setText("新品上市");
        // Clearing the queue makes the picker the next started activity.
        shadowOf(edit).clearNextStartedActivities();
        // Advances the main-looper clock by one second so tasks delayed up to then run before the
        // image row is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the image row starts the picture picker for a result with request code 1001.
        rows.findViewWithTag("image").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        assertTrue(pick.intent.getComponent().getClassName().startsWith("com.luck.picture.lib"));
        LocalMedia logo = LocalMedia.generateLocalMedia("content://media/external/images/media/7", "image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(logo);
        // The picked logo comes back under "extra_result_media", as the picker would deliver it,
        // before the save.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        edit.findViewById(R.id.btn_save).performClick();
        idle();

        // Saving finishes the editor and redraws the camera overlay as Water4 with the edited
        // title; title1 keeps its default text.
        assertTrue(edit.isFinishing());
        assertTrue(overlay(main) instanceof Water4);
        assertEquals("新品上市", text(overlay(main), "title"));
        assertEquals("产品宣传标语", text(overlay(main), "title1"));
        // The edit is cached under template id 6, with the logo URI first, the new title second
        // and an empty third value.
        List<WaterExtra> saved = WaterExtraCache.loadExtras(6);
        assertEquals(Uri.parse("content://media/external/images/media/7"), saved.get(0).imageUri);
        assertEquals("新品上市", saved.get(1).value);
        assertEquals("", saved.get(2).value);
    }

    @Test
    public void timeDateWeekAndLocationFillTheOverlay() throws Exception {
        // Permissions are granted before the start so the camera screen can begin locating once
        // its prompt is accepted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Format 3 is city plus district, as the format test's list shows, so the overlay address
        // below is city + district + "·" + the first nearby place.
        AppSettings.saveAddressFormat(3);
        // A one-element array lets the listener lambda record the fix that the test reads later.
        BDLocation[] fix = new BDLocation[1];
        MainActivity main = AppTestSupport.startToMain();
        opened.add(main);
        App.getInstance().getLocationManager().registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fix[0] = location;
            }
        });
        // Accepting the camera screen's prompt is what starts location here.
        AppTestSupport.shownDialog().findViewById(R.id.btn_i_know).performClick();
        // "天气：" is three characters, so a longer text means the weather value has been filled in
        // after the fix.
        AppTestSupport.waitUntil(() -> fix[0] != null && text(overlay(main), "tianqi").length() > 3);
        BDLocation f = fix[0];
        View water = overlay(main);
        assertEquals("经度：" + f.getLongitude(), text(water, "lng"));
        assertEquals("纬度：" + f.getLatitude(), text(water, "lat"));
        assertEquals("海拔：" + f.getAltitude() + "米", text(water, "haiba"));
        // The weather line is a condition, a whole number of degrees that may be negative, and one
        // more word.
        assertTrue(text(water, "tianqi").matches("天气：\\S+ -?\\d+度 \\S+"));
        String address = f.getCity() + f.getDistrict() + "·" + f.getPoiList().get(0).getName();
        assertEquals(address, text(water, "address"));

        // Tab 0 position 5 is the clock template, Water2, which shows the same fix again.
        tapTemplate(main, 0, 5);
        Water2 clock = (Water2) overlay(main);
        assertEquals(address, text(clock, "address"));
        // This template writes longitude first, then latitude, separated by a comma.
        assertEquals(f.getLongitude() + "," + f.getLatitude(), text(clock, "latlng"));
        // The weekday is filled in later than the other fields, so the test waits for it.
        AppTestSupport.waitUntil(() -> text(clock, "week").startsWith("星期"));
        assertTrue(text(clock, "time").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(clock, "date").matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void editorLimitsEachFieldToItsLength() throws Exception {
        MainActivity main = start(false);
        tapTemplate(main, 1, 2);
        // Tab 1 position 2 is selected and then tapped again to open its editor.
        tapTemplate(main, 1, 2);
        EditWaterActivity edit = AppTestSupport.follow(main, EditWaterActivity.class);
        ViewGroup rows = edit.findViewById(R.id.ll_wrap);
        ((EditText) rows.findViewWithTag("title")).setText("一二三四五六七八九十");
        ((EditText) rows.findViewWithTag("title1")).setText("一二三四五六七八九十十一");
        edit.findViewById(R.id.btn_save).performClick();
        idle();
        // The title is cut from 10 characters to 8 on save, while title1 keeps all 12.
        assertEquals("一二三四五六七八", text(overlay(main), "title"));
        assertEquals("一二三四五六七八九十十一", text(overlay(main), "title1"));
    }

    @Test
    public void extrasAreCachedPerTemplate() throws Exception {
        List<WaterExtra> extras = new ArrayList<>();
        // The value "夜间巡检" and text size 8 are the two fields checked after the round trip.
        extras.add(new WaterExtra("title", "产品标题", "夜间巡检", "产品标题", 8));
        extras.add(new WaterExtra("image", "logo", Uri.parse("file:///logo.png")));
        // The extras are saved under template id 6 before the app starts, so the template shows
        // them on first selection.
        WaterExtraCache.saveExtras(6, extras);
        List<WaterExtra> back = WaterExtraCache.loadExtras(6);
        assertEquals("夜间巡检", back.get(0).value);
        assertEquals(8, back.get(0).textSize);
        assertEquals(Uri.parse("file:///logo.png"), back.get(1).imageUri);
        // An id with nothing saved gives an empty list, not null.
        assertTrue(WaterExtraCache.loadExtras(4).isEmpty());

        MainActivity main = start(false);
        // Selecting template 6 shows the cached title instead of its default one.
        tapTemplate(main, 2, 1);
        assertEquals("夜间巡检", text(overlay(main), "title"));
        // Switching to tab 2 position 0 shows that template's own title and leaves the two cached
        // entries of id 6 unchanged.
        tapTemplate(main, 2, 0);
        assertEquals("外语", text(overlay(main), "title"));
        assertEquals(2, WaterExtraCache.loadExtras(6).size());
    }

    /** The camera screen with location allowed and its first fix shown, and LocationActivity opened from it. */
    LocationActivity openLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // start(true) accepts the camera screen's prompt, so location begins.
        MainActivity main = start(true);
        // The "·" appears only once the nearby place has been added after the city part of the
        // address.
        AppTestSupport.waitUntil(() -> text(overlay(main), "address").contains("·"));
        main.findViewById(R.id.ll_location).performClick();
        LocationActivity location = AppTestSupport.follow(main, LocationActivity.class);
        opened.add(location);
        TextView current = location.findViewById(R.id.tv_current_address);
        // Waits until the current address has replaced the "正在定位…" placeholder, meaning a fix has
        // reached this screen.
        AppTestSupport.waitUntil(() -> !"正在定位…".contentEquals(current.getText()));
        idle();
        return location;
    }

    static void collectMenuItems(View v, List<View> out) {
        // Depth-first walk that collects each menu item view without descending into it.
        if (v instanceof QMUIDialogMenuItemView) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectMenuItems(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void locationShowsAddressNearbyPlacesAndSearchAndChoosingOneSetsTheOverlay() throws Exception {
        LocationActivity location = openLocation();
        // The first opened activity is the camera screen started inside openLocation.
        MainActivity main = (MainActivity) opened.get(0);
        String city = ((TextView) location.findViewById(R.id.tv_current_address)).getText().toString();
        RecyclerView nearby = location.findViewById(R.id.rv_list);
        // The number of nearby places depends on the fix: 4 when the current address reads "杭州市",
        // otherwise 3.
        assertEquals(city.equals("杭州市") ? 4 : 3, nearby.getAdapter().getItemCount());

        location.findViewById(R.id.tv_search).performClick();
        EditText query = location.findViewById(R.id.et_search);
        RecyclerView result = location.findViewById(R.id.rv_result);
        // Each query change needs an idle pass before the result list is checked; "科技" matches one
        // place and "加油站" none.
        query.setText("科技");
        idle();
        assertEquals(1, result.getAdapter().getItemCount());
        assertTrue(((TextView) result.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().contains("科技"));
        query.setText("加油站");
        idle();
        assertEquals(0, result.getAdapter().getItemCount());
        query.setText("科技"); // still on its way when the search is cancelled
        // Cancelling right after a query is typed hides the search panel and leaves the nearby
        // list as it was.
        location.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals(View.GONE, location.findViewById(R.id.ll_search).getVisibility());
        assertEquals(city.equals("杭州市") ? 4 : 3, nearby.getAdapter().getItemCount());

        View first = nearby.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.tv_name)).getText().toString();
        // A nearby row's address line starts with the distance in meters and "米·".
        assertTrue(((TextView) first.findViewById(R.id.tv_address)).getText().toString().matches("\\d+米·.+"));
        // Choosing a place finishes LocationActivity and sets the overlay address to city + "·" +
        // the place name.
        first.performClick();
        idle();
        assertTrue(location.isFinishing());
        assertEquals(city + "·" + name, text(overlay(main), "address"));
    }

    @Test
    public void addressFormatDialogOffersSevenFormatsAndSavingOneRefreshesTheOverlay() throws Exception {
        LocationActivity location = openLocation();
        MainActivity main = (MainActivity) opened.get(0);
        // tv_edit opens a menu dialog, one item per address format.
        location.findViewById(R.id.tv_edit).performClick();
        idle();
        List<View> items = new ArrayList<>();
        collectMenuItems(AppTestSupport.shownDialog().getWindow().getDecorView(), items);
        assertEquals(7, items.size());
        // Item 6 is the fullest format, and its first child shows the address as that format would
        // write it.
        String full = ((TextView) ((ViewGroup) items.get(6)).getChildAt(0)).getText().toString();
        items.get(6).performClick();
        idle();
        assertEquals(full, ((TextView) location.findViewById(R.id.tv_current_address)).getText().toString());
        // The chosen format is saved as a template of placeholders, not as the formatted text.
        assertEquals("${province}${city}${district}${town}", AppSettings.getAddressFormat());
        assertTrue(text(overlay(main), "address").startsWith(full + "·"));
    }

    @Test
    public void withoutLocationPermissionTheDialogExplainsAndOffersSettings() throws Exception {
        // Declining the prompt leaves location permission ungranted, so LocationActivity opens its
        // explanation dialog instead of locating.
        MainActivity main = start(false);
        main.findViewById(R.id.ll_location).performClick();
        LocationActivity location = AppTestSupport.follow(main, LocationActivity.class);
        opened.add(location);
        Dialog dialog = AppTestSupport.shownDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().endsWith("【位置权限】"));
        // Confirming opens the app's system settings page and finishes the location screen.
        dialog.findViewById(R.id.btn_i_know).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(location).getNextStartedActivity().getAction());
        assertTrue(location.isFinishing());
    }

    @Test
    public void addressFormatsFillInTheFixInTheirOrder() {
        // The fix has only province, city, district and town set, which is all the formats use.
        BDLocation fix = new Gson().fromJson("{province:'浙江省',city:'杭州市',district:'西湖区',town:'西溪街道'}", BDLocation.class);
        String[] all = {"杭州市", "西湖区", "浙江省杭州市", "杭州市西湖区", "西湖区西溪街道", "杭州市西湖区西溪街道", "浙江省杭州市西湖区西溪街道"};
        // formatAllAddresses lists the seven formats in index order, from city alone to the full
        // province-to-town address.
        assertArrayEquals(all, AppSettings.formatAllAddresses(fix));
        // With no format saved in this test, formatAddress gives the first format, city only.
        assertEquals("杭州市", AppSettings.formatAddress(fix));
        for (int i = 0; i < all.length; i++) {
            // Saving index i makes formatAddress return all[i]; for example, 3 gives "杭州市西湖区".
            AppSettings.saveAddressFormat(i);
            assertEquals(all[i], AppSettings.formatAddress(fix));
        }
    }
}
