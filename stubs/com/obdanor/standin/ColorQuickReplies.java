/*
 * Stand-in for the IM color gateway's personal quick reply methods (querysp, addgroup, updategroup,
 * delgroup, addsp, updatesp, deletesp) and the shop's team ones (queryVenderQR, addVenderQRGroup,
 * updateVenderQRGroup, deleteVenderQRGroup, addVenderQR, updateVenderQR, deleteVenderQR), served by
 * ImHttpServer under /color on this machine only. Keeps each account's and each shop's groups and replies.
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

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;

/**
 * A call is {@code /color?functionId=...&body=<url-encoded json>}; the answer is
 * {@code {"code": 1, "msg": ..., "body": ...}}, code 2 when the group or reply is unknown.
 * querysp ("pin") answers {"pin", "groups": [{"groupid", "groupName", "order", "sps": [{"phaseid",
 * "order", "content", "imagesURL", "quickCode"}]}]}; addgroup ("pin", "groupName") answers
 * {"groupid", "order"}; updategroup ("pin", "groupid", "groupName") renames and delgroup ("pin",
 * "groupid") drops a group, answering {"groupid"}; addsp ("pin", "groupid", "content", "imagesURL",
 * "remark": its keyword) answers {"groupId", "phaseid", "order", "content"}; updatesp ("pin",
 * "groupid", "phaseid", "content", "imagesURL", "remark") changes the reply; deletesp ("pin",
 * "groupid", "phaseid") drops it, answering {"phaseid"}.
 * The team functions keep the groups of the shop ("venderId") and take the group or reply as the
 * first item of "groupList" or "replyList" (updateVenderQRGroup: "groupId", "groupName" in the body):
 * queryVenderQR answers the groups as a list; addVenderQRGroup ({"groupName"}) and addVenderQR
 * ({"groupId", "content", "imagesURL", "quickCode"}) answer a one-item list of the new group or
 * reply; updateVenderQR ({"id", ...}) and deleteVenderQR ({"id"}) answer {"phaseid"},
 * deleteVenderQRGroup ({"id"}) and updateVenderQRGroup {"groupid"}.
 */
public class ColorQuickReplies {

    /** One reply of a group, named in JSON as querysp answers it. */
    public static class Reply {
        @SerializedName("phaseid")
        public int id;
        public int order;
        public String content;
        public String imagesURL;
        public String quickCode;
    }

    /** One group of an account with its replies in order, named in JSON as querysp answers it. */
    public static class Group {
        @SerializedName("groupid")
        public int id;
        public int order;
        @SerializedName("groupName")
        public String name;
        @SerializedName("sps")
        public final List<Reply> replies = new CopyOnWriteArrayList<>();
    }

    private static final List<String> TEAM_FUNCTIONS = List.of("queryVenderQR", "addVenderQRGroup",
            "updateVenderQRGroup", "deleteVenderQRGroup", "addVenderQR", "updateVenderQR", "deleteVenderQR");

    private final Map<String, List<Group>> mGroups = new ConcurrentHashMap<>();
    private final Map<String, List<Group>> mTeamGroups = new ConcurrentHashMap<>();
    private final AtomicInteger mIds = new AtomicInteger(1);

    /** The account's groups (empty when it has none). */
    public List<Group> groups(String pin) {
        return mGroups.computeIfAbsent(pin == null ? "" : pin, k -> new CopyOnWriteArrayList<>());
    }

    private Group group(String pin, int id) {
        return find(groups(pin), id);
    }

    private static Group find(List<Group> groups, int id) {
        for (Group group : groups) {
            if (group.id == id) {
                return group;
            }
        }
        return null;
    }

    /** A team function's answer body, null when its group or reply is unknown. */
    private JsonElement team(String function, JsonObject body) {
        List<Group> groups = mTeamGroups.computeIfAbsent(String.valueOf(text(body, "venderId")),
                k -> new CopyOnWriteArrayList<>());
        JsonObject item = body.has("groupList") ? body.getAsJsonArray("groupList").get(0).getAsJsonObject()
                : body.has("replyList") ? body.getAsJsonArray("replyList").get(0).getAsJsonObject() : body;
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        Gson gson = new Gson();
        if ("queryVenderQR".equals(function)) {
            return gson.toJsonTree(groups);
        } else if ("addVenderQRGroup".equals(function)) {
            Group group = new Group();
            group.id = mIds.getAndIncrement();
            group.name = text(item, "groupName");
            group.order = groups.size() + 1;
            groups.add(group);
            list.add(gson.toJsonTree(group));
            return list;
        } else if (function.endsWith("Group")) {
            Group group = find(groups, number(item, "deleteVenderQRGroup".equals(function) ? "id" : "groupId"));
            if (group == null) {
                return null;
            } else if ("deleteVenderQRGroup".equals(function)) {
                groups.remove(group);
            } else {
                group.name = text(item, "groupName");
            }
            result.addProperty("groupid", group.id);
            return result;
        }
        Group group = null;
        Reply reply = null;
        if ("addVenderQR".equals(function)) {
            group = find(groups, number(item, "groupId"));
            if (group != null) {
                reply = new Reply();
                reply.id = mIds.getAndIncrement();
                reply.order = group.replies.size() + 1;
                group.replies.add(reply);
            }
        } else {
            for (Group g : groups) {
                for (Reply r : g.replies) {
                    if (r.id == number(item, "id")) {
                        group = g;
                        reply = r;
                    }
                }
            }
        }
        if (reply == null) {
            return null;
        } else if ("deleteVenderQR".equals(function)) {
            group.replies.remove(reply);
        } else {
            reply.content = text(item, "content");
            reply.imagesURL = text(item, "imagesURL");
            reply.quickCode = text(item, "quickCode");
        }
        if ("addVenderQR".equals(function)) {
            result = gson.toJsonTree(reply).getAsJsonObject();
            result.addProperty("groupId", group.id);
            list.add(result);
            return list;
        }
        result.addProperty("phaseid", reply.id);
        return result;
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
        JsonElement answerBody = result;
        int code = 1;
        if ("querysp".equals(function)) {
            result.addProperty("pin", pin);
            result.add("groups", new Gson().toJsonTree(groups(pin)));
        } else if ("addgroup".equals(function)) {
            Group group = new Group();
            group.id = mIds.getAndIncrement();
            group.name = text(body, "groupName");
            group.order = groups(pin).size() + 1;
            groups(pin).add(group);
            result.addProperty("groupid", group.id);
            result.addProperty("order", group.order);
        } else if ("updategroup".equals(function) || "delgroup".equals(function)) {
            Group group = group(pin, number(body, "groupid"));
            if (group == null) {
                code = 2;
            } else if ("delgroup".equals(function)) {
                groups(pin).remove(group);
            } else {
                group.name = text(body, "groupName");
            }
            result.addProperty("groupid", number(body, "groupid"));
        } else if ("addsp".equals(function) || "updatesp".equals(function) || "deletesp".equals(function)) {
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
            } else if ("deletesp".equals(function)) {
                group.replies.remove(reply);
                result.addProperty("phaseid", reply.id);
            } else {
                reply.content = text(body, "content");
                reply.imagesURL = text(body, "imagesURL");
                reply.quickCode = text(body, "remark");
                result.addProperty("groupId", group.id);
                result.addProperty("phaseid", reply.id);
                result.addProperty("order", reply.order);
                result.addProperty("content", reply.content);
            }
        } else if (TEAM_FUNCTIONS.contains(function)) {
            answerBody = team(function, body);
            code = answerBody == null ? 2 : 1;
        } else {
            code = 404;
        }
        answer.addProperty("code", code);
        answer.addProperty("msg", code == 1 ? "ok" : "unknown " + function);
        answer.add("body", answerBody);
        LocalHttpServer.reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8),
                "application/json;charset=UTF-8");
    }
}
