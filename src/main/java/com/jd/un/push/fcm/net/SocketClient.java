/*
 * Sends each request on a new TCP connection from one background thread. send queues a task, and
 * the task resolves the server address from the environment setting, connects, and writes the
 * packet. It then reads and dispatches one reply and closes the socket. With a single thread,
 * requests run one at a time in submission order. If any step throws, the task logs it and rolls
 * back the PushSettings state tied to the request's command.
 */
package com.jd.un.push.fcm.net;

import android.content.Context;

import com.jd.un.push.fcm.PushClient;
import com.jd.un.push.fcm.command.ServerConfig;
import com.jd.un.push.fcm.entity.MessagePage;
import com.jd.un.push.fcm.util.CommonUtil2;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.prefs.PushSettings;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {
    private static final String logTag = "a";
    private Socket socket;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SocketClient instance;

    /**
     * The single worker thread means the shared socket field is written by only one task at a
     * time.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private SocketClient() {
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            synchronized (SocketClient.class) {
                if (instance == null) {
                    instance = new SocketClient();
                }
            }
        }
        return instance;
    }

    public void send(Context context, final MessagePage msg, final int deviceType, final String uuid) {
        executor.execute(new SendTask(context, msg, deviceType, uuid));
    }

    // 请求失败时回滚对应的状态
    private synchronized void handleCommand(MessagePage msg) {
        if (msg == null) {
            return;
        }
        // A failed 1001 or 1003 sets its state to false, a failed 1005 or 1009 sets its state to
        // true, and other commands change nothing.
        switch (msg.getCommand()) {
            case 1001:
                PushSettings.getInstance().setRegisterDtState(false);
                break;
            case 1003:
                PushSettings.getInstance().setBindPinState(false);
                break;
            case 1005:
                PushSettings.getInstance().setBindPinState(true);
                break;
            case 1009:
                PushSettings.getInstance().setRegisterDtState(true);
                break;
            default:

                break;
        }
    }

    private class SendTask implements Runnable {

        private Context appContext;
        private MessagePage msg;
        private int deviceType;
        private String uuid;

        public SendTask(Context context, final MessagePage msg, final int deviceType, final String uuid) {
            // Only the application context is kept, so a queued task holds no reference to the
            // component that called send.
            this.appContext = context.getApplicationContext();
            this.msg = msg;
            this.deviceType = deviceType;
            this.uuid = uuid;
        }

        @Override
        public void run() {
            try {
                SocketAddress sa = resolveAddress(appContext);
                socket = new Socket();
                // Connecting waits at most 5 seconds and each later read at most 10. A timeout
                // throws an IOException, which triggers the rollback.
                socket.connect(sa, 5000);
                socket.setSoTimeout(10000);
                PacketIO.writePacket(appContext, msg, socket);
                PacketIO.readResponse(appContext, socket, deviceType, uuid, msg);
            } catch (Exception e) {
                LogcatLogger.getInstance().error(logTag, e.toString());
                handleCommand(msg);
            } catch (Error e) {
                LogcatLogger.getInstance().error(logTag, e.toString());
                handleCommand(msg);
            } finally {
                // The socket is closed whether the exchange succeeded or failed.
                closeSocket(socket);
            }
        }

        private synchronized void closeSocket(Socket s) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e) {
                    LogcatLogger.getInstance().error(logTag, e.toString());
                }
            }
        }
    }

    private SocketAddress resolveAddress(Context context) {
        String host = "";
        int port = 0;
        int environment = PushClient.getEnvironment();
        // An environment of -1 falls back to the configured value, parsed with 0 as its default;
        // for example, a configured "1" selects the beta host and port.
        int env = environment == -1 ? CommonUtil2.parseIntOr(CommonUtil2.getEnvironment(context), 0) : environment;
        switch (env) {
            case 0:
                host = ServerConfig.host;
                // An unparseable configured port becomes 80.
                port = CommonUtil2.parseIntOr(ServerConfig.port, 80);
                break;
            case 1:
                host = ServerConfig.betaHost;
                port = CommonUtil2.parseIntOr(ServerConfig.betaPort, 80);
                break;
            case 2:
                host = "192.168.145.129";
                port = CommonUtil2.parseIntOr("1603", 1603);
                break;
            // Any other environment value leaves the host empty and the port 0.
            default:
                break;
        }
        LogcatLogger.getInstance().error(logTag, "NET_ENVIR host:" + host + " port:" + port);
        return new InetSocketAddress(host, port);
    }

}
