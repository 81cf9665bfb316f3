/*
 * Tests the album preview, the all-photos grid and their share and delete actions against
 * MediaStoreProvider, an in-memory media store registered for each test. Each test inserts files
 * and media rows with put, whose rising modified time fixes the newest-first order the screens
 * must show. It then starts the app with start and opens the preview from MainActivity's album
 * button. Loading and clicks complete on the main looper, so most steps are followed by settle.
 * Checks read the top bar title as position/count, the item on the visible page, the store's rows
 * and the intents the screens start. Most tests end by checking that every cursor handed out was
 * closed.
 */
package com.privevan.mycamera.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.utils.Constant;
import com.privevan.mycamera.AppTestSupport;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.photo.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.zfy.lxadapter.LxAdapter;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Kept so tests can read rows, add consents and check cursors directly, without going through
     * the content resolver.
     */
    private MediaStoreProvider store;
    /**
     * Seconds written as DATE_MODIFIED and raised by each put, so later puts are newer. Puts of
     * IMG_1, VID_2 and IMG_3 get 1_700_000_000, _001 and _002, and the preview then shows IMG_3
     * first.
     */
    private long time = 1_700_000_000L;

    @Before
    public void setUp() {
        store = MediaStoreProvider.register();
        // Every data source given to a MediaPlayer reports a 3000 ms duration and prepares with no
        // delay, so playback can begin within one settle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Saves a file in the app's photo folder (or another one) and enters it in the media store, as MiscUtil does. */
    private Uri put(String dir, String name, boolean video) throws IOException {
        // A null owner counts in the provider as the app's own row, so deleting it never asks for
        // consent.
        return put(dir, name, video, null);
    }

    private Uri put(String dir, String name, boolean video, String owner) throws IOException {
        File file = new File(dir, name);
        // Writes 64 zero bytes so the file exists on disk and SIZE is 64 rather than 0.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        // Post-increment: this row takes the current value and the next put gets one second later.
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, time++);
        v.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, owner);
        // Images and videos go to separate collections, so the provider sets media_type to 1 or 3.
        // The returned URI ends in the new row's id.
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    private MainActivity main;

    /** The app's first start with storage granted or not; the camera screen's permission dialog is agreed to. */
    private void start(boolean granted) throws IOException {
        // When granted is false, no permission is granted, which lets a test see the screens'
        // permission dialogs.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = AppTestSupport.startToMain();
        AppTestSupport.shownDialog().findViewById(R.id.btn_i_know).performClick();
        // Clears the starts recorded during startup, so later getNextStartedActivity calls see
        // only what the test triggers.
        shadowOf(main).clearNextStartedActivities();
    }

    private PreviewActivity openPreview() {
        // The album area on MainActivity opens PreviewActivity; settle then lets the media list
        // load.
        main.findViewById(R.id.ll_album).performClick();
        PreviewActivity preview = AppTestSupport.follow(main, PreviewActivity.class);
        settle();
        return preview;
    }

    private static void settle() {
        // Twenty 100 ms steps move the main looper on two seconds in all. This runs posted work
        // and any delayed work that falls due, such as scroll animations and queued clicks.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String title(Activity screen) {
        // The preview's title holds position/count, e.g. "2/3" for the second of three items.
        return ((QMUITopBar) screen.findViewById(R.id.topBar)).getTitle().toString();
    }

    /** The view showing this text under root, or null. */
    private static View withText(View root, String text) {
        // Needs an exact text match and returns the first view found depth-first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks a view and lets the main looper run, as a user's next tap would (ButterKnife lets one click through per turn). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    private static void confirm() {
        // Presses the dialog's confirm button, found by its label anywhere in the dialog's decor
        // view.
        withText(AppTestSupport.shownDialog().getWindow().getDecorView(), "确定").performClick();
        settle();
    }

    private boolean stored(Uri uri) {
        // Queries the provider directly. Try-with-resources closes this cursor, so it does not
        // trip assertCursorsClosed.
        try (Cursor c = store.query(uri, null, null, null, null)) {
            // An id URI matches at most one row, so a count of 1 means the item is still stored.
            return c.getCount() == 1;
        }
    }

    private void assertCursorsClosed() {
        // Covers the cursors the screens obtained as well, so any query they leave open fails the
        // test.
        for (Cursor c : store.cursors) assertTrue(c.isClosed());
    }

    private static Intent shared(Activity from) {
        // Plain sharing goes through a chooser, and the actual send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static MediaModel shown(PreviewActivity preview) {
        RecyclerView rv = preview.findViewById(R.id.rv_list);
        // Takes the adapter position of the first attached child, which is the current page when
        // one item fills the list, and unpacks that adapter item to its MediaModel.
        return (MediaModel) ((LxAdapter) rv.getAdapter()).getData().get(rv.getChildAdapterPosition(rv.getChildAt(0))).unpack();
    }

    private static void pageTo(PreviewActivity preview, int position) {
        RecyclerView rv = preview.findViewById(R.id.rv_list);
        // A smooth scroll only finishes as the looper runs, hence the settle.
        rv.smoothScrollToPosition(position);
        settle();
    }

    @Test
    public void previewPagesNewestFirstPlaysVideoAndTogglesBars() throws IOException {
        start(true);
        String dir = Constant.PHOTO_FILE_PATH;
        put(dir, "IMG_1.jpg", false);
        put(dir, "VID_2.mp4", true);
        put(dir, "IMG_3.jpg", false);
        // This file lies outside the app's photo folder, so the preview must count only three
        // items.
        put(RuntimeEnvironment.getApplication().getFilesDir() + "/other", "IMG_4.jpg", false);
        PreviewActivity preview = openPreview();
        // Newest first: IMG_3 is at 1/3, then VID_2 at 2/3.
        assertEquals("1/3", title(preview));
        assertTrue(shown(preview).path.endsWith("IMG_3.jpg"));
        pageTo(preview, 1);
        assertEquals("2/3", title(preview));
        assertTrue(shown(preview).path.endsWith("VID_2.mp4"));
        RecyclerView rv = preview.findViewById(R.id.rv_list);
        // The only play button in the list belongs to the video page, so this keeps the video's
        // view.
        View play = rv.findViewById(R.id.iv_play);
        play.performClick();
        settle();
        // Playing hides both the play button and the placeholder image.
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, rv.findViewById(R.id.iv_place).getVisibility());
        // Another app takes the sound: the video pauses, and its play button resumes it.
        AudioManager audio = (AudioManager) preview.getSystemService(Context.AUDIO_SERVICE);
        // Simulates another app taking audio focus through the listener the preview registered.
        // The video pauses and its play button shows again.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        // Leaving the video page sets its play button visible again, and the photo now shown has
        // no play button in the list.
        pageTo(preview, 2);
        assertEquals("3/3", title(preview));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertNull(rv.findViewById(R.id.iv_play));
        // Tapping the image hides the top and bottom bars; a second tap shows them again.
        rv.getChildAt(0).findViewById(R.id.iv_image).performClick();
        settle();
        assertEquals(View.GONE, preview.findViewById(R.id.fl_top).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.ll_bottom).getVisibility());
        rv.getChildAt(0).findViewById(R.id.iv_image).performClick();
        settle();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.fl_top).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_bottom).getVisibility());
        assertCursorsClosed();
    }

    @Test
    public void previewWithoutPermissionClosesAndWithoutMediaShowsEmpty() throws IOException {
        // Nothing is granted, so opening the preview asks for storage only, and cancelling closes
        // the preview.
        start(false);
        PreviewActivity denied = openPreview();
        TextView message = AppTestSupport.shownDialog().findViewById(R.id.tv_msg);
        assertTrue(message.getText().toString().endsWith("【存储权限】"));
        AppTestSupport.shownDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(denied.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted but no media, the title is 0/0 and only the empty text shows.
        PreviewActivity empty = openPreview();
        assertEquals("0/0", title(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_list).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void deleteFirstMiddleLastThenTheOnlyItemCloses() throws IOException {
        start(true);
        String dir = Constant.PHOTO_FILE_PATH;
        // Inserted oldest to newest, so the preview lists d, c, b, a.
        Uri a = put(dir, "IMG_A.jpg", false);
        Uri b = put(dir, "IMG_B.jpg", false);
        Uri c = put(dir, "VID_C.mp4", true);
        Uri d = put(dir, "IMG_D.jpg", false);
        PreviewActivity preview = openPreview();
        ImageView thumbnail = main.findViewById(R.id.iv_album);
        // MainActivity was started before these rows were inserted, and its album thumbnail shows
        // the placeholder.
        assertEquals(R.drawable.ic_xzmr, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        click(preview, R.id.tv_delete);
        // Cancelling the confirm dialog leaves d stored.
        withText(AppTestSupport.shownDialog().getWindow().getDecorView(), "取消").performClick();
        assertTrue(stored(d));
        click(preview, R.id.tv_delete);
        // Deleting the first item leaves c, b, a, and the preview stays at position 1 showing c.
        // The main thumbnail's drawable is cleared.
        confirm();
        assertFalse(stored(d));
        assertEquals("1/3", title(preview));
        assertEquals(c, shown(preview).uri);
        assertNull(thumbnail.getDrawable());

        // Deleting the middle item b at position 2 of three leaves c, a. a moves up into position
        // 2, so the title reads 2/2.
        pageTo(preview, 1);
        click(preview, R.id.tv_delete);
        confirm();
        assertFalse(stored(b));
        assertEquals("2/2", title(preview));
        assertEquals(a, shown(preview).uri);

        // Deleting the last item a steps back to c, now at 1/1.
        click(preview, R.id.tv_delete);
        confirm();
        assertFalse(stored(a));
        assertEquals("1/1", title(preview));
        assertEquals(c, shown(preview).uri);

        // Deleting the only item empties the store and closes the preview, and the main thumbnail
        // returns to the placeholder.
        click(preview, R.id.tv_delete);
        confirm();
        assertTrue(store.rows.isEmpty());
        assertTrue(preview.isFinishing());
        assertEquals(R.drawable.ic_xzmr, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        assertCursorsClosed();
    }

    @Test
    public void deletingAnotherAppsItemAsksConsentFirst() throws IOException {
        start(true);
        Uri mine = put(Constant.PHOTO_FILE_PATH, "IMG_1.jpg", false);
        // Owned by another package and newer, so it is shown first and deleting it needs consent.
        Uri theirs = put(Constant.PHOTO_FILE_PATH, "IMG_2.jpg", false, "com.other.camera");
        PreviewActivity preview = openPreview();
        click(preview, R.id.tv_delete);
        confirm();
        // The provider refused the delete, so the row and the count stay. The screen instead
        // started the consent request with request code 100.
        assertTrue(stored(theirs));
        assertEquals("1/2", title(preview));
        assertEquals(100, shadowOf(preview).getLastIntentSenderRequest().requestCode);
        // The provider keys consent by row id, which is the URI's last segment.
        store.consented.add(theirs.getLastPathSegment());
        // Reporting RESULT_OK for request 100 leads to a delete that now succeeds, leaving only
        // mine.
        shadowOf(preview).callOnActivityResult(100, Activity.RESULT_OK, null);
        settle();
        assertFalse(stored(theirs));
        assertEquals("1/1", title(preview));
        assertEquals(mine, shown(preview).uri);
    }

    @Test
    public void shareSendsTheItemsUriAndDropsAnItemDeletedMeanwhile() throws IOException {
        start(true);
        Uri video = put(Constant.PHOTO_FILE_PATH, "VID_1.mp4", true);
        // Newer than the video, so it is shown first and shared first.
        Uri photo = put(Constant.PHOTO_FILE_PATH, "IMG_2.jpg", false);
        PreviewActivity preview = openPreview();
        click(preview, R.id.tv_share);
        // A single share sends ACTION_SEND with the item's MIME type and its content URI as
        // EXTRA_STREAM.
        Intent send = shared(preview);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM));

        pageTo(preview, 1);
        // This share targets one package directly, so no chooser wraps the intent.
        click(preview, R.id.tv_share_wx);
        Intent toWeChat = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getPackage());
        assertEquals("video/mp4", toWeChat.getType());
        assertEquals(video, toWeChat.getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleted through the resolver without the screen's involvement. The next share must show
        // a toast, start nothing and drop the item from the pages.
        RuntimeEnvironment.getApplication().getContentResolver().delete(video, null, null);
        click(preview, R.id.tv_share);
        assertEquals("此文件已被删除", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals("1/1", title(preview));
        assertEquals(photo, shown(preview).uri);
        assertCursorsClosed();
    }

    @Test
    public void allPhotosSelectsSharesAndDeletesInBatch() throws IOException {
        start(true);
        Uri old = put(Constant.PHOTO_FILE_PATH, "VID_1.mp4", true);
        Uri second = put(Constant.PHOTO_FILE_PATH, "IMG_2.jpg", false);
        Uri newest = put(Constant.PHOTO_FILE_PATH, "IMG_3.jpg", false);
        PreviewActivity preview = openPreview();
        // The top bar's all-photos button opens the grid.
        withText(preview.findViewById(R.id.topBar), "所有照片").performClick();
        AllPhotoActivity all = AppTestSupport.follow(preview, AllPhotoActivity.class);
        RecyclerView rv = all.findViewById(R.id.rv_list);
        // Waits until all three items are bound in the three-column grid.
        AppTestSupport.waitUntil(() -> rv.getChildCount() == 3);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals("选择项目", title(all));

        // Child 2 is the oldest item, the video, so its video mark shows.
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.iv_video).getVisibility());
        // Selecting one item adds the count to the title and sets that item's check mark.
        rv.getChildAt(0).performClick();
        settle();
        assertEquals("选择项目/已选1项", title(all));
        ImageView mark = rv.getChildAt(0).findViewById(R.id.iv_chk);
        assertEquals(R.drawable.ic_zpxz, shadowOf(mark.getDrawable()).getCreatedFromResId());
        View selectAll = withText(all.findViewById(R.id.topBar), "全选");
        // Select-all selects all three items and relabels itself; pressing it again clears the
        // selection and the title's count.
        selectAll.performClick();
        assertEquals("选择项目/已选3项", title(all));
        assertEquals("全不选", ((TextView) selectAll).getText().toString());
        selectAll.performClick();
        assertEquals("选择项目", title(all));

        // Children 0 and 1 are the two newest items. Several items are sent as
        // ACTION_SEND_MULTIPLE with the URIs in grid order.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        assertEquals("选择项目/已选2项", title(all));
        click(all, R.id.tv_share);
        Intent send = shared(all);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(Arrays.asList(newest, second), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        click(all, R.id.tv_share_wx);
        assertEquals("com.tencent.mm", shadowOf(all).getNextStartedActivity().getPackage());

        // The batch delete removes only the two selected rows, leaves one item in the grid and
        // drops the count from the title.
        click(all, R.id.tv_delete);
        confirm();
        assertFalse(stored(newest));
        assertFalse(stored(second));
        assertTrue(stored(old));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("选择项目", title(all));
        assertCursorsClosed();
    }
}
