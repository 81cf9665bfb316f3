// Stand-in for LxAdapter (com.zfy.lxadapter.LxAdapter), written from this app's calls.
package com.zfy.lxadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zfy.lxadapter.component.LxSelectComponent;
import com.zfy.lxadapter.data.LxContext;

import java.util.List;

/** A RecyclerView adapter over an LxList, with one item binder and an optional select component. */
public class LxAdapter extends RecyclerView.Adapter<LxViewHolder> {
    private final LxList list;
    private LxItemBinder<Object> binder;
    private LxSelectComponent select;

    private LxAdapter(LxList list) {
        this.list = list;
        list.adapter = this;
    }

    /** Starts building an adapter for the list. */
    public static Builder of(LxList list) {
        return new Builder(new LxAdapter(list));
    }

    /** The component of that type, or null. */
    public <C> C getComponent(Class<C> type) {
        return type.isInstance(select) ? type.cast(select) : null;
    }

    public LxList getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public LxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LxViewHolder holder = new LxViewHolder(LayoutInflater.from(parent.getContext()).inflate(binder.newTypeOpts().layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                LxContext ctx = context(holder, pos, null);
                binder.onBindEvent(ctx, ctx.model.unpack(), 0);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(LxViewHolder holder, int position) {
        LxContext ctx = context(holder, position, null);
        binder.onBindView(ctx, holder, ctx.model.unpack());
    }

    @Override
    public void onBindViewHolder(LxViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LxContext ctx = context(holder, position, (String) payloads.get(0));
            binder.onBindView(ctx, holder, ctx.model.unpack());
        }
    }

    private LxContext context(LxViewHolder holder, int position, String condition) {
        LxContext ctx = new LxContext();
        ctx.model = list.get(position);
        ctx.list = list;
        ctx.bindMode = condition == null ? 0 : 2;
        ctx.conditionKey = condition;
        ctx.context = holder.itemView.getContext();
        return ctx;
    }

    public static class Builder {
        private final LxAdapter adapter;

        Builder(LxAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Only one binder is kept, and each call replaces the last, so every item in this stub
         * uses one layout and one binder; LxAdapter instead takes several binders and picks one by
         * item type.
         */
        @SuppressWarnings("unchecked")
        public Builder bindItem(LxItemBinder<?> binder) {
            adapter.binder = (LxItemBinder<Object>) binder;
            binder.adapter = adapter;
            return this;
        }

        /**
         * Only a select component can be held here, so getComponent finds no other kind, unlike
         * LxAdapter, which keeps components of any kind.
         */
        public Builder component(LxSelectComponent component) {
            adapter.select = component;
            component.attach(adapter.list);
            return this;
        }

        /** Sets the layout manager and the adapter on the view. */
        public LxAdapter attachTo(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
            view.setLayoutManager(layoutManager);
            view.setAdapter(adapter);
            return adapter;
        }
    }
}
