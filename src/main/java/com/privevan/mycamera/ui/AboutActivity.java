/*
 * Shows the app's label and version name under a top bar with a back arrow, and routes taps on
 * three text links. Two links open WebViewActivity with a title and URL extra, and the third hands
 * a public registration site to an external viewer. viewClick receives these taps through the
 * ButterKnife binding, which attaches one listener to each of the three link views.
 */
package com.privevan.mycamera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.utils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.topBar)
    QMUITopBar topBar;

    /**
     * Bound to the top bar's back button in initData; closing the activity returns to the previous
     * screen.
     */
    private void onTopBarBack(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .init();

        topBar.addLeftBackImageButton().setOnClickListener(v -> onTopBarBack(v));
        topBar.setTitle("关于我们");

        tvAppName.setText(AppUtils.getAppLabel(this));
        // The version name gets a "V" prefix, so "1.2" is shown as "V1.2".
        tvAppVersion.setText(String.format("V%s", AppUtils.getVersionName()));
    }

    @OnClick({R.id.tv_yhxy, R.id.tv_yszc, R.id.tv_icp})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yhxy:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "https://sp.camera.example/service.html"));
                break;
            case R.id.tv_yszc:
                // The app label is Base64-encoded, and NO_WRAP keeps the result on one line with
                // no trailing newline. getBytes uses the platform default charset.
                String encoded = Base64.encodeToString(AppUtils.getAppLabel(App.getInstance()).getBytes(), Base64.NO_WRAP);
                String url = "https://sp.camera.example/private.html".replace("${cn}", encoded);
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", url));
                break;
            case R.id.tv_icp:
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                // ACTION_VIEW lets whichever installed app handles https links open the page, and
                // the flag starts it in its own task.
                startActivity(new Intent(Intent.ACTION_VIEW, uri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }
}
