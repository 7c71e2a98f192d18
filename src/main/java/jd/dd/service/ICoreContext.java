package jd.dd.service;

import android.content.Context;
import android.os.Message;

import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.Dispatcher;

/**
 * What the IM core's parts see of the core: the app context, its command handler, the
 * dispatcher and the connection panel.
 */
public interface ICoreContext {
    Context getContext();

    void sendHandlerMessage(Message mesage);

    void sendHandlerMessage(int what);

    void sendHandlerMessageDelayed(Message mesage, long delayMillis);

    Dispatcher getDispatcher();

    ConnectionPanel getConnectionPanel();
}
