// Stand-in for LxAdapter (com.zfy.lxadapter.LxAdapter), written from this app's calls.
package com.zfy.lxadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zfy.lxadapter.component.v_2;
import com.zfy.lxadapter.data.f_2;

import java.util.List;

/** A RecyclerView adapter over an h_2 list, with one item binder and an optional select component. */
public class c_2 extends RecyclerView.Adapter<k_2> {
    private final h_2 list;
    private g_2<Object> binder;
    private v_2 select;

    private c_2(h_2 list) {
        this.list = list;
        list.adapter = this;
    }

    /** of: starts building an adapter for the list. */
    public static Builder g(h_2 list) {
        return new Builder(new c_2(list));
    }

    /** getComponent: the component of that type, or null. */
    public <C> C b(Class<C> type) {
        return type.isInstance(select) ? type.cast(select) : null;
    }

    /** getData */
    public h_2 d() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public k_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        k_2 holder = new k_2(LayoutInflater.from(parent.getContext()).inflate(binder.i().b, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                f_2 ctx = context(holder, pos, null);
                binder.m(ctx, ctx.b.t(), 0);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(k_2 holder, int position) {
        f_2 ctx = context(holder, position, null);
        binder.n(ctx, holder, ctx.b.t());
    }

    @Override
    public void onBindViewHolder(k_2 holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            f_2 ctx = context(holder, position, (String) payloads.get(0));
            binder.n(ctx, holder, ctx.b.t());
        }
    }

    private f_2 context(k_2 holder, int position, String condition) {
        f_2 ctx = new f_2();
        ctx.b = list.get(position);
        ctx.c = list;
        ctx.i = condition == null ? 0 : 2;
        ctx.l = condition;
        ctx.j = holder.itemView.getContext();
        return ctx;
    }

    public static class Builder {
        private final c_2 adapter;

        Builder(c_2 adapter) {
            this.adapter = adapter;
        }

        /** bindItem */
        @SuppressWarnings("unchecked")
        public Builder j(g_2<?> binder) {
            adapter.binder = (g_2<Object>) binder;
            binder.a = adapter;
            return this;
        }

        /** component */
        public Builder l(v_2 component) {
            adapter.select = component;
            component.attach(adapter.list);
            return this;
        }

        /** attachTo: sets the layout manager and the adapter on the view. */
        public c_2 i(RecyclerView view, RecyclerView.LayoutManager layoutManager) {
            view.setLayoutManager(layoutManager);
            view.setAdapter(adapter);
            return adapter;
        }
    }
}
