// Stand-in for LxAdapter's snap component (com.zfy.lxadapter.component.LxSnapComponent), written from this app's calls.
package com.zfy.lxadapter.component;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

/** Holds a pager snap helper and its page listener; this app constructs it but never attaches it. */
public class w_2 {
    private final SnapHelper snapHelper = new PagerSnapHelper();
    private final c_2 listener;
    /** Whether page changes go to the listener; PreviewActivity sets it by reflection. */
    private boolean e;

    /** mode 1 is pager snapping, the only mode this app uses. */
    public w_2(int mode, c_2 listener) {
        this.listener = listener;
    }

    /** OnPageChangeListener */
    public interface c_2 {
        void a(int lastPosition, int position);

        default void onPageScrollStateChanged(int state) {
        }
    }
}
