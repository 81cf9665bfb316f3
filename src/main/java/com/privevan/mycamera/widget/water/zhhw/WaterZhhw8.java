/*
 * Fire-lane inspection watermark template built on WaterZhhw. bindLabels fills the five inherited
 * label rows and sets the header background. getExtras registers one editable entry per row, keyed
 * title and title1 to title5, so each key lines up with its label. Both methods work on views and
 * on the extras list that the superclass owns.
 */
package com.privevan.mycamera.widget.water.zhhw;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterZhhw;

import java.util.List;

public class WaterZhhw8 extends WaterZhhw {

    public WaterZhhw8(@NonNull Context context) {
        super(context);
    }

    public WaterZhhw8(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterZhhw8(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindLabels() {
        titleView.setBackgroundResource(R.drawable.zhxf_top_bg);
        title1NameView.setText("受检单位：");
        // The full-width spaces at indices 1 and 3 are squeezed to half width, so three characters
        // plus two half spaces take four character widths and the colon lines up with
        // four-character labels such as the one above.
        SpannableString ss = new SpannableString("巡　查　员：");
        ss.setSpan(new ScaleXSpan(0.5f),1,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ScaleXSpan(0.5f),3,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title2NameView.setText(ss);
        title3NameView.setText("是否通畅：");
        title4NameView.setText("整改意见：");
        title5NameView.setText("备　　注：");
    }

    @Override
    public List<WaterExtra> getExtras() {
        // Each key is added only when absent, so repeated calls keep one entry per key and return
        // the same shared list.
        if (!hasExtra("title")) {
            extras.add(new WaterExtra("title", "标题", "消防通道", "消防通道"));
        }

        if (!hasExtra("title1")) {
            extras.add(new WaterExtra("title1", "受检单位", "", defaultRemark));
        }

        if (!hasExtra("title2")) {
            extras.add(new WaterExtra("title2", "巡查员", "", defaultRemark));
        }

        if (!hasExtra("title3")) {
            extras.add(new WaterExtra("title3", "是否通畅", "", defaultRemark));
        }

        if (!hasExtra("title4")) {
            extras.add(new WaterExtra("title4", "整改意见", "", defaultRemark));
        }

        if (!hasExtra("title5")) {
            extras.add(new WaterExtra("title5", "备注", "", defaultRemark));
        }
        return extras;
    }

    @Override
    public int getWaterId() {
        // Fixed id, distinct from the 19 that WaterZhhw9 uses.
        return 18;
    }


}
