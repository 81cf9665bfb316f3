/*
 * Runs a camera screen on a GLSurfaceView. CameraRenderer supplies each camera frame, FURenderer
 * processes it, and the resulting texture goes to the video encoder while recording or is read
 * back once as a bitmap when a photo is requested. The UI thread decides what to do by setting
 * shared flags: capturePending and photoBusy for photos, isIdle for recording, and videoEncoder
 * (guarded by frameLock) for encoding. The GL thread reads those flags in onDrawFrame. The
 * accelerometer keeps orientation current while idle, and photo saving, video size, frame rotation
 * and watermark placement all use that value. initData must run its steps in order: it loads the
 * optional switch config, wires the tab and shutter listeners, posts the layout pass, creates the
 * renderers and then calls the subclass's initViews.
 */
package com.privevan.mycamera.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.renderer.CameraRenderer;
import com.privevan.mycamera.renderer.GlRenderer;
import com.privevan.mycamera.renderer.RendererCallback;
import com.privevan.mycamera.dialog.WaterMarkDialog;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.sound.SoundManager;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.AnalyticsEvents;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.CameraUtils;
import com.privevan.mycamera.utils.Consts;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.ScreenUtils;
import com.privevan.mycamera.utils.SharedPrefs;
import com.privevan.mycamera.utils.TaskExecutor;
import com.privevan.mycamera.utils.TimeFormatter;
import com.privevan.mycamera.utils.ToastUtils;
import com.privevan.mycamera.utils.encoder.AudioEncoder;
import com.privevan.mycamera.utils.encoder.EncoderConfig;
import com.privevan.mycamera.utils.encoder.MediaEncoder;
import com.privevan.mycamera.utils.encoder.VideoEncoder;
import com.privevan.mycamera.widget.CameraFocus;
import com.privevan.mycamera.widget.CameraTab;
import com.privevan.mycamera.widget.RecordButton;
import com.privevan.mycamera.widget.WaterConstants;
import com.privevan.mycamera.widget.WaterWidget;
import com.privevan.mycamera.widget.beauty.BeautyControlView;
import com.privevan.mycamera.widget.seekbar.DiscreteSeekBar;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.faceunity.FURenderer;
import com.faceunity.gles.core.GlUtil;
import com.faceunity.utils.BitmapUtil;
import com.faceunity.utils.Constant;
import com.faceunity.utils.FileUtils;
import com.faceunity.utils.MiscUtil;
import com.github.florent37.viewanimator.ViewAnimator;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions3.RxPermissions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import watermark.WatermarkUtils;
import zoom.ZoomInfo;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses provide createFURenderer and initViews and may override the landmark, focus and
 * mirroring hooks. Every GL callback here runs on the GLSurfaceView thread, so anything it shares
 * with the UI thread is volatile or locked.
 */
public abstract class BaseCameraActivity extends BaseActivity implements RendererCallback, SensorEventListener, FURenderer.OnFUDebugListener, FURenderer.OnTrackingStatusChangedListener {

    public static final String TAG = BaseCameraActivity.class.getSimpleName();

    @BindView(R.id.widget_mark) protected WaterWidget widgetWater;
    @BindView(R.id.iv_beauty) ImageView ivBeauty;
    @BindView(R.id.tv_beauty) TextView tvBeauty;
    @BindView(R.id.tv_water_mark) TextView tvWaterMark;
    @BindView(R.id.iv_water_mark) ImageView ivWaterMark;
    @BindView(R.id.cl_btm_control) ConstraintLayout clBtmControl;
    @BindView(R.id.tv_zoom) TextView tvZoom;
    @BindView(R.id.tv_album) TextView tvAlbum;
    @BindView(R.id.tv_location) TextView tvLocation;
    @BindView(R.id.iv_location) ImageView ivLocation;
    @BindView(R.id.cl_top_menu) ConstraintLayout clTopMenu;
    @BindView(R.id.btn_menu_switch) ImageButton btnMenuSwitch;
    @BindView(R.id.btn_menu_ratio) ImageButton btnMenuRatio;
    @BindView(R.id.btn_menu_light) ImageButton btnMenuLight;
    @BindView(R.id.btn_menu_my) ImageButton btnMenuMy;
    @BindView(R.id.btn_take) protected RecordButton mTakePicBtn;
    @BindView(R.id.iv_album) ImageView ivAlbum;
    @BindView(R.id.tv_record_time) protected TextView tvRecordTime;
    @BindView(R.id.photograph_focus) protected CameraFocus mCameraFocus;
    @BindView(R.id.fu_base_bottom) protected ViewStub mBottomViewStub;
    @BindView(R.id.fu_base_gl_surface) protected GLSurfaceView mGlSurfaceView;
    @BindView(R.id.beauty_seek_bar) protected DiscreteSeekBar mBeautySeekBar;
    @BindView(R.id.ll_menu_beauty) protected LinearLayout llMenuBeauty;
    @BindView(R.id.cl_custom_view) protected ConstraintLayout mClOperationView;
    @BindView(R.id.cl_root) protected ConstraintLayout mRootView;
    @BindView(R.id.cameraTab) CameraTab cameraTab;
    @BindView(R.id.guide_water_end) protected Guideline guideWaterEnd;
    @BindView(R.id.guide_start) Guideline guideStart;
    @BindView(R.id.guide_end) Guideline guideEnd;

    /**
     * Values of captureMode: the tab listener sets MODE_VIDEO for tab 0 and MODE_PHOTO for any
     * other tab. Layout, ratio, flash and icon choices all branch on this value.
     */
    public static final int MODE_PHOTO = 1;
    public static final int MODE_VIDEO = 2;

    protected CameraRenderer cameraRenderer;
    protected FURenderer furRenderer;
    protected BeautyControlView beautyView;
    /**
     * Read on the GL thread in every onDrawFrame. When true, FURenderer receives the camera
     * texture along with the NV21 bytes; when false it receives the bytes alone.
     */
    protected volatile boolean trackingEnabled = true;

    /**
     * Collapses the focus ring to zero size and tells the subclass focus was reset. onTouchEvent
     * reschedules this task two seconds after the latest tap.
     */
    private final Runnable hideFocusTask = new Runnable() {
        @Override
        public void run() {
            mCameraFocus.layout(0, 0, 0, 0);
            onFocusReset(false);
        }
    };
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by requestCapture and cleared at the end of photoCallback, so a second shutter tap is
     * ignored until the previous photo has been read and saved.
     */
    protected volatile boolean photoBusy = false;

    protected RxPermissions permissionHelper = new RxPermissions(this);

    protected int cameraType;
    protected int captureMode = MODE_PHOTO;

    /**
     * One row per tracked face, reused across frames and reallocated only when the face count
     * changes.
     */
    private float[][] landmarksBuffer;
    /**
     * Face count from the previous frame. updateFaceLandmarks compares against it to decide
     * whether to reallocate or clear the buffer.
     */
    private int faceCount;
    /**
     * Lower bound, in pixels, for the height given to the bottom ViewStub, even when the computed
     * control area is smaller.
     */
    private final int minBottomHeight = 600;
    protected int bottomViewHeight;
    protected int bottomControlHeight;
    protected int waterGuideEnd;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    protected boolean isShortScreen = false;

    /**
     * Device orientation in degrees: 0, 90, 180 or 270, with 90 as the starting value. The UI
     * thread writes it while idle, and the GL, encoder and save paths read it.
     */
    protected int orientation = 90;
    /**
     * True while the torch was switched on in place of auto flash for one capture. photoCallback
     * clears it and puts the flash back to auto.
     */
    private boolean torchRestore = false;
    protected SoundManager soundPlayer;
    /**
     * Set on the UI thread and consumed on the next GL frame. readBitmapIfPending clears it before
     * reading so each request yields one bitmap.
     */
    protected volatile boolean capturePending = false;

    // 录像
    private volatile long recordStartTime = 0L;
    /**
     * Target of the current recording, placed in the external cache directory. onStopped hands it
     * to MiscUtil.saveVideo.
     */
    private File videoFile;
    /**
     * Non-null from the start of startRecording until stopRecording or a failed prepare.
     * stopRecording does nothing while it is null.
     */
    private EncoderConfig muxer;
    /**
     * Published from the GL thread in onPrepared and cleared by stopRecording, both under
     * frameLock. pushFrameToEncoder encodes only while it is non-null.
     */
    private VideoEncoder videoEncoder;
    /**
     * Created with a count of two, one for the video encoder and one for the audio encoder. The
     * save step runs only after both have stopped.
     */
    private CountDownLatch stopLatch;

    /**
     * Receives the bitmap read from the GL texture. It saves the photo off the UI thread and posts
     * the visible feedback back to it.
     */
    protected BitmapUtil.OnReadBitmapListener photoCallback = new BitmapUtil.OnReadBitmapListener() {
        @Override
        public void onReadBitmapListener(Bitmap bmp) {
            // Undoes the temporary torch set in onPhotoPermissionResult, so auto flash returns
            // once the frame has been captured.
            if (torchRestore) {
                torchRestore = false;
                cameraRenderer.setFlashMode("auto");
            }

            // Analytics failures are swallowed so they cannot stop the photo from being saved.
            try{
                AnalyticsEvents.trackTakePic(App.getInstance(), orientation, widgetWater.getWaterName(), beautyView.hasLjSelection(),
                        AppSettings.getPictureRatio(), cameraRenderer.getFlashMode(), cameraRenderer.getCameraName());
            }catch (Exception e){

            }

            // Saves with the orientation current at read time, so the watermark is composed the
            // way the device is being held.
            Uri uri = WatermarkUtils.saveWatermarkedPhoto(BaseCameraActivity.this, bmp, orientation,
                    widgetWater, Constant.PHOTO_FILE_PATH, MiscUtil.getCurrentPhotoName());
            Log.d(TAG, "onReadBitmapListener: " + uri.toString());

            // The sound, toast, media-scan broadcast and thumbnail all touch UI or the context and
            // so run on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppSettings.isTakePicSound()) {
                        soundPlayer.playDefaultSound();
                    }
                    ToastUtils.showToast(BaseCameraActivity.this, R.string.save_photo_success);

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(mediaScanIntent);

                    updateAlbumThumbnail(uri);
                }
            });

            // Cleared after the save so the next shutter tap is accepted. This can happen before
            // the posted UI runnable has run.
            photoBusy = false;
        }
    };

    /**
     * Order matters. Config flags are loaded before anything renders, listeners are attached
     * before initRenderer selects a tab, and updatePreviewPadding only posts its layout pass, so
     * that pass runs after cameraRenderer exists.
     */
    @Override
    protected void initData(Bundle bundle) {
        // Sets static drawing and import flags that later frames and widgets read.
        loadInternalConfig();

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // The sensor listener is registered in onResume and unregistered in onPause, not here.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        soundPlayer = new SoundManager(this);

        // Both branches tell the renderer the mode, switch the shutter's action, and re-run the
        // layout through switchRatio(false) without changing the saved ratio.
        cameraTab.setOnTabChangeListener(new CameraTab.OnTabChangeListener() {
            @Override
            public void onTabSelected(int position, String text) {
                if (position == 0) {
                    captureMode = MODE_VIDEO;
                    cameraRenderer.setVideoMode(true);
                    mTakePicBtn.setActionMode(RecordButton.ACTION_MODE.RECORD);
                    switchRatio(false);
                } else {
                    captureMode = MODE_PHOTO;
                    cameraRenderer.setVideoMode(false);
                    mTakePicBtn.setActionMode(RecordButton.ACTION_MODE.TAKE);
                    switchRatio(false);
                }
            }
        });
        // Photo taps arrive through onClick. Long-press recording arrives through onRecordStart
        // and onRecordStop. onTimeChanged drives the timer text while recording.
        mTakePicBtn.setOnRecordStateChangedListener(new RecordButton.OnRecordStateChangedListener() {

            @Override
            public void onTimeChanged(long time) {
                tvRecordTime.setText(TimeFormatter.formatDuration(time));
            }

            @Override
            public void onClick() {
                // check vip
                if(!AppSettings.isVip()){
                    // Without VIP the shutter opens VActivity and nothing is captured.
                    startActivity(new Intent(BaseCameraActivity.this, VActivity.class));
                    return;
                }
                // check permission
                boolean cameraGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
                // Missing permissions are collected into one message. With camera and storage both
                // missing, the message is 【相机权限】、【存储权限】 once trimmed.
                boolean storageGranted = permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // Each missing permission appends its label followed by a 、 separator, so a
                // non-empty reason means at least one permission is missing.
                String reason = "";
                if (!cameraGranted) {
                    reason += "【相机权限】、";
                }
                if (!storageGranted) {
                    reason += "【存储权限】、";
                }
                if (!TextUtils.isEmpty(reason)) {
                    // Drops the trailing separator left by the last appended label.
                    reason = reason.substring(0 , reason.length()-1);
                    AgreementDialogs.showPermissionDialog(BaseCameraActivity.this, reason, new AgreementDialogs.AgreementCallback() {
                        @Override
                        public void onAgree() {
                            // For a photo, agreeing sends the user to the app settings page; the
                            // permission is not requested again in-app.
                            AppUtils.openAppSettings(BaseCameraActivity.this);
                        }

                        @Override
                        public void onRefuse() {

                        }

                    });
                } else {
                    // All permissions are already held; this still goes through RxPermissions,
                    // whose result triggers the capture.
                    requestCameraPermission();
                }
            }

            @Override
            public void onRecordStop() {
                // Restores the idle UI straight away. Stopping the encoders and saving happen off
                // the main thread.
                isIdle = true;
                setControlsVisible(true);
                widgetWater.setClickable(true);
                tvRecordTime.setVisibility(View.GONE);
                tvRecordTime.setText("00:00");
                // stopRecording and the analytics call run on the AsyncTask pool, not on the UI
                // thread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                        try{
                            AnalyticsEvents.trackRecordVideo(App.getInstance(), orientation, widgetWater.getWaterName(), beautyView.hasLjSelection(),
                                    cameraRenderer.getFlashMode(), cameraRenderer.getCameraName());
                        }catch (Exception e){

                        }

                    }
                });
            }

            @Override
            public void onRecordStart() {


                // A non-VIP user gets the button reset 50 ms later and is sent to VActivity
                // without recording.
                if(!AppSettings.isVip()){
                    mTakePicBtn.postDelayed(() -> restoreButton(), 50);
                    startActivity(new Intent(BaseCameraActivity.this, VActivity.class));
                    return;
                }
                // check permission
                boolean cameraGranted = permissionHelper.isGranted(Manifest.permission.CAMERA);
                boolean audioGranted = permissionHelper.isGranted(Manifest.permission.RECORD_AUDIO);
                boolean storageGranted = permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // Same message building as for photos, with the audio permission added.
                String reason = "";
                if (!cameraGranted) {
                    reason += "【相机权限】、";
                }
                if (!audioGranted) {
                    reason += "【录音权限】、";
                }
                if (!storageGranted) {
                    reason += "【存储权限】、";
                }
                if (!TextUtils.isEmpty(reason)) {
                    reason = reason.substring(0 , reason.length()-1);
                    AgreementDialogs.showPermissionDialog(BaseCameraActivity.this, reason, new AgreementDialogs.AgreementCallback() {
                        @Override
                        public void onAgree() {
                            // When audio is the only missing permission, the app asks for it
                            // in-app once. The permission_record preference records that attempt,
                            // and later refusals go to app settings instead.
                            if (!audioGranted && cameraGranted && storageGranted && !SharedPrefs.getDefault().getBoolean("permission_record")) {
                                SharedPrefs.getDefault().putBoolean2("permission_record", true);
                                requestRecordPermissions();
                            } else {
                                AppUtils.openAppSettings(BaseCameraActivity.this);
                                restoreButton();
                            }
                        }

                        @Override
                        public void onRefuse() {
                            restoreButton();
                        }

                    });
                } else {
                    // Recording begins inside requestRecordPermissions, once RxPermissions reports
                    // a grant.
                    requestRecordPermissions();
                }
            }

            @Override
            public void onProgress(float progress) {

            }

        });

        // Posts the first layout pass. By the time it runs, initRenderer has set cameraRenderer,
        // which the flash icon update inside that pass reads.
        updatePreviewPadding();
        initRenderer();
        initViews();
    }

    /**
     * Returns the record button to its idle state after a refused or blocked recording.
     */
    private void restoreButton() {
        mTakePicBtn.reset();
    }

    /**
     * Style for a 4:3 photo preview on a tall screen: the preview starts below the menu, so the
     * bar is white with dark icons.
     */
    private void setWhiteMenuIcons() {
        clTopMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        btnMenuSwitch.setImageResource(R.drawable.ic_fz);
        btnMenuRatio.setImageResource(R.drawable.ic_bl);
        btnMenuLight.setImageResource(R.drawable.ic_sgdg);
        btnMenuMy.setImageResource(R.drawable.ic_wd);

    }

    /**
     * Re-anchors the watermark widget for the current orientation. It constrains both a vertical
     * and a horizontal edge and unsets the opposite pair, so stale constraints from an earlier
     * orientation do not stretch it.
     */
    private void updateWaterLayout() {

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) widgetWater.getLayoutParams();
        // Orientation 0 pins it to the top-left at guide_start. 90 and 270 pin it to the
        // bottom-left at guide_water_end. 180 pins it to the bottom-right. Any other value leaves
        // the params unchanged.
        if (orientation == 0) {
            params.topToTop = R.id.guide_start;
            params.leftToLeft = ConstraintSet.PARENT_ID;
            params.bottomToBottom = ConstraintSet.UNSET;
            params.rightToRight = ConstraintSet.UNSET;
        } else if (orientation == 90) {
            params.topToTop = ConstraintSet.UNSET;
            params.leftToLeft = ConstraintSet.PARENT_ID;
            params.bottomToBottom = R.id.guide_water_end;
            params.rightToRight = ConstraintSet.UNSET;
        } else if (orientation == 180) {
            params.topToTop = ConstraintSet.UNSET;
            params.leftToLeft = ConstraintSet.UNSET;
            params.bottomToBottom = R.id.guide_water_end;
            params.rightToRight = ConstraintSet.PARENT_ID;
        }else if (orientation == 270) {
            params.topToTop = ConstraintSet.UNSET;
            params.leftToLeft = ConstraintSet.PARENT_ID;
            params.bottomToBottom = R.id.guide_water_end;
            params.rightToRight = ConstraintSet.UNSET;
        }
        widgetWater.setLayoutParams(params);
    }


    /**
     * Runs on the GL thread after FURenderer has processed the frame. It does nothing unless
     * draw_landmarks was enabled in the switch config.
     */
    private void updateFaceLandmarks() {
        if (!CameraRenderer.drawLandmarks) {
            return;
        }
        int trackedFaceCount = furRenderer.getTrackedFaceCount();
        if (trackedFaceCount > 0) {
            // Reallocates only on a change in face count, so a steady face count reuses the same
            // arrays every frame.
            if (faceCount != trackedFaceCount) {
                // Row length is 478 floats when the subclass reports 128 landmarks, otherwise 150
                // floats (75 points with two coordinates each). With the default getLandmarkCount
                // of 32, rows have 150 floats.
                if (128 == getLandmarkCount()) {
                    landmarksBuffer = new float[trackedFaceCount][478];
                } else {
                    landmarksBuffer = new float[trackedFaceCount][75 * 2];
                }
                faceCount = trackedFaceCount;
            }
            for (int i = 0; i < trackedFaceCount; i++) {
                furRenderer.getLandmarksData(i, landmarksBuffer[i]);
            }
            cameraRenderer.setLandmarksData(landmarksBuffer);
        } else {
            // On the first frame after the last face is lost, the rows are zeroed and sent once.
            // faceCount then becomes 0, so later faceless frames skip this step.
            if (faceCount != trackedFaceCount) {
                if (landmarksBuffer != null) {
                    for (float[] floats : landmarksBuffer) {
                        Arrays.fill(floats, 0);
                    }
                    cameraRenderer.setLandmarksData(landmarksBuffer);
                }
                faceCount = trackedFaceCount;
            }
        }
    }

    /**
     * Runs on an AsyncTask thread after the record permission grant. Frames reach the encoder only
     * after onPrepared publishes videoEncoder on the GL thread.
     */
    private void startRecording() {
        Log.d(TAG, "startRecording: ");

        try {
            // Zero means no frame encoded yet. pushFrameToEncoder stores the first frame's
            // timestamp here.
            recordStartTime = 0L;
            // A fresh latch for each recording; onStopped counts it down once per encoder.
            stopLatch = new CountDownLatch(2);
            String filename = "IMG_" + MiscUtil.getCurrentDate() + ".mp4";
            videoFile = new File(FileUtils.getExternalCacheDir(this), filename);
            muxer = new EncoderConfig(videoFile.getAbsolutePath());

            int videoWidth = cameraRenderer.getPreviewWidth();
            int videoHeight = cameraRenderer.getPreviewHeight();

            // Landscape orientations swap the preview size, because pushFrameToEncoder rotates
            // those frames by 90 degrees. A 1280×720 preview at orientation 0 becomes a 720×1280
            // encoder size.
            if (orientation == 0 || orientation == 180) {
                videoWidth = cameraRenderer.getPreviewHeight();
                videoHeight = cameraRenderer.getPreviewWidth();
            }
            LogUtils.e("videoWidth:" + videoWidth + ";videoHeight:" + videoHeight);
            // The encoders are not kept here. Both receive the same muxer and listener, and the
            // video one comes back through onPrepared.
            new VideoEncoder(muxer, encoderListener, videoWidth, videoHeight);
            new AudioEncoder(muxer, encoderListener);
            muxer.prepare();
            muxer.startRecording();
        } catch (IOException e) {
            Log.e(TAG, "startCapture:", e);
            // Nothing records: without the muxer the stop saves no file, and the button stops as
            // a tap would, which puts the screen back.
            muxer = null;
            runOnUiThread(() -> {
                mTakePicBtn.stop();
                ToastUtils.showToastMessage(BaseCameraActivity.this, "录像失败");
            });
        }
    }


    /**
     * Shared by both encoders, so its callbacks can run on different threads.
     */
    private final MediaEncoder.MediaEncoderListener encoderListener = new MediaEncoder.MediaEncoderListener() {

        // Set in every onPrepared call, so it holds the time the last encoder became ready.
        // onStopped measures the clip length from it.
        private long startTime;

        @Override
        public void onPrepared(MediaEncoder encoder) {
            if (encoder instanceof VideoEncoder) {
                Log.d(TAG, "onPrepared: tid:" + Thread.currentThread().getId());
                // The video encoder needs the EGL context of the thread that draws the frames, so
                // setEglContext is queued onto the GL thread.
                mGlSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // If the user already stopped before this ran, the encoder is not
                        // published, so no frames are sent to a stopped muxer.
                        if (isIdle) {
                            return;
                        }
                        VideoEncoder videoEncoder = (VideoEncoder) encoder;
                        videoEncoder.setEglContext(EGL14.eglGetCurrentContext());
                        // Publishes under the same lock pushFrameToEncoder uses, so the GL thread
                        // sees either null or a fully set-up encoder.
                        synchronized (frameLock) {
                            BaseCameraActivity.this.videoEncoder = videoEncoder;
                        }
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            // Both encoders must report before saving. The first call leaves the count at 1 and
            // returns; the second reaches 0.
            stopLatch.countDown();
            if (stopLatch.getCount() == 0) {
                Log.d(TAG, "onStopped: tid:" + Thread.currentThread().getId());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                // A clip of 1000 ms or less, measured from the last onPrepared, only shows the
                // too-short toast and is not copied out of the cache.
                if (System.currentTimeMillis() - startTime <= 1000) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(BaseCameraActivity.this, R.string.save_video_too_short);
                        }
                    });
                } else {
                    startTime = 0;
                    LogUtils.e("hahaha");
                    // The save runs on TaskExecutor. On success the gallery is asked to scan the
                    // new URI and the album thumbnail is refreshed on the UI thread. A failure is
                    // only logged.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LogUtils.e("hahaha");
                                Uri uri = MiscUtil.saveVideo(BaseCameraActivity.this, videoFile);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.e("hahaha");
                                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                        sendBroadcast(mediaScanIntent);

                                        ToastUtils.showToast(BaseCameraActivity.this, R.string.save_video_success);

                                        updateAlbumThumbnail(uri);
                                    }
                                });
                            } catch (Exception e) {
                                Log.e(TAG, "copyFile: ", e);
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Called off the main thread from onRecordStop. A null muxer, after a failed prepare or a
     * second stop, makes this a no-op.
     */
    private void stopRecording() {
        Log.d(TAG, "stopRecording: ");
        if (muxer != null) {
            // Detaches the encoder from the GL thread before the muxer stops, so no frame is
            // encoded into a stopping muxer.
            synchronized (frameLock) {
                videoEncoder = null;
            }
            muxer.stopRecording();
            muxer = null;
        }
    }

    /**
     * Hides the top menu, bottom controls and zoom label while recording and brings them back on
     * stop.
     */
    private void setControlsVisible(boolean show) {
        if (show) {
            clTopMenu.setVisibility(View.VISIBLE);
            clBtmControl.setVisibility(View.VISIBLE);
            tvZoom.setVisibility(View.VISIBLE);
        } else {
            clTopMenu.setVisibility(View.GONE);
            clBtmControl.setVisibility(View.GONE);
            tvZoom.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the menu and bottom bar style from mode, ratio and isShortScreen. The result matches
     * isBottomOverlay: transparent wherever the preview runs under the controls.
     */
    private void applyRatioLayout(Consts.Ratio ratio) {
        if (captureMode != MODE_PHOTO) {
            setTransparentTopMenu();
            setTransparentBottomStyle();
        } else {
            if (ratio == Consts.Ratio.W_H_4_3) {
                if (isShortScreen) {
                    setTransparentTopMenu();
                } else {
                    setWhiteMenuIcons();
                }
                setDefaultBottomStyle();
            } else if (ratio == Consts.Ratio.W_H_16_9) {
                setTransparentTopMenu();
                setTransparentBottomStyle();
            }
        }
        // The menu styles draw the flash as off; show the mode it is in.
        updateFlashIcon();
    }

    /**
     * With click true in photo mode, it flips the saved ratio between 4:3 and 16:9. Otherwise it
     * keeps the ratio and only redoes the layout. Every path ends by restarting the preview so the
     * new ratio or mode takes effect.
     */
    private void switchRatio(boolean click) {
        // Returns early when the tab listener fires before initRenderer has created the renderer.
        if (cameraRenderer == null) {
            return;
        }

        if (captureMode == MODE_PHOTO) {
            // 切换预览比例
            Consts.Ratio ratio = AppSettings.getPictureRatio();
            if (click) {
                if (ratio == Consts.Ratio.W_H_4_3) {
                    // 切换到16:9
                    AppSettings.savePictureRatio(Consts.Ratio.W_H_16_9);
                    updatePreviewPadding();
                    cameraRenderer.restartPreview();
                } else if (ratio == Consts.Ratio.W_H_16_9) {
                    // 切换到4:3
                    AppSettings.savePictureRatio(Consts.Ratio.W_H_4_3);
                    updatePreviewPadding();
                    cameraRenderer.restartPreview();
                }
            } else {
                // Not a ratio tap, for example a tab change: the saved ratio stays the same and
                // only the layout and preview are refreshed.
                updatePreviewPadding();
                cameraRenderer.restartPreview();
            }
        } else {
            // Video mode ignores the saved picture ratio; the layout pass makes it full screen.
            updatePreviewPadding();
            cameraRenderer.restartPreview();
        }
    }

    /**
     * furRenderer is created before setRenderer, because the GL thread that setRenderer starts
     * calls onSurfaceCreated, which uses furRenderer.
     */
    private void initRenderer() {
        LogUtils.e(GlUtil.getSupportGlVersion(this));
        mGlSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGlVersion(this));
        // This activity is passed as the RendererCallback, so the renderer calls back into
        // onDrawFrame, onSurfaceCreated and onCameraChange here.
        cameraRenderer = new GlRenderer(this, mGlSurfaceView, this);
        cameraType = CameraUtils.getCameraOrientation(1);
        furRenderer = createFURenderer();
        mGlSurfaceView.setRenderer(cameraRenderer);
        // Frames are drawn only when a render is requested, not continuously.
        mGlSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Starts in photo mode. The tab listener maps tab 1 to MODE_PHOTO.
        cameraTab.selectTab(1);
    }

    /**
     * Reads the ratio now but applies it in a posted pass, because layoutPreview needs the root
     * view's measured size.
     */
    private void updatePreviewPadding() {
        Consts.Ratio ratio = AppSettings.getPictureRatio();

        // Keeps the top menu clear of the status bar, with x60 of horizontal padding.
        clTopMenu.setPadding(getResources().getDimensionPixelSize(R.dimen.x60), ImmersionBar.getStatusBarHeight(BaseCameraActivity.this), getResources().getDimensionPixelSize(R.dimen.x60), 0);
        mRootView.post(() -> layoutPreview(ratio));
    }

    /**
     * True when the preview shows through the controls, which selects the light "_1" icon
     * variants. Only a 4:3 photo on a screen that is not short returns false.
     */
    private boolean isBottomOverlay() {
        Consts.Ratio ratio = AppSettings.getPictureRatio();
        if (captureMode != MODE_PHOTO) {
            return true;
        } else {
            if (ratio == Consts.Ratio.W_H_4_3) {
                if (isShortScreen) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

    }

    /**
     * Sizes the bottom control area from the space left under a 4:3 preview. It also decides
     * isShortScreen and moves the preview guides and watermark guide to match.
     */
    private void layoutPreview(Consts.Ratio ratio) {
        int w = mRootView.getMeasuredWidth();
        int h = mRootView.getMeasuredHeight();
        LogUtils.e("root width:" + w + ";root height:" + h);

        // 底部控制区高度 = 根布局高度 - 宽度 * 4 / 3 - y150
        bottomControlHeight = h - ((w * 4) / 3) - getResources().getDimensionPixelSize(R.dimen.y150);
        // Example with y150 = 150 px on a 1080×2400 root: 2400 − 1440 − 150 = 810 px for the
        // controls.
        LogUtils.e(bottomControlHeight);

        int guideMargin;
        // If less than y300 remains, the screen counts as short. The top band is dropped (margin
        // 0) and its y150 is given to the controls instead: 1080×1800 gives 210, which becomes
        // 360.
        if (bottomControlHeight < getResources().getDimensionPixelSize(R.dimen.y300)) {
            guideMargin = 0;
            bottomControlHeight += getResources().getDimensionPixelSize(R.dimen.y150);
            isShortScreen = true;
        } else {
            guideMargin = getResources().getDimensionPixelSize(R.dimen.y150);
            isShortScreen = false;
        }

        // Must run after isShortScreen is updated, because the 4:3 style depends on it.
        applyRatioLayout(ratio);


        // 设置底部View高度
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clBtmControl.getLayoutParams();
        params.height = bottomControlHeight;
        clBtmControl.setLayoutParams(params);

        // 设置快门按钮位置
        int btnMargin = (bottomControlHeight -
                getResources().getDimensionPixelSize(R.dimen.y60) - getResources().getDimensionPixelSize(R.dimen.y150)) / 2 + getResources().getDimensionPixelSize(R.dimen.y60);
        // The shutter's bottom margin is y60 plus half of what remains after y60 and y150. With
        // 810 px, y60 = 60 and y150 = 150, that is (810 − 60 − 150) / 2 + 60 = 360.
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mTakePicBtn.getLayoutParams();
        params1.bottomMargin = btnMargin;
        mTakePicBtn.setLayoutParams(params1);

        // Only a 4:3 photo frames the preview between the top band and the controls. Video and
        // 16:9 set both guides to 0 so the preview fills the root.
        if (captureMode != MODE_PHOTO) {
            guideStart.setGuidelineBegin(0);
            guideEnd.setGuidelineEnd(0);
            waterGuideEnd = 0;
        } else {
            if (ratio == Consts.Ratio.W_H_4_3) {
                guideStart.setGuidelineBegin(guideMargin);
                guideEnd.setGuidelineEnd(bottomControlHeight);

                waterGuideEnd = bottomControlHeight;
            } else {
                guideStart.setGuidelineBegin(0);
                guideEnd.setGuidelineEnd(0);
                waterGuideEnd = 0;
            }
        }
        // The watermark guide follows the bottom of the visible preview, so the watermark stays
        // above the controls in 4:3.
        guideWaterEnd.setGuidelineEnd(waterGuideEnd);


        bottomViewHeight = bottomControlHeight;
        // 设置底部ViewStub高度
        LogUtils.e(bottomViewHeight);
        // Below 600 px the ViewStub uses 600, so its panel has a minimum height even on short
        // control areas.
        if (bottomViewHeight < minBottomHeight) {
            bottomViewHeight = minBottomHeight;
        }

        params = (ConstraintLayout.LayoutParams) mBottomViewStub.getLayoutParams();
        params.height = bottomViewHeight;
        mBottomViewStub.setLayoutParams(params);

        // 设置磨皮等参数View
        params = (ConstraintLayout.LayoutParams) mBeautySeekBar.getLayoutParams();
        // The beauty seek bar floats y40 above the bottom panel.
        params.bottomMargin = bottomViewHeight + getResources().getDimensionPixelSize(R.dimen.y40);
        mBeautySeekBar.setLayoutParams(params);
    }

    /**
     * GL thread: FURenderer gets its surface set-up here, and beautification is switched on for
     * every new surface.
     */
    @Override
    public void onSurfaceCreated() {
        LogUtils.e("onSurfaceCreated");
        furRenderer.onSurfaceCreated();
        furRenderer.setBeautificationOn(true);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void onSurfaceDestroyed() {
        furRenderer.onSurfaceDestroyed();
    }

    /**
     * Called from the renderer when the camera changes. FURenderer is updated on the calling
     * thread, while the flash and ratio icons must change on the UI thread.
     */
    @Override
    public void onCameraChange(int currentCameraType, int cameraOrientation) {
        furRenderer.onCameraChange(currentCameraType, cameraOrientation);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cameraRenderer.updateCameraState();
                updateFlashIcon();
                updateRatioIcon();
            }
        });
    }

    /**
     * Guards videoEncoder between the GL thread (onPrepared, pushFrameToEncoder) and the thread
     * running stopRecording.
     */
    private final Object frameLock = new Object();

    /**
     * Per-frame GL callback. It processes the frame, updates landmarks, encodes if recording,
     * reads a photo if one is pending, and returns the processed texture for the renderer to draw.
     */
    @Override
    public int onDrawFrame(byte[] cameraNv21Byte, int cameraTexture, int cameraWidth, int cameraHeight,
                           float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        int fuTex;
        if (trackingEnabled) {
            fuTex = furRenderer.onDrawFrame(cameraNv21Byte, cameraTexture, cameraWidth, cameraHeight);
        } else {
            fuTex = furRenderer.onDrawFrame(cameraNv21Byte, cameraWidth, cameraHeight);
        }
        updateFaceLandmarks();

        // The identity matrix is shared; pushFrameToEncoder copies it before rotating.
        float[] matrix = GlUtil.IDENTITY_MATRIX;
        // The frame timestamp is divided by Constant.NANO_IN_ONE_MILLI_SECOND before it reaches
        // the encoder.
        pushFrameToEncoder(fuTex, matrix, texMatrix, timeStamp / Constant.NANO_IN_ONE_MILLI_SECOND);

        // Reads from the same processed texture the screen shows, passing height before width to
        // the reader.
        readBitmapIfPending(fuTex, matrix, texMatrix, cameraHeight, cameraWidth);
        return fuTex;
    }

    /**
     * 标记为下一帧执行拍照读取（需在GL线程生效）
     */
    public void requestCapture() {
        // Drops the request while an earlier capture is still pending or being saved.
        if (photoBusy) {
            return;
        }
        capturePending = true;
        photoBusy = true;
    }

    /**
     * Runs on the GL thread for every frame. Holding frameLock for the whole encode keeps
     * stopRecording from clearing the encoder mid-frame.
     */
    protected void pushFrameToEncoder(int fuTex, float[] matrix, float[] texMatrix, long timeStamp) {
        synchronized (frameLock) {
            if (videoEncoder == null) {
                return;
            }
            // 按设备方向旋转录像画面
            float[] mvpMatrix = Arrays.copyOf(matrix, matrix.length);
            // Matrix.rotateM changes the array in place, so the copy keeps the shared identity
            // intact. Orientation 0 rotates +90° about z and 180 rotates −90°; 90 and 270 encode
            // unrotated, matching the size swap in startRecording.
            if (orientation == 0) {
                Matrix.rotateM(mvpMatrix, 0, 90, 0, 0, 1);
            } else if (orientation == 180) {
                Matrix.rotateM(mvpMatrix, 0, -90, 0, 0, 1);
            }
            videoEncoder.encodeFrame(fuTex, texMatrix, mvpMatrix, widgetWater);
            // Keeps the timestamp of the first frame encoded since startRecording reset it to 0.
            if (recordStartTime == 0) {
                recordStartTime = timeStamp;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isIdle) {
                        return;
                    }
                }
            });
        }
    }


    /**
     * Clearing the flag before the read means one request produces exactly one glReadBitmap call.
     */
    protected void readBitmapIfPending(int fuTex, float[] matrix, float[] texMatrix, int cameraHeight, int cameraWidth) {
        if (!capturePending) {
            return;
        }
        capturePending = false;
        BitmapUtil.glReadBitmap(fuTex, texMatrix, matrix, cameraHeight, cameraWidth, photoCallback, false);
    }

    protected abstract void initViews();

    /**
     * Default landmark count. It is not 128, so updateFaceLandmarks uses 150-float rows.
     */
    protected int getLandmarkCount() {
        return 32;
    }

    protected boolean isLandmarkEnabled() {
        return false;
    }

    @Override
    public void onFpsChange(double fps, double renderTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Stops orientation updates and pauses the renderer. onResume undoes both in the reverse
     * order.
     */
    @Override protected void onPause() {
        super.onPause();

        sensorManager.unregisterListener(this);

        if (cameraRenderer != null) {
            cameraRenderer.onPause();
        }
    }

    @Override protected void onResume() {
        super.onResume();

        if (cameraRenderer != null) {
            cameraRenderer.onResume();
        }

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);


    }

    /**
     * Orientation is updated only while idle, so a recording keeps the size and rotation it
     * started with.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!isIdle) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // Readings with both |x| and |y| at 3 or below, such as a device lying nearly flat,
            // leave the orientation as it was.
            if (Math.abs(x) <= 3 && Math.abs(y) <= 3) {
                return;
            }

            // The axis with the larger reading wins. Positive x gives 0, negative x gives 180,
            // positive y gives 90 and negative y gives 270.
            if (Math.abs(x) > Math.abs(y)) {
                furRenderer.setTrackOrientation(x > 0 ? 0 : 180);
                cameraRenderer.setDeviceOrientation(x > 0 ? 0 : 180);
                int temp = x > 0 ? 0 : 180;
                // FURenderer and the renderer get the orientation on every reading. The UI
                // animation and relayout happen only when it changes.
                if (temp == orientation) {
                    return;
                }
                orientation = temp;

                // At orientation 0 the watermark and menu buttons turn 90° over 50 ms. The
                // watermark pivots at half its shorter side, so it turns about a corner square.
                if (x > 0) {
                    ViewAnimator.animate(widgetWater)
                            .pivotX(Math.min(widgetWater.getWidth(), widgetWater.getHeight()) / 2f)
                            .pivotY(Math.min(widgetWater.getWidth(), widgetWater.getHeight()) / 2f)
                            .rotation(90f)
                            .duration(50)
                            .andAnimate(btnMenuSwitch, btnMenuRatio, btnMenuLight, btnMenuMy)
                            .rotation(90f)
                            .start()
                    ;
                } else {
                    // At orientation 180 they turn −90°. The pivot at (w/2, h − w/2) keeps the
                    // watermark near its bottom anchor.
                    ViewAnimator.animate(widgetWater)
                            .pivotX(widgetWater.getWidth() / 2f)
                            .pivotY(-widgetWater.getWidth() / 2f + widgetWater.getHeight())
                            .rotation(-90f)
                            .duration(50)
                            .andAnimate(btnMenuSwitch, btnMenuRatio, btnMenuLight, btnMenuMy)
                            .rotation(-90f)
                            .start()
                    ;
                }

                updateWaterLayout();

            } else {
                furRenderer.setTrackOrientation(y > 0 ? 90 : 270);
                cameraRenderer.setDeviceOrientation(y > 0 ? 90 : 270);
                int temp = y > 0 ? 90 : 270;
                if (temp == orientation) {
                    return;
                }
                orientation = temp;

                // Both portrait orientations return the widgets to 0° before the watermark is
                // re-anchored.
                ViewAnimator.animate(widgetWater)
                        .rotation(0f)
                        .duration(50)
                        .andAnimate(btnMenuSwitch, btnMenuRatio, btnMenuLight, btnMenuMy)
                        .rotation(0f)
                        .start()
                ;
                updateWaterLayout();
            }


        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Tap-to-focus on the preview. Touches the base class consumes, or touches when focus is
     * disabled, are passed over.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (!isTouchFocusEnabled()) {
            return false;
        }
        if (cameraRenderer == null) {
            return super.onTouchEvent(event);
        }
        int pointerCount = event.getPointerCount();
        // Only a single-finger press starts focusing; other actions and multi-touch return false.
        if (1 == pointerCount && event.getAction() == MotionEvent.ACTION_DOWN) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            float cameraX = mGlSurfaceView.getX();
            float cameraY = mGlSurfaceView.getY();
            // 转换为相对于预览画面的坐标
            float x = rawX - cameraX;
            // Screen coordinates are converted to preview coordinates by subtracting the surface
            // view's position.
            float y = rawY - cameraY;

            int width = mGlSurfaceView.getMeasuredWidth();
            int height = mGlSurfaceView.getMeasuredHeight();
            LogUtils.e("cameraX:" + cameraX + ";cameraY:" + cameraY);
            final int mSize = getResources().getDimensionPixelSize(R.dimen.x150);
            int widthPixels = ScreenUtils.getDisplayMetrics(this).widthPixels;
            getResources().getDimensionPixelSize(R.dimen.x280);
            getResources().getDimensionPixelSize(R.dimen.x44);
            getResources().getDimensionPixelSize(R.dimen.x460);

            // Taps outside the preview rectangle do not focus.
            if (x < 0 || y < 0 || x > width || y > height) {
                return false;
            }
            // The focus area size is x150. The ring is drawn back in the surface view's own
            // coordinates.
            cameraRenderer.handleFocus(x, y, mSize);
            mCameraFocus.startFocusAnimation(x + cameraX, y + cameraY);

            // Removing the pending hide first restarts the 2 s timer on each tap, so a quick
            // second tap is not hidden early.
            mainHandler.removeCallbacks(hideFocusTask);
            mainHandler.postDelayed(hideFocusTask, 2000L);

            return true;
        }
        return false;
    }

    protected boolean isFrameMirrored() {
        return false;
    }

    protected boolean isTouchFocusEnabled() {
        return true;
    }

    protected void onFocusReset(boolean reseted) {

    }

    protected abstract FURenderer createFURenderer();

    @Override
    public void onTrackStatusChanged(int type, int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * 相机权限检查
     */
    void requestCameraPermission() {
        // The subscriber runs with true only when both camera and storage are granted.
        permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b1 -> onPhotoPermissionResult(b1));
    }

    /**
     * A denial does nothing, and photoBusy was never set, so the next tap can try again.
     */
    private void onPhotoPermissionResult(Boolean aBoolean) throws Throwable {
        if (aBoolean) {
            // 有权限，捕获当前的OpenGL画面
            if ("auto".equals(cameraRenderer.getFlashMode()) && cameraRenderer.isFlashNeeded()) {
                // If auto flash would fire, the torch is lit instead, and the capture waits 1000
                // ms on the main thread so the frame is taken with the light on. torchRestore
                // brings auto back afterwards.
                torchRestore = true;
                cameraRenderer.setFlashMode("torch");
                AndroidSchedulers.mainThread()
                        .createWorker()
                        .schedule(() -> onTorchTimeout(), 1000L, TimeUnit.MILLISECONDS);
            } else {
                // Marks the next GL frame for capture.
                requestCapture();
            }
        }
    }

    private void onTorchTimeout()
    {
        requestCapture();
    }

    /**
     * True when no recording is running. It is set false on record grant and true on stop, and
     * read by the GL thread, the encoder callbacks and the sensor.
     */
    protected volatile boolean isIdle = true;

    /**
     * 录像权限检查
     */
    void requestRecordPermissions() {
        // On a grant the UI switches to recording first, then the encoders start off the main
        // thread. On a denial the button is reset.
        permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            // 有权限，开始录像
                            mTakePicBtn.startRecord();
                            isIdle = false;
                            setControlsVisible(false);

                            widgetWater.setClickable(false);

                            tvRecordTime.setVisibility(View.VISIBLE);

                            // startRecording can block while the encoders prepare, so it runs on
                            // the AsyncTask pool.
                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    startRecording();
                                }
                            });
                        } else {
                            mTakePicBtn.reset();
                        }
                    }
                });
    }

    /**
     * Click handler for the menu and bottom bar views.
     */
    @OnClick({R.id.btn_menu_switch, R.id.btn_menu_ratio, R.id.btn_menu_light, R.id.btn_menu_my, R.id.ll_location, R.id.ll_album, R.id.ll_water_mark, R.id.tv_zoom})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu_switch:
                cameraRenderer.switchCamera();
                break;
            case R.id.btn_menu_ratio:
                // The ratio button does nothing in video mode.
                if (captureMode == MODE_PHOTO) {
                    switchRatio(true);
                }
                break;
            case R.id.btn_menu_light:
                toggleFlash();
                break;
            case R.id.btn_menu_my:
                startActivity(new Intent(this, MyActivity.class));
                break;
            case R.id.ll_album:
                startActivity(new Intent(this, PreviewActivity.class));
                break;
            case R.id.ll_water_mark:
                // The watermark guide is lifted to the dialog's y700 height so the watermark stays
                // visible above the dialog.
                WaterMarkDialog.show(getSupportFragmentManager(), getResources().getDimensionPixelSize(R.dimen.y700),"watermark");

                waterGuideEnd = getResources().getDimensionPixelSize(R.dimen.y700);
                guideWaterEnd.setGuidelineEnd(waterGuideEnd);
                break;
            case R.id.ll_location:
                startActivity(new Intent(this, LocationActivity.class));

                break;
            case R.id.tv_zoom:
                LogUtils.e("click zoom");
                // The renderer advances to its next zoom step and returns it. A null result leaves
                // the label unchanged.
                ZoomInfo info = cameraRenderer.switchZoom();
                if (info != null) {
                    tvZoom.setText(info.label);
                }
                break;
        }
    }

    /**
     * Optional developer switches read from switch_config.json in Constant.EXTERNAL_FILE_PATH.
     * Without the file, every static flag keeps its current value.
     */
    private void loadInternalConfig() {
        File configFile = new File(Constant.EXTERNAL_FILE_PATH, "switch_config.json");
        if (!configFile.exists()) {
            return;
        }
        // A read or parse error happens before any assignment, so either all values are applied or
        // none are.
        try {
            String text = FileUtils.readStringFromFile(configFile);
            JSONObject json = new JSONObject(text);
            // A flag is true only for the value 1; a missing key or any other number sets it
            // false.
            CameraRenderer.drawLandmarks = json.optInt("draw_landmarks", 0) == 1;
            WaterConstants.stickerImportFile = json.optInt("sticker_import_file", 0) == 1;
            WaterConstants.makeupImportFile = json.optInt("makeup_import_file", 0) == 1;
            WaterConstants.hairImportFile = json.optInt("hair_import_file", 0) == 1;
            WaterConstants.bodyImportFile = json.optInt("body_import_file", 0) == 1;
            WaterConstants.lightMakeupImportFile = json.optInt("light_makeup_import_file", 0) == 1;
            // A missing video_record_duration sets 10000.
            int duration = json.optInt("video_record_duration", 10000);
            WaterConstants.videoRecordDuration = duration;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "loadInternalConfigJson: ", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_camera;
    }

    /**
     * Hides the navigation bar and keeps the screen on before the base class continues creation.
     */
    @Override
    protected boolean interceptCreate() {
        ScreenUtils.hideNavigationBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return super.interceptCreate();
    }

    /**
     * Shows the given media as the album thumbnail. With a null URI it falls back to the newest
     * media item, and if there is none it shows the placeholder.
     */
    protected void updateAlbumThumbnail(Uri uri){
        if (uri == null) {
            uri = WatermarkUtils.queryLatestMedia(BaseCameraActivity.this);
        }
        // The image is cropped to fill first, then its corners are rounded by 10 dp, so the
        // rounding applies to the cropped shape.
        if (uri != null) {
            // 设置圆角缩略图
            Glide.with(BaseCameraActivity.this)
                    .load(uri)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(BaseCameraActivity.this, 10.0F)))
                    .into(ivAlbum);
        } else {
            ivAlbum.setImageResource(R.drawable.ic_xzmr);
        }
    }

    /**
     * Light icons, white text and a semi-transparent black bar, for when the preview runs under
     * the controls.
     */
    private void setTransparentBottomStyle() {
        ivLocation.setImageResource(R.drawable.ic_dd_1);
        ivBeauty.setImageResource(R.drawable.ic_my_1);
        ivWaterMark.setImageResource(R.drawable.ic_sy_1);

        tvAlbum.setTextColor(Color.parseColor("#ffffff"));
        tvLocation.setTextColor(Color.parseColor("#ffffff"));
        tvBeauty.setTextColor(Color.parseColor("#ffffff"));
        tvWaterMark.setTextColor(Color.parseColor("#ffffff"));

        clBtmControl.setBackgroundColor(Color.parseColor("#80000000"));

        cameraTab.setTransparent(true);

    }

    /**
     * Dark icons and grey text on a white bar, for a 4:3 photo where the preview ends above the
     * controls.
     */
    private void setDefaultBottomStyle() {

        ivLocation.setImageResource(R.drawable.ic_dd);
        ivBeauty.setImageResource(R.drawable.ic_my);
        ivWaterMark.setImageResource(R.drawable.ic_sy);

        tvAlbum.setTextColor(Color.parseColor("#666666"));
        tvLocation.setTextColor(Color.parseColor("#666666"));
        tvBeauty.setTextColor(Color.parseColor("#666666"));
        tvWaterMark.setTextColor(Color.parseColor("#666666"));

        clBtmControl.setBackgroundColor(Color.parseColor("#ffffff"));

        cameraTab.setTransparent(false);
    }

    /**
     * Cycles the flash. In photo mode the order is off → auto → torch → off; in video mode it is
     * off → torch → off. The icon changes only if the renderer accepts the mode.
     */
    private void toggleFlash() {
        String flash = cameraRenderer.getFlashMode();
        if (flash != null) {
            // Leaving off goes to auto in photo mode and straight to torch in video mode.
            if ("off".equalsIgnoreCase(flash)) {
                String mode = captureMode == MODE_PHOTO ? "auto" : "torch";

                if (cameraRenderer.setFlashMode(mode)) {
                    updateFlashIcon();
                }
            } else {
                if("auto".equals(flash)){
                    if(cameraRenderer.setFlashMode("torch")){
                        updateFlashIcon();
                    }
                }else{
                    // Any mode other than off or auto, such as torch, goes back to off.
                    if(cameraRenderer.setFlashMode("off")){
                        updateFlashIcon();
                    }
                }
            }
        } else {
            // A null flash mode means the current camera has no flash.
            ToastUtils.showToastMessage(App.getInstance(), "当前摄像头不支持闪光灯");
        }
    }

    /**
     * Chooses the flash icon from the renderer's mode, the capture mode and the overlay style; the
     * "_1" variants are for transparent bars.
     */
    private void updateFlashIcon() {
        String curFlash = cameraRenderer.getFlashMode();
        boolean transparent = isBottomOverlay();
        // A null or empty mode shows the off icon.
        if (TextUtils.isEmpty(curFlash)) {
            if (transparent) {
                btnMenuLight.setImageResource(R.drawable.ic_sgdg_1);
            } else {
                btnMenuLight.setImageResource(R.drawable.ic_sgdg);
            }
        } else {
            // Auto shows the auto icon only in photo mode; in video mode it shows the off icon.
            if ("auto".equalsIgnoreCase(curFlash)) {
                if (captureMode == MODE_PHOTO) {
                    if (transparent) {
                        btnMenuLight.setImageResource(R.drawable.ic_sgda_1);
                    } else {
                        btnMenuLight.setImageResource(R.drawable.ic_sgda);
                    }
                } else {
                    if (transparent) {
                        btnMenuLight.setImageResource(R.drawable.ic_sgdg_1);
                    } else {
                        btnMenuLight.setImageResource(R.drawable.ic_sgdg);
                    }
                }
            } else if ("off".equals(curFlash)) {
                // Off is matched case-sensitively here, unlike auto.
                if (transparent) {
                    btnMenuLight.setImageResource(R.drawable.ic_sgdg_1);
                } else {
                    btnMenuLight.setImageResource(R.drawable.ic_sgdg);
                }
            } else {
                // Any other mode, torch included, shows the lit icon.
                if (transparent) {
                    btnMenuLight.setImageResource(R.drawable.ic_sgdk_1);
                } else {
                    btnMenuLight.setImageResource(R.drawable.ic_sgdk);
                }
            }
        }
    }

    /**
     * Only a 4:3 photo has light and dark ratio icons. 16:9 and video use the 16:9 light icon.
     */
    private void updateRatioIcon() {
        Consts.Ratio ratio = AppSettings.getPictureRatio();
        boolean transparent = isBottomOverlay();

        if (captureMode == MODE_PHOTO) {
            if (ratio == Consts.Ratio.W_H_4_3) {
                if (transparent) {
                    btnMenuRatio.setImageResource(R.drawable.ic_bl_1);
                } else {
                    btnMenuRatio.setImageResource(R.drawable.ic_bl);
                }
            } else {
                btnMenuRatio.setImageResource(R.drawable.ic_bl_169_1);
            }
        } else {
            btnMenuRatio.setImageResource(R.drawable.ic_bl_169_1);
        }
    }

    /**
     * Transparent top bar with light icons. The ratio icon follows the saved ratio in photo mode.
     */
    private void setTransparentTopMenu() {
        clTopMenu.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

        btnMenuSwitch.setImageResource(R.drawable.ic_fz_1);
        if (captureMode == MODE_PHOTO) {
            if (AppSettings.getPictureRatio() == Consts.Ratio.W_H_4_3) {
                btnMenuRatio.setImageResource(R.drawable.ic_bl_1);
            } else {
                btnMenuRatio.setImageResource(R.drawable.ic_bl_169_1);
            }
        } else {
            btnMenuRatio.setImageResource(R.drawable.ic_bl_169_1);
        }
        // The flash is drawn as off here; applyRatioLayout corrects it afterwards.
        btnMenuLight.setImageResource(R.drawable.ic_sgdg_1);
        btnMenuMy.setImageResource(R.drawable.ic_wd_1);
    }


}
