/*
 * Stand-in servers' shared part: an HTTP server on this machine (127.0.0.1) that answers one
 * context path with its handler, started on a given port and stopped again, and the way the
 * stand-in servers write a reply.
 */
package com.obdanor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

/**
 * An HTTP stand-in server: {@link #handle} answers the requests under the context path given to
 * the constructor; a server with more contexts (or its own executor) adds them in
 * {@link #addContexts}.
 */
public abstract class LocalHttpServer {
    private final String contextPath;
    protected HttpServer server;

    protected LocalHttpServer(String contextPath) {
        this.contextPath = contextPath;
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(contextPath, this::handle);
        addContexts();
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Answers a request under the context path. */
    protected abstract void handle(HttpExchange exchange) throws IOException;

    /** Adds the server's other contexts and settings before it starts; none by default. */
    protected void addContexts() {
    }

    /**
     * Sends a reply and closes the exchange: the status, the content type (none when null) and
     * the body (an empty body is sent without one).
     */
    static void reply(HttpExchange exchange, int status, byte[] body, String contentType) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().add("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The md5 of the bytes, in lower-case hex. */
    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
