/*
 * Watermark variant with id 4 that shows only a date, a weekday and two editable text fields,
 * title and title1. initView, run from the base constructor, looks up the date and week views by
 * tag and binds the extras, and updateTime refreshes date and weekday. No address or location view
 * is looked up, so setAddress and setLatLng do nothing.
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

public class Water7 extends WaterMark {
  TextView dateView;
  TextView weekView;


  public Water7(@NonNull Context context) {
    super(context);
  }

  public Water7(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public Water7(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.water7, this);
    dateView = findViewWithTag("date");
    weekView = findViewWithTag("week");

    bindExtras(getExtras());
  }

  @Override
  public int getWaterId() {
    return 4;
  }

  @Override
  public void updateTime() {
    dateView.setText(DateUtils.formatNow("yyyy-MM-dd"));
    weekView.setText(TimeFormatter.getWeek());
  }

  @Override
  public List<WaterExtra> getExtras() {
    if (!hasExtra("title")) {
      // Each default is added only when its key is missing, so entries already in the list keep
      // their values.
      extras.add(new WaterExtra("title", "科目", "外语", "科目"));
    }
    if (!hasExtra("title1")) {
      extras.add(new WaterExtra("title1", "天数", "7", "天数"));
    }
    return extras;
  }

  @Override
  public void setLatLng(BDLocation location) {
  }

  @Override
  public void setAddress(String address) {

  }
}
