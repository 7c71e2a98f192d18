/*
 * Stand-in for the HTTP API gateway that com.meltatix.protocol.http (HttpRequest, HttpRequests,
 * HttpUtils) posts to, and for the web host of the app's pages (com.meltatix.utils.UrlConfig).
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.util.ByteCodec;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP gateway on 127.0.0.1. POST /routerjson takes the gateway's form (or multipart form with a
 * file part): 360buy_param_json (the business parameters, Base64 JSON), access_token, app_key,
 * method, platform, timestamp, v and sign. The sign is checked (MD5, upper case, of the app
 * secret, every parameter's name and value sorted by name, and the secret; a parameter the
 * client had no value for counts as "null"), then the handler registered for the method answers:
 * {"code":"0","type":"json","result":"..."}. Errors answer {"code":"1","error_response":{
 * "r_zh_desc","en_desc","gw_code"}}. Uploaded files are kept and served at /files/ID.
 * GET /h5/PAGE serves the app's web pages from state.
 * <p>
 * Built-in method: jd.pop.image.upload (keeps the uploaded image, answers its url).
 * Other parts add theirs with {@link #register}. Setting: standin.http.port (default 18601);
 * the app reads standin.http.url and standin.web.url (default http://127.0.0.1:18601...).
 */
public class HttpGatewayServer extends LocalHttpServer {
    public static final String PORT_KEY = "standin.http.port";
    public static final int DEFAULT_PORT = 18601;
    private static final List<String> STANDARD_PARAMS = Arrays.asList(
            "360buy_param_json", "access_token", "app_key", "method", "platform", "timestamp", "v");

    /**
     * One gateway call as the handler sees it.
     */
    public static class Call {
        public final Map<String, String> form;
        /** The decoded business parameters (empty when none were sent). */
        public final JSONObject params;
        /** The uploaded file, or null. */
        public final byte[] file;
        public final String fileName;
        public final HttpGatewayServer server;

        Call(Map<String, String> form, JSONObject params, byte[] file, String fileName, HttpGatewayServer server) {
            this.form = form;
            this.params = params;
            this.file = file;
            this.fileName = fileName;
            this.server = server;
        }

        public String token() {
            return form.get("access_token");
        }
    }

    /**
     * Answers one method: the result (a String as it is, anything else as JSON).
     */
    public interface Handler {
        Object handle(Call call) throws GatewayError;
    }

    /**
     * A refused call: its gateway code and message.
     */
    public static class GatewayError extends Exception {
        public final String gwCode;

        public GatewayError(String gwCode, String message) {
            super(message);
            this.gwCode = gwCode;
        }
    }

    /**
     * What the gateway keeps: app keys and secrets, uploaded files, web pages and the calls made.
     */
    public static class State {
        public final Map<String, String> appSecrets = new ConcurrentHashMap<>();
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        /** Page path under /h5/ to its title. */
        public final Map<String, String> pages = new ConcurrentHashMap<>();
        public final List<Map<String, String>> calls = new CopyOnWriteArrayList<>();
    }

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final State state = new State();
    private final AtomicInteger fileIds = new AtomicInteger();

    public HttpGatewayServer() {
        super("/routerjson");
        state.appSecrets.put("YOUR_APP_KEY", "YOUR_APP_SECRET");
        // The web pages' image uploader (ImageUploader) signs with key "YOUR_APP_ID", secret "YOUR_APP_KEY".
        state.appSecrets.put("YOUR_APP_ID", "YOUR_APP_KEY");
        state.pages.put("home", "Seller workbench");
        state.pages.put("fw/market", "Service market");
        state.pages.put("download", "Download the app");
        state.pages.put("help", "Help centre");
        state.pages.put("evaluation", "Rate this plugin");
        state.pages.put("plugin/shopdata", "Shop data");
        state.pages.put("plugin/order", "Order plugin");
        register("jd.pop.image.upload", this::imageUpload);
        // The login's client navigation is signed with key and secret "000000".
        state.appSecrets.put("000000", "000000");
        register("jm.ClientNavigation.clientNavigation", this::clientNavigation);
        new MessageHttpMethods().register(this);
        new DDHttpMethods().register(this);
    }

    public State getState() {
        return state;
    }

    public HttpGatewayServer register(String method, Handler handler) {
        handlers.put(method, handler);
        return this;
    }

    public int start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, DEFAULT_PORT));
    }

    @Override
    protected void addContexts() {
        server.createContext("/files/", this::file);
        server.createContext("/h5/", this::page);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "http-standin");
            t.setDaemon(true);
            return t;
        }));
    }

    public int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Base url of this server, e.g. http://127.0.0.1:18601 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    @Override
    protected void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", "POST only");
            return;
        }
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> form = new HashMap<>();
        byte[][] file = new byte[1][];
        String[] fileName = new String[1];
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9), form, file, fileName);
        } else {
            parseUrlEncoded(new String(raw, StandardCharsets.UTF_8), form);
        }
        state.calls.add(form);
        JSONObject reply = new JSONObject(true);
        try {
            checkSign(form);
            String method = form.get("method");
            Handler handler = handlers.get(method);
            if (handler == null) {
                throw new GatewayError("1001", "unknown method " + method);
            }
            String encoded = form.get("360buy_param_json");
            JSONObject params = encoded == null || encoded.isEmpty() ? new JSONObject()
                    : JSON.parseObject(new String(ByteCodec.decode(encoded), StandardCharsets.UTF_8));
            Object result = handler.handle(new Call(form, params, file[0], fileName[0], this));
            reply.put("code", "0");
            reply.put("type", "json");
            // An upload's answer carries its result as an object (the image uploader reads
            // result.url from it); other answers carry it as JSON text.
            reply.put("result", result instanceof String ? result : file[0] != null ? result : JSON.toJSONString(result));
        } catch (GatewayError e) {
            JSONObject err = new JSONObject(true);
            err.put("r_zh_desc", e.getMessage());
            err.put("en_desc", e.getMessage());
            err.put("gw_code", e.gwCode);
            reply.put("code", "1");
            reply.put("error_response", err);
        } catch (RuntimeException e) {
            JSONObject err = new JSONObject(true);
            err.put("en_desc", String.valueOf(e));
            err.put("gw_code", "500");
            reply.put("code", "1");
            reply.put("error_response", err);
        }
        send(ex, 200, "application/json;charset=UTF-8", reply.toJSONString());
    }

    private void checkSign(Map<String, String> form) throws GatewayError {
        String appKey = form.get("app_key");
        String secret = appKey == null ? "null" : state.appSecrets.get(appKey);
        if (secret == null) {
            throw new GatewayError("1004", "unknown app_key");
        }
        // Signed either over the parameters as sent (an upload sends only its own), or with the
        // standard ones the client had no value for as "null".
        if (!sign(form, secret, false).equals(form.get("sign")) && !sign(form, secret, true).equals(form.get("sign"))) {
            throw new GatewayError("1003", "bad sign");
        }
    }

    private static String sign(Map<String, String> form, String secret, boolean standardAsNull) {
        Map<String, String> sorted = new TreeMap<>();
        if (standardAsNull) {
            for (String p : STANDARD_PARAMS) {
                sorted.put(p, "null");
            }
        }
        sorted.putAll(form);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder(secret);
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append(e.getValue());
        }
        sb.append(secret);
        return md5Upper(sb.toString());
    }

    /**
     * The client navigation before a login: the TCP server's RSA public key (for its flag-1
     * bodies) and the caller's address.
     */
    private Object clientNavigation(Call call) {
        JSONObject result = new JSONObject(true);
        result.put("publicKey", StandInServers.tcp == null ? "" : StandInServers.tcp.getPublicKey());
        result.put("clientIp", "127.0.0.1");
        return result;
    }

    private Object imageUpload(Call call) throws GatewayError {
        if (call.file == null) {
            throw new GatewayError("2001", "no file");
        }
        String id = fileIds.incrementAndGet() + "-" + (call.fileName == null ? "file" : call.fileName);
        state.files.put(id, call.file);
        JSONObject r = new JSONObject();
        r.put("url", getBaseUrl() + "/files/" + id);
        return r;
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] data = state.files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        if (data == null) {
            send(ex, 404, "text/plain", "not found");
        } else {
            reply(ex, 200, data, "application/octet-stream");
        }
    }

    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/h5/".length());
        String title = state.pages.get(path);
        if (title == null) {
            send(ex, 404, "text/plain", "not found");
            return;
        }
        send(ex, 200, "text/html;charset=UTF-8", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        reply(ex, status, body.getBytes(StandardCharsets.UTF_8), type);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String text, Map<String, String> form) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(k, v);
        }
    }

    /**
     * Splits a multipart body: text parts go into the form, the part with a filename is the file.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, byte[][] file,
                                       String[] fileName) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                file[0] = content;
                fileName[0] = filename;
            } else if (name != null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = key + "=\"";
        int i = headers.indexOf("; " + marker);
        if (i < 0) {
            return null;
        }
        i += 2 + marker.length();
        return headers.substring(i, headers.indexOf('"', i));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String md5Upper(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8)).toUpperCase(java.util.Locale.ROOT);
    }

    public static void main(String[] args) throws Exception {
        HttpGatewayServer server = new HttpGatewayServer();
        System.out.println("HTTP gateway stand-in on port " + server.start());
        Thread.currentThread().join();
    }
}
