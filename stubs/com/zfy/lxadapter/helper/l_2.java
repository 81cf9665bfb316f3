// Stand-in for LxAdapter's layout manager helper (com.zfy.lxadapter.helper.LxManager), written from this app's calls.
package com.zfy.lxadapter.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class l_2 {
    /** grid */
    public static GridLayoutManager c(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    /** linear (vertical) */
    public static LinearLayoutManager f(Context context) {
        return new LinearLayoutManager(context);
    }

    /** linear */
    public static LinearLayoutManager g(Context context, boolean horizontal) {
        return new LinearLayoutManager(context, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
    }
}
