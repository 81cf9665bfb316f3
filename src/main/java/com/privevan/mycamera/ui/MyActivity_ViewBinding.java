/*
 * Connects MyActivity's annotated fields and click handler to its layout. The constructor finds
 * each required view by id, assigns it to the activity's field, and routes clicks on the five
 * clickable rows to viewClick through debouncing listeners. It keeps its own references to those
 * rows so unbind can detach their listeners after clearing the activity's fields. unbind may run
 * only once; a second call throws.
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
import com.privevan.mycamera.widget.SwitchView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyActivity_ViewBinding implements Unbinder {
  private MyActivity target;

  private View viewPicQuality;

  private View viewVideoQuality;

  private View viewAbout;

  private View viewVipWrap;

  private View viewCustom;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view has another type, with the field
    // name in the message, instead of leaving a null field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    target.tvPicQuality = Utils.findRequiredViewAsType(source, R.id.tv_pic_quality, "field 'tvPicQuality'", TextView.class);
    target.tvVideoQuality = Utils.findRequiredViewAsType(source, R.id.tv_video_quality, "field 'tvVideoQuality'", TextView.class);
    // The three switches are bound as SwitchView, so the layout must use that class for these ids.
    target.svTakeSound = Utils.findRequiredViewAsType(source, R.id.sv_take_sound, "field 'svTakeSound'", SwitchView.class);
    target.svQuickTake = Utils.findRequiredViewAsType(source, R.id.sv_quick_take, "field 'svQuickTake'", SwitchView.class);
    target.svOfficialWatermark = Utils.findRequiredViewAsType(source, R.id.sv_official_watermark, "field 'svOfficialWatermark'", SwitchView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // Clicks pass through DebouncingOnClickListener, which drops a click arriving right after
    // another, so one quick double tap opens one dialog or screen.
    view = Utils.findRequiredView(source, R.id.fl_pic_quality, "method 'viewClick'");
    viewPicQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_video_quality, "method 'viewClick'");
    viewVideoQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'viewClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_wrap, "method 'viewClick'");
    viewVipWrap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "method 'viewClick'");
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes the check above reject a repeated unbind.
    this.target = null;

    target.topBar = null;
    target.tvPicQuality = null;
    target.tvVideoQuality = null;
    target.svTakeSound = null;
    target.svQuickTake = null;
    target.svOfficialWatermark = null;
    target.tvVip = null;
    target.tvNickname = null;

    // Listeners are detached through the stored row views, because the activity holds no fields
    // for them.
    viewPicQuality.setOnClickListener(null);
    viewPicQuality = null;
    viewVideoQuality.setOnClickListener(null);
    viewVideoQuality = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewVipWrap.setOnClickListener(null);
    viewVipWrap = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
  }
}
