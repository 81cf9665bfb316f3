/*
 * Binds WaterFragment's rvList to the rv_list view under the root inflated in
 * BaseFragment.onCreateView, and clears it again in unbind, which BaseFragment.onDestroyView
 * calls; a second unbind throws.
 */
package com.privevan.mycamera.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;

public class WaterFragment_ViewBinding implements Unbinder {
  private WaterFragment target;

  @UiThread
  public WaterFragment_ViewBinding(WaterFragment target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
