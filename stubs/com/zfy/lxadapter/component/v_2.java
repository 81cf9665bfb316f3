// Stand-in for LxAdapter's select component (com.zfy.lxadapter.component.LxSelectComponent), written from this app's calls.
package com.zfy.lxadapter.component;

import com.zfy.lxadapter.data.h_2;

import java.util.ArrayList;
import java.util.List;

/** Single selection over the adapter's list; changed items are rebound with the selector condition. */
public class v_2 {
    private static final String CONDITION = "CONDITION_SELECTOR";
    private com.zfy.lxadapter.h_2 list;

    /** mode 1 is single select, the only mode this app uses. */
    public v_2(int mode) {
    }

    public void attach(com.zfy.lxadapter.h_2 list) {
        this.list = list;
    }

    /** select: deselects the other items and selects this one. */
    public void l(h_2 item) {
        for (h_2 other : list) {
            if (other != item && other.c()) list.G(other, m -> mark(m, false));
        }
        if (!item.c()) list.G(item, m -> mark(m, true));
    }

    /** getResult: the selected items' data, in list order. */
    public List<Object> h() {
        List<Object> result = new ArrayList<>();
        for (h_2 item : list) if (item.c()) result.add(item.t());
        return result;
    }

    private static void mark(h_2 item, boolean selected) {
        item.a(selected);
        item.p(CONDITION);
    }
}
