/*
 * Connects an AboutActivity to its view tree. It looks up three views by id and assigns them to
 * the activity's fields, then attaches click listeners to three link views that all forward to
 * viewClick. The clicked views are kept in this object's own fields so that unbind can detach
 * their listeners later. unbind works once: it clears the activity's fields and the stored views,
 * and a second call throws.
 */
package com.privevan.mycamera.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View yhxyView;
    private View yszcView;
    private View icpView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no explicit source, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when a required view is
        // missing or has the wrong type.
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'viewClick'");
        yhxyView = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before calling doClick,
        // which passes the tapped view on so viewClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yszc, "method 'viewClick'");
        yszcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icp, "method 'viewClick'");
        icpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // Guards against a second unbind, because target is nulled below on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call hits the guard above even if the steps below fail.
        this.target = null;

        target.tvAppName = null;
        target.tvAppVersion = null;
        target.topBar = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views no longer keep it reachable.
        yhxyView.setOnClickListener(null);
        yhxyView = null;
        yszcView.setOnClickListener(null);
        yszcView = null;
        icpView.setOnClickListener(null);
        icpView = null;
    }
}
