/*
 * Keeps one TCP or SSL socket to a server and tracks its lifecycle in a volatile state that moves
 * through connecting, connected, destroy and disconnected. Registered listeners are told when the
 * state becomes connected or disconnected. connect opens the socket, and initReaderAndWriter wraps
 * its streams in the base class's mReader/mWriter and starts the PacketReader and PacketWriter
 * threads. Heartbeats use a KeepAliveTask2 thread plus a HandlerThread; the static sendKeepAlive
 * posts check commands to that handler, but only after startKeepAlive has created it. Errors
 * reported through notifyConnectionError tear everything down in realShutdown and then reach
 * listeners as connectionClosedOnError.
 */
package jd.dd.network.tcp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.concurrent.TimeoutException;

import jd.dd.mta.MtaService;
import jd.dd.network.DefaultSSLSocketFactory;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.tcp.heartbeat.KeepAliveTask2;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.RemoteServicePresenter;
import jd.dd.platform.alarm.MyAlarmManager;
import jd.dd.statistics.product.STPTimeTrackerDispatcher;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * @Title Tcp通道
 */
public class LonglinkConnection extends AbstractConnection {

    /**
     * Instance used by the static sendKeepAlive. createInstance overwrites it on every call, and
     * destroyInstance clears it so later heartbeat commands are dropped with a warning.
     */
    private static LonglinkConnection sInstance = null;

    // 接受消息线程
    private PacketReader mPacketReader;

    // 发送消息线程
    private PacketWriter mPacketWriter;

    private KeepAliveTask2 mKeepLiveTask;
    private Thread mKeepAliveThread;

    public final static String TAG = "LonglinkConnection";

    private Socket mSocket;

    /**
     * Volatile because the socket, heartbeat and caller threads all read it without holding a
     * lock. It starts as disconnected, so shutdown does nothing before the first connect.
     */
    private volatile int mState = TCP_STATE_DISCONNECTED;

    private final static int TCP_STATE_CONNECTING = 1;
    private final static int TCP_STATE_CONNECTED = 2;
    private final static int TCP_STATE_DISCONNECTED = 4;
    private final static int TCP_STATE_DESTROY = 5;

    // 是否是socket关闭
    private volatile boolean mSocketClosed = false;
    /**
     * Kept from the most recent connect attempt so failure statistics in connect and
     * notifyConnectionError can record the host address.
     */
    private InetSocketAddress inetSocketAddress;

    // 服务命令（Handler）
    private final static int SERVICE_COMMAND_HEART_CHECK = 1;

    private LonglinkConnection() {
    }

    public static LonglinkConnection createInstance() {
        sInstance = new LonglinkConnection();
        return sInstance;
    }

    public static void destroyInstance() {
        sInstance = null;
    }

    /**
     * Returns early when the state is unchanged, so listeners hear only real transitions. Only
     * CONNECTED and DISCONNECTED produce callbacks; CONNECTING and DESTROY change the state
     * silently.
     */
    protected void setConnectionState(int state) {
        if (mState == state) {
            return;
        }
        LogUtils.log("LongLinkConnection: change state " + mState + " to " + state);
        mState = state;
        notifyStatusChanged();
    }

    /**
     * Dispatches on the current mState rather than on a passed value, and runs the callbacks on
     * whichever thread changed the state.
     */
    public void notifyStatusChanged() {
        Collection<IConnectionListener> listeners = getConnectionListeners();
        switch (mState) {
            case TCP_STATE_CONNECTED:
                if (listeners != null) {
                    for (IConnectionListener listener : listeners) {
                        listener.connectionSuccessful();
                    }
                }
                break;
            case TCP_STATE_DISCONNECTED:
                if (listeners != null) {
                    for (IConnectionListener listener : listeners) {
                        listener.connectionClosed();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否已连接
     */
    @Override
    public final boolean isConnected() {
        return mState == TCP_STATE_CONNECTED;
    }

    public final boolean isConnecting() {
        return mState == TCP_STATE_CONNECTING;
    }

    /**
     * Socket是否被关闭了
     *
     * @return
     */
    public boolean isSocketClosed() {
        return mSocketClosed;
    }

    /**
     * 当前TCP链接状态，String类型
     */
    @Override
    public String getState() {
        return getStatus(mState);
    }

    public final int getTcpState() {
        return mState;
    }

    /**
     * This unsynchronized check skips the lock when the connection is already down. realShutdown
     * repeats the check under the lock because two threads, for example reader and writer failing
     * together, can both pass this one.
     */
    public void shutdown() {
        LogUtils.log("LongLinkConnection shutdown() start , mState:" + mState);
        if (!(this.mState == TCP_STATE_DESTROY || this.mState == TCP_STATE_DISCONNECTED)) {
            realShutdown();
        } else {
            LogUtils.log("LongLinkConnection shutdown() return");
        }
    }

    private synchronized void realShutdown() {
        try {
            LogUtils.log("LongLinkConnection realShutdown() start");
            if (this.mState == TCP_STATE_DESTROY || this.mState == TCP_STATE_DISCONNECTED) {
                LogUtils.log("LongLinkConnection realShutdown() return.");
                return;
            }
            // Entering DESTROY first makes concurrent shutdown calls return at once and makes
            // isConnected false while the teardown runs.
            setConnectionState(TCP_STATE_DESTROY);
            //删除所有闹钟
            MyAlarmManager.getInstance().releaseResource();

            // The packet threads are told to stop before the socket and streams close; their
            // cleanup runs only after the streams are gone.
            if (mPacketReader != null) {
                mPacketReader.shutdown();
            }
            if (mPacketWriter != null) {
                mPacketWriter.shutdown();
            }

            interruptKeepAliveThread();

            stopKeepAliveTask();

            // From here isConnectionClosed reports true, even if closing the socket below throws.
            mSocketClosed = true;

            try {
                mSocket.close();
                LogUtils.log("LongLinkConnection mSocket.close()");
            } catch (Exception e) {
                LogUtils.log("LongLinkConnection mSocket.close() 异常 e:" + e.toString());
                e.printStackTrace();
            }

            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable e) {
                }
            }
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable e) {
                }
            }

            if (mPacketReader != null) {
                mPacketReader.cleanup();
            }
            if (mPacketWriter != null) {
                mPacketWriter.cleanup();
            }

            // Each registered PacketCollector is cancelled because no more packets will arrive for
            // it on this socket.
            if (mCollectors != null) {
                for (PacketCollector packetCollector : mCollectors) {
                    packetCollector.cancel();
                }
            }



        } catch (Throwable e) {
            // Any failure during teardown is only logged, and execution still falls through to
            // DISCONNECTED, so the state never stays at DESTROY.
            LogUtils.e(TAG, "exception occurred : " + e);
        }
        // Moving to DISCONNECTED fires connectionClosed on every listener.
        setConnectionState(TCP_STATE_DISCONNECTED);
        LogUtils.log("LonglinkConnection realShutdown() finish");
    }

    @Override
    public synchronized void disconnect() {
        LogUtils.log("=DD=","LonglinkConnection disconnect()方法,当前TCP状态:"+getState());
        shutdown();
    }

    @Override
    public boolean sendPacket(BaseMessage message) {
        MtaService.sendMsgPoint(message);
        return mPacketWriter != null && mPacketWriter.sendPacket(message);
    }

    @Override
    public byte readByte() throws IOException {
        if (mReader == null) {
            throw new IOException("mReader is null");
        }
        return mReader.readByte();
    }

    @Override
    public DnsResolver.Address.Error connect(DnsResolver.Address address) {
        DnsResolver.Address.Error error = DnsResolver.Address.Error.NO_ERROR;
        String errorDetail = "";
        String errorKey = "";
        boolean success = false;
        long startTimeMillisLocal = SystemClock.elapsedRealtime();
        long startTimeMillis = System.currentTimeMillis();
        LogUtils.d(TAG, "realConnect.开始连接到->" + address.toString());
        StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Start", "", "");
        try {
            setConnectionState(TCP_STATE_CONNECTING);

            // The protocol is matched case-sensitively against "SSL"; any other value, including
            // null, gets a plain socket.
            if(TextUtils.equals("SSL",address.protocol)){
                mSocket = DefaultSSLSocketFactory.getSocketFactory().createSocket();
            }else {
                mSocket = new Socket();
            }

            // With a 60000 ms read timeout, a blocking read that gets no data for 60 s throws
            // SocketTimeoutException, an IOException, in the reading thread. The connect below
            // waits at most 10000 ms.
            mSocket.setKeepAlive(true);
            mSocket.setSoTimeout(60000);
            LogUtils.log("LonglinkConnection ,开始发起TCP连接：" + address.toString());
            // Literal IPv4 or IPv6 strings go through address.toInetAddress. Any other string is
            // treated as a host name that InetSocketAddress resolves; if it stays unresolved,
            // Socket.connect throws UnknownHostException, which maps to UNKNOWN_HOST_ERROR.
            if (InetAddressUtils.isIPv6Address(address.ip) ||
                    InetAddressUtils.isIPv4Address(address.ip)) {
                inetSocketAddress = new InetSocketAddress(address.toInetAddress(), address.port);
                mSocket.connect(inetSocketAddress, 10000);
            } else {
                inetSocketAddress = new InetSocketAddress(address.ip, address.port);
                mSocket.connect(inetSocketAddress, 10000);
            }

            LogUtils.log("LonglinkConnection ,连接到 hostAddress " + inetSocketAddress.getAddress().getHostAddress() + " " + inetSocketAddress.getAddress());

            StaticUtil.onEvent(AppConfig.getInst().mAppContext, "Tcp_Connect_Success",
                    Long.toString(SystemClock.elapsedRealtime()-startTimeMillisLocal), "");
            // Cleared before the packet threads start, so isConnectionClosed no longer reports the
            // previous socket's shutdown.
            mSocketClosed = false;
            // If this throws, it has already closed the socket and set DISCONNECTED. The exception
            // lands in the catches below: IOException becomes IO_ERROR and anything else becomes
            // UNKNOWN_ERROR.
            initReaderAndWriter();
            setConnectionState(TCP_STATE_CONNECTED);

            AppConfig.getInst().setConnectIp(inetSocketAddress.getAddress().toString());

            success = true;
            LogUtils.log("LonglinkConnection ,TCP连接成功：" + address.toString());
            LogUtils.d(TAG, "realConnect.连接成功->" + address.ip + ":" + address.port);

            errorKey = "1";
        } catch (UnknownHostException e) {
            error = DnsResolver.Address.Error.UNKNOWN_HOST_ERROR;
            errorKey = "2";
            errorDetail = e.toString();
        } catch (IllegalArgumentException e) {
            error = DnsResolver.Address.Error.ILLEGAL_ARGUMENT_ERROR;
            errorKey = "1";
            errorDetail = e.toString();
        } catch (TimeoutException e) {
            error = DnsResolver.Address.Error.TIMEOUT_ERROR;
            errorKey = "2";
            errorDetail = e.toString();
        } catch (IOException e) {
            error = DnsResolver.Address.Error.IO_ERROR;
            errorKey = "1";
            errorDetail = e.toString();
        } catch (Exception e) {
            error = DnsResolver.Address.Error.UNKNOWN_ERROR;
            errorKey = "3";
            errorDetail = e.toString();
        }
        if (!success) {
            LogUtils.d(TAG, "Exception:realConnect() Exception->" + errorDetail);
            StaticUtil.onEvent(AppConfig.getInst().mAppContext,"Tcp_Connect_Error", errorDetail,"");
            LogUtils.log("LonglinkConnection ,TCP连接失败抛异常，Exception" + errorDetail);
            // 地址可能尚未创建或未解析
            if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
                HeartBeatStatics.getInstance().recordLoginFail(inetSocketAddress.getAddress().getHostAddress());
            }
        }

        int consumeTime = (int) (SystemClock.elapsedRealtime() - startTimeMillisLocal);
        STPTimeTrackerDispatcher.instance().addTimeTracker("connect", address.ip, consumeTime, success ? 1 : 0);
        MtaService.sendTcpConnectPoint(address, success ? 1 : 0, startTimeMillis, System.currentTimeMillis(), errorKey, errorDetail);
        HeartBeatStatics.getInstance().reportSuccess();
        // A failure before initReaderAndWriter leaves the state at CONNECTING, and this moves it
        // to DISCONNECTED so listeners get connectionClosed. After success, or after
        // initReaderAndWriter already disconnected, nothing changes.
        if (isConnecting()) {
            setConnectionState(TCP_STATE_DISCONNECTED);
        }
        return error;
    }

    /**
     * 初始化读取流和发送流
     * <p/>
     * 并开启消息收发相关线程
     *
     * @throws Exception
     */
    private void initReaderAndWriter() throws Exception {
        LogUtils.d(TAG, "LongLinkConnection.initConnection->");
        // Both packet threads are created anew if either is missing. Otherwise the existing pair
        // is re-initialised with init, and in either case writer then reader are started.
        boolean needToFinish = false;
        if (mPacketReader == null || mPacketWriter == null) {
            needToFinish = true;
        }

        try {
            // Replaces the base-class streams that the packet threads and readByte read from, so
            // they must be set before the threads start.
            mReader = new DataInputStream(mSocket.getInputStream());
            mWriter = new DataOutputStream(mSocket.getOutputStream());
        } catch (IOException ie) {
            LogUtils.d(TAG, "Exception:LongLinkConnection->initReaderAndWriter() IOException->" + ie.toString());
            throw ie;
        }
        try {
            // 如果是第一次链接（packetReader packetWriter 都为空）,就初始化拆包和封包的线程，并启动他
            if (needToFinish) {
                mPacketWriter = new PacketWriter(this);
                mPacketReader = new PacketReader(this);
            } else {
                if (mPacketWriter != null) {
                    mPacketWriter.init();
                }
                if (mPacketReader != null) {
                    mPacketReader.init();
                }
            }
            if (mPacketWriter != null) {
                mPacketWriter.startup();
            }
            if (mPacketReader != null) {
                mPacketReader.startup();
            }
        } catch (Exception ex) {
            // Undoes everything opened so far, ends in DISCONNECTED and rethrows so connect can
            // classify the failure.
            LogUtils.d(TAG, "Exception:LongLinkConnection->initConnection() Exception->" + ex.toString());
            if (mPacketWriter != null) {
                try {
                    mPacketWriter.shutdown();
                } catch (Throwable throwable) {
                }
            }
            if (mPacketReader != null) {
                try {
                    mPacketReader.shutdown();
                } catch (Throwable throwable) {
                }
            }
            if (mReader != null) {
                try {
                    mReader.close();
                } catch (Throwable throwable) {
                }
            }
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (Throwable throwable) {
                }
            }
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (Exception xe) {
                }
            }
            setConnectionState(TCP_STATE_DISCONNECTED);
            throw ex;
        }
    }

    /**
     * 处理connection的异常
     */
    @Override
    public void notifyConnectionError(Exception e) {
        // Lets the reader and writer react, records the failed host, and then shuts down. If the
        // connection was still up, listeners therefore get connectionClosed before
        // connectionClosedOnError.
        LogUtils.d(TAG, "LongLinkConnection->notifyConnectionError->"
                + "Exception->" + e + " isSocketClosed->"
                + isSocketClosed() + " " + getState());
        // 读取线程抛异常
        if (mPacketReader != null) {
            mPacketReader.onConnectionError(e);
        }
        // 发送线程抛异常
        if (mPacketWriter != null) {
            mPacketWriter.onConnectionError(e);
        }
        // 记录登录超时等错误统计
        if (inetSocketAddress != null && inetSocketAddress.getAddress() != null) {
            HeartBeatStatics.getInstance().recordFail(inetSocketAddress.getAddress().getHostAddress());
        }
        shutdown();

        notifyOuterError(e);
    }

    @Override
    public boolean isConnectionClosed() {
        return isSocketClosed();
    }

    /**
     * 启动心跳线程
     */
    public void startKeepAlive() {
        // Double-checked locking on the volatile mHandlerThread means only one handler thread is
        // created when callers race. mHandler itself is created outside the lock.
        if (mHandlerThread == null) {
            synchronized (this) {
                if (mHandlerThread == null) {
                    mHandlerThread = new HandlerThread("Keep alive thread");
                    mHandlerThread.start();
                }
            }
        }

        if (mHandler == null) {
            mHandler = new KeepAliveHandler(mHandlerThread.getLooper());
        }
        // 心跳包Presenter调用
        RemoteServicePresenter.getInstance().schedule();

        // realShutdown nulls the keep-alive thread and task, so the first call after a shutdown
        // builds a fresh KeepAliveTask2 and thread, named with the base class's connection
        // counter.
        if (mKeepAliveThread == null) {
            LogUtils.d(TAG, "create keep-alive thread in PacketWriter : " + this);
            LogUtils.e("PacketWriter 创建心跳线程 keep-alive thread in  : " + this);
            mKeepLiveTask = new KeepAliveTask2(this, 30 * 1000);
            mKeepAliveThread = DDThreadFactory.newThreadInstance(mKeepLiveTask);

            // Priority 7 is above the default of 5; as a daemon, the thread does not keep the
            // process's JVM alive.
            mKeepAliveThread.setPriority(7);
            mKeepAliveThread.setDaemon(true);
            mKeepAliveThread.setName("Keep Alive (" + mConnectionCounterValue + ")");
        }
        // Starting again is skipped while the thread runs. A start that throws is only printed.
        if (!mKeepAliveThread.isAlive()) {
            try {
                mKeepAliveThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 手动发送心跳
     *
     * @return
     */
    private boolean sendHeartBeatPackage() {
        // Returns false when there is no live task or when sending throws, so the caller cannot
        // tell these apart from "nothing to send".
        boolean result = false;
        try {
            if (mKeepLiveTask != null && mKeepLiveTask.isAlive()) {
                result = mKeepLiveTask.sendPackage();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return result;
    }

    /**
     * 心跳检查
     */
    private void checkHeartBeat() {
        // Runs on a pooled thread dispatched by KeepAliveHandler. A false send result is only
        // logged; only a state other than connected is reported, and it goes to listeners without
        // starting a shutdown.
        LogUtils.i("HEART-BEAT", "checkHeartBeat()");
        boolean sentOK = sendHeartBeatPackage();
        // 发送心跳包Presenter调用
        RemoteServicePresenter.getInstance().schedule();

        if (!sentOK) {
            LogUtils.i("心跳", "HeartBeatCheckCommand cmd:HeartCheck 心跳时间间隔未到，无需发送心跳包, current state is:" + isConnected());
        }
        if (!isConnected()) {
            Exception exception = new Exception("Heart beat is failed.");
            notifyOuterError(exception);
        }
    }

    /**
     * Each listener is called in its own try, so one throwing does not stop the rest from hearing
     * about the error.
     */
    private void notifyOuterError(Exception exception) {
        for (IConnectionListener connectionListener : mConnectionListeners) {
            try {
                connectionListener.connectionClosedOnError(exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止并置空keep-alive线程
     */
    private void interruptKeepAliveThread() {
        // Interrupts without joining, so the old thread may still be finishing when a new one is
        // created.
        try {
            if (mKeepAliveThread != null) {
                LogUtils.log("PacketWriter 打断心跳线程() 1。。。");
                mKeepAliveThread.interrupt();
                mKeepAliveThread = null;
            }
        } catch (Throwable e) {
            LogUtils.e("打断心跳线程异常, e:" + e.toString());
        }
    }

    private void stopKeepAliveTask() {

        // Each step has its own try so one failure does not skip the rest. Pending handler
        // messages are dropped, and once mHandler is null sendKeepAlive has no effect until
        // startKeepAlive runs again.
        try {
            if (mKeepLiveTask != null) {
                LogUtils.log("PacketWriter 打断心跳线程() 2。。。");
                mKeepLiveTask.stop();
                mKeepLiveTask = null;
            }
        } catch (Throwable e) {
            LogUtils.e("结束心跳任务异常, e:" + e.toString());
        }

        try {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } catch (Throwable e) {
            LogUtils.e("结束心跳任务异常, e:" + e.toString());
        }

        try {
            if (mHandlerThread != null) {
                mHandlerThread.quit();
                mHandlerThread = null;
            }
        } catch (Throwable e) {
            LogUtils.e("结束心跳任务异常, e:" + e.toString());
        }
    }

    /**
     * 外部调用退出账号的时候调用， 目的是保证等到要发的包发完了再断开
     *
     * @param packet
     */
    public void sendPacketSync(String packet) {
        // Silently does nothing if no writer has been created yet.
        if (mPacketWriter == null) {
            return;
        }
        mPacketWriter.sendPacketSync(packet);
    }

    //-------------------------------- 心跳包Handler --------------------------------------
    private volatile HandlerThread mHandlerThread;
    private KeepAliveHandler mHandler = null;

    /**
     * 消息处理Handler
     */
    private class KeepAliveHandler extends Handler {

        public KeepAliveHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // The copy is needed because the Looper recycles msg once handleMessage returns, while
            // the task runs later on a pool thread.
            final Message newMsg = Message.obtain(msg);
            // The check runs off the handler thread, so a slow heartbeat send does not delay later
            // handler messages. Commands other than heart check are ignored.
            asyncExecute(new Runnable() {
                @Override
                public void run() {
                    switch (newMsg.what) {
                        case SERVICE_COMMAND_HEART_CHECK:
                            LogUtils.d(TAG, "onCommandHeartBeatCheck");
                            checkHeartBeat();
                            break;
                    }
                }

            });
        }

        public void asyncExecute(Runnable task) {
            DDThreadFactory.obtainThreadDispatcher().execute(task);
        }
    }

    /**
     * 发送Handler类型的Message
     *
     * @param what
     */
    public void sendHandlerMessage(int what) {
        // Does nothing when no handler exists, which is the case before startKeepAlive and after a
        // shutdown.
        try {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(what);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 心跳机制,定时发送心跳包
     */
    public static void sendKeepAlive() {
        // Reads the static field once, so a concurrent destroyInstance cannot null it between the
        // check and the call.
        LonglinkConnection service = sInstance;
        if (service == null) {
            LogUtils.w(TAG, "no available connection .");
        } else {
            service.sendHandlerMessage(SERVICE_COMMAND_HEART_CHECK);
        }
    }
}
