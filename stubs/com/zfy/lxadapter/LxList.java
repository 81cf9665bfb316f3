// Stand-in for LxAdapter's list (com.zfy.lxadapter.LxList), written from this app's calls.
package com.zfy.lxadapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zfy.lxadapter.data.LxModel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The adapter's items; every update notifies the adapter. */
public class LxList extends AbstractList<LxModel> {
    private final List<LxModel> items = new ArrayList<>();
    RecyclerView.Adapter<?> adapter;

    public LxList() {
    }

    /** Updates are applied at once whatever the async flag says. */
    public LxList(boolean async) {
    }

    @Override
    public LxModel get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Replaces all items. */
    public void update(List<LxModel> list) {
        items.clear();
        items.addAll(list);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void updateRemove(int index) {
        items.remove(index);
        if (adapter != null) adapter.notifyItemRemoved(index);
    }

    public void updateRemove(LxModel item) {
        int index = items.indexOf(item);
        if (index >= 0) updateRemove(index);
    }

    public void updateClear() {
        items.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Changes every item, then rebinds each with its condition. */
    public void updateSet(Consumer<LxModel> change) {
        for (int i = 0; i < items.size(); i++) {
            change.accept(items.get(i));
            changed(i);
        }
    }

    /** The same for one item. */
    public void updateSet(LxModel item, Consumer<LxModel> change) {
        change.accept(item);
        changed(items.indexOf(item));
    }

    public <R> List<R> filterTo(Predicate<LxModel> filter, Function<LxModel, R> map) {
        return items.stream().filter(filter).map(map).collect(Collectors.toList());
    }

    private void changed(int index) {
        if (adapter != null && index >= 0) adapter.notifyItemChanged(index, items.get(index).getCondition());
    }
}
