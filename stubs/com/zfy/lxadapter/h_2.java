// Stand-in for LxAdapter's list (com.zfy.lxadapter.LxList), written from this app's calls.
package com.zfy.lxadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The adapter's items; every update notifies the adapter. */
public class h_2 extends AbstractList<com.zfy.lxadapter.data.h_2> {
    private final List<com.zfy.lxadapter.data.h_2> items = new ArrayList<>();
    RecyclerView.Adapter<?> adapter;

    public h_2() {
    }

    /** Updates are applied at once whatever the async flag says. */
    public h_2(boolean async) {
    }

    @Override
    public com.zfy.lxadapter.data.h_2 get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** update: replaces all items. */
    public void T(List<com.zfy.lxadapter.data.h_2> list) {
        items.clear();
        items.addAll(list);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** updateRemove by index */
    public void A(int index) {
        items.remove(index);
        if (adapter != null) adapter.notifyItemRemoved(index);
    }

    /** updateRemove by item */
    public void B(com.zfy.lxadapter.data.h_2 item) {
        int index = items.indexOf(item);
        if (index >= 0) A(index);
    }

    /** updateClear */
    public void x() {
        items.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** updateSet: changes every item, then rebinds each with its condition. */
    public void H(Consumer<com.zfy.lxadapter.data.h_2> change) {
        for (int i = 0; i < items.size(); i++) {
            change.accept(items.get(i));
            changed(i);
        }
    }

    /** updateSet for one item. */
    public void G(com.zfy.lxadapter.data.h_2 item, Consumer<com.zfy.lxadapter.data.h_2> change) {
        change.accept(item);
        changed(items.indexOf(item));
    }

    /** filterTo */
    public <R> List<R> f(Predicate<com.zfy.lxadapter.data.h_2> filter, Function<com.zfy.lxadapter.data.h_2, R> map) {
        return items.stream().filter(filter).map(map).collect(Collectors.toList());
    }

    private void changed(int index) {
        if (adapter != null && index >= 0) adapter.notifyItemChanged(index, items.get(index).getCondition());
    }
}
