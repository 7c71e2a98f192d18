/*
 * Stand-in for the object storage service that com.jd.jss.sdk talks to: a small HTTP server on
 * this machine that keeps buckets and objects in memory, checks each request's signature
 * ("Authorization: jingdong ACCESS_KEY:BASE64(HMAC-SHA1(string to sign, SECRET_KEY))", the string
 * built as the SDK's SignatureUtils builds it) against the key pairs it knows, stores what a signed
 * PUT sends and serves it back to a signed GET or an expiring outside link.
 */
package com.obdanor.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves signed requests against an in-memory map keyed by the decoded path. handle tries a
 * query-string signature first. Otherwise it checks the Authorization header through
 * signatureMatches, then stores, returns or deletes the object. A link's Expires value only goes
 * into the signed string and is never compared with the clock, so an expired link still opens
 * here, whereas the real service refuses it.
 */
public class ObjectStoreServer extends LocalHttpServer {
    /** A stored object: its bytes and content type. */
    public static class StoredObject {
        public final byte[] data;
        public final String contentType;

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    private final Map<String, String> secretKeys = new ConcurrentHashMap<>();
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    public ObjectStoreServer() {
        super("/");
    }

    /** Lets requests signed with this key pair in. */
    public void addCredentials(String accessKey, String secretKey) {
        secretKeys.put(accessKey, secretKey);
    }

    /** @return the object stored at "/bucket/key", or null. */
    public StoredObject get(String path) {
        return objects.get(path);
    }

    /**
     * Starts from the settings: standin.objects.port (default 18606) and
     * standin.objects.credentials ("accessKey:secretKey,..."); returns the port.
     */
    public static int startStandIn() throws IOException {
        ObjectStoreServer store = new ObjectStoreServer();
        for (String pair : System.getProperty("standin.objects.credentials", "").split(",")) {
            if (pair.indexOf(':') > 0) {
                store.addCredentials(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
            }
        }
        return store.start(Integer.getInteger("standin.objects.port", 18606));
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = parseQuery(query);
            String key = URLDecoder.decode(path, "UTF-8");
            if (params.containsKey("Signature")) {
                // An outside link: GET with Expires, AccessKey and Signature in the query.
                String toSign = "GET\n\n\n" + params.get("Expires") + "\n" + path;
                if (!"GET".equals(method) || !signatureMatches(params.get("AccessKey"), toSign,
                        URLDecoder.decode(params.get("Signature"), "UTF-8"))) {
                    reply(exchange, 403, "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8), null);
                    return;
                }
                sendObject(exchange, key);
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String date = exchange.getRequestHeaders().getFirst("Date");
            String toSign = method + "\n\n" + (contentType == null ? "" : contentType) + "\n"
                    + (date == null ? "" : date + "\n") + path;
            if (auth == null || !auth.startsWith("jingdong ") || auth.indexOf(':') < 0) {
                reply(exchange, 403, "AccessDenied".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            String accessKey = auth.substring("jingdong ".length(), auth.indexOf(':'));
            if (!signatureMatches(accessKey, toSign, auth.substring(auth.indexOf(':') + 1))) {
                reply(exchange, 403, "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            switch (method) {
                case "PUT":
                    byte[] data = readAll(exchange.getRequestBody());
                    objects.put(key, new StoredObject(data, contentType));
                    exchange.getResponseHeaders().add("ETag", Integer.toHexString(java.util.Arrays.hashCode(data)));
                    reply(exchange, 200, new byte[0], null);
                    break;
                case "GET":
                    sendObject(exchange, key);
                    break;
                case "DELETE":
                    reply(exchange, objects.remove(key) != null ? 204 : 404, new byte[0], null);
                    break;
                default:
                    reply(exchange, 405, new byte[0], null);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void sendObject(HttpExchange exchange, String key) throws IOException {
        StoredObject object = objects.get(key);
        if (object == null) {
            reply(exchange, 404, "NoSuchKey".getBytes(StandardCharsets.UTF_8), null);
        } else {
            reply(exchange, 200, object.data, object.contentType);
        }
    }

    private boolean signatureMatches(String accessKey, String toSign, String signature) {
        String secret = accessKey == null ? null : secretKeys.get(accessKey);
        if (secret == null) {
            return false;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.getBytes(StandardCharsets.UTF_8)));
            return expected.equals(signature);
        } catch (java.security.GeneralSecurityException e) {
            return false;
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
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
}
