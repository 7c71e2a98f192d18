// Stand-in for SmartRefreshLayout's RefreshFooterWrapper (in the IM library's copy, lorvivia, named by its short name
// e.b): makes a plain view the footer.
package lorvivia.smart.refresh.layout.e;

import android.view.View;

import lorvivia.smart.refresh.layout.a.c;
import lorvivia.smart.refresh.layout.a.e;
import lorvivia.smart.refresh.layout.a.f;

public class b implements c {

    private final View mWrappedView;

    public b(View wrappedView) {
        mWrappedView = wrappedView;
    }

    @Override
    public View getView() {
        return mWrappedView;
    }

    @Override
    public lorvivia.smart.refresh.layout.constant.b getSpinnerStyle() {
        return lorvivia.smart.refresh.layout.constant.b.a;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void a(e kernel, int height, int maxDragHeight) {
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void a(f refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void b(f refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int a(f refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean a() {
        return false;
    }
}
