package jd.dd.network.tcp;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Collects the down packets its filter accepts, so a caller can wait for the answer to a request
 * (the auth result, an ack). Cancelled collectors get nothing more and wake their waiters.
 */
public class PacketCollector {
    private static final BaseMessage CANCELLED = new BaseMessage();

    private final PacketFilter mFilter;
    private final AbstractConnection mConnection;
    private final LinkedBlockingQueue<BaseMessage> mResults = new LinkedBlockingQueue<>();
    private volatile boolean mCancelled = false;

    PacketCollector(AbstractConnection connection, PacketFilter filter) {
        mConnection = connection;
        mFilter = filter;
    }

    public PacketFilter getPacketFilter() {
        return mFilter;
    }

    /** Keeps the packet when the filter accepts it. */
    public void processPacket(BaseMessage packet) {
        if (packet == null || mCancelled) {
            return;
        }
        if (mFilter == null || mFilter.accept(packet)) {
            mResults.offer(packet);
        }
    }

    /** The next collected packet, waiting at most timeoutMillis; null on timeout or cancel. */
    public BaseMessage nextResult(long timeoutMillis) {
        try {
            BaseMessage result = mResults.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            return result == CANCELLED ? null : result;
        } catch (InterruptedException e) {
            return null;
        }
    }

    /** Stops collecting, wakes a waiting caller and leaves the connection. */
    public void cancel() {
        if (!mCancelled) {
            mCancelled = true;
            mResults.offer(CANCELLED);
            mConnection.removePacketCollector(this);
        }
    }
}
