/*
 * Stand-in for the IM server's request handling: answers each packet type the chat client sends.
 */
package com.obdanor.standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Answers the client's packets: auth opens a session (an empty token is refused) and names the
 * object store, every other packet needs the session's aid. A chat message is stored, acknowledged to the sender with its new
 * mid and delivered to the addressee when online; msg_receive_ack marks messages delivered (an
 * object body is a read receipt, passed on to the sender); msg_read_ack stores read marks and tells
 * the senders; status_sub answers online states, check_session_read the newest mid the peer read,
 * get_card the stored cards; push_unread sends what was not delivered; pull answers history;
 * rosters, labels and settings are kept per waiter; get_new_notice_type answers the notice types
 * kept; set_user_info changes the waiter's card;
 * search_universe searches the waiter's conversations and customers for a keyword;
 * chat_translate marks each text with the target language (no translation service here).
 */
public class ImHandler {
    private final ImServer mServer;
    private final ImState mState;

    ImHandler(ImServer server, ImState state) {
        mServer = server;
        mState = state;
    }

    private static String serverPin() {
        return System.getProperty("dd.server.pin", "@im.server");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String name, long def) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    private static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A user as the client's BaseMessage.Uid reads it. */
    static JsonObject uid(String pin, String app) {
        JsonObject u = new JsonObject();
        u.addProperty("pin", pin);
        if (app != null) {
            u.addProperty("app", app);
        }
        return u;
    }

    /** A packet from the server to the pin, answering the request id (null: a new id). */
    private JsonObject reply(String type, String id, String toPin, String toApp) {
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.addProperty("id", id != null ? id : UUID.randomUUID().toString().replace("-", ""));
        p.add("from", uid(serverPin(), toApp));
        p.add("to", uid(toPin, toApp));
        p.addProperty("datetime", now());
        p.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return p;
    }

    void handle(ImServer.Connection connection, JsonObject packet) {
        String type = str(packet, "type");
        String id = str(packet, "id");
        JsonObject from = obj(packet, "from");
        String pin = str(from, "pin");
        String app = str(from, "app");
        if ("auth".equals(type)) {
            auth(connection, packet, id, pin, app);
            return;
        }
        if (!mState.isSession(pin, str(packet, "aid"))) {
            connection.send(failure(type, id, pin, app, 401, "not authenticated"));
            return;
        }
        JsonObject out;
        switch (type == null ? "" : type) {
            case "client_heartbeat":
                out = reply("ack", id, pin, app);
                out.add("body", body("type", "client_heartbeat"));
                connection.send(out);
                break;
            case "chat_message":
                chat(connection, packet, id, pin, app);
                break;
            case "msg_receive_ack":
                receiveAck(packet, pin);
                break;
            case "push_unread":
                for (ImState.StoredMessage m : mState.undelivered(pin)) {
                    mServer.sendTo(pin, m.packet);
                }
                break;
            case "pull":
                connection.send(pull(packet, id, pin, app));
                break;
            case "chat_session_log":
                connection.send(sessions(id, pin, app));
                break;
            case "iq_system_time_get":
                out = reply("iq_system_time_get", id, pin, app);
                out.add("body", body("datetime", now()));
                connection.send(out);
                break;
            case "get_sys_setting": {
                String name = str(obj(packet, "body"), "name");
                out = reply("get_sys_setting", id, pin, app);
                JsonObject b = body("name", name);
                b.addProperty("val", mState.getSetting(pin, name));
                out.add("body", b);
                connection.send(out);
                break;
            }
            case "set_sys_setting":
                setSettings(packet, pin);
                connection.send(ack(id, pin, app, "set_sys_setting", 0));
                break;
            case "search_universe":
                connection.send(searchUniverse(packet, id, pin, app));
                break;
            case "set_user_info": {
                // The profile fields sent (nickname, signature, avatar) replace those of the card.
                JsonObject card = mState.card(pin, app);
                JsonObject profile = obj(obj(packet, "body"), "profile");
                if (profile != null) {
                    for (String name : profile.keySet()) {
                        card.add(name, profile.get(name));
                    }
                }
                mState.putCard(pin, card);
                connection.send(ack(id, pin, app, "set_user_info", 0));
                break;
            }
            case "set_label": {
                JsonObject b = obj(packet, "body");
                String labelId = str(b, "labelId");
                ImState.Label label = mState.setLabel(pin, labelId == null || labelId.isEmpty() ? null
                        : Long.valueOf(labelId), str(b, "name"), num(b, "seq", 0));
                out = reply("set_label", id, pin, app);
                JsonObject ob = body("name", label.name);
                ob.addProperty("labelId", label.labelId);
                ob.addProperty("ver", label.ver);
                out.add("body", ob);
                connection.send(out);
                break;
            }
            case "get_labels":
                connection.send(labels(id, pin, app));
                break;
            case "set_roster": {
                JsonObject b = obj(packet, "body");
                ImState.Roster r = mState.setRoster(pin, str(b, "pin"), str(b, "app"), num(b, "labelId", 0),
                        str(b, "note"));
                out = reply("set_roster", id, pin, app);
                out.add("body", roster(r));
                connection.send(out);
                break;
            }
            case "remove_roster": {
                JsonObject b = obj(packet, "body");
                mState.removeRoster(pin, str(b, "pin"));
                out = reply("remove_roster", id, pin, app);
                out.add("body", b);
                connection.send(out);
                break;
            }
            case "modify_roster": {
                // The note of the contact changes; it keeps its label.
                JsonObject b = obj(packet, "body");
                long labelId = 0;
                for (ImState.Roster r : mState.rosters(pin, null)) {
                    labelId = r.pin.equals(str(b, "pin")) ? r.labelId : labelId;
                }
                ImState.Roster r = mState.setRoster(pin, str(b, "pin"), str(b, "app"), labelId, str(b, "note"));
                out = reply("modify_roster", id, pin, app);
                out.add("body", roster(r));
                connection.send(out);
                break;
            }
            case "get_rosters":
                connection.send(rosters(packet, id, pin, app));
                break;
            case "get_new_notice_type":
                connection.send(noticeTypes(packet, id, pin, app));
                break;
            case "revoke_message":
                revoke(connection, packet, id, pin, app);
                break;
            case "msg_read_ack":
                readAck(packet, pin);
                break;
            case "status_sub":
                connection.send(statusSub(packet, id, pin, app));
                break;
            case "check_session_read": {
                JsonObject peer = obj(obj(packet, "body"), "uid");
                out = reply("check_session_read_result", id, pin, app);
                JsonObject b = new JsonObject();
                b.addProperty("mid", peer == null ? 0 : mState.maxReadMid(pin, str(peer, "pin")));
                out.add("body", b);
                connection.send(out);
                break;
            }
            case "get_card": {
                JsonArray cards = new JsonArray();
                JsonElement asked = packet.get("body");
                if (asked != null && asked.isJsonArray()) {
                    for (JsonElement e : asked.getAsJsonArray()) {
                        cards.add(mState.card(str(e.getAsJsonObject(), "pin"), str(e.getAsJsonObject(), "app")));
                    }
                }
                out = reply("get_card", id, pin, app);
                out.add("body", cards);
                connection.send(out);
                break;
            }
            case "chat_translate":
                connection.send(translate(packet, id, pin, app));
                break;
            case "out":
                mState.logout(pin);
                mServer.setOffline(connection);
                break;
            default:
                connection.send(failure(type, id, pin, app, 404, "unsupported packet type"));
                break;
        }
    }

    /**
     * A translation service can't be rebuilt here, so each text comes back marked with the target
     * language ("[en_US] text"), with code 0 and success true for each msg.
     */
    private JsonObject translate(JsonObject packet, String id, String pin, String app) {
        JsonObject b = obj(packet, "body");
        JsonArray data = new JsonArray();
        JsonElement msgs = b == null ? null : b.get("msgs");
        if (msgs != null && msgs.isJsonArray()) {
            for (JsonElement e : msgs.getAsJsonArray()) {
                JsonObject msg = new JsonObject();
                msg.addProperty("id", str(e.getAsJsonObject(), "id"));
                msg.addProperty("content", "[" + str(b, "target") + "] " + str(e.getAsJsonObject(), "content"));
                msg.addProperty("success", true);
                data.add(msg);
            }
        }
        JsonObject out = reply("chat_translate_result", id, pin, app);
        JsonObject ob = new JsonObject();
        ob.addProperty("code", 0);
        ob.add("data", data);
        out.add("body", ob);
        return out;
    }

    private static JsonObject body(String name, String value) {
        JsonObject b = new JsonObject();
        b.addProperty(name, value);
        return b;
    }

    private JsonObject failure(String type, String id, String pin, String app, int code, String msg) {
        JsonObject out = reply("failure", id, pin, app);
        JsonObject b = new JsonObject();
        b.addProperty("code", code);
        b.addProperty("msg", msg);
        b.addProperty("type", type);
        out.add("body", b);
        return out;
    }

    private JsonObject ack(String id, String pin, String app, String type, long mid) {
        JsonObject out = reply("ack", id, pin, app);
        JsonObject b = body("type", type);
        b.addProperty("mid", mid);
        b.addProperty("uuid", id);
        out.add("body", b);
        return out;
    }

    private void auth(ImServer.Connection connection, JsonObject packet, String id, String pin, String app) {
        String token = str(obj(packet, "body"), "token");
        if (pin == null || pin.isEmpty() || token == null || token.isEmpty()) {
            JsonObject out = reply("auth_failure", id, pin, app);
            JsonObject b = body("type", "auth");
            b.addProperty("code", 1);
            b.addProperty("msg", "missing pin or token");
            out.add("body", b);
            connection.send(out);
            return;
        }
        String aid = mState.login(pin, app);
        mServer.setOnline(connection, pin);
        JsonObject out = reply("auth_result", id, pin, app);
        out.addProperty("aid", aid);
        JsonObject b = body("code", "0");
        b.addProperty("datetime", now());
        // The object store's host and the first of its key pairs, as the app reads them at login.
        String[] keys = System.getProperty("standin.objects.credentials", ":").split(",")[0].split(":", 2);
        b.addProperty("jssHost", "127.0.0.1:" + Integer.getInteger("standin.objects.port", 18606));
        b.addProperty("jssAccessKey", keys[0]);
        b.addProperty("jssSecretKey", keys.length > 1 ? keys[1] : "");
        out.add("body", b);
        connection.send(out);
    }

    private void chat(ImServer.Connection connection, JsonObject packet, String id, String pin, String app) {
        JsonObject to = obj(packet, "to");
        String toPin = str(to, "pin");
        if (toPin == null || toPin.isEmpty()) {
            connection.send(failure("chat_message", id, pin, app, 400, "no addressee"));
            return;
        }
        ImState.StoredMessage m = new ImState.StoredMessage();
        m.msgId = id;
        m.fromPin = pin;
        m.fromApp = app;
        m.toPin = toPin;
        m.toApp = str(to, "app");
        mState.knowAccount(toPin, m.toApp);
        JsonObject delivered = packet.deepCopy();
        delivered.remove("aid");
        store(m, delivered);
        connection.send(ack(id, pin, app, "chat_message", m.mid));
        mServer.sendTo(toPin, m.packet);
    }

    /** Gives the message its mid and times and keeps it with the packet to deliver. */
    private void store(ImState.StoredMessage m, JsonObject delivered) {
        synchronized (mState) { // a history read sees the row with its packet
            mState.addMessage(m);
            m.datetime = now();
            m.timestamp = System.currentTimeMillis();
            delivered.addProperty("mid", m.mid);
            delivered.addProperty("datetime", m.datetime);
            delivered.addProperty("timestamp", String.valueOf(m.timestamp));
            JsonObject body = obj(delivered, "body");
            if (body != null) {
                body.addProperty("mid", m.mid);
                body.addProperty("datetime", m.datetime);
            }
            m.packet = delivered;
        }
    }

    /**
     * The sender writes a text message to toPin, in the group gid when not null: a group's message
     * is kept as to the group (as the waiter's own group messages are) and delivered to toPin.
     */
    ImState.StoredMessage postChat(String gid, String fromPin, String fromApp, String toPin, String toApp,
                                   String content) {
        JsonObject b = body("type", "text");
        b.addProperty("content", content);
        return post(gid, fromPin, fromApp, toPin, toApp, b);
    }

    /**
     * The customer sends the waiter a template message (a card): its template names the native
     * code, data is the card's JSON, and the content (the card's main title, else the data as sent)
     * is what a client without the card shows.
     */
    ImState.StoredMessage postTemplate(String fromPin, String fromApp, String toPin, String toApp,
                                       String nativeId, String data) {
        JsonElement d = JsonParser.parseString(data);
        JsonObject card = d.isJsonObject() ? obj(obj(d.getAsJsonObject(), "portalData"), "card") : null;
        String title = str(card, "mainTitle");
        JsonObject b = body("type", "template2");
        b.addProperty("content", title != null ? title : data);
        JsonObject template = body("nativeId", nativeId);
        template.addProperty("id", nativeId);
        template.addProperty("ver", "1");
        b.add("template", template);
        // A consultation names the product or order asked about (pid, orderId) in its chat info,
        // which DATA may carry as "chatinfo": it is sent beside the card's data.
        if (d.isJsonObject() && d.getAsJsonObject().has("chatinfo")) {
            b.add("chatinfo", d.getAsJsonObject().remove("chatinfo"));
        }
        b.add("data", d);
        return post(null, fromPin, fromApp, toPin, toApp, b);
    }

    private ImState.StoredMessage post(String gid, String fromPin, String fromApp, String toPin, String toApp,
                                       JsonObject b) {
        ImState.StoredMessage m = new ImState.StoredMessage();
        m.msgId = UUID.randomUUID().toString().replace("-", "");
        m.fromPin = fromPin;
        m.fromApp = fromApp;
        m.toPin = gid != null ? gid : toPin;
        m.toApp = toApp;
        mState.knowAccount(fromPin, fromApp);
        JsonObject p = new JsonObject();
        p.addProperty("type", "chat_message");
        p.addProperty("id", m.msgId);
        if (gid != null) {
            p.addProperty("gid", gid);
        }
        p.add("from", uid(fromPin, fromApp));
        p.add("to", uid(toPin, toApp));
        p.add("body", b);
        store(m, p);
        mServer.sendTo(toPin, m.packet);
        return m;
    }

    private void receiveAck(JsonObject packet, String pin) {
        JsonElement body = packet.get("body");
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                ImState.StoredMessage m = mState.findByMid(num(e.getAsJsonObject(), "mid", -1));
                if (m != null && pin.equalsIgnoreCase(m.toPin)) {
                    m.delivered = true;
                }
            }
        } else if (body != null && body.isJsonObject()) {
            ImState.StoredMessage m = mState.findByMid(num(body.getAsJsonObject(), "mid", -1));
            if (m != null && pin.equalsIgnoreCase(m.toPin)) {
                m.delivered = true;
                m.read = true;
                JsonObject receipt = reply("message_read_receipt", null, m.fromPin, m.fromApp);
                JsonObject b = new JsonObject();
                b.addProperty("mid", m.mid);
                receipt.add("body", b);
                mServer.sendTo(m.fromPin, receipt);
            }
        }
    }

    private JsonObject pull(JsonObject packet, String id, String pin, String app) {
        JsonObject b = obj(packet, "body");
        JsonObject peer = obj(b, "uid");
        // uid is the asking waiter; the session id names the contact whose chat is pulled.
        String session = str(b, "sessionId");
        String peerPin = session != null && !session.isEmpty() ? session : str(peer, "pin");
        int count = (int) num(b, "count", 20);
        long startMid = num(b, "startMid", 0);
        JsonObject out = reply("pull_result", id, pin, app);
        JsonObject ob = new JsonObject();
        ob.addProperty("sessionId", str(b, "sessionId"));
        ob.addProperty("startMid", String.valueOf(startMid));
        if (peer != null) {
            ob.add("uid", peer);
        }
        JsonArray msgs = new JsonArray();
        if (peerPin != null) {
            List<ImState.StoredMessage> history = mState.history(pin, peerPin, startMid, count);
            for (ImState.StoredMessage m : history) {
                msgs.add(m.packet);
            }
            ob.addProperty("end", history.size() < count ? 1 : 0);
        } else {
            ob.addProperty("end", 1);
        }
        ob.addProperty("count", msgs.size());
        ob.add("msgs", msgs);
        out.add("body", ob);
        return out;
    }

    private JsonObject sessions(String id, String pin, String app) {
        JsonObject out = reply("chat_session_log", id, pin, app);
        JsonArray list = new JsonArray();
        for (ImState.StoredMessage m : mState.sessions(pin)) {
            boolean mine = pin.equalsIgnoreCase(m.fromPin);
            JsonObject message = obj(m.packet, "body") != null ? obj(m.packet, "body").deepCopy() : new JsonObject();
            message.addProperty("id", m.msgId);
            message.add("from", uid(m.fromPin, m.fromApp));
            message.add("to", uid(m.toPin, m.toApp));
            JsonObject row = new JsonObject();
            row.addProperty("pin", mine ? m.toPin : m.fromPin);
            row.addProperty("appId", mine ? m.toApp : m.fromApp);
            row.addProperty("time", m.datetime);
            row.add("message", message);
            list.add(row);
        }
        out.add("body", list);
        return out;
    }

    private void setSettings(JsonObject packet, String pin) {
        JsonElement body = packet.get("body");
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                mState.setSetting(pin, str(v, "name"), str(v, "val"));
            }
        }
    }

    /**
     * The waiter's conversations with messages holding the keyword (each with its hits, newest
     * first), the customers it talked with whose pin or nickname holds it, and its rosters whose pin
     * or remark holds it.
     */
    private JsonObject searchUniverse(JsonObject packet, String id, String pin, String app) {
        String keyword = str(obj(packet, "body"), "keyword");
        String lower = keyword == null ? "" : keyword.toLowerCase(Locale.ROOT);
        JsonArray chats = new JsonArray();
        JsonArray contacts = new JsonArray();
        for (ImState.StoredMessage last : lower.isEmpty() ? new java.util.ArrayList<ImState.StoredMessage>()
                : mState.sessions(pin)) {
            boolean mine = pin.equalsIgnoreCase(last.fromPin);
            String peer = mine ? last.toPin : last.fromPin;
            String peerApp = mine ? last.toApp : last.fromApp;
            JsonArray hits = new JsonArray();
            for (ImState.StoredMessage m : mState.history(pin, peer, 0, Integer.MAX_VALUE)) {
                String text = str(obj(m.packet, "body"), "content");
                if (text != null && text.toLowerCase(Locale.ROOT).contains(lower)) {
                    JsonObject hit = new JsonObject();
                    hit.addProperty("id", m.msgId);
                    hit.addProperty("mid", m.mid);
                    hit.addProperty("msg", text);
                    hit.addProperty("datetime", m.timestamp);
                    hit.addProperty("fromPin", m.fromPin);
                    hit.addProperty("fromApp", m.fromApp);
                    hit.addProperty("toPin", m.toPin);
                    hit.addProperty("toApp", m.toApp);
                    hit.addProperty("customer", peer);
                    hits.add(hit);
                }
            }
            if (hits.size() > 0) {
                JsonObject chat = new JsonObject();
                chat.addProperty("waiter", pin);
                chat.addProperty("waiterApp", app);
                chat.addProperty("customer", peer);
                chat.addProperty("customerApp", peerApp);
                chat.addProperty("hitCount", hits.size());
                chat.add("msgList", hits);
                chats.add(chat);
            }
            String nickname = str(mState.card(peer, peerApp), "nickname");
            if (peer.toLowerCase(Locale.ROOT).contains(lower)
                    || (nickname != null && nickname.toLowerCase(Locale.ROOT).contains(lower))) {
                JsonObject contact = new JsonObject();
                contact.addProperty("waiter", pin);
                contact.addProperty("customer", peer);
                contact.addProperty("appid", peerApp);
                contacts.add(contact);
            }
        }
        for (ImState.Roster r : lower.isEmpty() ? new java.util.ArrayList<ImState.Roster>() : mState.rosters(pin, null)) {
            JsonObject contact = new JsonObject();
            contact.addProperty("waiter", pin);
            contact.addProperty("customer", r.pin);
            contact.addProperty("appid", r.app);
            String note = r.note == null ? "" : r.note;
            if ((r.pin.toLowerCase(Locale.ROOT).contains(lower) || note.toLowerCase(Locale.ROOT).contains(lower))
                    && !contacts.contains(contact)) {
                contacts.add(contact);
            }
        }
        JsonObject out = reply("search_universe", id, pin, app);
        JsonObject b = new JsonObject();
        b.add("chats", chats);
        b.add("contacts", contacts);
        out.add("body", b);
        return out;
    }

    private JsonObject labels(String id, String pin, String app) {
        JsonObject out = reply("get_labels", id, pin, app);
        // The app files the labels under the reply's sender pin, so it carries the waiter's.
        out.add("from", uid(pin, app));
        JsonArray labels = new JsonArray();
        long ver = 0;
        for (ImState.Label l : mState.labels(pin)) {
            JsonObject o = new JsonObject();
            o.addProperty("labelId", l.labelId);
            o.addProperty("name", l.name);
            o.addProperty("seq", l.seq);
            o.addProperty("ver", l.ver);
            labels.add(o);
            ver = Math.max(ver, l.ver);
        }
        JsonObject b = new JsonObject();
        b.addProperty("ver", ver);
        b.add("labels", labels);
        out.add("body", b);
        return out;
    }

    private static JsonObject roster(ImState.Roster r) {
        JsonObject o = new JsonObject();
        o.addProperty("pin", r.pin);
        o.addProperty("app", r.app);
        o.addProperty("note", r.note);
        o.addProperty("labelId", r.labelId);
        o.addProperty("ver", r.ver);
        return o;
    }

    private JsonObject rosters(JsonObject packet, String id, String pin, String app) {
        JsonObject b = obj(packet, "body");
        Long labelId = null;
        JsonElement labels = b == null ? null : b.get("labels");
        if (labels != null && labels.isJsonArray() && labels.getAsJsonArray().size() > 0) {
            labelId = num(labels.getAsJsonArray().get(0).getAsJsonObject(), "labelId", 0);
        }
        JsonObject out = reply("get_rosters", id, pin, app);
        JsonArray list = new JsonArray();
        long ver = 0;
        for (ImState.Roster r : mState.rosters(pin, labelId)) {
            list.add(roster(r));
            ver = Math.max(ver, r.ver);
        }
        JsonObject ob = new JsonObject();
        if (labelId != null) {
            ob.addProperty("labelId", labelId);
        }
        ob.addProperty("ver", ver);
        ob.add("rosters", list);
        out.add("body", ob);
        return out;
    }

    /**
     * The notice types kept, with their version; isLastVersion when the client asked with that
     * version.
     */
    private JsonObject noticeTypes(JsonObject packet, String id, String pin, String app) {
        String version = String.valueOf(mState.noticeTypesVersion());
        JsonArray data = new JsonArray();
        for (ImState.NoticeType t : mState.noticeTypes()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", t.type);
            o.addProperty("msgName", t.msgName);
            o.addProperty("subMsgName", t.subMsgName);
            o.addProperty("icon", t.icon);
            data.add(o);
        }
        JsonObject b = body("dataVersion", version);
        b.add("data", data);
        b.addProperty("isLastVersion", version.equals(str(obj(packet, "body"), "dataVersion")));
        JsonObject out = reply("get_new_notice_type", id, pin, app);
        out.add("body", b);
        return out;
    }

    /**
     * The customer (no connection of its own) revokes its newest message with the text: it is
     * marked revoked and the addressee gets the revoke as from the customer. Null when none.
     */
    ImState.StoredMessage customerRevokes(String fromPin, String content) {
        ImState.StoredMessage m = mState.lastFrom(fromPin, content);
        if (m == null) {
            return null;
        }
        m.revoked = true;
        JsonObject notice = reply("revoke_message", null, m.toPin, m.toApp);
        notice.add("from", uid(m.fromPin, m.fromApp));
        JsonObject b = body("uuid", m.msgId);
        b.addProperty("mid", m.mid);
        notice.add("body", b);
        mServer.sendTo(m.toPin, notice);
        return m;
    }

    /** An order notice (vender_order_msg) of the customer's order goes to the waiter. */
    void orderNotice(String customer, String customerApp, String waiter, String waiterApp, String content) {
        JsonObject notice = reply("vender_order_msg", null, waiter, waiterApp);
        notice.add("from", uid(customer, customerApp));
        long mid = mState.nextMid();
        notice.addProperty("mid", mid);
        JsonObject b = body("content", content);
        b.addProperty("message_id", String.valueOf(mid));
        b.addProperty("orderId", mid);
        b.addProperty("pin", waiter);
        b.addProperty("time", now());
        b.addProperty("type", 2);
        notice.add("body", b);
        mServer.sendTo(waiter, notice);
    }

    /** A system notice (single_notice of the notice type) from the server goes to the waiter. */
    void systemNotice(String waiter, String waiterApp, int type, String text) {
        JsonObject notice = reply("single_notice", null, waiter, waiterApp);
        long mid = mState.nextMid();
        notice.addProperty("mid", mid);
        JsonObject b = body("noticeId", String.valueOf(mid));
        b.addProperty("title", text);
        b.addProperty("summary", text);
        b.addProperty("createdTime", now());
        b.addProperty("receiver", waiter);
        b.addProperty("nType", type);
        notice.add("body", b);
        mServer.sendTo(waiter, notice);
    }

    private void revoke(ImServer.Connection connection, JsonObject packet, String id, String pin, String app) {
        JsonObject b = obj(packet, "body");
        String uuid = str(b, "uuid");
        ImState.StoredMessage m = mState.findByMsgId(uuid);
        if (m == null || !pin.equalsIgnoreCase(m.fromPin)) {
            connection.send(failure("revoke_message", id, pin, app, 404, "no such message"));
            return;
        }
        m.revoked = true;
        JsonObject ack = ack(id, pin, app, "revoke_message", m.mid);
        ack.getAsJsonObject("body").addProperty("uuid", uuid);
        connection.send(ack);
        JsonObject notice = packet.deepCopy();
        notice.remove("aid");
        mServer.sendTo(m.toPin, notice);
    }

    /**
     * The reader's read marks (body: [{sender, app, mid}]) are stored and each sender is told,
     * with a msg_read_ack whose body names the reader and the newest message read.
     */
    private void readAck(JsonObject packet, String pin) {
        JsonElement body = packet.get("body");
        if (body == null || !body.isJsonArray()) {
            return;
        }
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject read = e.getAsJsonObject();
            String sender = str(read, "sender");
            ImState.StoredMessage last = sender == null ? null : mState.markRead(pin, sender, num(read, "mid", 0));
            if (last != null) {
                JsonObject notice = reply("msg_read_ack", null, last.fromPin, last.fromApp);
                JsonObject b = body("sender", pin);
                b.addProperty("app", last.toApp);
                b.addProperty("mid", last.mid);
                b.addProperty("id", last.msgId);
                b.addProperty("datetime", System.currentTimeMillis());
                notice.add("body", b);
                mServer.sendTo(last.fromPin, notice);
            }
        }
    }

    /** Subscribes to the users' status: answers each one's online state (type 1 online, 0 not). */
    private JsonObject statusSub(JsonObject packet, String id, String pin, String app) {
        JsonArray items = new JsonArray();
        JsonElement body = packet.get("body");
        if (body != null && body.isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject user = e.getAsJsonObject();
                JsonObject item = body("uid", str(user, "uid"));
                item.addProperty("app", str(user, "app"));
                item.addProperty("type", mServer.isOnline(str(user, "uid")) ? 1 : 0);
                items.add(item);
            }
        }
        JsonObject out = reply("status_sub", id, pin, app);
        out.add("body", items);
        return out;
    }
}
