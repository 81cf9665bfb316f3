// Stand-in for LxAdapter's item binder (com.zfy.lxadapter.LxItemBinder), written from this app's calls.
package com.zfy.lxadapter;

import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;

/** Binds one item type: its layout (i), its click events (m) and its views (n). */
public abstract class g_2<T> {
    /** The adapter this binder belongs to. */
    protected c_2 a;

    protected abstract j_2 i();

    /** Item event; 0 is a click on the item view. */
    protected void m(f_2 ctx, T data, int eventType) {
    }

    /** Full bind, or a condition rebind when ctx.i == 2 (the condition is ctx.l). */
    protected abstract void n(f_2 ctx, k_2 holder, T data);
}
