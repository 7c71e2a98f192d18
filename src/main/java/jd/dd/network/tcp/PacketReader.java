/*
 * Reads frames of a 4-byte big-endian length followed by that many UTF-8 bytes from the
 * connection, on a daemon thread, and parses each frame with MessageFactory. Each parsed message
 * goes on a queue for the consumer threads. init builds new threads, because a Thread starts only
 * once, so init must precede each startup. The volatile mDone flag, set by shutdown or
 * onConnectionError, ends the read loop. Unexpected read failures are reported to the connection.
 */
package jd.dd.network.tcp;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.util.LogUtils;

/**
 * Reads down packets from the connection on its own thread (frames as {@link PacketWriter} writes
 * them), parses each into its class, and queues it for the {@link MessageConsumer} threads.
 */
public class PacketReader {
    public static final String TAG = "PacketReader";
    /** One consumer, so packets reach the listeners in the order they arrived. */
    private static final int CONSUMERS = 1;

    private final AbstractConnection mConnection;
    private final LinkedBlockingQueue<BaseMessage> mMessageQueue = new LinkedBlockingQueue<>();
    private MessageConsumer[] mConsumers;
    /**
     * Set from other threads and polled by the read loop, so it is volatile; init clears it for
     * the next stream.
     */
    private volatile boolean mDone;
    private Thread mReaderThread;

    public PacketReader(AbstractConnection connection) {
        mConnection = connection;
        init();
    }

    /** Prepares a new reader thread and consumers for the connection's current stream. */
    public void init() {
        mDone = false;
        mReaderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                readPackets();
            }
        }, "Packet Reader (" + mConnection.mConnectionCounterValue + ")");
        mReaderThread.setDaemon(true);
        mConsumers = new MessageConsumer[CONSUMERS];
        for (int i = 0; i < CONSUMERS; i++) {
            mConsumers[i] = new MessageConsumer(mConnection, i, mMessageQueue);
            mConsumers[i].setDaemon(true);
        }
    }

    public void startup() {
        for (MessageConsumer consumer : mConsumers) {
            consumer.start();
        }
        mReaderThread.start();
    }

    private void readPackets() {
        try {
            while (!mDone) {
                String json = readFrame();
                LogUtils.d(TAG, "receive <- " + json);
                BaseMessage message = MessageFactory.toSocketMessage(json);
                // Text the factory cannot map to a class is logged and skipped, and the loop keeps
                // reading the next frame.
                if (message != null) {
                    mMessageQueue.put(message);
                } else {
                    LogUtils.w(TAG, "unknown packet dropped: " + json);
                }
            }
        } catch (InterruptedException e) {
            // shut down
        } catch (Exception e) {
            // Failures after a deliberate shutdown or close are expected and stay silent;
            // otherwise setting mDone ends the loop and the connection is told.
            if (!mDone && !mConnection.isConnectionClosed()) {
                mDone = true;
                mConnection.notifyConnectionError(e);
            }
        }
    }

    private String readFrame() throws IOException {
        int length = 0;
        for (int i = 0; i < 4; i++) {
            // Shifts in four bytes, high byte first: the bytes 00 00 01 02 give 258.
            length = (length << 8) | (mConnection.readByte() & 0xff);
        }
        // A first byte of 0x80 or more makes length negative; the cap keeps a corrupt header from
        // allocating an array of up to about 2 GB.
        if (length < 0 || length > PacketWriter.MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = mConnection.readByte();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void onConnectionError(Exception e) {
        LogUtils.d(TAG, "connection error: " + e);
        mDone = true;
    }

    public void shutdown() {
        mDone = true;
        if (mReaderThread != null) {
            mReaderThread.interrupt();
        }
        if (mConsumers != null) {
            for (MessageConsumer consumer : mConsumers) {
                consumer.quit();
            }
        }
    }

    /** Drops packets read but not yet handed on. */
    public void cleanup() {
        // The queue is final and survives init, so packets left over from an earlier stream stay
        // queued until this runs.
        mMessageQueue.clear();
    }
}
