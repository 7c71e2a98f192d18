// Stand-in for SmartRefreshLayout's RefreshLayout (in the IM library's copy, lorvivia, named by its short name a.f).
// Short names as the copy's callers use them: a(d) setRefreshHeader, a(c) setRefreshFooter, d(float) setHeaderHeight,
// e(float) setFooterHeight, b(boolean) setEnableRefresh, d(boolean) setEnableLoadMore, c(boolean)
// setEnableAutoLoadMore, a(g) setOnRefreshListener, a(e) setOnLoadMoreListener, b() finishRefresh, g(boolean)
// finishRefresh(success).
package lorvivia.smart.refresh.layout.a;

import android.view.ViewGroup;

import lorvivia.smart.refresh.layout.b.g;

public interface f {

    ViewGroup getLayout();

    f a(d header);

    f a(c footer);

    f d(float heightDp);

    f e(float heightDp);

    f b(boolean enabled);

    f d(boolean enabled);

    f c(boolean enabled);

    f a(g listener);

    f a(lorvivia.smart.refresh.layout.b.e listener);

    f b();

    f g(boolean success);
}
