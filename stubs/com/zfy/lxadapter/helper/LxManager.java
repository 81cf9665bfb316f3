// Stand-in for LxAdapter's layout manager helper (com.zfy.lxadapter.helper.LxManager), written from this app's calls.
package com.zfy.lxadapter.helper;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

public class LxManager {
    public static GridLayoutManager grid(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    /** Vertical. */
    public static LinearLayoutManager linear(Context context) {
        return new LinearLayoutManager(context);
    }

    public static LinearLayoutManager linear(Context context, boolean horizontal) {
        return new LinearLayoutManager(context, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
    }
}
