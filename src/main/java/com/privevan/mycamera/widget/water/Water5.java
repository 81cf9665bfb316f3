/*
 * Watermark variant with id 7 showing time, date, weekday and address, plus four editable text
 * fields: title, title1, title2 and remark. Constructors chain to the three-argument one, which
 * hands off to the base constructor that loads extras for this id and calls initView. initView
 * finds the views by tag and binds the extras. setAddress and updateTime refresh the live fields,
 * and onMeasure caps the width.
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

public class Water5 extends WaterMark {
  TextView timeView;
  TextView dateView;
  TextView weekView;
  TextView addressView;
  TextView remarkView;

  public Water5(@NonNull Context context) {
    this(context, null);
  }

  public Water5(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Water5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.water5, this);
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
    return 7;
  }

  @Override
  public void updateTime() {
    timeView.setText(DateUtils.formatNow("HH:mm"));
    dateView.setText(DateUtils.formatNow("yyyy-MM-dd"));
    weekView.setText(TimeFormatter.getWeek());
  }

  @Override
  public List<WaterExtra> getExtras() {
    if (!hasExtra("title")) {
      // Only the title default carries a text size, 8; the others leave textSize at 0. Defaults
      // are added only for missing keys, in the order title, title1, title2, remark.
      extras.add(new WaterExtra("title", "标题", "道路巡检", "标题", 8));
    }
    if (!hasExtra("title1")) {
      extras.add(new WaterExtra("title1", "说明标题", "道路情况", "说明标题"));
    }
    if (!hasExtra("title2")) {
      extras.add(new WaterExtra("title2", "说明内容", "良好", "说明内容"));
    }
    if (!hasExtra("remark")) {
      extras.add(new WaterExtra("remark", "备注", "", "备注"));
    }
    return extras;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The cap uses the wider x600 dimension. The smaller of that and the parent's offered width
    // becomes an AT_MOST limit, and height is passed through.
    super.onMeasure(MeasureSpec.makeMeasureSpec(
        Math.min(MeasureSpec.getSize(widthMeasureSpec),
            getResources().getDimensionPixelSize(R.dimen.x600)), MeasureSpec.AT_MOST), heightMeasureSpec);
  }
}
