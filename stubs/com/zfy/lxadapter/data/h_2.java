// Stand-in for LxAdapter's item model (com.zfy.lxadapter.data.LxModel), written from this app's calls.
package com.zfy.lxadapter.data;

/** One list item: the app's object, its selected state and the condition of its next rebind. */
public class h_2 {
    private final Object data;
    private boolean selected;
    private String condition;

    public h_2(Object data) {
        this.data = data;
    }

    /** unpack */
    public Object t() {
        return data;
    }

    /** isSelected */
    public boolean c() {
        return selected;
    }

    /** setSelected */
    public void a(boolean selected) {
        this.selected = selected;
    }

    /** setCondition: the key the next rebind passes to the binder. */
    public void p(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }
}
