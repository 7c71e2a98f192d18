package jd.dd.waiter.dependency;

import android.content.Context;

/**
 * Opens a web page in the host app, signed in for the account key when one is given.
 */
public interface IWebHelper {
    void openWeb(Context context, String key, String url);
}
