/*
 * Runs request and response matching over a TcpSession. enqueueRequest gives each non-format-4
 * message a rising seq and stores it as a PendingRequest. Every enqueued message gets a 20-second
 * timeout task on a private HandlerThread. Replies come back from the session through
 * internalDelegate into onPacket. There, the entry is removed by seq, its timeout is cancelled and
 * the reply goes to compatListener or listener. The connect and send calls made from the main
 * thread are moved onto the session's event loop.
 */
package com.meltatix.tcp;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.compat.tcp.TcpRequest;
import com.meltatix.compat.tcp.TcpResponseListener;
import com.meltatix.protocol.tcp.TcpProtos.TcpHeader;
import com.meltatix.tcp.core.TcpConfig;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TcpClient {

    /**
     * Maps seq to its waiting request. A concurrent map, since entries are added by enqueueRequest
     * and removed by onPacket and by timeout tasks.
     */
    private final ConcurrentHashMap<Long, PendingRequest> pendingRequests = new ConcurrentHashMap<>();
    private final Handler handler;
    private final Looper looper;
    private TcpSession session;
    private ResponseCallback listener;
    /**
     * The first generated seq is 10001, since incrementAndGet runs before use.
     */
    private AtomicLong seqGenerator = new AtomicLong(10000);
    private TcpResponseListener compatListener;

    public TcpClient(TcpConfig config, ChannelInitializer<SocketChannel> init, @NonNull ResponseCallback cb) {
        HandlerThread thread = new HandlerThread("JMClientSessionDelegate", 3);
        thread.start();
        looper = thread.getLooper();

        handler = new Handler(looper);
        // internalDelegate is a field initializer, so it is already set when it is passed here,
        // even though it is declared further down.
        session = new TcpSession(config, init, internalDelegate);
        listener = cb;
    }

    /**
     * From the main thread, the connect is submitted to the session's event loop. Any other thread
     * connects directly. In both cases nothing happens while a connect is already in progress.
     */
    public void drainSession() {
        if (isMainThread()) {
            session.getEventLoopGroup().submit(new Runnable() {
                @Override
                public void run() {
                    if (!session.isConnecting()) {
                        session.connect();
                    }

                }
            });

        } else {
            if (!session.isConnecting()) {
                session.connect();
            }
        }
    }

    public boolean isMainThread() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Looper.getMainLooper().isCurrentThread();
        } else {
            Thread currentThread = Thread.currentThread();
            Thread mainThread = Looper.getMainLooper().getThread();
            return currentThread == mainThread;
        }
    }

    public void setSessionListener(SessionHandler sessionListener) {
        session.setListener(sessionListener);
    }

    private MessageListener internalDelegate = new MessageListener() {
        @Override
        public void onMessage(TcpHeader message) {
            onPacket(message);
        }
    };

    /**
     * Cancelling the timeout along with the map removal stops a reply from also being reported as
     * a timeout. A packet whose seq matches nothing still goes to listener, with a null request.
     */
    public void onPacket(TcpHeader header) {
        if (null == header) {
            return;
        }
        PendingRequest request = pendingRequests.remove(header.getSeq());
        if (null != request) {
            handler.removeCallbacks(request);
        }
        // Format 2 replies to a TcpRequest go to compatListener when one is set. Everything else,
        // including unmatched packets, goes to listener.
        if(header.getFormat() == 2){
            if(null != request && request.request!=null){
               if(request.request instanceof TcpRequest){
                   TcpRequest tcpRequest = (TcpRequest) request.request;
                   if(null != compatListener){
                       compatListener.onResponse(tcpRequest,header);
                   }else if(null != listener){
                       listener.onResponse(request,header);
                   }
               }else if(null != listener){
                   listener.onResponse(request,header);
               }
            }else if(null != listener){
                listener.onResponse(request,header);
            }

        }else if(null != listener){
            listener.onResponse(request,header);
        }

    }

    /**
     * Returns the removed request, or null when the seq is not waiting. Any removed request also
     * has its timeout cancelled.
     */
    public PendingRequest removePending(long seq) {
        PendingRequest ret = pendingRequests.remove(seq);
        if (null != ret) {
            handler.removeCallbacks(ret);
        }

        return ret;
    }

    /**
     * Format 4 messages get no seq and no map entry, so no reply can be matched to them. They
     * still get a timeout task. Call this before sending, so the seq is set on the message that
     * goes out.
     */
    public void enqueueRequest(TcpMessage request) {
        PendingRequest pending = new PendingRequest(request, this);
        if (request.getFormat() != 4) {
            long seq = seqGenerator.incrementAndGet();
            request.setSeq(seq);
            pendingRequests.put(seq, pending);
        }

        handler.postDelayed(pending, 20 * 1000);
    }

    public void sendAsync(final TcpMessage request) {
        if (isMainThread()) {
            this.session.getEventLoopGroup().submit(new Runnable() {
                @Override
                public void run() {
                    session.sendRequest(request);

                }
            });

        } else {
            this.session.sendRequest(request);
        }
    }

    public void disconnect() {
        session.close();
    }

    /**
     * TcpSession.connect(host, port) only rebuilds the session config with this address. It opens
     * no channel itself.
     */
    public void connect(String host, int port) {
        session.connect(host, port);
    }

    public boolean isConnected() {
        return session.isChannelActive();
    }
    public String getAddress() {
        return session.getAddress();
    }
}
