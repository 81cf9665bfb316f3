/*
 * Three-row variant with watermark id 11. It hides rows 4 and 5, labels the remaining three rows,
 * and supplies default extras for the title and those rows.
 */
package com.privevan.mycamera.widget.water.zhhw;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterZhhw;

import java.util.List;

public class WaterZhhw1 extends WaterZhhw {
    public WaterZhhw1(@NonNull Context context) {
        super(context);
    }

    public WaterZhhw1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getWaterId() {
        return 11;
    }

    public WaterZhhw1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void bindLabels() {
        title4Layout.setVisibility(GONE);
        title5Layout.setVisibility(GONE);
        title1NameView.setText("责任单位：");
        title2NameView.setText("绿化情况：");
        title3NameView.setText("整改意见：");
    }


    @Override
    public List<WaterExtra> getExtras() {
        // Each default is appended only when hasExtra reports its key absent, so entries already
        // in the inherited extras list are kept. The keys match the view tags title and title1 to
        // title3, and the title entry repeats its text in both value slots.
        if (!hasExtra("title")) extras.add(new WaterExtra("title", "标题", "市政绿化", "市政绿化"));
        if (!hasExtra("title1")) extras.add(new WaterExtra("title1", "责任单位", "", defaultRemark));
        if (!hasExtra("title2")) extras.add(new WaterExtra("title2", "绿化情况", "", defaultRemark));
        if (!hasExtra("title3")) extras.add(new WaterExtra("title3", "整改意见", "", defaultRemark));
        return extras;
    }
}
