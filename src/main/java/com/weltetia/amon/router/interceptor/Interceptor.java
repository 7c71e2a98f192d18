/*
 * Declares an intercept step that receives a Postcard along with a PostcardCallback.
 */
package com.weltetia.amon.router.interceptor;

import com.weltetia.amon.router.callback.PostcardCallback;
import com.weltetia.amon.router.request.Postcard;

/**
 * Postcard handle
 *
 */

public interface Interceptor {

    void intercept(Postcard postcard, PostcardCallback callback);


}
