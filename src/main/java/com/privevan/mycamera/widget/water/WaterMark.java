/*
 * Base view for the watermark overlays. The constructor sets the layout width from getWaterWidth,
 * loads the extras list from WaterExtraCache by getWaterId, then calls the subclass initView,
 * which passes getExtras to bindExtras. bindExtras writes each extra into the child view whose tag
 * equals its key, so layouts and keys must agree. openEditor sends the extras to
 * EditWaterActivity, and the setters and updateTime take live data afterward.
 */
package com.privevan.mycamera.widget.water;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.App;
import com.privevan.mycamera.R;
import com.privevan.mycamera.ui.EditWaterActivity;
import com.privevan.mycamera.utils.DensityUtils;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WaterMark extends FrameLayout {
  protected List<WaterExtra> extras = new ArrayList<>();
  protected String defaultRemark = "点击水印编辑备注";

  public WaterMark(@NonNull Context context) {
    this(context, null);
  }

  /**
   * This is a linear scan by key. Each subclass's getExtras uses it to add every default only
   * once.
   */
  public boolean hasExtra(String key) {
    for (WaterExtra extra : extras) {
      if (key.equals(extra.key)) {
        return true;
      }
    }

    return false;
  }

  public WaterMark(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WaterMark(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // getWaterWidth and getWaterId are called while the base is still being built, so overrides
    // must not rely on subclass fields, which are not yet assigned.
    setLayoutParams(new LayoutParams(getWaterWidth(), LayoutParams.WRAP_CONTENT));
    extras = WaterExtraCache.loadExtras(getWaterId());

    initView(context);
  }

  /**
   * The extras go under the key "data" and are cast to ArrayList, the type
   * putParcelableArrayListExtra takes.
   */
  public void openEditor() {
    getContext().startActivity(
        new Intent(getContext(), EditWaterActivity.class)
            .putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) getExtras())
    );
  }

  public abstract void initView(Context context);

  public void bindExtras(List<WaterExtra> extras) {
    this.extras = extras;
    for (WaterExtra extra : extras) {
      if ("image".equals(extra.key)) {
        // An image extra needs an ImageView tagged with its key. With no Uri the default logo is
        // shown; otherwise Glide loads the Uri with a centre crop and corners rounded by 30 dp.
        ImageView imageView = findViewWithTag(extra.key);
        if (extra.imageUri == null) {
          imageView.setImageResource(R.drawable.default_logo);
        } else {
          ((RequestBuilder) Glide.with(imageView)
              .load(extra.imageUri)
              .transform(new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(App.getInstance(), 30.0F))))
              .into(imageView);
        }
        continue;
      }
      // A text extra shows its value, or its hint when the value is null or empty. The cast
      // expects a TextView tagged with the key.
      if (TextUtils.isEmpty(extra.value)) {
        ((TextView) findViewWithTag(extra.key)).setText(extra.hint);
      } else {
        ((TextView) findViewWithTag(extra.key)).setText(extra.value);
      }
    }
  }

  public abstract List<WaterExtra> getExtras();

  public abstract void setAddress(String address);

  public abstract void updateTime();

  public Map<String, String> getDefaultValues() {
    Map<String, String> map = new HashMap<>();
    map.put("remark", defaultRemark);
    return map;
  }

  public abstract void setLatLng(BDLocation location);

  public void setWeather(String weather) {

  }

  public abstract int getWaterId();

  public int getWaterWidth() {
    return LayoutParams.WRAP_CONTENT;
  }
}
