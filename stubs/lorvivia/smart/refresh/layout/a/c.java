// Stand-in for SmartRefreshLayout's RefreshFooter (in the IM library's copy, lorvivia): the view shown below the content
// while pulling up to load more.
package lorvivia.smart.refresh.layout.a;

public interface c extends b {
}
