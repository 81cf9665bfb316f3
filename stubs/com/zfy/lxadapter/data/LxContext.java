// Stand-in for LxAdapter's bind context (com.zfy.lxadapter.data.LxContext), written from this app's calls.
package com.zfy.lxadapter.data;

import android.content.Context;

public class LxContext {
    /** The item being bound. */
    public LxModel model;
    /** The adapter's list. */
    public com.zfy.lxadapter.LxList list;
    /** Bind mode: 2 is a condition rebind, 0 a full bind. */
    public int bindMode;
    /** The condition of a condition rebind. */
    public String conditionKey;
    /** The RecyclerView's context (the activity). */
    public Context context;
}
