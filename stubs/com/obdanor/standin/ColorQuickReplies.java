/*
 * Stand-in for the IM color gateway's quick reply methods (addspg, addsp, updatesp), served by
 * ImHttpServer under /color on this machine only. Keeps each account's groups and replies.
 */
package com.obdanor.standin;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

/**
 * A call is {@code /color?functionId=...&body=<url-encoded json>}; the answer is
 * {@code {"code": 1, "msg": ..., "body": ...}}, code 2 when the group or reply is unknown.
 * addspg ("pin", "groupName") answers {"groupid", "order"}; addsp ("pin", "groupid", "content",
 * "imagesURL") answers {"groupId", "phaseid", "order", "content"}; updatesp ("pin", "groupid",
 * "phaseid", "content") changes the reply's text.
 */
public class ColorQuickReplies {

    /** One reply of a group. */
    public static class Reply {
        public int id;
        public int order;
        public String content;
        public String imagesURL;
    }

    /** One group of an account with its replies in order. */
    public static class Group {
        public int id;
        public int order;
        public String name;
        public final List<Reply> replies = new CopyOnWriteArrayList<>();
    }

    private final Map<String, List<Group>> mGroups = new ConcurrentHashMap<>();
    private final AtomicInteger mIds = new AtomicInteger(1);

    /** The account's groups (empty when it has none). */
    public List<Group> groups(String pin) {
        return mGroups.computeIfAbsent(pin == null ? "" : pin, k -> new CopyOnWriteArrayList<>());
    }

    private Group group(String pin, int id) {
        for (Group group : groups(pin)) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? -1 : e.getAsInt();
    }

    void handle(HttpExchange exchange) throws IOException {
        String function = null;
        JsonObject body = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (pair.startsWith("functionId=")) {
                function = value;
            } else if (pair.startsWith("body=")) {
                body = JsonParser.parseString(value).getAsJsonObject();
            }
        }
        String pin = text(body, "pin");
        JsonObject answer = new JsonObject();
        JsonObject result = new JsonObject();
        int code = 1;
        if ("addspg".equals(function)) {
            Group group = new Group();
            group.id = mIds.getAndIncrement();
            group.name = text(body, "groupName");
            group.order = groups(pin).size() + 1;
            groups(pin).add(group);
            result.addProperty("groupid", group.id);
            result.addProperty("order", group.order);
        } else if ("addsp".equals(function) || "updatesp".equals(function)) {
            Group group = group(pin, number(body, "groupid"));
            Reply reply = null;
            if (group != null && "addsp".equals(function)) {
                reply = new Reply();
                reply.id = mIds.getAndIncrement();
                reply.order = group.replies.size() + 1;
                group.replies.add(reply);
            } else if (group != null) {
                for (Reply r : group.replies) {
                    if (r.id == number(body, "phaseid")) {
                        reply = r;
                    }
                }
            }
            if (reply == null) {
                code = 2;
            } else {
                reply.content = text(body, "content");
                reply.imagesURL = text(body, "imagesURL");
                result.addProperty("groupId", group.id);
                result.addProperty("phaseid", reply.id);
                result.addProperty("order", reply.order);
                result.addProperty("content", reply.content);
            }
        } else {
            code = 404;
        }
        answer.addProperty("code", code);
        answer.addProperty("msg", code == 1 ? "ok" : "unknown " + function);
        answer.add("body", result);
        LocalHttpServer.reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8),
                "application/json;charset=UTF-8");
    }
}
