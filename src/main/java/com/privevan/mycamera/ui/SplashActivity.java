/*
 * Launch screen that holds startup until the user accepts the agreement, then reads a device OAID
 * and the user info before opening MainActivity. Without prior agreement, a dialog either records
 * agreement and initializes the SDKs, or exits the process. fetchOaid and fetchUserInfo move on
 * after success and failure alike, so each path ends in goToMain. readyToJump makes navigation
 * wait for two things in either order: the user-info step finishing and the activity being
 * resumed.
 */
package com.privevan.mycamera.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.privevan.mycamera.App;
import com.privevan.mycamera.MainActivity;
import com.privevan.mycamera.R;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.entity.resp.UserInfoModel;
import com.privevan.mycamera.utils.AgreementDialogs;
import com.privevan.mycamera.utils.SharedPrefs;
import com.gyf.immersionbar.ImmersionBar;

import ads.AdHelper;
import callback.ErrorCallback;

public class SplashActivity extends BaseActivity {
    private AdHelper adHelper = new AdHelper();

    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    private boolean readyToJump = false;

    /**
     * Back presses are ignored while the splash is shown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).transparentStatusBar().init();
        if(!AppSettings.isDialogAgreed()) {
            AgreementDialogs.showAgreementDialog(this, new AgreementDialogs.AgreementCallback() {
                @Override
                public void onAgree() {
                    // The flag is stored first; the ID reads and SDK init run only after
                    // agreement.
                    SharedPrefs.getDefault()
                            .putBoolean("DIALOG_AGREEMENT", true);
                    AppSettings.initAndroidId();
                    App.getInstance().initSdks();
                    fetchOaid();
                }

                @Override
                public void onRefuse() {
                    finish();
                    // Refusal ends the whole process, not only this activity.
                    System.exit(0);
                }
            });
        }else{
            fetchOaid();
        }
    }

    void fetchOaid() {
        // The OAID is looked up only when none is stored; an error callback or a thrown exception
        // still moves on to fetchUserInfo.
        if(TextUtils.isEmpty(SharedPrefs.getDefault().getString("OAID"))) {
            try {
                com.github.gzuliyujiang.oaid.DeviceID.getOAID(this, new com.github.gzuliyujiang.oaid.IGetter() {
                    @Override
                    public void onOAIDGetComplete(String oaid) {
                        SharedPrefs.getDefault().putString("OAID", oaid);
                        fetchUserInfo();
                    }

                    @Override
                    public void onOAIDGetError(Exception error) {
                        fetchUserInfo();
                    }
                });

            }catch (Exception e){
                fetchUserInfo();
            }
        }else{
            fetchUserInfo();
        }
    }

    void fetchUserInfo() {
        // Success and error both lead to goToMain; the loaded model itself is not used here.
        AppSettings.getUserInfo().subscribe(userInfoModel -> onUserInfoLoaded(userInfoModel), new ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                goToMain();
            }
        });
    }

    private void onUserInfoLoaded(UserInfoModel userInfoModel) throws Throwable {
        goToMain();
    }

    private void skipToMain() {
        goToMain();
    }

    private void goToMain(){
        // The first call only sets the flag and the second navigates; e.g. if data arrives before
        // onResume, goToMain sets true, then onResume calls goToMain again and opens MainActivity.
        if(!readyToJump){
            readyToJump = true;
            return;
        }
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pausing clears the flag, so a result that arrives while paused only sets it, and
        // navigation waits for the next onResume.
        readyToJump = false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A result that arrived earlier triggers navigation here; otherwise setting the flag lets
        // the next goToMain navigate.
        if(readyToJump) {
            goToMain();
        }
        readyToJump = true;
    }
}
