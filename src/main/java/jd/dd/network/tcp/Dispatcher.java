package jd.dd.network.tcp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.up.msg_receive_ack;
import jd.dd.waiter.util.LogUtils;

/**
 * Routes the IM traffic of the core. Up packets go out on the panel's connection. Down packets,
 * and local messages put in as if they had come in, are handled in order on one "income" thread:
 * each goes to the processors that accept it, then to the packet listeners; a received chat
 * message is acknowledged to the server once it has been handled. Global messages (actions such as
 * "init.contacts.info") go to the global listeners.
 */
public class Dispatcher implements PacketListener {
    private static final String TAG = "Dispatcher";

    /** Gets the local messages put in through {@link #putToIncomeMsgProcesser(Object)}. */
    public interface IncomeMsgListener {
        void onIncomeMessage(Object message);
    }

    /** Gets the global messages. */
    public interface GlobalMsgListener {
        void onGlobalMessage(String action, Object data);
    }

    private final ConnectionPanel mConnectionPanel;
    private final LinkedBlockingQueue<Object> mIncome = new LinkedBlockingQueue<>();
    private final List<MessageProcessor> mProcessors = new CopyOnWriteArrayList<>();
    private final List<PacketListener> mPacketListeners = new CopyOnWriteArrayList<>();
    private final List<IncomeMsgListener> mIncomeListeners = new CopyOnWriteArrayList<>();
    private final List<GlobalMsgListener> mGlobalListeners = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService mDelayExecutor = Executors.newSingleThreadScheduledExecutor();
    private Thread mIncomeThread;
    private volatile boolean mAuthed = false;

    public Dispatcher(ConnectionPanel connectionPanel) {
        mConnectionPanel = connectionPanel;
    }

    /** Starts the income thread (once). */
    public synchronized void startIncomeMsgProcesser() {
        if (mIncomeThread != null && mIncomeThread.isAlive()) {
            return;
        }
        mIncomeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (; ; ) {
                    try {
                        handleIncome(mIncome.take());
                    } catch (InterruptedException e) {
                        return;
                    } catch (Throwable e) {
                        LogUtils.e(TAG, "income message failed: " + e);
                    }
                }
            }
        }, "DD-income");
        mIncomeThread.setDaemon(true);
        mIncomeThread.start();
    }

    public boolean isIncomeMsgProcesserAlive() {
        return mIncomeThread != null && mIncomeThread.isAlive();
    }

    /** Sends the up packet on the current connection; false when it cannot be queued. */
    public boolean sendMessage(BaseMessage message) {
        if (message == null) {
            return false;
        }
        LonglinkConnection connection = mConnectionPanel.getConnection();
        if (!connection.isConnected()) {
            LogUtils.w(TAG, "not connected, dropped " + message.type);
            return false;
        }
        return connection.sendPacket(message);
    }

    /** Down packets from the connection. */
    @Override
    public void processPacket(BaseMessage packet) {
        mIncome.offer(packet);
    }

    /** A local message to be handled like an incoming one. */
    public void putToIncomeMsgProcesser(Object message) {
        if (message != null) {
            mIncome.offer(message);
        }
    }

    public void putIncomeGlobalMsg(String action, Object data) {
        for (GlobalMsgListener listener : mGlobalListeners) {
            try {
                listener.onGlobalMessage(action, data);
            } catch (Exception e) {
                LogUtils.e(TAG, "global listener failed: " + e);
            }
        }
    }

    /** The connection is authenticated: packets may go out from now on. */
    public void actionAfterAuthed() {
        mAuthed = true;
    }

    public boolean isAuthed() {
        return mAuthed;
    }

    public void executeDelayTask(Runnable task, long delay, TimeUnit unit) {
        mDelayExecutor.schedule(task, delay, unit);
    }

    public void addMessageProcessor(MessageProcessor processor) {
        if (processor != null && !mProcessors.contains(processor)) {
            mProcessors.add(processor);
        }
    }

    public void removeMessageProcessor(MessageProcessor processor) {
        mProcessors.remove(processor);
    }

    public void addPacketListener(PacketListener listener) {
        if (listener != null && !mPacketListeners.contains(listener)) {
            mPacketListeners.add(listener);
        }
    }

    public void removePacketListener(PacketListener listener) {
        mPacketListeners.remove(listener);
    }

    public void addIncomeMsgListener(IncomeMsgListener listener) {
        if (listener != null && !mIncomeListeners.contains(listener)) {
            mIncomeListeners.add(listener);
        }
    }

    public void addGlobalMsgListener(GlobalMsgListener listener) {
        if (listener != null && !mGlobalListeners.contains(listener)) {
            mGlobalListeners.add(listener);
        }
    }

    private void handleIncome(Object message) {
        if (!(message instanceof BaseMessage)) {
            for (IncomeMsgListener listener : mIncomeListeners) {
                listener.onIncomeMessage(message);
            }
            return;
        }
        BaseMessage packet = (BaseMessage) message;
        for (MessageProcessor processor : mProcessors) {
            try {
                if (processor.accept(packet)) {
                    processor.process(packet);
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "processor failed on " + packet.type + ": " + e);
            }
        }
        for (PacketListener listener : mPacketListeners) {
            try {
                listener.processPacket(packet);
            } catch (Exception e) {
                LogUtils.e(TAG, "listener failed on " + packet.type + ": " + e);
            }
        }
        if (packet instanceof down_chat_message) {
            acknowledge(packet);
        }
    }

    /** Tells the server the chat message has arrived, so it counts as delivered. */
    private void acknowledge(BaseMessage packet) {
        LonglinkConnection connection = mConnectionPanel.getConnection();
        if (packet.mid <= 0 || TextUtils.isEmpty(connection.getPin())) {
            return;
        }
        msg_receive_ack.Body body = new msg_receive_ack.Body();
        body.mid = packet.mid;
        body.gid = packet.gid;
        body.sender = packet.from != null ? packet.from.pin : null;
        ArrayList<msg_receive_ack.Body> bodies = new ArrayList<>();
        bodies.add(body);
        sendMessage(new msg_receive_ack(MessageFactory.createMsgId(),
                connection.getAid(), connection.getPin(), bodies));
    }
}
