/*
 * Stand-in for the plugin server React pages' bundles come from (com.weltetia.jdreact.plugin.helper
 * RequestBuilder / FileDownloader, used by com.weltetia.common.jdreactFramework.activities.JDReactActivityDelegate).
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plugin server on 127.0.0.1. POST /?functionId=getMetaData with the JSON body {"pluginName": NAME}
 * answers {"code":"0","result":{"name","version","url","md5"}} for a published plugin, else
 * {"code":"1","msg"}. GET /plugins/NAME-VERSION.zip serves the package: NAME.version (its name and
 * version as JSON) and NAME.jsbundle (a bundle registering each of the plugin's modules).
 * Setting: standin.react.port (default 18610); the app reads standin.react.url.
 */
public class ReactPluginServer extends LocalHttpServer {
    public static final String PORT_KEY = "standin.react.port";
    public static final int DEFAULT_PORT = 18610;

    /** A published plugin package. */
    public static class Plugin {
        public final String name;
        public final String version;
        public final byte[] zip;
        public final String md5;

        Plugin(String name, String version, byte[] zip, String md5) {
            this.name = name;
            this.version = version;
            this.zip = zip;
            this.md5 = md5;
        }
    }

    private final Map<String, Plugin> plugins = new ConcurrentHashMap<>();

    public ReactPluginServer() {
        super("/");
        publish("JDTHReactSellerTools", "1.0.0", "JDTHReactSellerTools");
        publish("JDTHReactSellerMonthlyReward", "1.0.0", "JDTHReactSellerMonthlyReward");
        publish("JDTHReactSellerHighPotential", "1.0.0", "JDTHReactSellerHighPotential");
    }

    /** Publishes (or replaces) a plugin's package with a bundle registering the given modules. */
    public Plugin publish(String name, String version, String... modules) {
        StringBuilder bundle = new StringBuilder();
        for (String module : modules) {
            bundle.append("AppRegistry.registerComponent(\"").append(module).append("\", () => ")
                    .append(module).append(");\n");
        }
        JSONObject versionFile = new JSONObject();
        versionFile.put("name", name);
        versionFile.put("version", version);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(name + ".version"));
                zip.write(versionFile.toJSONString().getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry(name + ".jsbundle"));
                zip.write(bundle.toString().getBytes(StandardCharsets.UTF_8));
            }
            byte[] bytes = out.toByteArray();
            Plugin plugin = new Plugin(name, version, bytes, md5(bytes));
            plugins.put(name, plugin);
            return plugin;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int start() throws IOException {
        return start(Integer.getInteger(PORT_KEY, DEFAULT_PORT));
    }

    @Override
    protected void addContexts() {
        server.createContext("/plugins/", this::download);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "react-standin");
            t.setDaemon(true);
            return t;
        }));
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        JSONObject answer = new JSONObject();
        if (query == null || !("&" + query + "&").contains("&functionId=getMetaData&")) {
            answer.put("code", "1");
            answer.put("msg", "unknown function: " + query);
        } else {
            JSONObject body = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            Plugin plugin = body == null ? null : plugins.get(String.valueOf(body.getString("pluginName")));
            if (plugin == null) {
                answer.put("code", "1");
                answer.put("msg", "no plugin " + (body == null ? null : body.getString("pluginName")));
            } else {
                JSONObject result = new JSONObject();
                result.put("name", plugin.name);
                result.put("version", plugin.version);
                result.put("url", "http://127.0.0.1:" + getPort() + "/plugins/" + plugin.name + "-" + plugin.version + ".zip");
                result.put("md5", plugin.md5);
                answer.put("code", "0");
                answer.put("result", result);
            }
        }
        reply(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), null);
    }

    private void download(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/plugins/".length());
        for (Plugin plugin : plugins.values()) {
            if (file.equals(plugin.name + "-" + plugin.version + ".zip")) {
                reply(exchange, 200, plugin.zip, null);
                return;
            }
        }
        reply(exchange, 404, new byte[0], null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
