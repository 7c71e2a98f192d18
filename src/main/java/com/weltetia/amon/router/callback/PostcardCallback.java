/*
 * Declares onArrival, a callback that is handed a Postcard.
 */
package com.weltetia.amon.router.callback;

import com.weltetia.amon.router.request.Postcard;

/**
 * target Postcard handle
 *
 */

public interface PostcardCallback {

    void onArrival(Postcard postcard);
}
