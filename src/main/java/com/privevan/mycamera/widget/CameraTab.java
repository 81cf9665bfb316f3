/*
 * Shows a horizontal row of text tabs, two by default, with one highlighted as selected. Every
 * change of selection or style discards and recreates all the tab TextViews through rebuildTabs,
 * which colours each tab from selectedIndex and transparent. Clicks and selectTab both store the
 * new index, rebuild the row and then tell the listener.
 */
package com.privevan.mycamera.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privevan.mycamera.utils.DensityUtils;

public class CameraTab extends LinearLayout {
    private Context context;

    private String[] tabTitles;
    private int selectedIndex = 0;          // 初始选中视频
    private OnTabChangeListener listener;
    /**
     * When true, unselected tabs take the #ffffff text colour rather than #333333.
     */
    private boolean transparent = false;

    public interface OnTabChangeListener {
        void onTabSelected(int index, String label);
    }

    public CameraTab(Context context) {
        this(context, null);
    }

    public CameraTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);

        // 默认两个 Tab：视频、照片
        tabTitles = new String[]{"视频", "照片"};

        rebuildTabs();
    }

    /**
     * Fires the listener even when the tapped tab was already selected. The rebuild replaces the
     * tapped view.
     */
    private void onTabClick(int index, String title, View view) {
        selectedIndex = index;
        rebuildTabs();
        if (listener != null) {
            listener.onTabSelected(index, title);
        }
    }

    /**
     * Padding is converted from 15 dp to pixels on each rebuild. The selected tab keeps #257dff
     * whatever transparent says.
     */
    private void rebuildTabs() {
        removeAllViews();
        int padding = DensityUtils.dp2px(context, 15.0F);
        for (int i = 0; i < tabTitles.length; i++) {
            final int index = i;
            final String title = tabTitles[i];

            TextView tab = new TextView(context);
            tab.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);

            if (index == selectedIndex) {
                tab.setTextColor(Color.parseColor("#257dff"));
                tab.setText(title);
            } else {
                if (transparent) {
                    tab.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tab.setTextColor(Color.parseColor("#333333"));
                }
                tab.setText(title);
            }

            // Each listener captures its own index and title, so it reports the position the tab
            // was built at.
            tab.setOnClickListener(v -> onTabClick(index, title, v));
            addView(tab);
        }
    }

    /**
     * An index outside tabTitles highlights no tab, but with a listener set it throws when the
     * label is read.
     */
    public void selectTab(int index) {
        this.selectedIndex = index;
        rebuildTabs();
        if (listener != null) {
            listener.onTabSelected(selectedIndex, tabTitles[selectedIndex]);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
        rebuildTabs();
    }
}
