// Stand-in for LxAdapter's select component (com.zfy.lxadapter.component.LxSelectComponent), written from this app's calls.
package com.zfy.lxadapter.component;

import com.zfy.lxadapter.LxList;
import com.zfy.lxadapter.data.LxModel;

import java.util.ArrayList;
import java.util.List;

/** Single selection over the adapter's list; changed items are rebound with the selector condition. */
public class LxSelectComponent {
    private static final String CONDITION = "CONDITION_SELECTOR";
    private LxList list;

    /** mode 1 is single select, the only mode this app uses. */
    public LxSelectComponent(int mode) {
    }

    public void attach(LxList list) {
        this.list = list;
    }

    /** Deselects the other items and selects this one. */
    public void select(LxModel item) {
        for (LxModel other : list) {
            if (other != item && other.isSelected()) list.updateSet(other, m -> mark(m, false));
        }
        if (!item.isSelected()) list.updateSet(item, m -> mark(m, true));
    }

    /** The selected items' data, in list order. */
    public List<Object> getResult() {
        List<Object> result = new ArrayList<>();
        for (LxModel item : list) if (item.isSelected()) result.add(item.unpack());
        return result;
    }

    private static void mark(LxModel item, boolean selected) {
        item.setSelected(selected);
        item.setCondition(CONDITION);
    }
}
