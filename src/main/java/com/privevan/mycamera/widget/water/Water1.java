/*
 * Watermark variant with id 3 that shows time, date, weekday, address and a remark. The base
 * constructor calls initView, which looks up text views by tag and binds the list from getExtras,
 * which holds a remark entry before binding. Callers then push live data through setAddress and
 * updateTime. Location updates are ignored, and onMeasure caps the width.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.privevan.mycamera.utils.TimeFormatter;
import com.baidu.location.BDLocation;
import com.evtevex.time.DateUtils;

import java.util.List;

public class Water1 extends WaterMark {
  TextView timeView;
  TextView dateView;
  TextView weekView;
  TextView addressView;
  TextView remarkView;

  public Water1(@NonNull Context context) {
    super(context);
  }

  public Water1(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public Water1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    // This runs inside the base constructor, before this class's constructor body. The view fields
    // have no initializers, so the values assigned here survive; giving them one would reset them
    // to null afterwards.
    LayoutInflater.from(context).inflate(R.layout.water1, this);
    timeView = findViewWithTag("time");
    dateView = findViewWithTag("date");
    weekView = findViewWithTag("week");
    addressView = findViewWithTag("address");
    remarkView = findViewWithTag("remark");
    bindExtras(getExtras());
  }

  @Override
  public void setAddress(String address) {
    addressView.setText(address);
  }

  @Override
  public void setLatLng(BDLocation location) {

  }

  @Override
  public int getWaterId() {
    return 3;
  }

  @Override
  public void updateTime() {
    timeView.setText(DateUtils.formatNow("HH:mm"));
    dateView.setText(DateUtils.formatNow("yyyy/MM/dd"));
    weekView.setText(TimeFormatter.getWeek());
  }

  @Override
  public List<WaterExtra> getExtras() {
    // The default is added only when the list has no remark key, so an entry already in it is kept
    // and repeated calls never add a duplicate.
    if (!hasExtra("remark")) {
      extras.add(new WaterExtra("remark", "备注", "", "备注"));
    }
    return extras;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width becomes the smaller of the parent's offered size and the x500 dimension, in AT_MOST
    // mode. For example, 1080 px offered against a 500 px dimension measures at no more than 500
    // px. Height passes through unchanged.
    super.onMeasure(MeasureSpec.makeMeasureSpec(
        Math.min(MeasureSpec.getSize(widthMeasureSpec),
            getResources().getDimensionPixelSize(R.dimen.x500)), MeasureSpec.AT_MOST), heightMeasureSpec);
  }
}
