/*
 * Camera screen that adds a beauty panel, a watermark widget and location updates to
 * BaseCameraActivity. It reacts to numbered EventMessage codes received through eventHelper.
 * initViews inflates the beauty panel, posts the saved watermark as code 8, and registers a
 * location listener. It then shows a permission dialog on first run or starts location directly.
 * When the user info says the account is not VIP, loading is retried every two seconds up to a
 * fixed count. The volume-down key can act as the shutter.
 */
package com.privevan.mycamera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.entity.resp.UserInfoModel;
import com.privevan.mycamera.event.EventCallback;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.ui.BaseCameraActivity;
import com.privevan.mycamera.ui.VActivity;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.IconTextBean;
import com.privevan.mycamera.utils.SharedPrefs;
import com.privevan.mycamera.widget.beauty.BeautyControlView;
import com.privevan.mycamera.widget.water.WaterExtraCache;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;
import com.faceunity.FURenderer;
import com.github.florent37.viewanimator.ViewAnimator;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rxhelper.ErrorConsumers;
import watermark.WatermarkUtils;

public class MainActivity extends BaseCameraActivity implements EventCallback {

    private LocationClient locationClient;
    private BDLocation lastLocation;
    /**
     * Set once a place is chosen (code 9) and never reset here. From then on, location updates no
     * longer overwrite the chosen name.
     */
    private boolean poiSelected;

    @Override
    protected FURenderer createFURenderer() {
        return new FURenderer.Builder(this)
                .maxFaces(4)
                .inputImageOrientation(cameraType)
                .inputTextureType(1)
                .setOnFUDebugListener(this)
                .setOnTrackingStatusChangedListener(this)
                .build();
    }

    @Override
    public void onEventReceived(EventMessage msg) {
        if (msg.code == 1) {//美颜开关
            beautyView.onBeautyItemClick((IconTextBean) msg.payload);
        } else if (msg.code == 2) {//美颜参数
            beautyView.onBeautyItemClick((IconTextBean) msg.payload);
        } else if (msg.code == 5) {//切换滤镜
            beautyView.selectFilter(((IconTextBean) msg.payload));
        } else if (msg.code == 16) {//默认磨皮
            beautyView.resetSkinBeauty();
        } else if (msg.code == 15) {//默认美型
            beautyView.resetFaceBeauty();
        } else if (msg.code == 6) {

            // Code 6 moves the watermark guideline's end offset to the full bottom control height.
            waterGuideEnd = bottomControlHeight;
            guideWaterEnd.setGuidelineEnd(waterGuideEnd);
        } else if (msg.code == 7) {

            // The list is cached under the current watermark id before it is applied, so the
            // extras stay tied to that watermark.
            List waters = ((List) msg.payload);

            WaterExtraCache.saveExtras(widgetWater.getWaterId(), waters);

            widgetWater.setExtras(waters);

        } else if (msg.code == 8) {
            WaterMarkModel water = (WaterMarkModel) msg.payload;
            // The watermark is persisted before it is applied. Id 9 is drawn into the renderer as
            // a white text bitmap sized to the renderer. Any other id clears the renderer's bitmap
            // and only updates the widget.
            AppSettings.saveWaterMark(water);
            if (water.id == 9) {
                widgetWater.setWaterModel(water);
                cameraRenderer.setWaterText(widgetWater.getWaterText());
                cameraRenderer.setWatermarkBitmap(WatermarkUtils.createTextWatermark(this, cameraRenderer.getWidth(), cameraRenderer.getHeight(), widgetWater.getWaterText(), Color.parseColor("#ffffff")));
            } else {
                cameraRenderer.clearWatermark();
                widgetWater.setWaterModel(water);
            }

        } else if (msg.code == 9) {//切换选择地址
            PoiInfo poi = (PoiInfo) msg.payload;
            // Set before setLocation so the location listener stops replacing this chosen name.
            poiSelected = true;
            widgetWater.setLocation(lastLocation, poi.getName());
        } else if (msg.code == 10) {//关闭水印
            cameraRenderer.clearWatermark();
            widgetWater.clearWater();
        } else if (msg.code == 11) {//更新封面
            updateAlbumThumbnail(null);
        } else if (msg.code == 13) {
            widgetWater.refreshWater();
        } else if (msg.code == 14) {
            // Code 14 rebuilds the renderer's text bitmap from the widget's current text, the same
            // steps as the id-9 branch of code 8.
            cameraRenderer.setWaterText(widgetWater.getWaterText());
            cameraRenderer.setWatermarkBitmap(WatermarkUtils.createTextWatermark(this, cameraRenderer.getWidth(), cameraRenderer.getHeight(), widgetWater.getWaterText(), Color.parseColor("#ffffff")));
        } else if (msg.code == 17) {
            widgetWater.updateLocationText();
        } else if (msg.code == 22) {
            // Code 22 restarts the VIP polling with a fresh retry count.
            loadUserInfo();
        }
    }

    @Override
    protected void initViews() {
        eventHelper.setListener(this);


        // After inflate, setVisibility on the stub applies to the inflated panel, so the panel
        // starts hidden until the menu button shows it.
        mBottomViewStub.setLayoutResource(R.layout.layout_beauty);
        beautyView = (BeautyControlView) mBottomViewStub.inflate();
        mBottomViewStub.setVisibility(View.GONE);
        beautyView.setOnFUControlListener(furRenderer);
        beautyView.setSeekBar(mBeautySeekBar);
        // Opening slides the panel up from bottomViewHeight to 0 and shrinks the shutter to 60%.
        // It also moves the shutter down into the remaining space. If the dimensions resolve to 70
        // and 150 px with bottomControlHeight 400, the shutter moves (400-70-150)/2+70 = 160 px,
        // and the record time moves 90+110 = 200 px.
        llMenuBeauty.setOnClickListener(view -> {
            beautyView.setVisibility(View.VISIBLE);
            beautyView.setMenuOpen(true);

            tvRecordTime.setBackgroundResource(R.drawable.count_down_bg_dark);

            ViewAnimator.animate(beautyView)
                    .translationY(bottomViewHeight, 0)
                    .andAnimate(mTakePicBtn)
                    .scale(1f, 0.6f)
                    .translationY(0, (bottomControlHeight-getResources().getDimensionPixelSize(R.dimen.y70)-getResources().getDimensionPixelSize(R.dimen.y150)) / 2f + getResources().getDimensionPixelSize(R.dimen.y70)
                    )
                    .andAnimate(tvRecordTime)
                    .translationY(0, (bottomControlHeight-getResources().getDimensionPixelSize(R.dimen.y70)-getResources().getDimensionPixelSize(R.dimen.y150)) / 2f + getResources().getDimensionPixelSize(R.dimen.y110)
                    )
                    .duration(200)
                    .start();
        });
        // Closing runs the opening animation in reverse, from the same computed offsets back to 0.
        beautyView.setOnMenuClickListener(() -> {
            tvRecordTime.setBackgroundResource(R.drawable.count_down_bg);
            ViewAnimator.animate(beautyView)
                    .translationY(0, bottomViewHeight)
                    .andAnimate(mTakePicBtn)
                    .scale(0.6f,1f)
                    .translationY((bottomControlHeight-getResources().getDimensionPixelSize(R.dimen.y70)-getResources().getDimensionPixelSize(R.dimen.y150)) / 2f + getResources().getDimensionPixelSize(R.dimen.y70),0)
                    .andAnimate(tvRecordTime)
                    .translationY((bottomControlHeight-getResources().getDimensionPixelSize(R.dimen.y70)-getResources().getDimensionPixelSize(R.dimen.y150)) / 2f + getResources().getDimensionPixelSize(R.dimen.y110),0)
                    .duration(200)
                    .start();
        });


        WaterMarkModel wm = AppSettings.getWaterMark();
        // The saved watermark goes out as code 8, the code whose handler persists and applies a
        // watermark.
        EventBus.getDefault().post(new EventMessage(8, wm));

        App.getInstance().getLocationManager().registerListener(new BDAbstractLocationListener() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The first POI name is used only while the user has not picked a place and the
                // list is non-empty.
                if (!poiSelected&&bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                    widgetWater.setLocation(bdLocation, bdLocation.getPoiList().get(0).getName());
                }
                // Kept for code 9, which pairs a picked POI name with the most recent fix.
                lastLocation = bdLocation;
                widgetWater.onLocationChanged(bdLocation);
            }
        });



        // The flag is written only on agreement. A refusal leaves it false, so the dialog appears
        // again the next time initViews runs.
        if (!SharedPrefs.getDefault().getBoolean("DIALOG_PERMISSION", false)) {
            AgreementDialogs.showPermissionDialog(this, "【存储权限】、【相机权限】、【位置权限】", new AgreementDialogs.AgreementCallback() {
                @Override
                public void onAgree() {
                    SharedPrefs.getDefault().putBoolean2("DIALOG_PERMISSION", true);
                    requestPermissions();
                }

                @Override
                public void onRefuse() {

                }
            });
        } else {
            // On later runs location starts directly. The album thumbnail is refreshed only if
            // storage write is already granted.
            App.getInstance().getLocationManager().start();
            if (permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                updateAlbumThumbnail(null);
        }
        Log.e("haha", SharedPrefs.getDefault().getString("OAID"));
        // A non-VIP user is sent to VActivity each time initViews runs.
        if (!AppSettings.isVip()) {//非VIP
            startActivity(new Intent(this, VActivity.class));
        }

    }

    private void requestPermissions() {
        // All four permissions are requested together, and a single boolean result comes back.
        permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Boolean aBoolean) throws Throwable {
        // Location and the thumbnail start only on a true result. On false, nothing happens until
        // the next request.
        if (aBoolean) {
            updateAlbumThumbnail(null);
            App.getInstance().getLocationManager().start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates when the activity is destroyed.
        App.getInstance().getLocationManager().stop();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the system volume is not changed when the quick-take
        // setting is on.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && AppSettings.isVolumeDownQuickTake()) {
            mTakePicBtn.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts retries since the last loadUserInfo and caps the polling in onUserInfoLoaded.
     */
    int retryCount = 0;

    void loadUserInfo() {
        retryCount = 0;
        fetchUserInfo();
    }

    private void fetchUserInfo() {
        // A failed request goes to ErrorConsumers.DEFAULT and schedules no retry, which ends the
        // polling.
        AppSettings.getUserInfo().subscribe(userinfoModel -> {
            onUserInfoLoaded(userinfoModel);
        }, ErrorConsumers.DEFAULT);
    }

    private void onUserInfoLoaded(UserInfoModel userinfoModel) throws Throwable {
        // VIP status is saved before branching, so a non-VIP result also overwrites a stored
        // value.
        AppSettings.saveIsVip(userinfoModel.getUserinfo().isIs_vip());
        if (userinfoModel.getUserinfo().isIs_vip()) {
            // Code 23 is posted only when the account is VIP.
            EventBus.getDefault().post(new EventMessage(23));
        } else {
            // Starting from 0, retries run at counts 1 through 6. The fetch at count 6 fails this
            // check, giving at most seven fetches about two seconds apart.
            if (retryCount < 6) {
                // Posting through beautyView runs the retry on the main thread after 2000 ms.
                beautyView.postDelayed(() -> {
                    retryLoadUserInfo();

                }, 2000);
            }
        }
    }

    private void retryLoadUserInfo() {
        retryCount++;
        fetchUserInfo();
    }


}
