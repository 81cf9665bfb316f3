/*
 * Binds the photo list screen's views into AllPhotoActivity and routes taps on the share, second
 * share and delete views to its single viewClick handler. The constructor fills the activity's
 * rvList and topBar fields. It keeps each clickable view in this binder so that unbind can later
 * clear both the activity fields and the listeners. unbind may run only once per binding.
 */
package com.privevan.mycamera.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AllPhotoActivity_ViewBinding implements Unbinder {
  private AllPhotoActivity target;

  private View viewShareWx;

  private View viewShare;

  private View viewDelete;

  @UiThread
  public AllPhotoActivity_ViewBinding(AllPhotoActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the content view
    // must already be set or the required ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllPhotoActivity_ViewBinding(final AllPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another class, with the quoted
    // field or method name in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'viewClick'");
    viewShareWx = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first, so a fast double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'viewClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'viewClick'");
    viewDelete = view;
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
    AllPhotoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
    target.topBar = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    this.viewShareWx.setOnClickListener(null);
    this.viewShareWx = null;
    this.viewShare.setOnClickListener(null);
    this.viewShare = null;
    this.viewDelete.setOnClickListener(null);
    this.viewDelete = null;
  }
}
