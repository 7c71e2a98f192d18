package jd.dd.waiter.ui.utils.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * An image shown inside the chat input box. Besides the bitmap it remembers where the picture came
 * from (its url) and the file it was saved to, so the sender can send the picture itself when the
 * text around it is sent.
 */
public class ImageSpanEx extends ImageSpan {

    private String mImageUrl;
    private String mLocalPath;

    public ImageSpanEx(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
}
