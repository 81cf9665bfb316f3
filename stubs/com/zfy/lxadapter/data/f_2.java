// Stand-in for LxAdapter's bind context (com.zfy.lxadapter.data.LxContext), written from this app's calls.
package com.zfy.lxadapter.data;

import android.content.Context;

public class f_2 {
    /** The item being bound. */
    public h_2 b;
    /** The adapter's list. */
    public com.zfy.lxadapter.h_2 c;
    /** Bind mode: 2 is a condition rebind, 0 a full bind. */
    public int i;
    /** The condition of a condition rebind. */
    public String l;
    /** The RecyclerView's context (the activity). */
    public Context j;
}
