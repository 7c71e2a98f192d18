/*
 * Fetches a URL over HTTP once per process and forwards network state changes to a weakly held
 * listener. The constructor starts the fetch and registers with the global EventDispatcher, so
 * every instance must be paired with destroy() to unregister. The HTTP response body lands in the
 * static cachedUrl, which all instances share; once it is non-empty, later instances skip the
 * request. The TCP callbacks only delegate to the base presenter.
 */
package com.jm.web.login;

import android.text.TextUtils;

import com.jm.web.network.NetworkStateListener;
import com.meltatix.base.BaseCallbackPresenter;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.base.callback.NetworkStateObserver;
import com.meltatix.protocol.http.HttpRequest;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.utils.UrlConfig;

import java.lang.ref.WeakReference;

public class LoginUrlProvider extends BaseCallbackPresenter implements NetworkStateObserver {

    /**
     * Static, so one successful response serves every later instance; it stays null or empty until
     * onSuccess runs.
     */
    public static String cachedUrl;
    /**
     * Held weakly so this provider, which the global dispatcher keeps registered, does not keep
     * the listener alive.
     */
    private WeakReference<NetworkStateListener> listenerRef;

    public LoginUrlProvider(NetworkStateListener listener) {
        listenerRef = new WeakReference<>(listener);
        fetchUrl();
        EventDispatcher.getInstance().addNetworkListener(this);
    }

    public void fetchUrl() {
        // Both null and "" count as not fetched, so an empty response body leads to another
        // request on the next call.
        if (TextUtils.isEmpty(cachedUrl)) {
            HttpRequest request = new HttpRequest() {
                @Override
                public String getUrl() {
                    return UrlConfig.getMonitorJsUrl();
                }
            };
            httpGet(request);
        }
    }

    @Override
    public void onTcpSuccess(TcpPacket connection, ProtoPacket packet) {
        super.onTcpSuccess(connection, packet);
    }

    @Override
    public void onTcpFailed(TcpPacket connection, ProtoPacket packet) {
        super.onTcpFailed(connection, packet);
    }

    @Override
    public void onSuccess(HttpResponse2 response) {
        super.onSuccess(response);
        cachedUrl = response.body;
    }

    @Override
    public void destroy() {
        super.destroy();
        // After this the field is null; onNetworkStateChanged checks for that because the
        // dispatcher may still call in before removal.
        listenerRef.clear();
        listenerRef = null;
        EventDispatcher.getInstance().removeNetworkListener(this);
    }

    @Override
    public void onNetworkStateChanged(boolean connected, int isWifi) {
        // Reads the field once into a local so a concurrent destroy() that nulls it cannot cause a
        // null dereference between the check and the get.
        WeakReference<NetworkStateListener> ref = listenerRef;
        NetworkStateListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.onNetworkStateChanged(connected, isWifi);
        }
    }
}
