package jd.dd.waiter.ui.quickreplay.model;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * One row of the quick reply group picker: the group it stands for, and whether it is the picked
 * one. The picker has one row type, so itemType is not kept.
 */
public class DDMultipleItem {
    private final DDMallShortCutsGroup group;
    private boolean selected;

    public DDMultipleItem(int itemType, DDMallShortCutsGroup group, boolean selected) {
        this.group = group;
        this.selected = selected;
    }

    public DDMallShortCutsGroup getGroup() {
        return group;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
