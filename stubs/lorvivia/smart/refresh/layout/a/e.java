// Stand-in for SmartRefreshLayout's RefreshKernel (in the IM library's copy, lorvivia, named by its short name a.e): the
// layout's handle given to a header or footer when it is set up.
package lorvivia.smart.refresh.layout.a;

public interface e {

    /** The layout the header or footer belongs to. */
    f a();
}
