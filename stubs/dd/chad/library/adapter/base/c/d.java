// Stand-in for the IM library's copy of BaseRecyclerViewAdapterHelper's OnItemClickListener (dd.chad, 3.x API; its
// callers name it by the short name c.d): told of a tap on an item row.
package dd.chad.library.adapter.base.c;

import android.view.View;

import dd.chad.library.adapter.base.BaseQuickAdapter;

public interface d {

    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
