/*
 * Opens a web page in a WebView under a top bar and lets the page's scripts ask the app to share
 * an image to WeChat. initData reads the title and URL from the launching intent, exposes this
 * activity to the page's JavaScript under the name "hide", and loads the URL, or closes at once if
 * it is missing. send, the exposed method, downloads the image off the main thread and passes it
 * to the WeChat API as a chat message.
 */
package com.privevan.mycamera.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.ToastUtils;
import com.privevan.mycamera.widget.ProgressWebView;
import com.privevan.mycamera.wx.WxApiHelper;
import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class WebViewActivity extends BaseActivity {
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_URL = "url";
  private String title;
  @BindView(R.id.topBar)
  QMUITopBar topBar;
  @BindView(R.id.webview)
  ProgressWebView webView;
  private String url;

  private void onBackClick(final View view) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_web_view;
  }

  @Override
  protected void initData(final Bundle bundle) {
    ImmersionBar.with(this).statusBarColor(R.color.colorWhite).statusBarDarkFont(true).init();
    topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
    title = getIntent().getStringExtra(EXTRA_TITLE);
    LogUtils.e(title);
    this.url = getIntent().getStringExtra(EXTRA_URL);
    // Registered before loadUrl so that the interface is already present when the first page runs
    // its scripts.
    webView.addJavascriptInterface(this, "hide");
    // With a title extra the bar text stays fixed; without one, each title the page reports
    // replaces it.
    if (!TextUtils.isEmpty(title))
      topBar.setTitle(title);
    else
      webView.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
          super.onReceivedTitle(view, title);
          topBar.setTitle(title);
        }
      });
    if (!TextUtils.isEmpty(url))
      webView.loadUrl(url);
    else {
      // Null and empty URLs both take this path, since TextUtils.isEmpty covers both.
      ToastUtils.showToastMessage(App.getInstance(), "url is empty");
      finish();
    }
  }

  // Called from page scripts: loads the image and shares it to a WeChat chat.
  @JavascriptInterface
  public void send(final String imageUrl) {
    LogUtils.e(imageUrl);
    // The WebView calls this method on its own background thread, and Future.get blocks until the
    // download ends, so the work runs on a new thread rather than holding either of them.
    new Thread(
      new Runnable() {
        @Override
        public void run() {
          Future future = Glide.with(WebViewActivity.this).asBitmap().load(imageUrl).submit();
          try {
            Bitmap it = (Bitmap) future.get();
            WXImageObject imageObj = new WXImageObject(it);
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = imageObj;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as this request's transaction tag.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The id read under the key WX_APP_ID is stored before createApi is called.
            WxApiHelper.saveAppId(AppUtils.getMetaDataString("WX_APP_ID", ""));
            WxApiHelper.createApi(WebViewActivity.this).sendReq(req);
          } catch (ExecutionException e) {
            e.printStackTrace();
            // Toasts must be shown on the UI thread, hence runOnUiThread from this worker.
            runOnUiThread(() -> ToastUtils.showToastMessage(App.getInstance(), "分享失败"));
          } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
          }
        }
      }
    ).start();
  }
}
