package jd.dd.waiter.ui.quickreplay.model;

import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * One row of the quick reply group picker: its row type, the group it stands for, and whether it
 * is the picked one.
 */
public class DDMultipleItem {
    private final int itemType;
    private final DDMallShortCutsGroup group;
    private boolean selected;

    public DDMultipleItem(int itemType, DDMallShortCutsGroup group, boolean selected) {
        this.itemType = itemType;
        this.group = group;
        this.selected = selected;
    }

    public int getItemType() {
        return itemType;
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
