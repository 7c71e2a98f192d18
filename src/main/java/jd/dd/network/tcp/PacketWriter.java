package jd.dd.network.tcp;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.waiter.util.LogUtils;

/**
 * Sends up packets on the connection's output stream from its own thread. A frame is the packet's
 * JSON text in UTF-8, preceded by its length in bytes as a 4-byte big-endian int.
 */
public class PacketWriter {
    public static final String TAG = "PacketWriter";
    /** The largest frame either side accepts. */
    public static final int MAX_FRAME = 4 * 1024 * 1024;

    private final AbstractConnection mConnection;
    private final LinkedBlockingQueue<BaseMessage> mQueue = new LinkedBlockingQueue<>();
    private volatile boolean mDone;
    private Thread mWriterThread;

    public PacketWriter(AbstractConnection connection) {
        mConnection = connection;
        init();
    }

    /** Prepares a new writer thread for the connection's current stream. */
    public void init() {
        mDone = false;
        mWriterThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writePackets();
            }
        }, "Packet Writer (" + mConnection.mConnectionCounterValue + ")");
        mWriterThread.setDaemon(true);
    }

    public void startup() {
        mWriterThread.start();
    }

    /** Queues the packet; false when the writer is shut down. */
    public boolean sendPacket(BaseMessage message) {
        if (mDone || message == null) {
            return false;
        }
        return mQueue.offer(message);
    }

    /** Writes the text at once on the caller's thread, after whatever is being written. */
    public void sendPacketSync(String packet) {
        try {
            writeFrame(packet);
        } catch (IOException e) {
            LogUtils.e(TAG, "sendPacketSync failed: " + e);
        }
    }

    private void writePackets() {
        try {
            while (!mDone) {
                BaseMessage message = mQueue.poll(1, TimeUnit.SECONDS);
                if (message == null) {
                    continue;
                }
                String json = MessageFactory.toJson(message);
                LogUtils.d(TAG, "send -> " + json);
                writeFrame(json);
            }
        } catch (InterruptedException e) {
            // shut down
        } catch (Exception e) {
            if (!mDone && !mConnection.isConnectionClosed()) {
                mDone = true;
                mConnection.notifyConnectionError(e);
            }
        }
    }

    private void writeFrame(String text) throws IOException {
        DataOutputStream out = mConnection.getWriter();
        if (out == null || text == null) {
            throw new IOException("no stream to write to");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        synchronized (out) {
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    public void onConnectionError(Exception e) {
        LogUtils.d(TAG, "connection error: " + e);
        mDone = true;
    }

    public void shutdown() {
        mDone = true;
        if (mWriterThread != null) {
            mWriterThread.interrupt();
        }
    }

    /** Drops packets that were queued but not sent. */
    public void cleanup() {
        mQueue.clear();
    }
}
