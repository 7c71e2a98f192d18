package jd.dd.waiter.v2.utils;

import java.util.List;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import jd.dd.waiter.v2.base.IView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Paging of the search result lists: each page is appended to the list shown, and the index of
 * the next page's first item is moved on by the page's size.
 */
public class PageLoaderHelper {

    /**
     * Appends page to list and shows it.
     *
     * @return the start index of the next page (index unchanged when the page was empty)
     */
    public static <T> int onSuccess(int index, List<T> list, List<T> page, BaseQuickAdapter adapter, IView view) {
        if (page != null && !page.isEmpty()) {
            list.addAll(page);
            index += page.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (view != null) {
            if (list.isEmpty()) {
                view.showBlankLayout();
            } else {
                view.hideBlankLayout();
            }
        }
        return index;
    }

    /** Ends the load-more of the refresh layout. */
    public static void onCompleted(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(true);
        }
    }
}
