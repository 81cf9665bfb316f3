/*
 * Shows the camera's photos and videos in a horizontal pager that moves one page at a time, with a
 * position title, and lets the user delete or share the item on screen. Media come from
 * WatermarkUtils.queryCameraMedia only when the write-storage permission is already granted;
 * otherwise a dialog either sends the user to app settings or closes the screen. currentIndex is
 * the shared cursor: the page listeners set it, and delete, share and playback all read it. A
 * single VideoView is moved into the current page's fl_video container when that page is a video,
 * and it is released when the page changes and when the activity is torn down. After each removal
 * the index is clamped, the title is rebuilt, event code 11 is posted on the default EventBus, and
 * playback is retried 500 ms later.
 */
package com.privevan.mycamera.ui;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.binder.PhotoPreviewBinder;
import com.privevan.mycamera.event.EventCallback;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.photo.MediaModel;
import com.privevan.mycamera.play.PlaybackListener;
import com.privevan.mycamera.play.TikTokController;
import com.privevan.mycamera.play.ViewPagerLayoutManager;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.ShareUtil;
import com.privevan.mycamera.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zfy.lxadapter.component.LxSnapComponent;
import com.zfy.lxadapter.LxAdapter;
import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.helper.LxTransformations;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import watermark.WatermarkUtils;

/**
 * 大图
 */
public class PreviewActivity extends BaseActivity implements EventCallback {

    @BindView(R.id.topBar)
    QMUITopBar topBar;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Rows returned by queryCameraMedia; the shown removals change only the adapter's packed copy,
     * not this list.
     */
    private List<MediaModel> mediaList;
    /**
     * Backing list for the pager; each entry wraps a MediaModel that is read back with unpack().
     */
    private LxList adapter = new LxList();
    /**
     * Position of the page on screen; every removal lowers it when it would equal the new size, so
     * it stays within 0..adapter.size()-1.
     */
    private int currentIndex = 0;

    private LxSnapComponent pageHelper = null;
    /**
     * One player instance shared by all pages; playVideoAt moves it between page containers.
     */
    private VideoView videoView;
    private ViewPagerLayoutManager layoutManager;
    private TikTokController tikTokController;
    /**
     * Used only for a synchronous isGranted check; no runtime permission request is made.
     */
    RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        topBar.setBackgroundColor(Color.BLACK);
        topBar.addLeftImageButton(R.drawable.ic_fhbs, QMUIViewHelper.generateViewId())
                .setOnClickListener(v -> onBackClicked(v));
        topBar.addRightTextButton("所有照片", QMUIViewHelper.generateViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PreviewActivity.this,AllPhotoActivity.class));
            }
        });
        ImmersionBar.with(this).transparentStatusBar().titleBar(flTop).init();
        pageHelper = new LxSnapComponent(1, new LxSnapComponent.OnPageChangeListener() {
            @Override
            public void onPageSelected(int lastPosition, int position) {
                com.apkfuns.logutils.LogUtils.e(position);
                // Keeps currentIndex and the 1-based title in step with the snapped page, e.g.
                // position 2 of 5 items shows "3/5".
                currentIndex = position;
                topBar.setTitle((position + 1) + "/" + adapter.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LxSnapComponent.OnPageChangeListener.super.onPageScrollStateChanged(state);
            }
        });

        layoutManager = new ViewPagerLayoutManager(this, RecyclerView.HORIZONTAL);
        // The layout manager's callbacks drive playback: selecting a page plays it, releasing the
        // current page stops the player, and init completion plays the page at currentIndex.
        layoutManager.setPlaybackListener(new PlaybackListener() {

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                com.apkfuns.logutils.LogUtils.e("onPageSelected");
                currentIndex = position;
                topBar.setTitle((position + 1) + "/" + adapter.size());
                playVideoAt(currentIndex);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that currentIndex points at holds the player, so releasing any
                // other page leaves playback alone.
                if (currentIndex == position) {
                    com.apkfuns.logutils.LogUtils.e("onRelease");
                    videoView.release();
                }
            }

            @Override
            public void onInitComplete() {
                // Attaches the player for the page at currentIndex, which is 0 unless a page has
                // already been selected.
                playVideoAt(currentIndex);
            }
        });

        LxAdapter.of(adapter)
                .bindItem(new PhotoPreviewBinder())
                .attachTo(rvList, layoutManager);
        // Media are listed only if the permission is already granted; there is no in-place
        // request, so both dialog answers close this screen.
        if (rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadMedia();
        }else{
            AgreementDialogs.showPermissionDialog(this, "【存储权限】", new AgreementDialogs.AgreementCallback() {
                @Override
                public void onAgree() {
                    AppUtils.openAppSettings(PreviewActivity.this);
                    finish();
                }

                @Override
                public void onRefuse() {
                    finish();
                }
            });
        }

        try {
            // Sets a private field of the snap component to true by reflection; any failure is
            // swallowed so initData still finishes.
            Field declaredField = pageHelper.getClass().getDeclaredField("e");
            declaredField.setAccessible(true);
            declaredField.set(pageHelper, true);
        } catch (Exception e) {

        }
        // Registers this activity to receive events through onEventReceived.
        eventHelper.setListener(this);
        // playVideoAt and onPageRelease dereference videoView, so it must exist before the pager's
        // callbacks reach them.
        initVideoView();
    }

    private void loadMedia() {
        // Refills the pager from the media query and switches between the list and the empty view;
        // with 5 items and index 0 the title reads "1/5", and an empty result ends at "0/0".
        mediaList = WatermarkUtils.queryCameraMedia(this);
        topBar.setTitle((currentIndex + 1) + "/" + mediaList.size());
        com.apkfuns.logutils.LogUtils.e(mediaList);
        if (mediaList != null &&
                mediaList.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // Wraps each MediaModel so the adapter can bind it with PhotoPreviewBinder.
            adapter.update(LxTransformations.pack(mediaList));
            // Opens at currentIndex, which is 0 on first load.
            rvList.scrollToPosition(currentIndex);
        } else {
            rvList.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            topBar.setTitle("0/0");
        }
   }

    private MediaModel getCurrentMedia() {
        return (MediaModel) adapter.get(currentIndex).unpack();
    }

    @Override
    public void onEventReceived(EventMessage event) {
        // Code 3 toggles the top and bottom bars together; flTop's current visibility decides the
        // new state of both.
        if (event.code == 3) {
            if (flTop.getVisibility() == View.VISIBLE) {
                flTop.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            } else {
                flTop.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }
        } else if (event.code == 4) {
            SurfaceView surfaceView = (SurfaceView) rvList.getChildAt(0).findViewById(R.id.surface_view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the consent screen launched from the delete dialog after the direct
        // delete threw RecoverableSecurityException; only a RESULT_OK answer retries the delete on
        // pendingDeleteUri.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (pendingDeleteUri != null) {
                    getContentResolver().delete(pendingDeleteUri, null, null);
                    // Deleting the last remaining item closes the screen instead of leaving an
                    // empty pager.
                    if (adapter.size() == 1) {
                        EventBus.getDefault().post(new EventMessage(11));
                        finish();
                        return;
                    }
                    adapter.updateRemove(currentIndex);
                    // Clamp after removal: with 3 items and currentIndex 2, removal leaves size 2,
                    // so the index drops to 1 and the title reads "2/2"; removing index 0 keeps 0,
                    // which now shows the former second item.
                    if (currentIndex == adapter.size()) {
                        if (currentIndex > 0) {
                            currentIndex -= 1;
                        }
                    }
                    topBar.setTitle((currentIndex + 1) + "/" + adapter.size());
                    EventBus.getDefault().post(new EventMessage(11));
                    // The 500 ms main-thread delay lets the list lay out its remaining pages
                    // before playVideoAt reads the first child view.
                    AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                        playAfterDeleteResult();
                    }, 500L, TimeUnit.MILLISECONDS);
                }
            }
        }

    }

    /**
     * Uri of the item waiting on the system consent result; it is set just before request 100 is
     * launched.
     */
    Uri pendingDeleteUri;

    /**
     * 开始删除
     */
    private void showDeleteDialog() {
        // Confirming re-checks that the MediaStore row still exists; if the row is missing, the
        // dialog just closes.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("删除文件").setMessage("确认删除文件吗？");
        builder.addAction(new QMUIDialogAction("取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }));
        builder.addAction(new QMUIDialogAction("确定", new QMUIDialogAction.ActionListener() {
            @Override
            @RequiresApi(api = 29)
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                MediaModel mediaModel = (MediaModel) adapter.get(currentIndex).unpack();
                Uri contentUri = mediaModel.uri;
                //查询这个 MediaStore Uri 是否存在
                Cursor find = getContentResolver().query(contentUri, null, null, null, null);
                // moveToFirst is false on an empty cursor, so a deleted row counts as not
                // existing.
                boolean exists = (find != null && find.moveToFirst());
                if (find != null) find.close();
                com.apkfuns.logutils.LogUtils.e(exists);
                if (exists) {
                    try {
                        // The delete succeeds directly for items this app may modify; otherwise
                        // the platform throws RecoverableSecurityException, and the catch asks the
                        // user for access.
                        getContentResolver().delete(contentUri, null, null);
                        if (adapter.size() == 1) {
                            EventBus.getDefault().post(new EventMessage(11));
                            finish();
                            return;
                        }
                        adapter.updateRemove(currentIndex);
                        if (currentIndex == adapter.size()) {
                            if (currentIndex > 0) {
                                currentIndex -= 1;
                            }
                        }
                        topBar.setTitle((currentIndex + 1) + "/" + adapter.size());
                        EventBus.getDefault().post(new EventMessage(11));
                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                            playAfterDeleteResult();
                        }, 500L, TimeUnit.MILLISECONDS);
                    } catch (RecoverableSecurityException recoverableSecurityException) {
                        try {
                            PendingIntent pendingIntent = recoverableSecurityException.getUserAction().getActionIntent();
                            IntentSender intentSender = pendingIntent.getIntentSender();
                            // Remembers the target so onActivityResult can delete it after the
                            // user grants access.
                            pendingDeleteUri = ((MediaModel) adapter.get(currentIndex).unpack()).uri;
                            // Request code 100 ties the answer back to onActivityResult.
                            startIntentSenderForResult(intentSender, 100, null, 0, 0, 0);
                        } catch ( IntentSender.SendIntentException e) {
                            // ignore
                        }
                    }
                }
            }
        })).show();
    }

    @OnClick({R.id.tv_delete, R.id.tv_share, R.id.tv_share_wx})
    public void viewClick(View view) {
        // tv_share_wx passes partialShare true and tv_share passes false to shareMedia.
        switch (view.getId()) {
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_share_wx:
                shareMedia(true);
                break;
            case R.id.tv_share:
                shareMedia(false);
                break;
        }
    }

    /**
     * 分享
     */
    private void shareMedia(boolean partialShare) {
        MediaModel mediaModel = (MediaModel) adapter.get(currentIndex).unpack();
        Uri contentUri = mediaModel.uri;
        //查询这个 MediaStore Uri 是否存在
        Cursor find = getContentResolver().query(contentUri, null, null, null, null);
        boolean exists = (find != null && find.moveToFirst());
        if (find != null) find.close();
        // Shares only if the row still exists; a stale item is removed from the pager the same way
        // as after a delete.
        if (exists) {
            ShareUtil.share(this, mediaModel.uri, partialShare);
        } else {
            ToastUtils.showToastMessage(App.getInstance(), "此文件已被删除");
            // If the last remaining item is stale, the screen closes; unlike the delete path, no
            // event is posted here.
            if (adapter.size() == 1) {
                finish();
                return;
            }
            adapter.updateRemove(currentIndex);
            if (currentIndex == adapter.size()) {
                if (currentIndex > 0) {
                    currentIndex -= 1;
                }
            }
            topBar.setTitle((currentIndex + 1) + "/" + adapter.size());
            EventBus.getDefault().post(new EventMessage(11));
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                playAfterShareDelete();
            }, 500L, TimeUnit.MILLISECONDS);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initVideoView() {
        // A single non-looping player; TikTokController forwards its replay and start requests to
        // it and skips them when videoView is null.
        videoView = new VideoView<>(this);
        videoView.setLooping(false);

        tikTokController = new TikTokController(this);
        tikTokController.setPlayerEventCallback(new TikTokController.PlayerEventCallback() {
            @Override
            public void replay() {
                if(videoView!=null) {
                    videoView.replay(true);
                }
            }

            @Override
            public void start() {
                if(videoView!=null) {
                    videoView.start();
                }
            }
        });
        videoView.setVideoController(tikTokController);
        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {

            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }

    private void playVideoAt(int pos) {
        // Releases first so the previous clip stops before the player is reattached.
        videoView.release();
        com.apkfuns.logutils.LogUtils.e("start");
        MediaModel mediaModel = (MediaModel) adapter.get(pos).unpack();
        // FileUtils.isVideo decides from the path whether this page gets the player.
        if (com.huantansheng.easyphotos.utils.file.FileUtils.isVideo(mediaModel.path)) {
            FrameLayout frameLayout = (FrameLayout) rvList.getChildAt(0).findViewById(R.id.fl_video);
            // A view can have only one parent, so the player is removed from its old page's
            // container before addView, which would otherwise throw.
            ViewParent vp = videoView.getParent();
            if (vp instanceof FrameLayout) {
                ((FrameLayout) vp).removeView(videoView);
            }
            frameLayout.addView(videoView);
            // Sets the source and loads a frame from the same path into the controller's
            // placeholder; nothing here starts playback.
            videoView.setUrl(mediaModel.path);
            Glide.with(this).load(mediaModel.path).into(tikTokController.getPlaceHolder());
            videoView.setEnableAudioFocus(true);
        } else {
            // Photos get no player; it is only detached from whichever page held it.
            FrameLayout frameLayout = (FrameLayout) rvList.getChildAt(0).findViewById(R.id.fl_video);
            ViewParent vp = videoView.getParent();
            if (vp instanceof FrameLayout) {
                ((FrameLayout) vp).removeView(videoView);
            }
        }
    }

    private void playAfterDeleteResult(){
        playVideoAt(currentIndex);
    }
    private void playAfterShareDelete(){
        playVideoAt(currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from release is swallowed so teardown finishes.
        try {
            videoView.release();
        } catch (Exception e) {

        }
    }
}
