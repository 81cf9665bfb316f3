/*
 * Three-row variant with watermark id 12. Rows 4 and 5 are hidden, three row labels are set, and
 * default extras cover the title plus the three visible rows.
 */
package com.privevan.mycamera.widget.water.zhhw;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterZhhw;

import java.util.List;

public class WaterZhhw2 extends WaterZhhw {
    public WaterZhhw2(@NonNull Context context) {
        super(context);
    }

    public WaterZhhw2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getWaterId() {
        return 12;
    }

    public WaterZhhw2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void bindLabels() {
        title4Layout.setVisibility(GONE);
        title5Layout.setVisibility(GONE);
        title1NameView.setText("巡查区域：");
        title2NameView.setText("巡查结果：");
        title3NameView.setText("详细说明：");
    }

    @Override
    public List<WaterExtra> getExtras() {
        // Only keys that hasExtra reports absent get a default, so earlier entries survive. The
        // title entry carries its text in both value slots, while each row starts with an empty
        // string and defaultRemark.
        if (!hasExtra("title")) extras.add(new WaterExtra("title", "标题", "环卫巡查", "环卫巡查"));
        if (!hasExtra("title1")) extras.add(new WaterExtra("title1", "巡查区域", "", defaultRemark));
        if (!hasExtra("title2")) extras.add(new WaterExtra("title2", "巡查结果", "", defaultRemark));
        if (!hasExtra("title3")) extras.add(new WaterExtra("title3", "详细说明", "", defaultRemark));
        return extras;

    }
}
