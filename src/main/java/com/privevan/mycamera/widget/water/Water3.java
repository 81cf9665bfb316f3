/*
 * Watermark variant with id 5 with a title, time, date, weekday, address and remark. Instead of
 * overriding onMeasure it sets its width through getWaterWidth, which the base constructor puts
 * into its layout params before initView runs. initView finds the views by tag and binds the title
 * and remark extras; location updates are ignored.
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

public class Water3 extends WaterMark {
  TextView titleView;
  TextView timeView;
  TextView dateView;
  TextView weekView;
  TextView addressView;
  TextView remarkView;

  public Water3(@NonNull Context context) {
    super(context);
  }

  public Water3(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public Water3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.water3, this);
    titleView = findViewWithTag("title");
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
  public int getWaterId() {
    return 5;
  }

  @Override
  public void setLatLng(BDLocation location) {
  }

  @Override
  public void updateTime() {
    timeView.setText(DateUtils.formatNow("HH:mm"));
    dateView.setText(DateUtils.formatNow("yyyy-MM-dd"));
    weekView.setText(TimeFormatter.getWeek());
  }

  @Override
  public List<WaterExtra> getExtras() {
    // The title default is added before the remark, so a fresh list holds title then remark.
    // Entries already present keep their place and value.
    if (!hasExtra("title")) {
      extras.add(new WaterExtra("title", "标题", "清洁保养", "标题"));
    }
    if (!hasExtra("remark")) {
      extras.add(new WaterExtra("remark", "备注", "", "备注"));
    }
    return extras;
  }

  @Override
  public int getWaterWidth() {
    return getResources().getDimensionPixelSize(R.dimen.x450);
  }
}
