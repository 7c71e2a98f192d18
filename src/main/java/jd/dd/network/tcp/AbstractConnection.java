/*
 * Base of a long connection to the IM server. Subclasses connect, read, write, keep alive and
 * disconnect. This class holds what they share: the data streams, an id from a process-wide
 * counter, and the listeners told of state changes. It also holds the collectors and listeners
 * that get down packets, and the pin and aid stored after authentication. createPacketCollector
 * registers a collector before handing it out, and removePacketCollector drops it.
 * firePacketReceivedListenersNoFilter hands a packet to every packet listener.
 */
package jd.dd.network.tcp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * A connection to the IM server: its streams, the listeners of its state, and the collectors and
 * listeners that receive its down packets.
 */
public abstract class AbstractConnection {
    /**
     * Shared by all instances: getAndIncrement gives the first connection 0, the next 1, and so
     * on, with no two connections drawing the same value.
     */
    private static final AtomicInteger CONNECTION_COUNTER = new AtomicInteger(0);

    protected final int mConnectionCounterValue = CONNECTION_COUNTER.getAndIncrement();

    /**
     * Left to subclasses to open; this class only hands out the writer.
     */
    protected DataInputStream mReader;
    protected DataOutputStream mWriter;

    /**
     * Concurrent collections let packets be delivered while collectors and listeners are added or
     * removed on other threads. The copy-on-write lists fit listeners that change rarely and are
     * walked often.
     */
    protected final Collection<PacketCollector> mCollectors = new ConcurrentLinkedQueue<>();
    protected final Collection<IConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private final Collection<PacketListener> mPacketListeners = new CopyOnWriteArrayList<>();

    /** Pin and aid of the waiter this connection is authenticated for (set after auth). */
    private volatile String mPin;
    private volatile String mAid;

    public abstract boolean isConnected();

    public abstract String getState();

    public abstract void disconnect();

    public abstract boolean sendPacket(BaseMessage message);

    public abstract byte readByte() throws IOException;

    public abstract DnsResolver.Address.Error connect(DnsResolver.Address address);

    public abstract void notifyConnectionError(Exception e);

    public abstract boolean isConnectionClosed();

    public abstract void startKeepAlive();

    public DataOutputStream getWriter() {
        return mWriter;
    }

    /** Name of a TCP state code for the logs. */
    protected String getStatus(int state) {
        // Codes without a name here, such as 3, are logged as UNKNOWN(3).
        switch (state) {
            case 1:
                return "CONNECTING";
            case 2:
                return "CONNECTED";
            case 4:
                return "DISCONNECTED";
            case 5:
                return "DESTROY";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }

    public Collection<IConnectionListener> getConnectionListeners() {
        return mConnectionListeners;
    }

    public void addConnectionListener(IConnectionListener listener) {
        // A null listener, or one already in the list, is not added again.
        if (listener != null && !mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(IConnectionListener listener) {
        // Removing a listener that is not in the list does nothing.
        mConnectionListeners.remove(listener);
    }

    /**
     * Returns the live collection, not a copy, so the caller sees later additions and removals.
     */
    public Collection<PacketCollector> getPacketCollectors() {
        return mCollectors;
    }

    /** A collector that keeps every down packet the filter accepts until it is cancelled. */
    public PacketCollector createPacketCollector(PacketFilter filter) {
        PacketCollector collector = new PacketCollector(this, filter);
        // The collector is registered before it is returned, so it can take packets from the
        // moment the caller holds it.
        mCollectors.add(collector);
        return collector;
    }

    /**
     * Protected, so only this package and subclasses can drop a collector; dropping one that is
     * absent does nothing.
     */
    protected void removePacketCollector(PacketCollector collector) {
        mCollectors.remove(collector);
    }

    public void addPacketListener(PacketListener listener) {
        if (listener != null && !mPacketListeners.contains(listener)) {
            mPacketListeners.add(listener);
        }
    }

    public void removePacketListener(PacketListener listener) {
        mPacketListeners.remove(listener);
    }

    /** Hands the packet to every packet listener; one failing listener does not stop the rest. */
    public void firePacketReceivedListenersNoFilter(BaseMessage packet) {
        // The loop walks a snapshot of the copy-on-write list, so a listener that removes itself
        // or adds another while being called does not disturb it.
        for (PacketListener listener : mPacketListeners) {
            try {
                listener.processPacket(packet);
            } catch (Exception e) {
                LogUtils.e("AbstractConnection", "packet listener failed: " + e);
            }
        }
    }

    public void setAuthInfo(String pin, String aid) {
        // Until this is called, getPin and getAid return null.
        mPin = pin;
        mAid = aid;
    }

    public String getPin() {
        return mPin;
    }

    public String getAid() {
        return mAid;
    }
}
