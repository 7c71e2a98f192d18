// Stand-in for the IM library's copy of PhotoView: the same view as com.github.chrisbanes.photoview.PhotoView, taking
// the copy's tap listener.
package dd.com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        setOnPhotoTapListener(listener == null ? null
                : (com.github.chrisbanes.photoview.OnPhotoTapListener) listener::onPhotoTap);
    }
}
