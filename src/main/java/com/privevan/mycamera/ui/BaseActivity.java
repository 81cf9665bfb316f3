/*
 * Base class for the app's screens. onCreate sets the subclass layout, registers the event
 * subscriber, binds ButterKnife fields and then calls initData, in that order so initData sees
 * bound views. The subscriber gets the activity as its context only between onResume and onPause
 * and is unregistered in onDestroy. It also offers a lazily built loading dialog and a helper for
 * a transparent status bar.
 */
package com.privevan.mycamera.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.privevan.mycamera.event.EventSubscriber;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract  class BaseActivity extends AppCompatActivity {

    protected EventSubscriber eventHelper = new EventSubscriber();

    protected ImmersionBar immersionBar;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    // Subclasses return true to skip the layout and binding setup in onCreate
    protected boolean interceptCreate(){
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this returns true the activity gets no content, no bound views and no initData, yet
        // the lifecycle methods below still call the subscriber.
        if(interceptCreate()) {
            return;
        }

        setContentView(getLayoutId());

        eventHelper.register();

        // Binding must follow setContentView because the annotated ids are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        eventHelper.unregister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventHelper.detachContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventHelper.attachContext(this);
    }

    /**
     * Built on the first showLoading and reused afterwards, so repeated calls show one dialog
     * instead of stacking new ones.
     */
    QMUITipDialog loadingDialog;

    public void showLoading() {
        if(loadingDialog == null){
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(1)
                    .setTipWord("正在加载...")
                    .create();
        }

        loadingDialog.show();
    }

    public void dismissLoading() {
        // Stays null if showLoading never ran, and dismissing then does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * onCreate does not call this, so a subclass calls it itself. It makes the status bar
     * transparent with light icons.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar();
        immersionBar
                .statusBarDarkFont(false)
                .init();
    }
}
