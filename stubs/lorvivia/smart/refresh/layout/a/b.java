// Stand-in for SmartRefreshLayout's RefreshInternal (in the IM library's copy, lorvivia): what a header and a footer both
// are told by the layout. Short names as the copy's callers use them: a(e,int,int) onInitialized, a(boolean,float,int,
// int,int) onMoving, a(f,int,int) onReleased, b(f,int,int) onStartAnimator, a(f,boolean) onFinish (returns the delay in
// ms before the layout goes back), a(float,int,int) onHorizontalDrag, a() isSupportHorizontalDrag.
package lorvivia.smart.refresh.layout.a;

import android.view.View;

public interface b {

    View getView();

    lorvivia.smart.refresh.layout.constant.b getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void a(e kernel, int height, int maxDragHeight);

    void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void a(f refreshLayout, int height, int maxDragHeight);

    void b(f refreshLayout, int height, int maxDragHeight);

    int a(f refreshLayout, boolean success);

    void a(float percentX, int offsetX, int offsetMax);

    boolean a();
}
