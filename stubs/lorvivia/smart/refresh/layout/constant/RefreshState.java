// Stand-in for SmartRefreshLayout's RefreshState (in the IM library's copy, lorvivia): the states a pull goes through.
package lorvivia.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
