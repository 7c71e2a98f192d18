// Stand-in for the IM library's copy of PhotoView's OnPhotoTapListener.
package dd.com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
