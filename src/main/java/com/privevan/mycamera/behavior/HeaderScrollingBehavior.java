/*
 * CoordinatorLayout behavior that keeps its child below the view with id banner. It declares a
 * dependency on that view and, on each change, sets the child's Y to the banner's height. It
 * accepts vertical nested scrolls, but the scroll callbacks only log the pre-scroll delta and
 * leave the child in place.
 */
package com.privevan.mycamera.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.privevan.mycamera.R;

/**
 * 将child放在banner下方
 */

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Used when the behavior is attached in code.
     */
    public HeaderScrollingBehavior() {
        super();
    }

    /**
     * This two-argument form is the constructor CoordinatorLayout calls when the behavior is named
     * in layout XML.
     */
    public HeaderScrollingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target,
                                       int axes,
                                       int type) {
        // Bitmask test: a purely horizontal scroll gives 0, so no later nested-scroll callbacks
        // reach this behavior.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the view with id banner counts as a dependency, so other siblings never trigger
        // onDependentViewChanged.
        return dependency.getId() == R.id.banner;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // 依赖的view改变的时候会回调此方法
        child.setY(dependency.getHeight());
        // Uses the banner's height, not its bottom edge, so a 300 px banner puts the child's top
        // at 300 wherever the banner sits. Returning true reports that the child moved.
        return true;
    }

    /**
     * Leaves the unconsumed distance untouched, so scrolling passes on unchanged.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               View child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {

    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout,
                                  View child,
                                  View target,
                                  int dx,
                                  int dy,
                                  int[] consumed,
                                  int type) {

         // consumed is not written, so the scrolling view keeps the whole dy.
         Log.e("haha","dy:"+dy);

    }
}
