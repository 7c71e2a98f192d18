// Stand-in for the IM library's copy of BaseRecyclerViewAdapterHelper's OnItemClickListener (dd.chad, 3.x API): told of
// a tap on an item row.
package dd.chad.library.adapter.base.listener;

import android.view.View;

import dd.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
