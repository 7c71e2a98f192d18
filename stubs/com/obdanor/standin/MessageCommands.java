/*
 * Stand-in for the message centre's service of the TCP long-connection server: message
 * categories with unread counts, the messages of a category page by page, read flags, category
 * and ring settings, the push time range and the push device registration.
 */
package com.obdanor.standin;

import com.google.protobuf.MessageLite;
import com.jm.message.entity.MobileAliveset;
import com.jm.message.entity.RingConfigBuf;
import com.jm.message.entity.SysMessageBuf;
import com.jm.message.entity.SysMsgNewBuf;
import com.obdanor.protocol.buf.UserCenterUserBuf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Handlers of the message commands, registered on a {@link TcpServer} with {@link #register}.
 * Each account (the session's pin; "" before login) has its own mailbox, made on first use with
 * the standard categories (orders, after-sales, store messages, shop news, security, business and
 * the other-messages tab that sums up the non-important ones);
 * {@link #addMessage} puts a new message in (standin.messages gives new mailboxes more), and the
 * categories' unread counts and latest titles follow from the messages and their read flags.
 */
public class MessageCommands {
    public static final int CMD_CATEGORIES = 4000006;
    public static final int CMD_SET_UP = 4000007;
    public static final int CMD_MESSAGES = 23201;
    public static final int CMD_MESSAGES_BY_TYPE = 23202;
    public static final int CMD_READ_ONE = 23203;
    public static final int CMD_READ_ALL = 2011;
    public static final int CMD_SET_PUSH_TIME = 4000001;
    public static final int CMD_GET_PUSH_TIME = 4000002;
    public static final int CMD_GET_RING = 23101;
    public static final int CMD_SET_RING = 23102;
    public static final int CMD_GET_RING_ZERO = 23103;
    public static final int CMD_SET_RING_ZERO = 23104;
    public static final int CMD_ALIVE_SET = 24001;
    public static final int CMD_BIND_DEVICE_TOKEN = 2200005;

    /** One message. */
    public static class Message {
        public long msgId;
        public String category;
        public int msgType;
        public String title;
        public String content;
        public String protocol = "";
        public String businessData = "{}";
        public String time;
        public long created;
        public volatile boolean read;
    }

    /** One message type of a category. */
    public static class MessageType {
        public final String code;
        public final String name;
        public final int typeId;
        public final boolean fixed;
        public volatile boolean receive = true;

        MessageType(String code, String name, int typeId, boolean fixed) {
            this.code = code;
            this.name = name;
            this.typeId = typeId;
            this.fixed = fixed;
        }
    }

    /** One category of an account. */
    public static class Category {
        public final String code;
        public final String name;
        public final int iconType;
        public final boolean important;
        public final int sort;
        public final String introduction;
        public volatile boolean remind = true;
        public volatile boolean top;
        public volatile boolean subscribe = true;
        public final List<MessageType> types = new CopyOnWriteArrayList<>();

        Category(String code, String name, int iconType, boolean important, int sort, String introduction) {
            this.code = code;
            this.name = name;
            this.iconType = iconType;
            this.important = important;
            this.sort = sort;
            this.introduction = introduction;
        }
    }

    /** What one account has. */
    public static class Mailbox {
        public final List<Category> categories = new CopyOnWriteArrayList<>();
        public final List<Message> messages = new CopyOnWriteArrayList<>();
        public volatile String pushStart = "00:00";
        public volatile String pushEnd = "00:00";
        public final Map<Integer, RingConfigBuf.RingInfo> rings = new ConcurrentHashMap<>();
        public final List<String> deviceTokens = new CopyOnWriteArrayList<>();
        public volatile int categoryVersion = 1;

        public Category category(String code) {
            for (Category c : categories) {
                if (c.code.equals(code)) {
                    return c;
                }
            }
            return null;
        }
    }

    private static final Map<TcpServer, MessageCommands> BY_SERVER = new ConcurrentHashMap<>();

    /**
     * The header category that stands for all non-important ones (the message box's other-messages
     * tab): its unread count and latest message are theirs.
     */
    public static final String OTHERS = "other_msg";

    private final Map<String, Mailbox> mailboxes = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    /**
     * Registers every message command on the server.
     */
    public void register(TcpServer server) {
        BY_SERVER.put(server, this);
        server.register(CMD_CATEGORIES, this::categories)
                .register(CMD_SET_UP, this::setUp)
                .register(CMD_MESSAGES, this::messages)
                .register(CMD_MESSAGES_BY_TYPE, this::messagesByType)
                .register(CMD_READ_ONE, this::readOne)
                .register(CMD_READ_ALL, this::readAll)
                .register(CMD_SET_PUSH_TIME, this::setPushTime)
                .register(CMD_GET_PUSH_TIME, this::getPushTime)
                .register(CMD_GET_RING, this::getRing)
                .register(CMD_GET_RING_ZERO, this::getRing)
                .register(CMD_SET_RING, this::setRing)
                .register(CMD_SET_RING_ZERO, this::setRing)
                .register(CMD_ALIVE_SET, this::aliveSet)
                .register(CMD_BIND_DEVICE_TOKEN, this::bindDeviceToken);
    }

    /**
     * The message commands registered on a server (null when none are).
     */
    public static MessageCommands of(TcpServer server) {
        return BY_SERVER.get(server);
    }

    /**
     * The account's mailbox, made with the standard categories and a first message in each.
     */
    public Mailbox mailbox(String pin) {
        return mailboxes.computeIfAbsent(pin == null ? "" : pin, p -> {
            Mailbox box = new Mailbox();
            Category orders = new Category("jd_order", "Orders", 0, true, 1, "New, paid and shipped orders");
            orders.types.add(new MessageType("order_new", "New orders", 1, false));
            orders.types.add(new MessageType("order_paid", "Paid orders", 2, false));
            orders.types.add(new MessageType("order_cancel", "Cancelled orders", 3, true));
            Category afterSales = new Category("after_service", "After-sales", 0, true, 2, "Returns and refunds");
            afterSales.types.add(new MessageType("refund", "Refunds", 14, false));
            Category store = new Category("store_message", "Store messages", 1, false, 3, "Promotions and products");
            store.types.add(new MessageType("promotion", "Promotions", 7, false));
            store.types.add(new MessageType("product", "Products", 18, false));
            Category news = new Category("shop_msg", "Shop news", 3, false, 4, "News for sellers");
            Category security = new Category("xitonganquan", "Security", 1, false, 5, "Account security");
            Category business = new Category("bizmsg", "Business", 1, false, 6, "Business notices");
            Category others = new Category(OTHERS, "Other messages", 1, true, 7, "Every other category");
            Collections.addAll(box.categories, orders, afterSales, store, news, security, business, others);
            for (Category c : box.categories) {
                if (c == others) {
                    continue;
                }
                int type = c.types.isEmpty() ? 0 : c.types.get(0).typeId;
                addMessage(box, c.code, type, c.name + " service started", "Messages of " + c.name + " appear here",
                        "", "{\"introduction\":\"" + c.introduction + "\"}");
            }
            // -Dstandin.messages=CATEGORY:N,... puts N more messages, P01 to PN, into those categories.
            for (String entry : System.getProperty("standin.messages", "").split(",")) {
                String[] count = entry.split(":");
                Category c = count.length == 2 ? box.category(count[0].trim()) : null;
                for (int i = 1; c != null && i <= Integer.parseInt(count[1].trim()); i++) {
                    addMessage(box, c.code, c.types.isEmpty() ? 0 : c.types.get(0).typeId,
                            String.format(Locale.US, "P%02d", i), c.name + " message " + i, "", "{}");
                }
            }
            return box;
        });
    }

    /**
     * Puts a new unread message into a category of the account's mailbox.
     */
    public Message addMessage(String pin, String category, int msgType, String title, String content,
                              String protocol, String businessData) {
        return addMessage(mailbox(pin), category, msgType, title, content, protocol, businessData);
    }

    private Message addMessage(Mailbox box, String category, int msgType, String title, String content,
                               String protocol, String businessData) {
        Message m = new Message();
        m.msgId = nextId.incrementAndGet();
        m.category = category;
        m.msgType = msgType;
        m.title = title;
        m.content = content;
        m.protocol = protocol == null ? "" : protocol;
        m.businessData = businessData == null ? "{}" : businessData;
        m.created = System.currentTimeMillis();
        m.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(m.created));
        box.messages.add(m);
        return m;
    }

    /**
     * Marks the category's messages of the account read, as a read on another device does (the
     * other-messages tab: those of every non-important category); returns how many were unread.
     */
    public int markRead(String pin, String category) {
        Mailbox box = mailbox(pin);
        int marked = 0;
        for (Message m : OTHERS.equals(category) ? messagesOfOthers(box) : messagesOf(box, category, -1)) {
            if (!m.read) {
                m.read = true;
                marked++;
            }
        }
        return marked;
    }

    private Mailbox box(TcpServer.Request r) {
        return mailbox(r.session.pin);
    }

    /** The category's messages, newest first. */
    private static List<Message> messagesOf(Mailbox box, String category, int msgType) {
        List<Message> list = new ArrayList<>();
        for (Message m : box.messages) {
            if (m.category.equals(category) && (msgType < 0 || m.msgType == msgType)) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(b.msgId, a.msgId));
        return list;
    }

    /** The messages of every non-important category, newest first. */
    private static List<Message> messagesOfOthers(Mailbox box) {
        List<Message> list = new ArrayList<>();
        for (Message m : box.messages) {
            Category c = box.category(m.category);
            if (c != null && !c.important) {
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare(b.msgId, a.msgId));
        return list;
    }

    private MessageLite categories(TcpServer.Request r) throws Exception {
        SysMsgNewBuf.GetMsgCategoryReq req = SysMsgNewBuf.GetMsgCategoryReq.parseFrom(r.body);
        Mailbox box = box(r);
        SysMsgNewBuf.MsgCategoryResp.Builder resp = SysMsgNewBuf.MsgCategoryResp.newBuilder()
                .setCode(1).setCategoryVersion(box.categoryVersion);
        for (Category c : box.categories) {
            if (req.getRequestType() == SysMsgNewBuf.CategoryRequestType.SUBSCRIBED_CATEGORY && !c.subscribe
                    || req.getRequestType() == SysMsgNewBuf.CategoryRequestType.UNSUBSCRIBED_CATEGORY && c.subscribe) {
                continue;
            }
            List<Message> messages = OTHERS.equals(c.code) ? messagesOfOthers(box) : messagesOf(box, c.code, -1);
            int unread = 0;
            for (Message m : messages) {
                if (!m.read) {
                    unread++;
                }
            }
            SysMsgNewBuf.MsgCategory.Builder cb = SysMsgNewBuf.MsgCategory.newBuilder()
                    .setCategoryCode(c.code).setName(c.name).setIconType(c.iconType).setUnread(unread)
                    .setRemind(c.remind).setIstop(c.top ? 1 : 0).setIntroduction(c.introduction)
                    .setSort(c.sort).setSubscribe(c.subscribe).setHeader(c.important);
            if (!messages.isEmpty()) {
                cb.setLastTitle(messages.get(0).title).setLastTime(messages.get(0).created);
            }
            for (MessageType t : c.types) {
                cb.addSmessageType(SysMsgNewBuf.SmessageTypeInfo.newBuilder().setTypeCode(t.code).setName(t.name)
                        .setTypeId(t.typeId).setReceive(t.receive).setFixReceive(t.fixed));
            }
            resp.addCategory(cb);
        }
        return resp.build();
    }

    private MessageLite setUp(TcpServer.Request r) throws Exception {
        SysMsgNewBuf.MsgSetUpReq req = SysMsgNewBuf.MsgSetUpReq.parseFrom(r.body);
        Mailbox box = box(r);
        Category c = box.category(req.getCategoryCode());
        if (c == null) {
            return SysMsgNewBuf.MsgSetUpResp.newBuilder().setCode(0).setDesc("no such category")
                    .setCategoryVersion(box.categoryVersion).build();
        }
        switch (req.getOperationType()) {
            case 1:
                c.remind = req.getValue();
                break;
            case 2:
                c.top = req.getValue();
                break;
            case 3:
                c.subscribe = req.getValue();
                break;
            case 4:
                for (MessageType t : c.types) {
                    if (t.code.equals(req.getTypeCode()) && !t.fixed) {
                        t.receive = req.getValue();
                    }
                }
                break;
            default:
                return SysMsgNewBuf.MsgSetUpResp.newBuilder().setCode(0).setDesc("unknown operation")
                        .setCategoryVersion(box.categoryVersion).build();
        }
        return SysMsgNewBuf.MsgSetUpResp.newBuilder().setCode(1).setCategoryVersion(box.categoryVersion).build();
    }

    private static SysMsgNewBuf.SysMessage toProto(Message m) {
        return SysMsgNewBuf.SysMessage.newBuilder().setMsgId(m.msgId).setMsgcategory(m.category)
                .setMsgtype(m.msgType).setContenttype(1).setTitle(m.title).setContent(m.content)
                .setProtocolid(m.protocol).setBusinessData(m.businessData).setTime(m.time)
                .setRead(m.read ? 1 : 0).build();
    }

    /**
     * A page of messages: with msgId -1 the newest, otherwise (previous) those older than msgId.
     * total is the number of messages from the page's start to the end of the list, so a client
     * knows a page is the last one when total is below the page size.
     */
    private static List<Message> page(List<Message> all, long msgId, int pageSize, int[] total) {
        int start = 0;
        if (msgId != -1) {
            start = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).msgId < msgId) {
                    start = i;
                    break;
                }
            }
        }
        total[0] = all.size() - start;
        int size = pageSize <= 0 ? 10 : pageSize;
        return all.subList(start, Math.min(all.size(), start + size));
    }

    private MessageLite messages(TcpServer.Request r) throws Exception {
        SysMsgNewBuf.GetSysMessageReq req = SysMsgNewBuf.GetSysMessageReq.parseFrom(r.body);
        Mailbox box = box(r);
        Category c = box.category(req.getCategoryCode());
        int[] total = new int[1];
        SysMsgNewBuf.GetSysMessageResp.Builder resp = SysMsgNewBuf.GetSysMessageResp.newBuilder().setCode(1)
                .setMessageDataName(c == null ? "" : c.name);
        for (Message m : page(messagesOf(box, req.getCategoryCode(), -1), req.getMsgId(), req.getPageSize(), total)) {
            resp.addSysMessage(toProto(m));
        }
        return resp.setTotal(total[0]).build();
    }

    private MessageLite messagesByType(TcpServer.Request r) throws Exception {
        SysMsgNewBuf.SecondarymessageListReq req = SysMsgNewBuf.SecondarymessageListReq.parseFrom(r.body);
        int[] total = new int[1];
        SysMsgNewBuf.SecondarymessageListResp.Builder resp = SysMsgNewBuf.SecondarymessageListResp.newBuilder().setCode(1);
        for (Message m : page(messagesOf(box(r), req.getCategoryCode(), req.getMsgType()), req.getMsgId(),
                req.getPageSize(), total)) {
            resp.addMessage(toProto(m));
        }
        return resp.setTotal(total[0]).build();
    }

    private MessageLite readOne(TcpServer.Request r) throws Exception {
        SysMsgNewBuf.SingleMessageHaveReadReq req = SysMsgNewBuf.SingleMessageHaveReadReq.parseFrom(r.body);
        for (Message m : box(r).messages) {
            if (m.msgId == req.getMsgId() && m.category.equals(req.getCategoryCode())) {
                m.read = true;
                return SysMsgNewBuf.SingleMessageHaveReadResp.newBuilder().setCode(1).build();
            }
        }
        return SysMsgNewBuf.SingleMessageHaveReadResp.newBuilder().setCode(0).setDesc("no such message").build();
    }

    private MessageLite readAll(TcpServer.Request r) {
        for (Message m : box(r).messages) {
            m.read = true;
        }
        return SysMessageBuf.SmessageAllReadResp.newBuilder().setCode(1).build();
    }

    private MessageLite setPushTime(TcpServer.Request r) throws Exception {
        SysMessageBuf.JdPushSetPushTimeReq req = SysMessageBuf.JdPushSetPushTimeReq.parseFrom(r.body);
        Mailbox box = box(r);
        box.pushStart = req.getStartTime();
        box.pushEnd = req.getEndTime();
        return SysMessageBuf.JdPushSetPushTimeResp.newBuilder().setCode(1).setStartTime(box.pushStart)
                .setEndTime(box.pushEnd).build();
    }

    private MessageLite getPushTime(TcpServer.Request r) throws Exception {
        SysMessageBuf.JdPushGetPushTimeReq req = SysMessageBuf.JdPushGetPushTimeReq.parseFrom(r.body);
        Mailbox box = mailbox(req.getPin().isEmpty() ? r.session.pin : req.getPin());
        return SysMessageBuf.JdPushGetPushTimeResp.newBuilder().setCode(1).setStartTime(box.pushStart)
                .setEndTime(box.pushEnd).build();
    }

    private MessageLite getRing(TcpServer.Request r) {
        RingConfigBuf.GetRingInfoResp.Builder resp = RingConfigBuf.GetRingInfoResp.newBuilder().setCode(1);
        resp.addAllRingInfo(box(r).rings.values());
        return resp.build();
    }

    private MessageLite setRing(TcpServer.Request r) throws Exception {
        RingConfigBuf.UpdateRingInfoReq req = RingConfigBuf.UpdateRingInfoReq.parseFrom(r.body);
        Mailbox box = box(r);
        for (RingConfigBuf.RingInfo info : req.getRingInfoList()) {
            box.rings.put(info.getType(), info);
        }
        return RingConfigBuf.UpdateRingInfoResp.newBuilder().setCode(1).build();
    }

    /**
     * The keep-alive settings page of the phone's brand (its code or name).
     */
    private MessageLite aliveSet(TcpServer.Request r) throws Exception {
        MobileAliveset.MobileAlivesetReq req = MobileAliveset.MobileAlivesetReq.parseFrom(r.body);
        String brand = req.getBrand().isEmpty() ? "other" : req.getBrand();
        String base = System.getProperty("standin.http.url", "http://127.0.0.1:18601");
        return MobileAliveset.MobileAlivesetResp.newBuilder().setCode(1)
                .setUrl(base + "/help/alive-set?brand=" + brand + "&os=" + req.getBuildSdk()).build();
    }

    /**
     * Keeps the device token the app registers for the account's pushes.
     */
    private MessageLite bindDeviceToken(TcpServer.Request r) throws Exception {
        UserCenterUserBuf.BindStatusChangeReq req = UserCenterUserBuf.BindStatusChangeReq.parseFrom(r.body);
        Mailbox box = box(r);
        if (req.getDt().isEmpty()) {
            return null;
        }
        if (!box.deviceTokens.contains(req.getDt())) {
            box.deviceTokens.add(req.getDt());
        }
        return UserCenterUserBuf.BindStatusChangeResp.getDefaultInstance();
    }
}
