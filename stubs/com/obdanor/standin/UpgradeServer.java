/*
 * Stand-in for the upgrade service that the upgrade SDK (com.weltetia.sdk.jdupgrade.JDUpgrade)
 * asks: an HTTP server on this machine. It keeps each app's releases (version, whether forced,
 * custom info). GET /upgrade/check?appKey=..&version=..&userId=.. answers
 * {"hasNewVersion", "message", "package", "force"} by comparing the asked version with the app's
 * newest release, and records who asked with which version. The app finds it through the setting
 * standin.upgrade.port (and standin.host); its port is standin.upgrade.port (default 18608).
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpgradeServer extends LocalHttpServer {
    public static final String PORT_KEY = "standin.upgrade.port";

    /** App key to its releases, in the order published. */
    private final Map<String, List<JSONObject>> releases = new ConcurrentHashMap<>();
    /** App key to the checks made: user id to the version the user had. */
    private final Map<String, Map<String, String>> checks = new ConcurrentHashMap<>();

    public UpgradeServer() {
        super("/upgrade/");
        addApp("YOUR_UPGRADE_APP_KEY");
    }

    public void addApp(String appKey) {
        releases.putIfAbsent(appKey, new CopyOnWriteArrayList<>());
    }

    /**
     * Publishes a release of a known app; customInfo is the release's own text (a JSON array of
     * titles by language), or null.
     */
    public JSONObject publish(String appKey, String version, boolean force, String customInfo) {
        List<JSONObject> list = releases.get(appKey);
        if (list == null) {
            throw new IllegalArgumentException("unknown app " + appKey);
        }
        JSONObject release = new JSONObject();
        release.put("version", version);
        release.put("force", force);
        if (customInfo != null) {
            release.put("customInfo", customInfo);
        }
        list.add(release);
        return release;
    }

    /** The version each user of the app last checked with. */
    public Map<String, String> getChecks(String appKey) {
        return checks.getOrDefault(appKey, new ConcurrentHashMap<>());
    }

    public int start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, 18608));
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String appKey = query.get("appKey");
        String version = query.get("version");
        List<JSONObject> list = appKey == null ? null : releases.get(appKey);
        if (!exchange.getRequestURI().getPath().equals("/upgrade/check")) {
            status = 404;
            reply = message("unknown path " + exchange.getRequestURI().getPath());
        } else if (list == null) {
            status = 403;
            reply = message("unknown app " + appKey);
        } else if (version == null || version.isEmpty()) {
            status = 400;
            reply = message("version missing");
        } else {
            checks.computeIfAbsent(appKey, k -> new ConcurrentHashMap<>())
                    .put(String.valueOf(query.get("userId")), version);
            JSONObject newest = null;
            for (JSONObject release : list) {
                if (newest == null || compareVersions(release.getString("version"), newest.getString("version")) > 0) {
                    newest = release;
                }
            }
            reply = new JSONObject();
            if (newest != null && compareVersions(newest.getString("version"), version) > 0) {
                reply.put("hasNewVersion", true);
                reply.put("message", "version " + newest.getString("version") + " is available");
                reply.put("package", newest);
                reply.put("force", newest.getBooleanValue("force"));
            } else {
                reply.put("hasNewVersion", false);
                reply.put("message", "version " + version + " is the newest");
                reply.put("force", false);
            }
        }
        reply(exchange, status, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Compares dotted versions part by part as numbers ("5.10" is newer than "5.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0;
            long q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static JSONObject message(String text) {
        JSONObject reply = new JSONObject();
        reply.put("message", text);
        return reply;
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new TreeMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }
}
