/*
 * Five-row variant with watermark id 16. It swaps the title background drawable, labels all five
 * rows, and supplies default extras for the title and each row.
 */
package com.privevan.mycamera.widget.water.zhhw;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterZhhw;

import java.util.List;

public class WaterZhhw6 extends WaterZhhw {
    public WaterZhhw6(@NonNull Context context) {
        super(context);
    }

    public WaterZhhw6(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getWaterId() {
        return 16;
    }

    public WaterZhhw6(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindLabels() {
        titleView.setBackgroundResource(R.drawable.zhxf_top_bg);
        title1NameView.setText("受检单位：");
        // Scaling the full-width spaces at indices 1 and 3 to half width leaves three characters
        // plus two half spaces, for four character widths, so the label aligns with the
        // four-character labels in the other rows.
        SpannableString ss = new SpannableString("巡　检　员：");
        ss.setSpan(new ScaleXSpan(0.5f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ScaleXSpan(0.5f), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title2NameView.setText(ss);
        title3NameView.setText("是否合规：");
        title4NameView.setText("整改意见：");
        // Two full-width spaces between two characters likewise reach four character widths before
        // the colon.
        title5NameView.setText("备　　注：");
    }

    @Override
    public List<WaterExtra> getExtras() {
        // Defaults are added only for keys that hasExtra reports missing, in the order title, then
        // title1 to title5, so values already in the inherited extras list are left as they are.
        if (!hasExtra("title")) extras.add(new WaterExtra("title", "标题", "仓储检查", "仓储检查"));
        if (!hasExtra("title1")) extras.add(new WaterExtra("title1", "受检单位", "", defaultRemark));
        if (!hasExtra("title2")) extras.add(new WaterExtra("title2", "巡查员", "", defaultRemark));
        if (!hasExtra("title3")) extras.add(new WaterExtra("title3", "是否合规", "", defaultRemark));
        if (!hasExtra("title4")) extras.add(new WaterExtra("title4", "整改意见", "", defaultRemark));
        if (!hasExtra("title5")) extras.add(new WaterExtra("title5", "备注", "", defaultRemark));

        return extras;
    }
}
