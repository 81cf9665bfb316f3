/*
 * Watermark variant with id 2 showing a full timestamp, address, latitude, longitude, altitude,
 * weather and three editable fields. Its width comes from getWaterWidth, which the base
 * constructor reads before initView. initView finds the views by tag and binds the extras.
 * setLatLng, setWeather, setAddress and updateTime then fill the live fields, some with prefixed
 * labels.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.baidu.location.BDLocation;
import com.evtevex.time.DateUtils;

import java.util.List;

public class Water6 extends WaterMark {
  TextView timeView;
  TextView addressView;
  TextView remarkView;
  TextView lngView;
  TextView latView;
  TextView altitudeView;
  TextView weatherView;

  public Water6(@NonNull Context context) {
    super(context);
  }

  public Water6(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public Water6(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.water6, this);
    timeView = findViewWithTag("time");
    addressView = findViewWithTag("address");
    remarkView = findViewWithTag("remark");
    lngView = findViewWithTag("lng");
    latView = findViewWithTag("lat");
    altitudeView = findViewWithTag("haiba");
    weatherView = findViewWithTag("tianqi");
    bindExtras(getExtras());
  }

  @Override
  public void setAddress(String address) {
    addressView.setText(address);
  }

  @Override
  public void setWeather(String weather) {
    weatherView.setText(weather);
  }

  @Override
  public int getWaterId() {
    return 2;
  }

  @Override
  public void setLatLng(BDLocation location) {
    latView.setText("纬度：" + location.getLatitude());
    lngView.setText("经度：" + location.getLongitude());
    // Double.MIN_VALUE is treated as no altitude. In that case the altitude view is left untouched
    // and keeps whatever it showed before, while latitude and longitude still update.
    if (location.getAltitude() != Double.MIN_VALUE) {
      altitudeView.setText("海拔：" + location.getAltitude() + "米");
    }
  }

  @Override
  public void updateTime() {
    // Date and time share one line, formatted as year-month-day followed by 24-hour time with
    // seconds.
    timeView.setText("时间：" + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
  }

  @Override
  public List<WaterExtra> getExtras() {
    // Defaults are appended in the order title, title1, remark, and only for keys not yet in the
    // list.
    if (!hasExtra("title")) {
      extras.add(new WaterExtra("title", "标题", "工程记录", "标题"));
    }
    if (!hasExtra("title1")) {
      extras.add(new WaterExtra("title1", "副标题", "道路工程建设", "副标题"));
    }
    if (!hasExtra("remark")) {
      extras.add(new WaterExtra("remark", "备注", "", "备注"));
    }
    return extras;
  }

  /**
   * 自定义水印只需要重写此方法，调整宽度即可
   */
  @Override
  public int getWaterWidth() {
    return getResources().getDimensionPixelSize(R.dimen.x375);
  }
}
