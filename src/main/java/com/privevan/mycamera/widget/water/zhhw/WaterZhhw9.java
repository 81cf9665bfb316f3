/*
 * Fire-extinguisher inspection template built on WaterZhhw that uses only four of the inherited
 * label rows. bindLabels hides the fifth row and relabels rows one to four. getExtras supplies
 * matching title and title1 to title4 entries in the superclass's shared extras list.
 */
package com.privevan.mycamera.widget.water.zhhw;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.R;
import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterZhhw;

import java.util.List;

public class WaterZhhw9 extends WaterZhhw {

    public WaterZhhw9(@NonNull Context context) {
        super(context);
    }

    public WaterZhhw9(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterZhhw9(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindLabels() {
        titleView.setBackgroundResource(R.drawable.zhxf_top_bg);
        // No title5 extra is registered below, so the fifth row is hidden rather than left empty.
        title5Layout.setVisibility(View.GONE);

        // Same half-width spacing as WaterZhhw8: the spaces at 1 and 3 shrink so this
        // three-character label spans four character widths, but here it sits in the first row.
        SpannableString ss = new SpannableString("巡　查　员：");
        ss.setSpan(new ScaleXSpan(0.5f),1,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ScaleXSpan(0.5f),3,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title1NameView.setText(ss);
        title2NameView.setText("防火器数量：");
        title3NameView.setText("整改意见：");
        title4NameView.setText("备　　注：");
    }

    @Override
    public List<WaterExtra> getExtras() {
        // Only missing keys are added, so calls after the first change nothing.
        if (!hasExtra("title")) {
            extras.add(new WaterExtra("title", "标题", "灭火器情况", "灭火器情况"));
        }

        if (!hasExtra("title1")) {
            extras.add(new WaterExtra("title1", "巡查员", "", defaultRemark));
        }

        if (!hasExtra("title2")) {
            extras.add(new WaterExtra("title2", "防火器数量", "", defaultRemark));
        }

        if (!hasExtra("title3")) {
            extras.add(new WaterExtra("title3", "整改意见", "", defaultRemark));
        }

        if (!hasExtra("title4")) {
            extras.add(new WaterExtra("title4", "备注", "", defaultRemark));
        }
        return extras;
    }

    @Override
    public int getWaterId() {
        return 19;
    }


}
