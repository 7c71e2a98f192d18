// Stand-in for SmartRefreshLayout's RefreshHeader (in the IM library's copy, lorvivia, named by its short name a.d): the
// view shown above the content while pulling down; a(f, old, new) is onStateChanged.
package lorvivia.smart.refresh.layout.a;

import lorvivia.smart.refresh.layout.constant.RefreshState;

public interface d extends b {

    void a(f refreshLayout, RefreshState oldState, RefreshState newState);
}
