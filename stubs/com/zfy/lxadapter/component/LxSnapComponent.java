// Stand-in for LxAdapter's snap component (com.zfy.lxadapter.component.LxSnapComponent), written from this app's calls.
package com.zfy.lxadapter.component;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

/** Holds a pager snap helper and its page listener; this app constructs it but never attaches it. */
public class LxSnapComponent {
    private final SnapHelper snapHelper = new PagerSnapHelper();
    private final OnPageChangeListener listener;
    /** Whether page changes go to the listener; PreviewActivity sets it by reflection. */
    private boolean e;

    /** mode 1 is pager snapping, the only mode this app uses. */
    public LxSnapComponent(int mode, OnPageChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int lastPosition, int position);

        default void onPageScrollStateChanged(int state) {
        }
    }
}
