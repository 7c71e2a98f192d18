package com.meltatix.compat.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.jm.sdk.R;

/**
 * The last row of the app's paged lists: loading, failed (tap to retry) or the end.
 */
public class JmLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.jm_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.jm_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.jm_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.jm_load_more_end;
    }
}
