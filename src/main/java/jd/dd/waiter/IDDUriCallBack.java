package jd.dd.waiter;

import android.net.Uri;

/**
 * Receives the picture a host screen (camera) produced: its uri, or its file path.
 */
public interface IDDUriCallBack {
    void echoUri(Uri uri, String path);
}
