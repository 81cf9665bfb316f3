// Stand-in for LxAdapter's item binder (com.zfy.lxadapter.LxItemBinder), written from this app's calls.
package com.zfy.lxadapter;

import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;

/** Binds one item type: its layout, its click events and its views. */
public abstract class LxItemBinder<T> {
    /** The adapter this binder belongs to. */
    protected LxAdapter adapter;

    protected abstract TypeOpts newTypeOpts();

    /** Item event; 0 is a click on the item view. */
    protected void onBindEvent(LxContext ctx, T data, int eventType) {
    }

    /** Full bind, or a condition rebind when ctx.bindMode == 2 (the condition is ctx.conditionKey). */
    protected abstract void onBindView(LxContext ctx, LxViewHolder holder, T data);
}
