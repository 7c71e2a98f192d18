/*
 * Stand-in for the performance-report service that the performance-report SDK
 * (performance.jd.jdreportperformance.PerformanceReportManager) talks to: an HTTP server on this
 * machine. It keeps configuration entries by app and key: GET /perf/config?appId=..&key=.. answers
 * {"value","enable"} of the entry, or {} when there is none. POST /perf/report (form fields, at
 * least appId and typeId) keeps the report under its app. The app finds it through the setting
 * standin.perf.port (and standin.host); its port is standin.perf.port (default 18609).
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PerfServer extends LocalHttpServer {
    public static final String PORT_KEY = "standin.perf.port";

    /** "appId key" to the entry {value, enable}. */
    private final Map<String, JSONObject> config = new ConcurrentHashMap<>();
    /** App id to the reports it sent, oldest first. */
    private final Map<String, List<Map<String, String>>> reports = new ConcurrentHashMap<>();

    public PerfServer() {
        super("/perf/");
    }

    /** Sets a configuration entry; enable is "1" when it is on. */
    public void setConfig(String appId, String key, String value, String enable) {
        JSONObject entry = new JSONObject();
        entry.put("value", value);
        entry.put("enable", enable);
        config.put(appId + " " + key, entry);
    }

    public List<Map<String, String>> getReports(String appId) {
        return reports.getOrDefault(appId, new CopyOnWriteArrayList<>());
    }

    public int start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, 18609));
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/perf/config") && "GET".equals(exchange.getRequestMethod())) {
            Map<String, String> query = UpgradeServer.parseQuery(exchange.getRequestURI().getRawQuery());
            JSONObject entry = config.get(query.get("appId") + " " + query.get("key"));
            reply = entry == null ? new JSONObject() : entry;
        } else if (path.equals("/perf/report") && "POST".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(bytes);
            Map<String, String> form = UpgradeServer.parseQuery(bytes.toString("UTF-8"));
            String appId = form.get("appId");
            if (appId == null || appId.isEmpty() || form.get("typeId") == null) {
                status = 400;
                reply = new JSONObject();
                reply.put("message", "appId and typeId are required");
            } else {
                List<Map<String, String>> list = reports.computeIfAbsent(appId, k -> new CopyOnWriteArrayList<>());
                list.add(form);
                reply = new JSONObject();
                reply.put("kept", list.size());
            }
        } else {
            status = 404;
            reply = new JSONObject();
            reply.put("message", "unknown request " + exchange.getRequestMethod() + " " + path);
        }
        reply(exchange, status, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }
}
