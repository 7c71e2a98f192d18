/*
 * Stand-in for the IM server the chat library (jd.dd.network.tcp) connects to. It listens on this
 * machine only and speaks the client's framing: each packet is its JSON text in UTF-8 after a
 * 4-byte big-endian length.
 */
package com.obdanor.standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The IM stand-in server: accepts the chat clients' long connections, keeps one session per
 * logged-in pin, and answers each packet through {@link ImHandler} with the state in
 * {@link ImState}. The port comes from the {@code dd.im.port} setting (0 picks a free one).
 */
public class ImServer {
    /** The largest frame accepted, as the client's. */
    public static final int MAX_FRAME = 4 * 1024 * 1024;
    /** The stand-in seller (README's account) the customers of {@link #act} write to. */
    static final String SELLER = "standin_seller";

    private final ImState mState = new ImState();
    private final ImHandler mHandler = new ImHandler(this, mState);
    private final Map<String, Connection> mOnline = new ConcurrentHashMap<>();
    private final List<Connection> mConnections = new CopyOnWriteArrayList<>();
    /** Every packet received, in order (type and JSON), for inspection. */
    private final List<JsonObject> mReceived = new CopyOnWriteArrayList<>();
    private ServerSocket mServerSocket;
    private volatile boolean mRunning;

    /** One client's connection. */
    public class Connection {
        final Socket socket;
        final DataOutputStream out;
        volatile String pin;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        /** Writes one packet to this client. */
        public void send(JsonObject packet) {
            byte[] bytes = packet.toString().getBytes(StandardCharsets.UTF_8);
            try {
                synchronized (out) {
                    out.writeInt(bytes.length);
                    out.write(bytes);
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            mConnections.remove(this);
            if (pin != null) {
                mOnline.remove(pin.toLowerCase(), this);
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    public ImState getState() {
        return mState;
    }

    public List<JsonObject> getReceived() {
        return mReceived;
    }

    /** Starts listening on the loopback address; returns the port. */
    public synchronized int start(int port) throws IOException {
        mServerSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        mRunning = true;
        Thread acceptor = new Thread(this::acceptLoop, "im-standin-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return mServerSocket.getLocalPort();
    }

    /** Starts on the port of the {@code dd.im.port} setting. */
    public int start() throws IOException {
        return start(Integer.parseInt(System.getProperty("dd.im.port", "18320")));
    }

    public int getPort() {
        return mServerSocket == null ? -1 : mServerSocket.getLocalPort();
    }

    public synchronized void stop() {
        mRunning = false;
        try {
            if (mServerSocket != null) {
                mServerSocket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Connection c : mConnections) {
            c.close();
        }
    }

    /** Drops every client connection (as a network break would); the server keeps listening. */
    public void dropConnections() {
        for (Connection c : mConnections) {
            c.close();
        }
    }

    public boolean isOnline(String pin) {
        return pin != null && mOnline.containsKey(pin.toLowerCase());
    }

    /** Sends the packet to the pin's connection; false when the pin is not online. */
    public boolean sendTo(String pin, JsonObject packet) {
        Connection c = pin == null ? null : mOnline.get(pin.toLowerCase());
        if (c == null) {
            return false;
        }
        c.send(packet);
        return true;
    }

    void setOnline(Connection connection, String pin) {
        connection.pin = pin;
        Connection old = mOnline.put(pin.toLowerCase(), connection);
        if (old != null && old != connection) {
            old.pin = null;
            old.close();
        }
    }

    void setOffline(Connection connection) {
        if (connection.pin != null) {
            mOnline.remove(connection.pin.toLowerCase(), connection);
        }
    }

    /**
     * A customer (who needs no connection of their own here) writes a text message to a waiter:
     * it is stored and delivered at once when the waiter is online, else kept for push_unread.
     */
    public ImState.StoredMessage postChatMessage(String fromPin, String fromApp, String toPin, String toApp,
                                                 String content) {
        return mHandler.postChat(null, fromPin, fromApp, toPin, toApp, content);
    }

    /** The customer revokes its newest message with the text; null when it has none. */
    public ImState.StoredMessage revokeCustomerMessage(String fromPin, String content) {
        return mHandler.customerRevokes(fromPin, content);
    }

    /** An order notice of the customer's order goes to the waiter. */
    public void postOrderNotice(String customer, String customerApp, String waiter, String waiterApp, String content) {
        mHandler.orderNotice(customer, customerApp, waiter, waiterApp, content);
    }

    /**
     * Acts for a customer of the stand-in seller, as the start's "!" input asks: "write=PIN:TEXT"
     * (the customer writes), "revoke=PIN:TEXT" (it revokes its message with the text),
     * "order=PIN:TEXT" (an order notice of its order reaches the seller), "card=PIN:NATIVEID:DATA" (it
     * sends a template message of that native code, DATA the card's JSON), "group=GID:PIN:TEXT" (the
     * member, on the seller's app, writes in the group); "notice=TYPE:TEXT" sends the seller a system
     * notice of the type. False when unknown.
     */
    public boolean act(String action) {
        String[] a = action.split("[=:]", 3);
        if (a.length < 3) {
            return false;
        }
        String customerApp = System.getProperty("dd.app.customer", "th.customer");
        String sellerApp = System.getProperty("dd.app.waiter", "th.waiter");
        switch (a[0]) {
            case "write":
                postChatMessage(a[1], customerApp, SELLER, sellerApp, a[2]);
                return true;
            case "revoke":
                return revokeCustomerMessage(a[1], a[2]) != null;
            case "order":
                postOrderNotice(a[1], customerApp, SELLER, sellerApp, a[2]);
                return true;
            case "card": {
                String[] card = a[2].split(":", 2);
                if (card.length < 2) {
                    return false;
                }
                mHandler.postTemplate(a[1], customerApp, SELLER, sellerApp, card[0], card[1]);
                return true;
            }
            case "group": {
                String[] member = a[2].split(":", 2);
                if (member.length < 2) {
                    return false;
                }
                mHandler.postChat(a[1], member[0], sellerApp, SELLER, sellerApp, member[1]);
                return true;
            }
            case "notice":
                mHandler.systemNotice(SELLER, sellerApp, Integer.parseInt(a[1]), a[2]);
                return true;
            default:
                return false;
        }
    }

    private void acceptLoop() {
        while (mRunning) {
            try {
                Socket socket = mServerSocket.accept();
                Connection connection = new Connection(socket);
                mConnections.add(connection);
                Thread reader = new Thread(() -> readLoop(connection), "im-standin-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (mRunning) {
                    System.err.println("ImServer accept failed: " + e);
                }
            }
        }
    }

    private void readLoop(Connection connection) {
        try {
            DataInputStream in = new DataInputStream(connection.socket.getInputStream());
            while (mRunning) {
                int length = in.readInt();
                if (length < 0 || length > MAX_FRAME) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] bytes = new byte[length];
                in.readFully(bytes);
                JsonObject packet = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
                mReceived.add(packet);
                mHandler.handle(connection, packet);
            }
        } catch (EOFException | SocketException e) {
            // client went away
        } catch (Exception e) {
            System.err.println("ImServer client failed: " + e);
        } finally {
            connection.close();
        }
    }

    /**
     * Starts the IM server on the {@code dd.im.port} setting and its HTTP api on {@code dd.http.port},
     * with one customer's message waiting for the stand-in seller and two notice types; returns the IM port.
     */
    public static int startStandIn() throws IOException {
        ImServer server = new ImServer();
        int port = server.start();
        StandInServers.im = server;
        // A customer has written to the stand-in seller (README's account) while it was away.
        server.postChatMessage("standin_buyer", System.getProperty("dd.app.customer", "th.customer"),
                SELLER, System.getProperty("dd.app.waiter", "th.waiter"), "Hello, is this item in stock?");
        server.getState().putNoticeType(2, "Order messages", "New and changed orders", null);
        server.getState().putNoticeType(3, "System notices", "Notices of the platform", null);
        System.out.println("IM stand-in HTTP api on port " + new ImHttpServer(server).start());
        return port;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("IM stand-in server on port " + startStandIn());
        Thread.currentThread().join();
    }
}
