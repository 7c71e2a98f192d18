/*
 * Stand-in for the IM server's storage: the state the IM stand-in server keeps while it runs.
 */
package com.obdanor.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonObject;

/**
 * Accounts (waiters and customers seen on the server), their sessions (aid), the chat messages
 * with their delivery and read state, rosters with labels, each account's system settings, and
 * the notice types with their version.
 * All methods are synchronized on the state.
 */
public class ImState {

    /** One stored chat message. */
    public static class StoredMessage {
        public long mid;
        public String msgId;
        public String fromPin;
        public String fromApp;
        public String toPin;
        public String toApp;
        public String datetime;
        public long timestamp;
        /** The message as it is delivered to the addressee (type chat_message). */
        public JsonObject packet;
        public boolean delivered;
        public boolean read;
        public boolean revoked;
    }

    /** One contact in a waiter's roster. */
    public static class Roster {
        public String pin;
        public String app;
        public String note;
        public long labelId;
        public long ver;
    }

    /** One roster label (contact group). */
    public static class Label {
        public long labelId;
        public String name;
        public long seq;
        public long ver;
    }

    /** One kind of notice the server sends: its code, names and icon. */
    public static class NoticeType {
        public int type;
        public String msgName;
        public String subMsgName;
        public String icon;
    }

    private final AtomicLong mNextMid = new AtomicLong(1000);
    private final Map<Integer, NoticeType> mNoticeTypes = new LinkedHashMap<>();
    /** The version of the notice types, raised by each change. */
    private long mNoticeTypesVersion;
    private final AtomicLong mVersion = new AtomicLong(1);
    private final Map<String, String> mAidByPin = new LinkedHashMap<>();
    private final Map<String, String> mAppByPin = new LinkedHashMap<>();
    private final List<StoredMessage> mMessages = new ArrayList<>();
    private final Map<String, Map<Long, Label>> mLabels = new LinkedHashMap<>();
    private final Map<String, Map<String, Roster>> mRosters = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> mSettings = new LinkedHashMap<>();
    private final Map<String, JsonObject> mCards = new LinkedHashMap<>();

    /** Opens a session for the pin and returns its new aid. */
    public synchronized String login(String pin, String app) {
        String aid = UUID.randomUUID().toString().replace("-", "");
        mAidByPin.put(pin, aid);
        if (app != null) {
            mAppByPin.put(pin, app);
        }
        return aid;
    }

    public synchronized void logout(String pin) {
        mAidByPin.remove(pin);
    }

    /** Whether the aid is the current session of the pin. */
    public synchronized boolean isSession(String pin, String aid) {
        return pin != null && aid != null && aid.equals(mAidByPin.get(pin));
    }

    public synchronized String appOf(String pin) {
        return mAppByPin.get(pin);
    }

    public synchronized void knowAccount(String pin, String app) {
        if (pin != null && app != null && !mAppByPin.containsKey(pin)) {
            mAppByPin.put(pin, app);
        }
    }

    public synchronized StoredMessage addMessage(StoredMessage message) {
        message.mid = mNextMid.incrementAndGet();
        mMessages.add(message);
        return message;
    }

    /** A new mid for a packet that is no chat message (a notice). */
    public long nextMid() {
        return mNextMid.incrementAndGet();
    }

    /** The newest message of the sender with the text that is not revoked, or null. */
    public synchronized StoredMessage lastFrom(String fromPin, String content) {
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            StoredMessage m = mMessages.get(i);
            JsonObject body = m.packet == null ? null : m.packet.getAsJsonObject("body");
            if (!m.revoked && fromPin.equalsIgnoreCase(m.fromPin) && body != null && body.has("content")
                    && content.equals(body.get("content").getAsString())) {
                return m;
            }
        }
        return null;
    }

    public synchronized void putNoticeType(int type, String msgName, String subMsgName, String icon) {
        NoticeType t = new NoticeType();
        t.type = type;
        t.msgName = msgName;
        t.subMsgName = subMsgName;
        t.icon = icon;
        mNoticeTypes.put(type, t);
        mNoticeTypesVersion++;
    }

    public synchronized List<NoticeType> noticeTypes() {
        return new ArrayList<>(mNoticeTypes.values());
    }

    public synchronized long noticeTypesVersion() {
        return mNoticeTypesVersion;
    }

    public synchronized StoredMessage findByMid(long mid) {
        for (StoredMessage m : mMessages) {
            if (m.mid == mid) {
                return m;
            }
        }
        return null;
    }

    public synchronized StoredMessage findByMsgId(String msgId) {
        for (StoredMessage m : mMessages) {
            if (msgId != null && msgId.equals(m.msgId)) {
                return m;
            }
        }
        return null;
    }

    /** Messages to the pin that were not delivered yet, oldest first. */
    public synchronized List<StoredMessage> undelivered(String toPin) {
        List<StoredMessage> result = new ArrayList<>();
        for (StoredMessage m : mMessages) {
            if (!m.delivered && !m.revoked && toPin.equalsIgnoreCase(m.toPin)) {
                result.add(m);
            }
        }
        return result;
    }

    /**
     * Messages between the two pins, newest first, with a mid below beforeMid (0: no bound), at
     * most count of them.
     */
    public synchronized List<StoredMessage> history(String pin, String peer, long beforeMid, int count) {
        List<StoredMessage> result = new ArrayList<>();
        for (int i = mMessages.size() - 1; i >= 0 && result.size() < count; i--) {
            StoredMessage m = mMessages.get(i);
            boolean between = (pin.equalsIgnoreCase(m.fromPin) && peer.equalsIgnoreCase(m.toPin))
                    || (peer.equalsIgnoreCase(m.fromPin) && pin.equalsIgnoreCase(m.toPin));
            if (between && !m.revoked && (beforeMid <= 0 || m.mid < beforeMid)) {
                result.add(m);
            }
        }
        return result;
    }

    /** The last message of each conversation of the pin, newest first. */
    public synchronized List<StoredMessage> sessions(String pin) {
        Map<String, StoredMessage> last = new LinkedHashMap<>();
        for (StoredMessage m : mMessages) {
            if (m.revoked) {
                continue;
            }
            if (pin.equalsIgnoreCase(m.fromPin)) {
                last.put(m.toPin.toLowerCase(), m);
            } else if (pin.equalsIgnoreCase(m.toPin)) {
                last.put(m.fromPin.toLowerCase(), m);
            }
        }
        List<StoredMessage> result = new ArrayList<>(last.values());
        java.util.Collections.sort(result, (a, b) -> Long.compare(b.mid, a.mid));
        return result;
    }

    public synchronized Label setLabel(String owner, Long labelId, String name, long seq) {
        Map<Long, Label> labels = labelsOf(owner);
        Label label = labelId != null ? labels.get(labelId) : null;
        if (label == null) {
            label = new Label();
            label.labelId = labelId != null ? labelId : mVersion.incrementAndGet();
            labels.put(label.labelId, label);
        }
        label.name = name;
        label.seq = seq;
        label.ver = mVersion.incrementAndGet();
        return label;
    }

    public synchronized boolean removeLabel(String owner, long labelId) {
        return labelsOf(owner).remove(labelId) != null;
    }

    public synchronized List<Label> labels(String owner) {
        return new ArrayList<>(labelsOf(owner).values());
    }

    private Map<Long, Label> labelsOf(String owner) {
        Map<Long, Label> labels = mLabels.get(owner);
        if (labels == null) {
            labels = new LinkedHashMap<>();
            mLabels.put(owner, labels);
            // Every waiter has the default contact group, label 1, that new contacts go to.
            Label label = new Label();
            label.labelId = 1;
            label.name = "My contacts";
            label.ver = mVersion.incrementAndGet();
            labels.put(1L, label);
        }
        return labels;
    }

    public synchronized Roster setRoster(String owner, String pin, String app, long labelId, String note) {
        Map<String, Roster> rosters = rostersOf(owner);
        Roster roster = rosters.get(pin);
        if (roster == null) {
            roster = new Roster();
            roster.pin = pin;
            rosters.put(pin, roster);
        }
        roster.app = app;
        roster.labelId = labelId;
        if (note != null) {
            roster.note = note;
        }
        roster.ver = mVersion.incrementAndGet();
        return roster;
    }

    public synchronized boolean removeRoster(String owner, String pin) {
        return rostersOf(owner).remove(pin) != null;
    }

    /** The rosters of the owner under the label (null: all). */
    public synchronized List<Roster> rosters(String owner, Long labelId) {
        List<Roster> result = new ArrayList<>();
        for (Roster r : rostersOf(owner).values()) {
            if (labelId == null || r.labelId == labelId) {
                result.add(r);
            }
        }
        return result;
    }

    private Map<String, Roster> rostersOf(String owner) {
        Map<String, Roster> rosters = mRosters.get(owner);
        if (rosters == null) {
            rosters = new LinkedHashMap<>();
            mRosters.put(owner, rosters);
        }
        return rosters;
    }

    public synchronized void setSetting(String pin, String name, String value) {
        Map<String, String> settings = mSettings.get(pin);
        if (settings == null) {
            settings = new LinkedHashMap<>();
            mSettings.put(pin, settings);
        }
        settings.put(name, value);
    }

    public synchronized String getSetting(String pin, String name) {
        Map<String, String> settings = mSettings.get(pin);
        return settings == null ? null : settings.get(name);
    }

    /**
     * The reader has read the sender's messages up to the mid: marks them read and returns the
     * newest of them (null when none).
     */
    public synchronized StoredMessage markRead(String reader, String sender, long upToMid) {
        StoredMessage last = null;
        for (StoredMessage m : mMessages) {
            if (m.mid <= upToMid && reader.equalsIgnoreCase(m.toPin) && sender.equalsIgnoreCase(m.fromPin)) {
                m.delivered = true;
                m.read = true;
                last = m;
            }
        }
        return last;
    }

    /** The newest mid of the sender's messages to the reader that the reader has read (0: none). */
    public synchronized long maxReadMid(String sender, String reader) {
        long max = 0;
        for (StoredMessage m : mMessages) {
            if (m.read && sender.equalsIgnoreCase(m.fromPin) && reader.equalsIgnoreCase(m.toPin)) {
                max = Math.max(max, m.mid);
            }
        }
        return max;
    }

    /** Keeps the card (profile: pin, app, nickname, avatar, ...) of the pin. */
    public synchronized void putCard(String pin, JsonObject card) {
        mCards.put(pin.toLowerCase(), card);
    }

    /** The stored card of the pin, or one with just its pin and app. */
    public synchronized JsonObject card(String pin, String app) {
        JsonObject card = mCards.get(pin.toLowerCase());
        if (card != null) {
            return card.deepCopy();
        }
        card = new JsonObject();
        card.addProperty("pin", pin);
        card.addProperty("app", app != null ? app : mAppByPin.get(pin));
        return card;
    }
}
