/*
 * Connects a VActivity's view fields and click handler to the views in its layout, and later
 * disconnects them. The constructor looks up each view by id under a root, checks its type and
 * stores it in the activity's field. Four views, two of them also stored in fields, get debounced
 * listeners that all forward to target.viewClick, which must tell them apart by the view passed
 * in. References to those four views are kept here so that unbind can detach their listeners.
 * unbind may run only once after construction, and a second call throws.
 */
package com.privevan.mycamera.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;
import com.privevan.mycamera.widget.CountDownTimerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.youth.banner.Banner;

public class VActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks the bindings as already released.
   */
  private VActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View btnOpenView;

  private View btnLqView;

  private View ivCloseView;

  private View ivDCloseView;

  @UiThread
  public VActivity_ViewBinding(VActivity target) {
    // With no root given, the search starts at the window's decor view, which needs the activity's
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VActivity_ViewBinding(final VActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.tvHyxyDesc = Utils.findRequiredViewAsType(source, R.id.tv_hyxy_desc, "field 'tvHyxyDesc'", QMUISpanTouchFixTextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMeal = Utils.findRequiredViewAsType(source, R.id.rv_meal, "field 'rvMeal'", RecyclerView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvMealDesc = Utils.findRequiredViewAsType(source, R.id.tv_meal_desc, "field 'tvMealDesc'", TextView.class);
    View view;
    // Looked up untyped first because the same view feeds both a field and a listener; castView
    // then checks the type for the field alone.
    view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'viewClick'");
    target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", QMUIAlphaButton.class);
    btnOpenView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled and reset, so a quick double tap reaches viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lq, "field 'btnLq' and method 'viewClick'");
    target.btnLq = Utils.castView(view, R.id.btn_lq, "field 'btnLq'", QMUIAlphaButton.class);
    btnLqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'timerView'", CountDownTimerView.class);
    target.bgWrap = Utils.findRequiredViewAsType(source, R.id.bg_wrap, "field 'bgWrap'", FrameLayout.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", FrameLayout.class);
    target.chkAgree = Utils.findRequiredViewAsType(source, R.id.chk_agree, "field 'chkAgree'", CheckBox.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    // This view gets no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'viewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_d_close, "method 'viewClick'");
    ivDCloseView = view;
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
    VActivity target = this.target;
    // Taking and clearing target first makes a second unbind fail fast instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHyxyDesc = null;
    target.banner = null;
    target.rvMeal = null;
    target.rvComment = null;
    target.tvMealDesc = null;
    target.btnOpen = null;
    target.btnLq = null;
    target.timerView = null;
    target.bgWrap = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.dialog = null;
    target.chkAgree = null;
    target.llAgree = null;
    target.tvPriceDesc = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    btnOpenView.setOnClickListener(null);
    btnOpenView = null;
    btnLqView.setOnClickListener(null);
    btnLqView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivDCloseView.setOnClickListener(null);
    ivDCloseView = null;
  }
}
