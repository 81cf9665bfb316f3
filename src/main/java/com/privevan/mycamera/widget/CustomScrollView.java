/*
 * A NestedScrollView that turns away any touch gesture whose first press lands at or above the
 * on-screen top of its first child. All other events pass through normally. onFinishInflate
 * captures that child, so the view must be inflated from XML with at least one child before any
 * touch arrives.
 */
package com.privevan.mycamera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomScrollView extends NestedScrollView {
    private float touchX;
    private float touchY;
    private View firstChild;

    public CustomScrollView(@NonNull Context context) {
        super(context);
    }

    public CustomScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }

        // Screen coordinates, as the child's position below.
        touchX = ev.getRawX();
        touchY = ev.getRawY();

        int[] firstChildPosition = new int[2];

        firstChild.getLocationOnScreen(firstChildPosition);

        int left = firstChildPosition[0];
        int top = firstChildPosition[1];

        // 按下点在第一个子视图上方时不处理该事件
        if (touchY <= top) {
            // Returning false for ACTION_DOWN means this view receives no later events of the
            // gesture. Example: with the child's top at screen y 300, a press at y 250 is
            // rejected.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            firstChild = getChildAt(0);
        }
    }
}
