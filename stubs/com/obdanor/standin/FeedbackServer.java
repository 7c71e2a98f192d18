/*
 * Stand-in for the feedback service that com.jd.feedback posts to: an HTTP server on this machine.
 * POST /openFeedbackConfig answers the feedback page's configuration it keeps (its sections and
 * background colour); /openFeedbackImage
 * keeps an uploaded picture and answers its URL; /openFeedback keeps a submitted feedback. Every
 * request's sign (HMAC-SHA256, lower-case hex, of the non-empty parameter values sorted by name
 * and joined with '&', keyed with the app's secret) is checked first. The app finds it through
 * the setting standin.feedback.url; its port is standin.feedback.port (default 18607).
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class FeedbackServer extends LocalHttpServer {
    public static final String PORT_KEY = "standin.feedback.port";

    private final Map<String, String> appSecrets = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
    /** The page configuration: navigation, feedback, phone and button sections. */
    private final JSONObject config = new JSONObject();

    public FeedbackServer() {
        super("/");
        appSecrets.put("YOUR_APP_ID", "YOUR_SIGN_SECRET");
        config.put("navigation", section("title", "Feedback", "fontColor", "#1D2534", "backgroundColor", "#F5F7F9"));
        config.put("feedback", section("title", "What is it about?", "types", "Bug,Experience,Suggestion,Other", "tip", "Tell us what happened"));
        config.put("phone", section("tip", "Your phone number, so we can call back"));
        config.put("button", section("text", "Send", "fontColor", "#FFFFFF", "backgroundColor", "#448AFF"));
        config.put("backgroundColor", "#F5F7F9");
    }

    private static JSONObject section(String... pairs) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.put(pairs[i], pairs[i + 1]);
        }
        return json;
    }

    public JSONObject getConfig() {
        return config;
    }

    public List<JSONObject> getFeedbacks() {
        return feedbacks;
    }

    public int start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, 18607));
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                byte[] image = images.get(path.substring("/images/".length()));
                reply(exchange, image == null ? 404 : 200, image == null ? new byte[0] : image, "image/jpeg");
                return;
            }
            Map<String, String> form = readForm(exchange);
            String secret = appSecrets.get(form.get("appid"));
            if (secret == null || !sign(form, secret).equals(form.get("sign"))) {
                reply.put("code", "401");
                reply.put("message", "sign check failed");
            } else {
                JSONObject body = JSONObject.parseObject(form.get("body"));
                reply.put("code", "200");
                switch (path) {
                    case "/openFeedbackConfig":
                        reply.putAll(config);
                        reply.put("message", "ok");
                        break;
                    case "/openFeedbackImage":
                        String id = images.size() + 1 + ".jpg";
                        images.put(id, Base64.getMimeDecoder().decode(body.getString("image")));
                        reply.put("data", "http://127.0.0.1:" + server.getAddress().getPort() + "/images/" + id);
                        reply.put("message", "uploaded");
                        break;
                    case "/openFeedback":
                        feedbacks.add(body);
                        reply.put("message", "received");
                        break;
                    default:
                        reply.put("code", "404");
                        reply.put("message", "unknown function " + path);
                }
            }
        } catch (RuntimeException e) {
            reply.put("code", "500");
            reply.put("message", String.valueOf(e));
        }
        reply(exchange, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static String sign(Map<String, String> form, String secret) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                text.append(text.length() == 0 ? "" : "&").append(e.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(bytes);
        Map<String, String> form = new TreeMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
