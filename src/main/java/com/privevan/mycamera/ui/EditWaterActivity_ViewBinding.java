/*
 * Binds EditWaterActivity's top bar and row container and routes taps on the save button, through
 * a debounced listener, to viewClick. The save button is kept here only so unbind can remove its
 * listener. unbind clears both fields and the listener, and it throws if called a second time.
 */
package com.privevan.mycamera.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class EditWaterActivity_ViewBinding implements Unbinder {
  private EditWaterActivity target;

  private View viewSave;

  @UiThread
  public EditWaterActivity_ViewBinding(EditWaterActivity target) {
    // Looking up from the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWaterActivity_ViewBinding(final EditWaterActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    target.llWrap = Utils.findRequiredViewAsType(source, R.id.ll_wrap, "field 'llWrap'", LinearLayout.class);
    // A layout without btn_save makes this throw, with viewClick named in the message.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'viewClick'");
    viewSave = view;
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
    EditWaterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.llWrap = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    this.viewSave.setOnClickListener(null);
    this.viewSave = null;
  }
}
