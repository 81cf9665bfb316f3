/*
 * Connects LocationActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, stores it in the activity's field, and routes clicks on the
 * search, cancel and edit views to viewClick through debouncing listeners. unbind reverses this,
 * clearing the fields and detaching the listeners, and may be called only once.
 */
package com.privevan.mycamera.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View viewSearch;

  private View viewCancel;

  private View viewEdit;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and names
    // the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'viewClick'");
    // The clicked views are kept so unbind can remove their listeners after the activity's fields
    // are cleared.
    viewSearch = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // runs viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'viewClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'viewClick'");
    viewEdit = view;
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
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of touching the views again.
    this.target = null;

    target.topBar = null;
    target.rvList = null;
    target.llSearch = null;
    target.rvResult = null;
    target.etSearch = null;
    target.tvCurrentAddress = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
