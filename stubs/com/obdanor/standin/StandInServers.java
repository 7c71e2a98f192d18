/*
 * Stand-in servers: starts every stand-in server of the app on this machine (127.0.0.1).
 */
package com.obdanor.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Starts the stand-in servers, each on the port of its setting (a system property, see each
 * server), and prints where each listens. A server is added with one {@link #add} line in
 * {@link #all()}: its name and how it starts (returning its port).
 * <pre>
 *   java -cp ... com.obdanor.standin.StandInServers [-Dstandin.tcp.port=18600 ...]
 * </pre>
 * The app finds them through the same settings (standin.tcp.host/port, standin.http.url,
 * standin.web.url, ...).
 */
public class StandInServers {

    /** The TCP long-connection server, once started. */
    public static TcpServer tcp;
    /** The IM server, once started. */
    public static ImServer im;
    /** The HTTP gateway, once started. */
    public static HttpGatewayServer http;

    private final Map<String, Callable<Integer>> servers = new LinkedHashMap<>();
    private final List<String> started = new ArrayList<>();

    public StandInServers add(String name, Callable<Integer> start) {
        servers.put(name, start);
        return this;
    }

    /**
     * Every stand-in server of the app.
     */
    public static StandInServers all() {
        return new StandInServers()
                .add("tcp", () -> (tcp = new TcpServer()).start())
                .add("login", () -> new LoginServer().start())
                .add("im", ImServer::startStandIn)
                .add("push", () -> PushServer.fromSettings().start().getPort())
                .add("apm", () -> new ApmServer().start())
                .add("objects", ObjectStoreServer::startStandIn)
                .add("feedback", () -> new FeedbackServer().start())
                .add("react", () -> new ReactPluginServer().start())
                .add("upgrade", () -> setPort(UpgradeServer.PORT_KEY, new UpgradeServer().start()))
                .add("perf", () -> setPort(PerfServer.PORT_KEY, new PerfServer().start()))
                .add("http", () -> (http = new HttpGatewayServer()).start());
    }

    /**
     * Tells the app (same JVM) on which port a server listens; returns the port.
     */
    static int setPort(String key, int port) {
        System.setProperty(key, String.valueOf(port));
        return port;
    }

    /**
     * Starts each server; returns "name port" lines.
     */
    public List<String> startAll() throws Exception {
        for (Map.Entry<String, Callable<Integer>> e : servers.entrySet()) {
            started.add(e.getKey() + " " + e.getValue().call());
        }
        return started;
    }

    public static void main(String[] args) throws Exception {
        for (String line : all().startAll()) {
            System.out.println("stand-in " + line);
        }
        Thread.currentThread().join();
    }
}
