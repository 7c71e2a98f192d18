/*
 * Stand-in for the IM server's HTTP api (tracker, chat history, url info, time tracker reports, file
 * uploads, big emoji tabs),
 * served next to the IM stand-in server on this machine only.
 */
package com.obdanor.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

/**
 * Answers the chat library's HTTP calls under {@code /api}: {@code tracker/locate} tells a client
 * (whose uid it can decrypt with the tracker key) where the IM server listens; {@code history/chat}
 * gives a waiter's stored messages with a customer; {@code url/info} describes a link; time tracker reports are kept;
 * {@code file/file/uploadImg.action} and {@code /upload} keep a waiter's uploaded image or video and
 * answer the url it is served back under; {@code /tab} answers the big emoji tabs. Enveloped
 * answers are {@code {"code": 1, "msg": ..., "body": ...}}.
 */
public class ImHttpServer extends LocalHttpServer {
    private final ImServer mImServer;
    /** Key the clients encrypt their uid with (setting dd.tracker.key, read at construction). */
    private final String mTrackerKey = System.getProperty("dd.tracker.key", "dd-tracker-key");
    /** Time tracker reports the clients posted, in order. */
    private final List<String> mTrackerReports = new CopyOnWriteArrayList<>();
    /** The color gateway's quick reply methods, under /color. */
    private final ColorQuickReplies mQuickReplies = new ColorQuickReplies();
    /** Uploaded files (images, videos) by the name they are served under. */
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    /** The big emoji tabs the tab service answers (SmileList objects). */
    private final JsonArray mSmileTabs = new JsonArray();

    public ImHttpServer(ImServer imServer) {
        super("/api/");
        mImServer = imServer;
    }

    @Override
    protected void addContexts() {
        server.createContext("/api/tracker/locate", this::tracker);
        server.createContext("/api/history/chat", this::history);
        server.createContext("/api/url/info", this::urlInfo);
        server.createContext("/api/file/", this::files);
        server.createContext("/upload", this::files);
        server.createContext("/tab", this::smileTabs);
        server.createContext("/color", mQuickReplies::handle);
    }

    /** Starts on the port of the {@code dd.http.port} setting. */
    public int start() throws IOException {
        return start(Integer.parseInt(System.getProperty("dd.http.port", "18321")));
    }

    public ColorQuickReplies getQuickReplies() {
        return mQuickReplies;
    }

    public List<String> getTrackerReports() {
        return mTrackerReports;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        reply(exchange, status, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Decrypts what the client encrypted with AES (ECB, PKCS5, MD5 of the key text) in Base64. */
    static String decrypt(String base64, String key) {
        try {
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private void tracker(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, envelope(405, "POST only").toString());
            return;
        }
        Map<String, String> body = form(readBody(exchange));
        String uid = body.get("aesEncryptUid");
        String pin = uid == null ? null : decrypt(uid, mTrackerKey);
        if (pin == null) {
            send(exchange, 200, envelope(2, "uid cannot be read").toString());
            return;
        }
        JsonObject answer = envelope(0, "ok");
        JsonArray servers = new JsonArray();
        JsonObject server = new JsonObject();
        server.addProperty("ip", InetAddress.getLoopbackAddress().getHostAddress());
        server.addProperty("port", mImServer.getPort());
        server.addProperty("protocol", "TCP");
        servers.add(server);
        answer.add("servers", servers);
        send(exchange, 200, answer.toString());
    }

    private void history(HttpExchange exchange) throws IOException {
        Map<String, String> q = form(URI.create(exchange.getRequestURI().toString()).getRawQuery());
        String pin = q.get("pin");
        String customer = q.get("customer");
        if (!mImServer.getState().isSession(pin, q.get("aid"))) {
            send(exchange, 200, envelope(401, "not authenticated").toString());
            return;
        }
        long base = q.containsKey("base") ? Long.parseLong(q.get("base")) : 0;
        JsonArray list = new JsonArray();
        if (customer != null) {
            for (ImState.StoredMessage m : mImServer.getState().history(pin, customer, base, 20)) {
                JsonObject row = m.packet.has("body") && m.packet.get("body").isJsonObject()
                        ? m.packet.getAsJsonObject("body").deepCopy() : new JsonObject();
                row.addProperty("id", m.msgId);
                row.addProperty("mid", m.mid);
                row.add("from", ImHandler.uid(m.fromPin, m.fromApp));
                row.add("to", ImHandler.uid(m.toPin, m.toApp));
                row.addProperty("datetime", m.datetime);
                row.addProperty("timestamp", m.timestamp);
                list.add(row);
            }
        }
        JsonObject answer = envelope(1, "ok");
        answer.add("body", list);
        send(exchange, 200, answer.toString());
    }

    /**
     * Calls to the IM's service hosts come as /api/HOST/PATH (see TcpConstant.HTTP_TYPE): the log
     * service's time tracker reports are kept, anything else is unknown.
     */
    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().endsWith("/log/json/api")) {
            timeTracker(exchange);
        } else {
            send(exchange, 404, envelope(404, "unknown api").toString());
        }
    }

    /** Keeps a client's time tracker report (a JSON body). */
    private void timeTracker(HttpExchange exchange) throws IOException {
        String body = readBody(exchange);
        if (body.isEmpty()) {
            send(exchange, 200, envelope(2, "empty report").toString());
            return;
        }
        mTrackerReports.add(body);
        send(exchange, 200, envelope(1, "ok").toString());
    }

    private void urlInfo(HttpExchange exchange) throws IOException {
        Map<String, String> q = form(URI.create(exchange.getRequestURI().toString()).getRawQuery());
        String url = q.get("url");
        URI uri;
        try {
            uri = url == null ? null : URI.create(url);
        } catch (IllegalArgumentException e) {
            uri = null;
        }
        if (uri == null || uri.getHost() == null) {
            send(exchange, 200, "{}");
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("url", url);
        info.addProperty("safe", "https".equalsIgnoreCase(uri.getScheme()) ? 1 : 0);
        info.addProperty("title", uri.getHost());
        info.addProperty("desc", uri.getPath());
        send(exchange, 200, info.toString());
    }

    private final AtomicLong mNextFile = new AtomicLong();

    public Map<String, byte[]> getFiles() {
        return mFiles;
    }

    /** Adds a big emoji tab (a SmileList object) to what the tab service answers. */
    public synchronized void addSmileTab(JsonObject tab) {
        mSmileTabs.add(tab);
    }

    /**
     * A multipart upload (fields aid, pin and the file in part "upload") of a waiter with a session
     * is kept and answered {@code {"code":0,"desc","md5","path": its url}}; a GET of that url
     * gives the file back.
     */
    private void files(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] file = mFiles.get(path.substring(path.lastIndexOf('/') + 1));
            reply(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, null);
            return;
        }
        Map<String, byte[]> parts = multipart(exchange);
        String pin = parts.containsKey("pin") ? new String(parts.get("pin"), StandardCharsets.UTF_8) : null;
        String aid = parts.containsKey("aid") ? new String(parts.get("aid"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("upload");
        JsonObject answer = new JsonObject();
        if (!mImServer.getState().isSession(pin, aid) || file == null || file.length == 0) {
            answer.addProperty("code", file == null ? 2 : 1);
            answer.addProperty("desc", file == null ? "no file" : "not authenticated");
            send(exchange, 200, answer.toString());
            return;
        }
        String kind = path.endsWith("uploadImg.action") ? "img" : "video";
        String name = kind + mNextFile.incrementAndGet() + (kind.equals("img") ? ".jpg" : ".mp4");
        mFiles.put(name, file);
        answer.addProperty("code", 0);
        answer.addProperty("desc", "ok");
        answer.addProperty("md5", md5(file));
        answer.addProperty("path", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/file/" + kind
                + "/" + name);
        send(exchange, 200, answer.toString());
    }

    /** The parts of a multipart request body by their form names. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so the file's bytes come back unchanged.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    /** The big emoji tabs: {"success": whether any are kept, "result":{"data":{"list":[...]}}}. */
    private synchronized void smileTabs(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(readBody(exchange));
        if (!"getBigSmileTabs".equals(form.get("cmd")) || form.get("pin") == null) {
            send(exchange, 200, envelope(2, "unknown cmd").toString());
            return;
        }
        JsonObject data = new JsonObject();
        data.add("list", mSmileTabs.deepCopy());
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", mSmileTabs.size() > 0);
        answer.add("result", result);
        send(exchange, 200, answer.toString());
    }
}
