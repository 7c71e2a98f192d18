/*
 * Stand-in for the push registration server that com.jd.un.push.fcm.net.SocketClient talks to,
 * together with the message delivery of the push platform.
 */
package com.obdanor.standin;

import com.jd.un.push.fcm.util.AesCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Push server on 127.0.0.1. Each connection carries one request packet
 * | length(2) | command(2) | AES body | (length counts the 4 header bytes; the body is the JSON
 * that MessageBuilder writes, enciphered by AesCipher) and gets one reply packet whose command is
 * the request's plus one and whose body is {"status":0} or {"status":-1,"msg":...}.
 * <ul>
 * <li>1001 registers a device token for an app (appid and appSecret must match a known app);</li>
 * <li>1003 binds a pin to a registered token, 1005 unbinds it;</li>
 * <li>1007 and 2122 record a message receipt (flowId, msgId);</li>
 * <li>1009 removes a registered token.</li>
 * </ul>
 * Messages sent with {@link #sendToPin} or {@link #sendToToken} wait per device token; a Firebase
 * stand-in collects them in-process ({@link #setDeliveryListener}, {@link #takeMessages}) or from
 * another process over the delivery port: it writes "FETCH token" as a line and reads one line, a
 * JSON array of the waiting messages (each an object of string data, with "title" and "body").
 * Settings: standin.push.port (default 18603), standin.push.deliveryPort (default port + 1),
 * standin.push.apps ("appid:secret,...", default "2000:standin-push-secret"). The app's
 * ServerConfig reads standin.push.host and standin.push.port to find it.
 */
public class PushServer {

    /** A registered device. */
    static class Device {
        final String deviceToken;
        final int appId;
        String pin = "";
        int deviceTokenSrc;
        String language;
        int pushEnable;

        Device(String deviceToken, int appId) {
            this.deviceToken = deviceToken;
            this.appId = appId;
        }
    }

    private final Map<String, String> apps = new LinkedHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> outbox = new ConcurrentHashMap<>();
    private final List<JSONObject> receipts = new CopyOnWriteArrayList<>();
    private volatile BiConsumer<String, Map<String, String>> deliveryListener;

    private final int port;
    private final int deliveryPort;
    private ServerSocket server;
    private ServerSocket deliveryServer;
    private volatile boolean running;

    public PushServer(int port, int deliveryPort) {
        this.port = port;
        this.deliveryPort = deliveryPort;
        for (String app : System.getProperty("standin.push.apps", "2000:standin-push-secret").split(",")) {
            String[] kv = app.trim().split(":", 2);
            if (kv.length == 2) {
                apps.put(kv[0], kv[1]);
            }
        }
    }

    /** A server on the ports of the settings. */
    public static PushServer fromSettings() {
        int port = Integer.getInteger("standin.push.port", 18603);
        return new PushServer(port, Integer.getInteger("standin.push.deliveryPort", port == 0 ? 0 : port + 1));
    }

    public static void main(String[] args) throws IOException {
        PushServer s = fromSettings().start();
        System.out.println("push stand-in on 127.0.0.1:" + s.getPort() + ", delivery " + s.getDeliveryPort());
    }

    public synchronized PushServer start() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server = new ServerSocket(port, 50, local);
        deliveryServer = new ServerSocket(deliveryPort, 50, local);
        running = true;
        startThread("push-standin", () -> acceptLoop(server, false));
        startThread("push-standin-delivery", () -> acceptLoop(deliveryServer, true));
        return this;
    }

    public synchronized void stop() {
        running = false;
        closeQuietly(server);
        closeQuietly(deliveryServer);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public int getDeliveryPort() {
        return deliveryServer.getLocalPort();
    }

    private static void startThread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop(ServerSocket ss, boolean delivery) {
        while (running) {
            try {
                Socket s = ss.accept();
                startThread("push-standin-conn", () -> {
                    try (Socket c = s) {
                        c.setSoTimeout(15000);
                        if (delivery) {
                            serveDelivery(c);
                        } else {
                            servePacket(c);
                        }
                    } catch (Exception e) {
                        // the connection is dropped; the client treats that as a failed request
                    }
                });
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void servePacket(Socket c) throws IOException {
        DataInputStream in = new DataInputStream(c.getInputStream());
        int length = in.readUnsignedShort();
        short command = in.readShort();
        byte[] body = new byte[Math.max(0, length - 4)];
        in.readFully(body);
        JSONObject request;
        try {
            request = body.length == 0 ? new JSONObject() : new JSONObject(AesCipher.decrypt(body));
        } catch (JSONException e) {
            request = null;
        }
        JSONObject reply = request == null ? status(-1, "bad body") : handle(command, request);
        writePacket(c.getOutputStream(), (short) (command + 1), reply.toString());
    }

    static void writePacket(OutputStream out, short command, String body) throws IOException {
        byte[] enc = AesCipher.encrypt(body);
        byte[] packet = new byte[enc.length + 4];
        int length = enc.length + 4;
        packet[0] = (byte) (length >> 8);
        packet[1] = (byte) length;
        packet[2] = (byte) (command >> 8);
        packet[3] = (byte) command;
        System.arraycopy(enc, 0, packet, 4, enc.length);
        out.write(packet);
        out.flush();
    }

    /**
     * Answers one request; the reply goes back under command + 1.
     */
    JSONObject handle(short command, JSONObject req) {
        switch (command) {
            case 1001: {
                if (!appKnown(req)) {
                    return status(-1, "unknown app");
                }
                String token = req.optString("deviceToken");
                if (token.isEmpty()) {
                    return status(-1, "no deviceToken");
                }
                Device d = devices.computeIfAbsent(token, t -> new Device(t, req.optInt("appid")));
                d.deviceTokenSrc = req.optInt("deviceTokenSrc");
                d.language = req.optString("language");
                d.pushEnable = req.optInt("pushEnable");
                return status(0, "registered");
            }
            case 1003:
            case 1005: {
                if (!appKnown(req)) {
                    return status(-1, "unknown app");
                }
                Device d = devices.get(req.optString("deviceToken"));
                if (d == null) {
                    return status(-1, "device not registered");
                }
                String pin = req.optString("pin");
                if (command == 1003) {
                    if (pin.isEmpty()) {
                        return status(-1, "no pin");
                    }
                    d.pin = pin;
                } else {
                    if (!pin.equals(d.pin)) {
                        return status(-1, "pin not bound");
                    }
                    d.pin = "";
                }
                return status(0, "ok");
            }
            case 1007:
            case 2122:
                if (req.optString("msgId").isEmpty() && req.optString("flowId").isEmpty()) {
                    return status(-1, "no message");
                }
                receipts.add(req);
                return status(0, "ok");
            case 1009:
                if (!appKnown(req)) {
                    return status(-1, "unknown app");
                }
                return devices.remove(req.optString("deviceToken")) != null
                        ? status(0, "removed") : status(-1, "device not registered");
            default:
                return status(-1, "unknown command " + command);
        }
    }

    private boolean appKnown(JSONObject req) {
        String secret = apps.get(req.optString("appid"));
        return secret != null && secret.equals(req.optString("appSecret"));
    }

    private static JSONObject status(int status, String msg) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("status", status);
            jo.put("msg", msg);
        } catch (JSONException e) {
            // keys are constant
        }
        return jo;
    }

    private void serveDelivery(Socket c) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
        PrintWriter writer = new PrintWriter(c.getOutputStream(), true);
        String line;
        while ((line = reader.readLine()) != null) {
            JSONArray array = new JSONArray();
            if (line.startsWith("FETCH ")) {
                for (Map<String, String> m : takeMessages(line.substring(6).trim())) {
                    array.put(new JSONObject(m));
                }
            }
            writer.println(array.toString());
        }
    }

    /** The token is registered, with the pin bound to it (or "" when none). */
    public String pinOf(String deviceToken) {
        Device d = devices.get(deviceToken);
        return d == null ? null : d.pin;
    }

    public boolean isRegistered(String deviceToken) {
        return devices.containsKey(deviceToken);
    }

    /** Receipts (1007/2122 bodies) received so far. */
    public List<JSONObject> getReceipts() {
        return new ArrayList<>(receipts);
    }

    /**
     * Called for each message sent while set, instead of queueing it.
     */
    public void setDeliveryListener(BiConsumer<String, Map<String, String>> listener) {
        this.deliveryListener = listener;
    }

    /**
     * Sends a message to every device the pin is bound to; gives how many devices it went to.
     */
    public int sendToPin(String pin, String title, String body, Map<String, String> data) {
        int n = 0;
        for (Device d : devices.values()) {
            if (pin.equals(d.pin)) {
                sendToToken(d.deviceToken, title, body, data);
                n++;
            }
        }
        return n;
    }

    public boolean sendToToken(String deviceToken, String title, String body, Map<String, String> data) {
        if (!devices.containsKey(deviceToken)) {
            return false;
        }
        Map<String, String> m = new LinkedHashMap<>();
        if (data != null) {
            m.putAll(data);
        }
        m.putIfAbsent("msgId", String.valueOf(System.nanoTime()));
        m.putIfAbsent("flowId", "flow-" + m.get("msgId"));
        m.put("title", title);
        m.put("body", body);
        BiConsumer<String, Map<String, String>> listener = deliveryListener;
        if (listener != null) {
            listener.accept(deviceToken, m);
        } else {
            outbox.computeIfAbsent(deviceToken, t -> new CopyOnWriteArrayList<>()).add(m);
        }
        return true;
    }

    /** Removes and gives the messages waiting for the token. */
    public List<Map<String, String>> takeMessages(String deviceToken) {
        List<Map<String, String>> list = outbox.remove(deviceToken);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static void closeQuietly(ServerSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
