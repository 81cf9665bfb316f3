/*
 * Wires the camera screen's views into BaseCameraActivity. Twenty-nine required views are looked
 * up from the source view and assigned to the activity's fields. Eight views get debounced
 * listeners that all call the activity's single viewClick: the four top menu buttons, the zoom
 * label, and the location, album and watermark rows. Each clicked view is also held in a field
 * here so that unbind can detach its listener. unbind nulls every activity field it set, then
 * removes the listeners, and it may run only once.
 */
package com.privevan.mycamera.ui;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.mycamera.R;
import com.privevan.mycamera.widget.CameraFocus;
import com.privevan.mycamera.widget.CameraTab;
import com.privevan.mycamera.widget.RecordButton;
import com.privevan.mycamera.widget.WaterWidget;
import com.privevan.mycamera.widget.seekbar.DiscreteSeekBar;

public class BaseCameraActivity_ViewBinding implements Unbinder {
  private BaseCameraActivity target;

  /**
   * These eight fields exist only so unbind can remove the listeners. The location, album and
   * watermark rows have no matching field on the activity.
   */
  private View viewMenuSwitch;

  private View viewMenuRatio;

  private View viewMenuLight;

  private View viewMenuMy;

  private View viewZoom;

  private View viewLocation;

  private View viewAlbum;

  private View viewWaterMark;

  @UiThread
  public BaseCameraActivity_ViewBinding(BaseCameraActivity target) {
    // Lookups go through the decor view, so this constructor works only after the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCameraActivity_ViewBinding(final BaseCameraActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of an unexpected class makes these calls throw, naming the field.
    // Every id and type listed here must therefore stay in the layout.
    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.fu_base_gl_surface, "field 'mGlSurfaceView'", GLSurfaceView.class);
    target.mTakePicBtn = Utils.findRequiredViewAsType(source, R.id.btn_take, "field 'mTakePicBtn'", RecordButton.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    // The stub is bound as it is. After it inflates it leaves the hierarchy, but this field still
    // points at the stub object.
    target.mBottomViewStub = Utils.findRequiredViewAsType(source, R.id.fu_base_bottom, "field 'mBottomViewStub'", ViewStub.class);
    target.mCameraFocus = Utils.findRequiredViewAsType(source, R.id.photograph_focus, "field 'mCameraFocus'", CameraFocus.class);
    target.mClOperationView = Utils.findRequiredViewAsType(source, R.id.cl_custom_view, "field 'mClOperationView'", ConstraintLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootView'", ConstraintLayout.class);
    target.clTopMenu = Utils.findRequiredViewAsType(source, R.id.cl_top_menu, "field 'clTopMenu'", ConstraintLayout.class);
    target.clBtmControl = Utils.findRequiredViewAsType(source, R.id.cl_btm_control, "field 'clBtmControl'", ConstraintLayout.class);
    target.guideStart = Utils.findRequiredViewAsType(source, R.id.guide_start, "field 'guideStart'", Guideline.class);
    target.guideEnd = Utils.findRequiredViewAsType(source, R.id.guide_end, "field 'guideEnd'", Guideline.class);
    target.guideWaterEnd = Utils.findRequiredViewAsType(source, R.id.guide_water_end, "field 'guideWaterEnd'", Guideline.class);
    target.llMenuBeauty = Utils.findRequiredViewAsType(source, R.id.ll_menu_beauty, "field 'llMenuBeauty'", LinearLayout.class);
    // For a view that is both a field and a click target, one lookup serves both uses.
    // findRequiredView fetches it, castView checks it against ImageButton, and the same object is
    // kept for unbind. The description names both uses, so a missing-id error mentions both.
    view = Utils.findRequiredView(source, R.id.btn_menu_switch, "field 'btnMenuSwitch' and method 'viewClick'");
    target.btnMenuSwitch = Utils.castView(view, R.id.btn_menu_switch, "field 'btnMenuSwitch'", ImageButton.class);
    this.viewMenuSwitch = view;
    // All eight listeners call the same viewClick, so the activity must tell the views apart by
    // id. Debouncing also drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_ratio, "field 'btnMenuRatio' and method 'viewClick'");
    target.btnMenuRatio = Utils.castView(view, R.id.btn_menu_ratio, "field 'btnMenuRatio'", ImageButton.class);
    this.viewMenuRatio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_light, "field 'btnMenuLight' and method 'viewClick'");
    target.btnMenuLight = Utils.castView(view, R.id.btn_menu_light, "field 'btnMenuLight'", ImageButton.class);
    this.viewMenuLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_my, "field 'btnMenuMy' and method 'viewClick'");
    target.btnMenuMy = Utils.castView(view, R.id.btn_menu_my, "field 'btnMenuMy'", ImageButton.class);
    this.viewMenuMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.cameraTab = Utils.findRequiredViewAsType(source, R.id.cameraTab, "field 'cameraTab'", CameraTab.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.ivBeauty = Utils.findRequiredViewAsType(source, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
    target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_water_mark, "field 'ivWaterMark'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvBeauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
    target.tvWaterMark = Utils.findRequiredViewAsType(source, R.id.tv_water_mark, "field 'tvWaterMark'", TextView.class);
    target.widgetWater = Utils.findRequiredViewAsType(source, R.id.widget_mark, "field 'widgetWater'", WaterWidget.class);
    target.mBeautySeekBar = Utils.findRequiredViewAsType(source, R.id.beauty_seek_bar, "field 'mBeautySeekBar'", DiscreteSeekBar.class);
    // Like the menu buttons, the zoom label is both a bound field (checked as a TextView) and a
    // click target.
    view = Utils.findRequiredView(source, R.id.tv_zoom, "field 'tvZoom' and method 'viewClick'");
    target.tvZoom = Utils.castView(view, R.id.tv_zoom, "field 'tvZoom'", TextView.class);
    this.viewZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // These three rows are click targets only. Their icons and labels are bound separately above
    // as ImageView and TextView fields.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'viewClick'");
    this.viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'viewClick'");
    this.viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_water_mark, "method 'viewClick'");
    this.viewWaterMark = view;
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
    BaseCameraActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is cleared, so any later access by the activity sees null
    // instead of a view from a destroyed layout.
    target.mGlSurfaceView = null;
    target.mTakePicBtn = null;
    target.tvRecordTime = null;
    target.mBottomViewStub = null;
    target.mCameraFocus = null;
    target.mClOperationView = null;
    target.mRootView = null;
    target.clTopMenu = null;
    target.clBtmControl = null;
    target.guideStart = null;
    target.guideEnd = null;
    target.guideWaterEnd = null;
    target.llMenuBeauty = null;
    target.btnMenuSwitch = null;
    target.btnMenuRatio = null;
    target.btnMenuLight = null;
    target.btnMenuMy = null;
    target.cameraTab = null;
    target.ivAlbum = null;
    target.ivLocation = null;
    target.ivBeauty = null;
    target.ivWaterMark = null;
    target.tvAlbum = null;
    target.tvLocation = null;
    target.tvBeauty = null;
    target.tvWaterMark = null;
    target.widgetWater = null;
    target.mBeautySeekBar = null;
    target.tvZoom = null;

    // Each listener captures target, so detaching them keeps the views from holding the activity
    // reachable.
    this.viewMenuSwitch.setOnClickListener(null);
    this.viewMenuSwitch = null;
    this.viewMenuRatio.setOnClickListener(null);
    this.viewMenuRatio = null;
    this.viewMenuLight.setOnClickListener(null);
    this.viewMenuLight = null;
    this.viewMenuMy.setOnClickListener(null);
    this.viewMenuMy = null;
    this.viewZoom.setOnClickListener(null);
    this.viewZoom = null;
    this.viewLocation.setOnClickListener(null);
    this.viewLocation = null;
    this.viewAlbum.setOnClickListener(null);
    this.viewAlbum = null;
    this.viewWaterMark.setOnClickListener(null);
    this.viewWaterMark = null;
  }
}
