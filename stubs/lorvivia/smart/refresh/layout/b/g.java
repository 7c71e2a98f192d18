// Stand-in for SmartRefreshLayout's OnRefreshListener (in the IM library's copy, lorvivia, named by its short name b.g).
package lorvivia.smart.refresh.layout.b;

import lorvivia.smart.refresh.layout.a.f;

public interface g {

    void onRefresh(f refreshLayout);
}
