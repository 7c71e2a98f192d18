/*
 * Connects the core TcpClient's channel events to this package's listeners. Each read is cast to
 * TcpHeader and passed to the MessageListener given at construction. Connection changes, user
 * events and exhausted retries go to the optional SessionHandler, as onConnectionChanged, onData
 * and onIdle. connect(host, port) swaps in a config with the new address, and sendRequest sends
 * the message's compat form.
 */
package com.meltatix.tcp;

import androidx.annotation.NonNull;

import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.protocol.tcp.TcpProtos.TcpHeader;
import com.meltatix.tcp.core.TcpClient;
import com.meltatix.tcp.core.TcpConfig;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

public class TcpSession extends TcpClient {

    String threadName = " tcpthread JMClientSession";
    private SessionHandler handler;
    private MessageListener delegate;

    @Override
    public void onRead(Object message) throws Exception {
        // The cast assumes the pipeline's protobuf decoder has already turned the frame into a
        // TcpHeader. Any other object type fails here with ClassCastException.
        TcpHeader header = (TcpHeader) message;
        dispatch(header);
    }

    @Override
    public void onException(Throwable cause) throws Exception {

    }

    public TcpSession(TcpConfig config, ChannelInitializer<SocketChannel> init, @NonNull MessageListener listener) {
        super(config, init);
        this.delegate = listener;
    }

    public void setListener(SessionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onActive() throws Exception {
        if (null != handler) {
            handler.onConnectionChanged(true);
        }
    }

    @Override
    public void onInactive() throws Exception {
        if (null != handler) {
            handler.onConnectionChanged(false);
        }
    }

    public void dispatch(TcpHeader message) throws Exception {
        if (null != delegate) {
            delegate.onMessage(message);
        }
    }

    /**
     * Netty user events, such as the IdleStateHandler idle events, reach the handler as raw
     * objects through onData.
     */
    @Override
    public void onUserEvent(Object evt) throws Exception {
        if (null != handler) {
            handler.onData(evt);
        }
    }

    /**
     * Only the stored config changes; no connection is opened here. With no config yet, the call
     * does nothing.
     */
    public void connect(String host, int port) {
        if (null != config) {
            config = TcpConfig.toBuilder(config)
                    .setAddress(host, port).build();
        }
    }

    public String getAddress() {
        return config.getHost();
    }

    public void sendRequest(TcpMessage request) {
        send(request.getReqCompat());
    }


    @Override
    public void onRetriesExhausted() {
        if(null != handler){
            handler.onIdle();
        }
    }
}
