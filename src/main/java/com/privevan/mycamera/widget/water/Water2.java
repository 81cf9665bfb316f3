/*
 * Watermark variant with id 8 showing time with seconds, a dash-separated date, weekday, address,
 * a remark and a coordinate line. initView, run from the base constructor, finds the text views by
 * tag and binds the extras after getExtras has made sure a remark entry exists. setAddress,
 * setLatLng and updateTime then refresh those views, and onMeasure caps the width at the x500
 * dimension.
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
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.evtevex.time.DateUtils;

import java.util.List;

public class Water2 extends WaterMark {
  TextView timeView;
  TextView dateView;
  TextView weekView;
  TextView addressView;
  TextView remarkView;
  TextView latlngView;


  public Water2(@NonNull Context context) {
    super(context);
  }

  public Water2(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public Water2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.water2, this);
    timeView = findViewWithTag("time");
    dateView = findViewWithTag("date");
    weekView = findViewWithTag("week");
    addressView = findViewWithTag("address");
    remarkView = findViewWithTag("remark");
    latlngView = findViewWithTag("latlng");
    bindExtras(getExtras());
  }

  @Override
  public void setAddress(String address) {
    LogUtils.e(address);
    addressView.setText(address);
  }

  @Override
  public int getWaterId() {
    return 8;
  }

  @Override
  public void setLatLng(BDLocation location) {
    // Longitude comes first, so a fix at longitude 116.4 and latitude 39.9 shows as "116.4,39.9".
    // The doubles are joined with default Java string conversion, with no rounding.
    latlngView.setText(location.getLongitude() + "," + location.getLatitude());
  }

  @Override
  public void updateTime() {
    timeView.setText(DateUtils.formatNow("HH:mm:ss"));
    dateView.setText(DateUtils.formatNow("yyyy-MM-dd"));
    weekView.setText(TimeFormatter.getWeek());
  }

  @Override
  public List<WaterExtra> getExtras() {
    // The remark default is added only when no remark key is present, so calling getExtras again
    // does not duplicate it.
    if (!hasExtra("remark")) {
      extras.add(new WaterExtra("remark", "备注", "", "备注"));
    }
    return extras;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(MeasureSpec.makeMeasureSpec(
        Math.min(MeasureSpec.getSize(widthMeasureSpec),
            getResources().getDimensionPixelSize(R.dimen.x500)), MeasureSpec.AT_MOST), heightMeasureSpec);
  }
}
