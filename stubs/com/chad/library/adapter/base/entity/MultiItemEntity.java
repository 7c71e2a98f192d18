// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad, 2.x API): an item that tells its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
