/*
 * Shows the app's settings and the user's profile. It reads the stored photo and video quality and
 * three switch settings from AppSettings into the views, and saves each change back as the user
 * makes it. User info is fetched once on start: it stores the VIP flag and sets the nickname and
 * membership label, and an event with code 23 later refreshes that label from the stored flag.
 * Other rows open the about screen, the purchase screen for non-VIP users, or a contact dialog.
 */
package com.privevan.mycamera.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.entity.resp.UserInfoModel;
import com.privevan.mycamera.event.EventCallback;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.Consts;
import com.privevan.mycamera.widget.SwitchView;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class MyActivity extends BaseActivity implements EventCallback {
    @BindView(R.id.topBar)
    QMUITopBar topBar;
    @BindView(R.id.tv_pic_quality)
    TextView tvPicQuality;
    @BindView(R.id.tv_video_quality)
    TextView tvVideoQuality;
    @BindView(R.id.sv_take_sound)
    SwitchView svTakeSound;
    @BindView(R.id.sv_quick_take)
    SwitchView svQuickTake;
    @BindView(R.id.sv_official_watermark)
    SwitchView svOfficialWatermark;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my;
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The custom back icon reuses the standard left-back item id.
        topBar.addLeftImageButton(R.drawable.ic_fhbs,R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClicked(view));
        topBar.setTitle("我的");
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        Consts.PictureQuality pq = AppSettings.getPictureQuality();
        Consts.VideoQuality vq = AppSettings.getVideoQuality();
        // getValue gives the text shown for each stored quality; the selection menus below set the
        // same text after a choice.
        tvPicQuality.setText(pq.getValue());
        tvVideoQuality.setText(vq.getValue());
        svTakeSound.setOpened(AppSettings.isTakePicSound());
        svQuickTake.setOpened(AppSettings.isVolumeDownQuickTake());
        svOfficialWatermark.setOpened(AppSettings.isOfficialWaterMark());
        // Each switch listener sets the switch's state itself before saving, so the shown state
        // and the stored flag change together.
        svTakeSound.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpen(SwitchView v) {
                LogUtils.e("on");
                v.updateState(true);
                AppSettings.saveTakePicSound(true);
            }

            @Override
            public void onClose(SwitchView v) {
                LogUtils.e("off");
                v.updateState(false);
                AppSettings.saveTakePicSound(false);
            }
        });
        svQuickTake.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpen(SwitchView v) {
                v.updateState(true);
                AppSettings.saveVolumeDownQuickTake(true);

            }

            @Override
            public void onClose(SwitchView v) {
                v.updateState(false);
                AppSettings.saveVolumeDownQuickTake(false);
            }
        });
        svOfficialWatermark.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onOpen(SwitchView v) {
                v.updateState(true);
                AppSettings.saveOfficialWaterMark(true);
            }

            @Override
            public void onClose(SwitchView v) {
                v.updateState(false);
                AppSettings.saveOfficialWaterMark(false);
            }
        });
        // Errors go to rxhelper.ErrorConsumers.DEFAULT. On failure the nickname and VIP label keep
        // their previous text.
        AppSettings.getUserInfo().subscribe(userInfoModel -> showUserInfo(userInfoModel), rxhelper.ErrorConsumers.DEFAULT);
        // Registers this activity for onEventReceived, where only code 23 is handled.
        eventHelper.setListener(this);
    }

    private void showUserInfo(UserInfoModel userInfoModel) throws Throwable {
        // The VIP flag is stored before the views are set, so the vip row's click check and later
        // events read the fetched value.
        AppSettings.saveIsVip(userInfoModel.getUserinfo().isIs_vip());
        tvNickname.setText(userInfoModel.getUserinfo().getNickname());
        if (userInfoModel.getUserinfo().isIs_vip()) {
            tvVip.setText("尊享会员");
        } else {
            tvVip.setText("点击购买会员");
        }
    }

    @OnClick({R.id.fl_pic_quality, R.id.fl_video_quality, R.id.tv_about, R.id.ll_vip_wrap, R.id.tv_custom})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.fl_pic_quality:
                new QMUIDialog.MenuDialogBuilder(this).setTitle("选择照片质量")
                        .addItems(Consts.PictureQuality.getAll(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // which is the item's position in getAll's list, and get(which)
                                // turns it back into a value, so both must list values in the same
                                // order; the video menu below relies on the same rule.
                                tvPicQuality.setText(Consts.PictureQuality.get(which).getValue());
                                AppSettings.savePictureQuality(Consts.PictureQuality.get(which));
                            }
                        }).show();
                break;
            case R.id.fl_video_quality:
                new QMUIDialog.MenuDialogBuilder(this).setTitle("选择视频质量")
                        .addItems(Consts.VideoQuality.getAll(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tvVideoQuality.setText(Consts.VideoQuality.get(which).getValue());
                                AppSettings.saveVideoQuality(Consts.VideoQuality.get(which));
                            }
                        }).show();
                break;
            case R.id.tv_about:
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_vip_wrap:
                // Checks the stored flag, so a VIP user's tap does nothing. Before user info
                // arrives, the flag is whatever was saved earlier.
                if(!AppSettings.isVip()){
                    Intent intent2 = new Intent(this, VActivity.class);
                    startActivity(intent2);
                }

                break;
            case R.id.tv_custom:
                AgreementDialogs.showContactDialog(this);
                break;
        }
    }

    @Override
    public void onEventReceived(EventMessage eventMessage) {
        switch (eventMessage.code) {
            // Re-reads the stored flag instead of fetching user info again; any other code is
            // ignored.
            case 23:
                if (AppSettings.isVip()) {
                    tvVip.setText("尊享会员");
                } else {
                    tvVip.setText("点击购买会员");
                }
                break;
        }
    }
}
