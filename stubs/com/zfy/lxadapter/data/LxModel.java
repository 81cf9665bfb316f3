// Stand-in for LxAdapter's item model (com.zfy.lxadapter.data.LxModel), written from this app's calls.
package com.zfy.lxadapter.data;

/** One list item: the app's object, its selected state and the condition of its next rebind. */
public class LxModel {
    private final Object data;
    private boolean selected;
    private String condition;

    public LxModel(Object data) {
        this.data = data;
    }

    public Object unpack() {
        return data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The key the next rebind passes to the binder. */
    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }
}
