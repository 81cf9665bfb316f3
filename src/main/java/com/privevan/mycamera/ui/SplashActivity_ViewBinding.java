package com.privevan.mycamera.ui;

import android.view.View;
import android.widget.FrameLayout;

import b.i_2;
import b.w0_2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;

/**
 * Binds SplashActivity's ad container.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @w0_2
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0_2
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    SplashActivity target = this.target;
    // Unbinding twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAd = null;
  }
}
