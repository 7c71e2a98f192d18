/*
 * Sends outgoing TcpMessage objects over one shared connection and passes connection and data
 * events on to registered SessionHandler listeners. The singleton builds its connection from a
 * host and port chosen by loadServerConfig. It registers itself as both the response callback and
 * the session listener. sendPacket sends at once only while the connection reports connected and
 * the static paused flag is clear. Otherwise resendable messages wait in packetQueue until
 * sendQueued replays them or failQueued turns them into timeouts. reconnect sets paused and a
 * connected event clears it, while onResponse decodes server answers and hands them to the pending
 * request or to the event dispatcher.
 */
package com.meltatix.tcp;

import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.jd.jm.util.AesUtil;
import com.jd.jm.util.LogUtil;
import com.jd.jm.util.RsaCipher;
import com.weltetia.amon.router.Router;
import com.meltatix.application.JmApp;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.config.ConfigStore;
import com.meltatix.config.ParamProviderFactory;
import com.meltatix.debug.DebugHelper;
import com.meltatix.tcp.core.TcpConfig;
import com.meltatix.tcp.core.TcpHostConfig;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.protocol.tcp.TcpProtos;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.PreferenceUtils;

import io.netty.util.AttributeKey;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * <p>
 * 通讯核心类
 * <p>
 */
public class TcpCore implements ResponseCallback, SessionHandler {
    // 超时时间
    private final int timeout = 30;// second
    // 最大重连次数
    private final int maxRetries = 3;
    // 重连间隔时间
    private final int retryDelay = 2;// second
    // 核心类
    private TcpClient connection;
    // 是否有效地
    private boolean enabled = true;
    // 懒加载
    private static volatile TcpCore instance;
    // 是否暂停接受数据
    private static boolean paused = false;
    // 暂时队列
    private ConcurrentLinkedQueue<TcpMessage> packetQueue;
    // 主机地址
    private String host;
    // 端口号
    private int port;

    /**
     * 指令会话监听
     */
    private Map<String, SessionHandler> listeners;

    /**
     * 初始化核心类
     */
    private TcpCore() {
        // Created before the connection is built, so enqueue, sendQueued and failQueued always
        // find a queue.
        this.packetQueue = new ConcurrentLinkedQueue<TcpMessage>();
        // Must run before the builder below, which reads host and port from it. It throws when no
        // TcpHostConfig service is registered, so construction and getInstance fail in that case.
        loadServerConfig();
        // Retry delay 2 s, 3 retries and a 30 s timeout come from the constants above.
        // AttributeKey.valueOf returns the same key object for the same name, so every lookup of
        // "JMClient" gets this key.
        TcpConfig config = TcpConfig.newBuilder(host, port)
                .setRetryDelay(retryDelay)
                .setMaxRetries(maxRetries)
                .setTimeout(timeout)
                .setKey(AttributeKey.valueOf("JMClient"))
                .build();
        // This object is passed as the response callback, so server answers come back through
        // onResponse.
        connection = new TcpClient(config, new PipelineInitializer(config), this);
        connection.setSessionListener(this);
    }

    /**
     * 获取实例对象
     */
    public static TcpCore getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from building two instances. The
        // volatile field makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (TcpCore.class) {
                if (instance == null) {
                    instance = new TcpCore();
                }
            }
        }
        return instance;
    }

    /**
     * tcp重连
     */
    public void reconnect() {    //继续重连
        // Reads host and port again, so a switch between the prepare and online environments takes
        // effect on this connect.
        loadServerConfig();
        // Holds sendPacket back from sending until onConnectionChanged(true) clears the flag;
        // messages sent in the meantime take the queued path.
        paused = true;
        connection.connect(host, port);
    }

    private void loadServerConfig() {
        TcpHostConfig hostService = Router.getService(TcpHostConfig.class, "/jmLibjm/getCustomeTcpConfig");
        if (hostService == null) {
            throw new RuntimeException("you must implements NetRequestHostService!");
        }
        // The prepare environment uses the prepare host and port; any other environment uses the
        // online pair.
        if (ConfigStore.isPrepareEnv()) {
            port = hostService.getTCPPreparePort();
            host = hostService.getTCPPrepareHost();
        } else {
            host = hostService.getTCPOnlineHost();
            port = hostService.getTCPOnlinePort();
        }
        Logger.d("TcpCore .....", " host:" + host + "  port:" + port);
    }

    /**
     * 设置会话是否暂停
     */
    public void setPaused(boolean paused) {
        // paused is static, so this sets it for every caller of the class, not only for this
        // instance.
        TcpCore.paused = paused;
    }

    /**
     * 发送包
     */
    public void sendPacket(TcpMessage msg) {
        // Commands the optimizer marks for skipping never reach the connection, and the caller
        // gets its timeout hook at once instead.
        if (TcpOptimizeHelper.getInstance().shouldSkip(msg.getCmd())) {
            msg.onTcpTimeout(msg);
            return;
        }
        // The message goes to the connection's request list before any send, whether or not the
        // channel is up.
        connection.enqueueRequest(msg); //放入发送队列
        if (connection.isConnected() && !paused) {
            LogUtil.logDebugWithTag("MeltaTixModule", "channel Active and now send data");
            // An interceptor that claims the message stops the network send, but the message stays
            // enqueued on the connection.
            if (!ParamProviderFactory.intercept(msg)) {
                connection.sendAsync(msg);
            }
            if (DebugHelper.isDebug()) {
                // Format 4 is logged as a reply packet; every other format is logged as a data
                // packet awaiting a response.
                if (msg.getFormat() != 4) {
                    LogUtil.logDebugWithTag("MeltaTixModule", "TcpCore-->sendDataPacket\n " + msg + " \nto " + connection.getAddress() + ", waiting for response...");
                } else {
                    LogUtil.logDebugWithTag("MeltaTixModule", "TcpCore-->sendReplyPacket\n" + msg + "\nto " + connection.getAddress());
                }
            }
        } else {
            // 放入暂存队列
            LogUtil.logDebugWithTag("MeltaTixModule", "channel inActive and add packet to cache");
            // Drains the connection's session before the message is kept. Only messages flagged
            // for resend go into packetQueue.
            flushPending();
            if (msg.isNeedResend()) {
                // enqueue skips a message already in the queue, so repeated sends while offline
                // keep one copy.
                enqueue(msg);
            }
        }
    }

    /**
     * 连接是否可用
     */
    public boolean isConnected() {
        return connection.isConnected();
    }

    /**
     * 启用连接
     */
    public void enable() {
        enabled = true;
        flushPending();
    }

    /**
     * 停止连接，清空暂存队列
     */
    public void disable() {
        // With enabled false, a disconnected event reaching onConnectionChanged neither notifies
        // listeners nor drains the session.
        enabled = false;
        connection.disconnect();
        // Queued messages are dropped without their timeout hooks, unlike in failQueued.
        packetQueue.clear();
    }

    /**
     * Listeners are keyed by toString(), so two listeners with the same string replace each other.
     * A null listener is ignored, and the map is created on first use with room for two.
     */
    public void addListener(SessionHandler listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ConcurrentHashMap<>(2);
        }
        listeners.put(listener.toString(), listener);
    }

    /**
     * Sends the packet; it listens for its own answer (or timeout) through its response hooks.
     */
    public void addListener(TcpPacket packet) {
        if (packet != null) {
            sendPacket(packet);
        }
    }

    /**
     * Removal uses the same toString() key as addListener; a null listener, a missing key or an
     * empty map leaves it unchanged.
     */
    public void removeListener(SessionHandler listener) {
        if (listener == null || listeners == null || listeners.isEmpty()) {
            return;
        }
        if (listeners.containsKey(listener.toString())) {
            listeners.remove(listener.toString());
        }
    }

    /**
     * Synchronized so connect and disconnect notices are handled one at a time.
     */
    @Override
    public synchronized void onConnectionChanged(boolean isConnect) {
        if (isConnect) {
            LogUtil.logDebugWithTag("MeltaTixModule", "*************channel come to be Active*************");
            // Clearing paused here is what lets sendPacket send again after reconnect. It happens
            // even with no listeners, before the early return below.
            paused = false;
            if (listeners == null || listeners.isEmpty()) {
                return;
            }
            Iterator<Map.Entry<String, SessionHandler>> entries = listeners.entrySet().iterator();
            Map.Entry<String, SessionHandler> entry;
            while (entries.hasNext()) {
                entry = entries.next();
                if (entry.getValue() != null) {
                    entry.getValue().onConnectionChanged(true);
                } else {
                    entries.remove();
                }
            }
        } else {
            // When disabled, a lost connection is ignored: listeners hear nothing and pending work
            // isn't drained.
            if (enabled) {
                //只有enabled才重连继续发包
                LogUtil.logDebugWithTag("MeltaTixModule", "*************channel come to be inActive*************");
                if (listeners == null || listeners.isEmpty()) {
                    return;
                }
                Iterator<Map.Entry<String, SessionHandler>> entries = listeners.entrySet().iterator();
                Map.Entry<String, SessionHandler> entry;
                while (entries.hasNext()) {
                    entry = entries.next();
                    if (entry.getValue() != null) {
                        entry.getValue().onConnectionChanged(false);
                    } else {
                        entries.remove();
                    }
                }
                // The connection's session is drained only after every listener has been told.
                flushPending();
            }
        }
    }

    private void flushPending() {
        connection.drainSession();
    }

    @Override
    public void onData(Object frame) {
        // With no listeners a received frame is dropped; otherwise each listener gets it in turn.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, SessionHandler>> entries = listeners.entrySet().iterator();
        Map.Entry<String, SessionHandler> entry;
        while (entries.hasNext()) {
            entry = entries.next();
            if (entry.getValue() != null) {
                entry.getValue().onData(frame);
            } else {
                entries.remove();
            }
        }
    }

    @Override
    public void onConnectFailed() {
        Logger.log("onConnectFailed  tcpcore");
        if (listeners != null && !listeners.isEmpty()) {
            Iterator<Map.Entry<String, SessionHandler>> entries = listeners.entrySet().iterator();
            Map.Entry<String, SessionHandler> entry;
            while (entries.hasNext()) {
                entry = entries.next();
                if (entry.getValue() != null) {
                    entry.getValue().onConnectFailed();
                } else {
                    entries.remove();
                }
            }
        }
        // Queued messages fail only after listeners are told, each through its own timeout hook in
        // failQueued.
        if (packetQueue != null && packetQueue.size() > 0) {
            failQueued();
        }

    }

    /**
     * 网络返回数据
     *
     * @param pack   请求体
     * @param header 头信息
     */
    @Override
    public void onResponse(PendingRequest pack, TcpProtos.TcpHeader header) {
        // Command 9001 carries the server time in the header's channel field. After saving it, the
        // original request is sent again through sendPacket, so it takes the normal connected or
        // queued path.
        if (header.getCmd() == 9001) {
            AppUtils2.saveServerTime(header.getChannel());
            if (pack != null && pack.request != null) {
                sendPacket(pack.request);
            }
        } else {
            // Format 2 answers go straight to the request that made them. Without a pending
            // request they are dropped, and an exception from the handler is printed, not thrown.
            if (header.getFormat() == 2) {
                if (pack == null || pack.request == null){
                    return;
                }

                try {
                    pack.request.OnTcpDataResponse(pack.request, header);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                byte[] body = null;
                try {
                    // Flag 1 runs the body through encrypt with the RSA public key. Flag 2
                    // AES-decrypts it, using the bytes of the short device id as the key. Any
                    // other flag uses the body as is. If a step throws, body stays null and is
                    // still dispatched.
                    switch (header.getFlag()) {
                        case 1:
                            body = encrypt(header.getBody().toByteArray());
                            break;
                        case 2:
                            body = AesUtil.decrypt(AppUtils2.getShortDeviceId().getBytes(), header.getBody().toByteArray());
                            break;
                        default:
                            body = header.getBody().toByteArray();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Answers of other formats go out by command and sequence number through the event
                // dispatcher rather than to the pending request.
                EventDispatcher.getInstance().dispatchDataReceived(header.getCmd(), header.getSeq(), body);
            }
        }

    }

    /**
     * 使用rsa公钥处理数据
     */
    private static byte[] encrypt(byte[] content) throws Exception {
        RsaCipher rsa = new RsaCipher();
        // Built-in key, used only when neither the field nor the saved preference holds one.
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n" +
                "/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\n" +
                "Vx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\n" +
                "XIlk3gdhnzh+uoEQywIDAQAB\n";
        // Key order: AppUtils2.rsaPublicKey when non-empty, else the "RSK_PUBLIC_KEY" preference
        // when non-empty, else the built-in key.
        if (TextUtils.isEmpty(AppUtils2.rsaPublicKey)) {
            String pk = PreferenceUtils.getDataStr(JmApp.getAppContext(), "RSK_PUBLIC_KEY", null);
            if (!TextUtils.isEmpty(pk)) {
                publicKey = pk;
            }
        } else {
            publicKey = AppUtils2.rsaPublicKey;
        }

        rsa.loadPublicKey(publicKey);
        return rsa.encrypt(rsa.getKey(), content);
    }

    public void enqueue(TcpMessage msg) {
        //同一个消息不进入队列
        if (!packetQueue.contains(msg)) {
            packetQueue.add(msg);
        }
    }

    /**
     * 发送队列中的数据
     */
    public void sendQueued() {
        if (packetQueue != null) {
            // Each message is polled off and handed to sendPacket, which sends it when connected,
            // or queues it again if it is resendable.
            while (!packetQueue.isEmpty()) {
                TcpMessage p = packetQueue.poll();
                if (p != null) {
                    sendPacket(p);
                }
            }
        }
    }

    /**
     * 丢弃队列中的数据
     */
    public void failQueued() {
        if (packetQueue != null) {
            while (!packetQueue.isEmpty()) {
                // Every queued message is removed and told it timed out.
                TcpMessage p = packetQueue.poll();//取出数据转成超时失败
                if (p != null) {
                    p.onTcpTimeout(p);
                }
            }
        }

    }
}
