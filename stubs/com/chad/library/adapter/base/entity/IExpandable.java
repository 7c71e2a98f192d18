// Stand-in for BaseRecyclerViewAdapterHelper's IExpandable (com.chad, 2.x API): an item with sub-items that opens and closes.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item: 0 for a top-level row. */
    int getLevel();
}
