// Stand-in for SmartRefreshLayout's OnLoadMoreListener (in the IM library's copy, lorvivia, named by its short name b.e).
package lorvivia.smart.refresh.layout.b;

import lorvivia.smart.refresh.layout.a.f;

public interface e {

    void onLoadMore(f refreshLayout);
}
