package com.obdanor.redirect;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.utils.RouterUtil;
import com.weltetia.amon.router.Router;

/**
 * Opens what a protocol (from a message, a push or a scanned code) points at: a route of the app
 * ("/Module/Page" or a link of the app's own scheme), a link one of the modules matches
 * (openjdths://..., through the uri interceptors), or a web page.
 * <p>
 * A web link given with a callback is not opened: the callback gets it as a single link, so the
 * caller can ask the user first.
 */
public class ProtocolResolver {

    private static final String TAG = "ProtocolResolver";

    /**
     * Told how a protocol was resolved.
     */
    public interface ResolveCallback {
        /**
         * @param success whether the protocol could be resolved
         * @param single  whether it is a single web link left for the caller to open
         * @param url     the protocol
         */
        void onResolved(boolean success, boolean single, String url);
    }

    public static ProtocolResolver newInstance() {
        return new ProtocolResolver();
    }

    public void resolve(Context context, String protocol) {
        resolve(context, protocol, 0, null, null, null, null, null);
    }

    /**
     * @param type      kind of the protocol's source (0 for a plain link)
     * @param eventId   tracking event of the click
     * @param pageId    page the click came from
     * @param param     tracking parameter
     * @param pageName  tracking page name
     * @param callback  told of the result; may be null
     */
    public void resolve(Context context, String protocol, int type, String eventId, String pageId, String param,
                        String pageName, ResolveCallback callback) {
        Logger.d(TAG, "resolve " + protocol + " type=" + type + " from " + pageId + " (" + eventId + ")");
        if (TextUtils.isEmpty(protocol)) {
            notify(callback, false, false, protocol);
            return;
        }
        Uri uri = Uri.parse(protocol.trim());
        String scheme = uri.getScheme();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        // A route of the app: a bare path, or a link of the app's scheme; a link handler takes it
        // when no page route opens it.
        if (scheme == null || Router.getScheme().equalsIgnoreCase(scheme)) {
            boolean opened = Boolean.TRUE.equals(Router.build(context, protocol.trim()).navigate())
                    || EventDispatcher.getInstance().dispatchUriMatch(context, uri);
            notify(callback, opened, false, protocol);
            return;
        }
        if (!web) {
            boolean matched = EventDispatcher.getInstance().dispatchUriMatch(context, uri);
            notify(callback, matched, false, protocol);
            return;
        }
        if (callback != null) {
            callback.onResolved(true, true, protocol);
            return;
        }
        RouterUtil.openWebPage(protocol, null, false, true, null, pageId, param, true);
    }

    private static void notify(ResolveCallback callback, boolean success, boolean single, String url) {
        if (callback != null) {
            callback.onResolved(success, single, url);
        }
    }
}
