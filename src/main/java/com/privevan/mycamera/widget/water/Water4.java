/*
 * Watermark variant with id 6 built around a logo image, a product title, a slogan and an address.
 * Its image extra is routed by the base bindExtras to an ImageView tagged "image" rather than a
 * TextView. It shows no time or location, so updateTime and setLatLng do nothing. It supplies its
 * own map of default values.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Water4 extends WaterMark {
  TextView addressView;

  public Water4(@NonNull Context context) {
    this(context, null);
  }

  public Water4(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other constructors chain here through this(...), so the base construction, including
   * initView, runs once per instance.
   */
  public Water4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LogUtils.e("water4");
  }

  @Override
  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.water4, this);
    addressView = findViewWithTag("address");
    bindExtras(getExtras());
  }

  @Override
  public void setAddress(String address) {
    addressView.setText(address);
  }

  @Override
  public void updateTime() {
  }

  @Override
  public void setLatLng(BDLocation location) {

  }

  @Override
  public int getWaterId() {
    return 6;
  }

  @Override
  public Map<String, String> getDefaultValues() {
    // A new map is built on each call; besides the base remark default it adds defaults for title
    // and title1.
    Map<String, String> map = new HashMap<>();
    map.put("title", "产品标题");
    map.put("title1", "产品宣传语");
    map.put("remark", defaultRemark);
    return map;
  }

  @Override
  public List<WaterExtra> getExtras() {
    if (!hasExtra("image")) {
      // The image entry starts with a null Uri, which bindExtras shows as the default logo until a
      // Uri is set.
      extras.add(new WaterExtra("image", "logo", null));
    }
    if (!hasExtra("title")) {
      extras.add(new WaterExtra("title", "产品标题", "", "产品标题"));
    }
    if (!hasExtra("title1")) {
      extras.add(new WaterExtra("title1", "产品宣传标语", "", "产品宣传标语"));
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
