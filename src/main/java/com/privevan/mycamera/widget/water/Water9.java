/*
 * Watermark variant with id 9 that inflates no layout and holds a single text extra. Because it
 * has no tagged views, it overrides bindExtras to only store the list. getWaterText hands the text
 * to callers, and time, address and location updates do nothing.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDLocation;

import java.util.List;

public class Water9 extends WaterMark {


  public Water9(@NonNull Context context) {
    super(context);
  }

  public Water9(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public Water9(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    bindExtras(getExtras());
  }

  @Override
  public void bindExtras(List<WaterExtra> extras) {
    this.extras = extras;
  }

  @Override
  public List<WaterExtra> getExtras() {
    if (!hasExtra("text")) {
      extras.add(new WaterExtra("text", "水印文字", "盗版必究", "水印文字"));
    }
    return extras;
  }

  @Override
  public int getWaterId() {
    return 9;
  }

  public String getWaterText() {
    // getExtras adds the text entry when it is missing, so after this check the list is non-empty.
    // The first entry's value is returned, which is the text entry when nothing precedes it.
    if (getExtras() != null && getExtras().size() > 0) {
      return getExtras().get(0).value;
    }
    return "盗版必究";
  }

  @Override
  public void setLatLng(BDLocation location) {

  }

  @Override
  public void setAddress(String address) {

  }

  @Override
  public void updateTime() {

  }

}
