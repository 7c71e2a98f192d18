/*
 * Builds the client's upstream TCP protocol messages and converts messages to and from JSON. Most
 * builders take a fresh id from createMsgId, fill a protocol Body and wrap it in a concrete
 * BaseMessage subclass; some look up the account id from the sender pin, or build a sender block
 * from a pin and its target app. The chat builders first fill a row bean, which is a group bean
 * when a group id is given, with fields for the message kind, then the base columns, then
 * msg_type. They wrap the bean in chat_message, chat_message_43 or staff_message, and most persist
 * it before returning. Parsing reads the type first, picks the class from
 * MessageType.protocolTypeClasses, then lets Gson fill it, lowercasing pins on both the send and
 * receive paths.
 */
package jd.dd.network.tcp.protocol;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.network.tcp.protocol.up.all_black_list;
import jd.dd.network.tcp.protocol.up.auth;
import jd.dd.network.tcp.protocol.up.chat_get_transfer_group;
import jd.dd.network.tcp.protocol.up.chat_invite_evaluate;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.chat_session_log;
import jd.dd.network.tcp.protocol.up.chat_transfer_group;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.network.tcp.protocol.up.check_session_read;
import jd.dd.network.tcp.protocol.up.client_heartbeat;
import jd.dd.network.tcp.protocol.up.delete_message;
import jd.dd.network.tcp.protocol.up.down_get_group_set;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_group_info;
import jd.dd.network.tcp.protocol.up.get_group_invite;
import jd.dd.network.tcp.protocol.up.get_group_members;
import jd.dd.network.tcp.protocol.up.get_labels;
import jd.dd.network.tcp.protocol.up.get_new_notice_type;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.get_sys_setting;
import jd.dd.network.tcp.protocol.up.get_user_info;
import jd.dd.network.tcp.protocol.up.get_waiter_info;
import jd.dd.network.tcp.protocol.up.iq_system_time_get;
import jd.dd.network.tcp.protocol.up.modify_roster;
import jd.dd.network.tcp.protocol.up.msg_receive_ack;
import jd.dd.network.tcp.protocol.up.org_new;
import jd.dd.network.tcp.protocol.up.out;
import jd.dd.network.tcp.protocol.up.pull;
import jd.dd.network.tcp.protocol.up.push_into_blacklist;
import jd.dd.network.tcp.protocol.up.push_unread;
import jd.dd.network.tcp.protocol.up.remove_from_blacklist;
import jd.dd.network.tcp.protocol.up.remove_roster;
import jd.dd.network.tcp.protocol.up.remove_roster_label;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.network.tcp.protocol.up.search;
import jd.dd.network.tcp.protocol.up.search_new;
import jd.dd.network.tcp.protocol.up.search_universe;
import jd.dd.network.tcp.protocol.up.search_universe_global;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_label;
import jd.dd.network.tcp.protocol.up.set_lang;
import jd.dd.network.tcp.protocol.up.set_roster;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.network.tcp.protocol.up.status;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.network.tcp.protocol.up.transfer_user;
import jd.dd.network.tcp.protocol.up.waiter_status_switch;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.utils.security.AESUtils;
import jd.dd.utils.security.Md5EncryptUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.util.JDNDKToolUtil;
import jd.dd.waiter.util.LogUtils;

public class MessageFactory {
    /**
     * Logging tag; only createToken's failure log uses it.
     */
    private static final String TAG = MessageFactory.class.getName();

    /**
     * Private constructor, so the class is never instantiated and every member is used statically.
     */
    private MessageFactory() {
    }



    /**
     * Pojo对象转json字符串
     * 
     * @param msg
     *            Pojo对象
     * @return Pojo对象转json字符串
     */
    public static String toJson(Object msg) {
        // Stays null when msg is null, so the caller gets null rather than an empty string.
        String msgText = null;
        if (msg != null) {

            // The cast throws ClassCastException for any argument that is not a BaseMessage, so
            // only protocol messages may be passed.
            BaseMessage baseMessage = (BaseMessage) msg;
            // Lowercases the sender pin in place, so the caller's object is changed as well as the
            // JSON. An empty or null pin is left as it is.
            if (baseMessage.from != null && !TextUtils.isEmpty(baseMessage.from.pin)) {
                baseMessage.from.pin = baseMessage.from.pin.toLowerCase();
            }

            // The receiver pin only needs to be non-null here. An empty pin lowercases to itself,
            // so the weaker check gives the same result as the sender check.
            if (baseMessage.to != null && baseMessage.to.pin != null) {
                baseMessage.to.pin = baseMessage.to.pin.toLowerCase();
            }

            // Serialization runs after both pins are normalized, so a sender pin of "AbC" goes out
            // as "abc".
            msgText = baseMessage.toJson();
        }
        return msgText;
    }

    /**
     * json字符串转消息对象，解析失败时返回只含type的消息
     * 
     * @param jsonStr
     */
    public static BaseMessage toSocketMessage(String jsonStr) {
        // Stays null for null or empty input and for a type with no registered class, which are
        // the two cases where null is returned.
        BaseMessage message = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            // 先找到type类型
            BaseMessage tmTypeFinder = new BaseMessage().parseTypeFinder(jsonStr);
            // An unregistered type gives a null class, which skips parsing and falls through to
            // the final null return.
            Class<?> clazz = MessageType.protocolTypeClasses.get(tmTypeFinder.type);
            if (clazz != null) {
                try {
                    // Full second pass: Gson fills an instance of the registered class from the
                    // same JSON string.
                    message =
                            (BaseMessage) BaseGson.instance().gson()
                                    .fromJson(jsonStr, clazz);
                    // Incoming pins are lowercased just as toJson lowercases outgoing ones, so
                    // pins compared elsewhere share one case.
                    if (message.from != null && !TextUtils.isEmpty(message.from.pin)) {
                        message.from.pin = message.from.pin.toLowerCase();
                    }

                    if (message.to != null && !TextUtils.isEmpty(message.to.pin)) {
                        message.to.pin = message.to.pin.toLowerCase();
                    }
                } catch (Exception e) {
                    LogUtils.e("JSON解析异常，jsonStr：" + jsonStr);
                    e.printStackTrace();
                }
                // On failure the type-only object from the first pass is returned instead of null.
                // Input whose type is registered but whose body does not parse still reaches the
                // caller with its type set.
                if (message != null)
                    return message;
                else
                    return tmTypeFinder;
            }
        }
        return message;
    }

    /**
     * 创建唯一的消息ID
     * 
     * @return 返回唯一的消息ID
     */
    public static String createMsgId() {
        // Dashes are stripped from a random UUID, the current time in milliseconds is appended,
        // and the combined string is MD5-hashed to give the id. Two calls in the same millisecond
        // still differ through the UUID part.
        return Md5EncryptUtil.md5(UUID.randomUUID().toString().replace("-", "") + new Date().getTime());
    }

    /**
     * 加密生成token
     * 
     * @return token，传入为空时返回空串，加密失败时返回null
     */
    public static String createToken(String uid) {
        // An empty or null uid gives an empty string and no encryption is tried. Callers can tell
        // this apart from the null that a failed encryption returns.
        if (TextUtils.isEmpty(uid))
            return "";
        String token = null;
        try {
            // AES-encrypts the uid with the key supplied by JDNDKToolUtil.getKey; the encrypted
            // text is the token.
            token = AESUtils.encrypt(uid, JDNDKToolUtil.getKey());
        } catch (Exception e) {
            // Encryption errors are logged and swallowed, so token stays null and the caller gets
            // null.
            LogUtils.e(TAG, "creatToken wrong ------e----" + e.toString());
        }
        return token;
    }

    /**
     * 认证Message，token由uid加密生成
     * 
     * @param from
     * @param to
     * @param uid
     * @param presence
     * @param cr
     * @param netType
     * @param clientVersion
     * @param svt
     * @param loginToken
     * @param lang
     * @return 创建认证消息实体对象
     */
    public static BaseMessage createTcpUpAuthMsg(String from, String to, String uid, int presence, String cr, String netType,
            String clientVersion, String svt, String loginToken, String lang) {
        // Auth message built from a uid: the token is derived here by createToken.
        auth socketMessage = null;
        // An empty or null receiver is rejected at once with a NullPointerException that has no
        // message, before any body field is built.
        if (TextUtils.isEmpty(to))
            throw new NullPointerException();

        auth.Body body = new auth.Body();
        // The token may be empty (empty uid) or null (encryption failure); the message is still
        // built and sent with that value.
        body.token = createToken(uid);
        // The numeric presence is converted through CommonUtil.getEnStatus before it goes into the
        // body.
        body.presence = CommonUtil.getEnStatus(presence);
        body.cr = cr;
        body.netType = netType;
        body.clientVersion = clientVersion;
        // dvc and did (set below) both take the device id from TelephoneUtils.
        body.dvc = TelephoneUtils.getDeviceID();
        body.svt = svt;
        body.loginToken = loginToken;
        body.did = TelephoneUtils.getDeviceID();

        // A fresh id is stamped for each auth attempt, so a retry never reuses an earlier message
        // id.
        socketMessage = new auth(MessageFactory.createMsgId(), from, to, body);
        // lang is set on the message itself, not in the body, after the constructor has run.
        socketMessage.lang = lang;

        return socketMessage;
    }

    /**
     * 认证Message，直接使用传入的token
     * @param from
     * @param token
     * @param to
     * @param reserved
     *            未使用
     * @param presence
     * @param cr
     * @param netType
     * @param clientVersion
     * @param svt
     * @param loginToken
     * @param lang
     * @return
     */
    public static BaseMessage createTcpUpAuthMsg(String from, String token, String to, String reserved, int presence, String cr, String netType,
            String clientVersion, String svt, String loginToken, String lang) {
        // Same checks and body as the uid overload, except that the token is passed in ready-made
        // and not derived from a uid.
        auth socketMessage = null;
        if (TextUtils.isEmpty(to))
            throw new NullPointerException();

        auth.Body body = new auth.Body();
        // The caller's token goes in unchanged, with no emptiness check and no encryption.
        body.token = token;
        body.presence = CommonUtil.getEnStatus(presence);
        body.cr = cr;
        body.netType = netType;
        body.clientVersion = clientVersion;
        // dvc and did both take the same device id, as in the other overload.
        body.dvc = TelephoneUtils.getDeviceID();
        body.svt = svt;
        body.loginToken = loginToken;
        body.did = TelephoneUtils.getDeviceID();

        socketMessage = new auth(MessageFactory.createMsgId(), from, to, body);
        socketMessage.lang = lang;

        return socketMessage;
    }

    /**
     * 创建退出指令
     * 
     * @param from
     * @param did
     * @param sid
     * @param propagation
     * @return
     */
    public static BaseMessage createTcpUpOutMsg(String from, String did, String sid, String propagation) {
        // Builds the logout message for the given sender.
        out socketMessage = null;
        // The sender pin is required; an empty or null from throws a NullPointerException before
        // the body exists.
        if (TextUtils.isEmpty(from))
            throw new NullPointerException();
        out.Body body = new out.Body();
        // propagation is copied only when non-empty; otherwise the body keeps the field's default
        // value.
        if (!TextUtils.isEmpty(propagation)) {
            body.propagation = propagation;
        }
        // The constructor receives did before from. The argument order of the out constructor is
        // kept as written.
        socketMessage = new out(MessageFactory.createMsgId(), did, from, body);

        return socketMessage;
    }

    /**
     * 创建TCP心跳包
     * 
     * @param from
     * @param to
     * @param attaches
     * @return
     */
    public static BaseMessage createHeartbeatMsg(String from, String to, String attaches) {
        client_heartbeat socketMessage = null;
        // The heartbeat body carries the device id and the caller's attaches string. from and to
        // are passed through without checks.
        jd.dd.network.tcp.protocol.up.client_heartbeat.Body clientBody = new jd.dd.network.tcp.protocol.up.client_heartbeat.Body();
        clientBody.did = TelephoneUtils.getDeviceID();
        clientBody.attaches = attaches;
        // Each heartbeat gets its own message id from createMsgId.
        socketMessage = new client_heartbeat(MessageFactory.createMsgId(), from, to, clientBody);
        return socketMessage;
    }

    /**
     * 创建聊天消息并保存，不带贴图
     * 
     * @param myPin
     *            当前用户的pin
     * @param type
     *            消息类型
     * @param msgId
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     *            群ID，非空时为群消息
     * @param toCinfoPin
     * @param toCinfoApp
     * @param dvc
     * @param ts
     * @param sessionType
     * @param content
     * @param mt
     * @param url
     * @param width
     * @param height
     * @param thumbUrl
     * @param localFilePath
     * @param fileType
     * @param md5
     * @param size
     * @param name
     * @param desc
     * @param duration
     * @param format
     * @return
     */
    public static BaseMessage createMessageChat(String myPin, String type, String msgId, String to, String from, String fromApp, String gid,
            String toCinfoPin, String toCinfoApp, String dvc, long ts, int sessionType, String content, int mt, String url, String width,
            String height, String thumbUrl, String localFilePath, String fileType, String md5, long size, String name, String desc, long duration, String format,
            String customData, String itemInfo, String orderId, String orderMsgType) {
        // Delegates to the sticker overload with a null sticker, so the message is built and also
        // saved under myPin.
        return createMessageChat(myPin, type, msgId, to, from, fromApp, gid, toCinfoPin, toCinfoApp, dvc, ts, sessionType, content, mt,
                url, width, height, thumbUrl, localFilePath, fileType, md5, size, name, desc, duration, format, customData, itemInfo, orderId, orderMsgType,
                null);
    }

    /**
     * Persists a message under toPin, which callers pass as the current user's pin. Group
     * messages, as judged by MessageUtil.isGroupMessage, go to GroupMessageDbService; all others
     * go to ChatDbHelper.
     */
    private static void saveMessage(String toPin, BaseMessage baseMessage) {

        if (MessageUtil.isGroupMessage(baseMessage)) {
            GroupMessageDbService.saveChatMessage(toPin, baseMessage);
        } else {
            ChatDbHelper.saveChatMessage(toPin, baseMessage);
        }
    }

    /**
     * Picks the row bean by session id. A non-empty id gives a TbGroupChatMessage with gid set to
     * it; null or empty gives a plain TbChatMessages, so the gid argument decides group versus
     * single.
     */
    public static TbChatMessages createTbChatMessage(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            // The group bean is returned through the TbChatMessages type, so callers fill both
            // kinds through the same fields.
            TbGroupChatMessage tbGroupChatMessage = new TbGroupChatMessage();
            tbGroupChatMessage.gid = sessionId;
            return tbGroupChatMessage;
        }
        return new TbChatMessages();
    }

    /**
     * 创建聊天消息并保存
     * 
     * @param myPin
     *            当前用户的pin
     * @param type
     *            消息类型
     * @param msgId
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     *            群ID，非空时为群消息
     * @param toCinfoPin
     * @param toCinfoApp
     * @param dvc
     * @param ts
     * @param sessionType
     * @param content
     * @param mt
     * @param url
     * @param width
     * @param height
     * @param thumbUrl
     * @param localFilePath
     * @param fileType
     * @param md5
     * @param size
     * @param name
     * @param desc
     * @param duration
     * @param format
     * @param sticker
     * @return
     */
    public static BaseMessage createMessageChat(String myPin, String type, String msgId, String to, String from, String fromApp, String gid,
            String toCinfoPin, String toCinfoApp, String dvc, long ts, int sessionType, String content, int mt, String url, String width,
            String height, String thumbUrl, String localFilePath, String fileType, String md5, long size, String name, String desc, long duration, String format,
            String customData, String itemInfo, String orderId, String orderMsgType, Sticker sticker) {
        // Build and save are split so that createMessageChatWithoutSave can be reused by callers
        // that must not persist.
        BaseMessage baseMessage = createMessageChatWithoutSave(myPin, type, msgId, to, from, fromApp, gid, toCinfoPin, toCinfoApp, dvc, ts,
                sessionType, content, mt, url, width, height, thumbUrl, localFilePath, fileType, md5, size, name, desc, duration, format, customData, itemInfo,
                orderId, orderMsgType, sticker);

        // Saving happens only after the message is fully built, so the stored row has msg_type and
        // all base columns.
        saveMessage(myPin, baseMessage);

        return baseMessage;
    }



    /**
     * @param myPin
     *            当前用户的pin
     * @param type
     *            消息类型
     * @param msgId
     *            消息ID，为空时自动生成
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     *            群ID，非空时为群消息
     * @param toCinfoPin
     * @param toCinfoApp
     * @param dvc
     * @param ts
     * @param sessionType
     * @param content
     * @param mt
     * @param url
     * @param width
     * @param height
     * @param thumbUrl
     * @param localFilePath
     *            文件所在本地SD卡路径
     * @param fileType
     * @param md5
     * @param size
     * @param name
     * @param desc
     * @param duration
     * @param format
     * @param sticker
     *            贴图
     * @return 创建聊天的 chat_message 对象（不保存）
     */
    public static BaseMessage createMessageChatWithoutSave(String myPin, String type, String msgId, String to, String from, String fromApp,
            String gid, String toCinfoPin, String toCinfoApp, String dvc, long ts, int sessionType, String content, int mt, String url,
            String width, String height, String thumbUrl, String localFilePath, String fileType, String md5, long size, String name, String desc, long duration,
            String format, String customData, String itemInfo, String orderId, String orderMsgType, Sticker sticker) {
        // Builds the chat_message and its row bean without touching the database; callers decide
        // whether to save it.
        chat_message socketMessage = null;
        // An empty msgId is replaced here once, so the bean's base columns and the wire message
        // carry the same id.
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        // A non-empty gid makes this a group row bean; the same gid later selects a target app.
        TbChatMessages bean = createTbChatMessage(gid);

        // Holds the type written to the bean's base columns. It equals type except for
        // text_invite.
        String visibleMsgType = type;
        // A switch on a null String throws NullPointerException, so type must not be null. Unknown
        // types reach default and get only base columns.
        switch (type) {
            case "image":
                // Chooses between thumbnail and original fields when a thumbnail exists.
                if (TextUtils.isEmpty(thumbUrl)) {
                    bean.url = url;
                    bean.localFilePath = localFilePath;
                } else {
                    bean.url = thumbUrl;
                    bean.ThumbnailPath = thumbUrl;
                }

                // These three lines run after the branch above and overwrite what it set. The
                // stored url, ThumbnailPath and localFilePath therefore equal the url, thumbUrl
                // and localFilePath arguments whichever branch ran.
                bean.url = url;
                bean.ThumbnailPath = thumbUrl;
                bean.localFilePath = localFilePath;

                // Width and height are stored as the strings given, with no parsing.
                bean.width = width;
                bean.height = height;
                // 发送时的贴图（当前用户输入的表情等）
                bean.sticker = sticker;
                break;
            case "file":
                // File messages carry the metadata the receiver shows and checks: type, md5, byte
                // size, name and description.
                bean.url = url;
                bean.fileType = fileType;
                bean.md5 = md5;
                bean.size = size;
                bean.name = name;
                bean.desc = desc;
                break;
            case "voice":
                // Voice needs the audio url, its duration and its format.
                bean.url = url;
                bean.duration = duration;
                bean.format = format;
                break;
            case "link":
                // A link stores only its url; content is not copied.
                bean.url = url;
                break;
            case "text":
            // text and sys share one branch: both store the content and its mt value.
            case "sys":
                bean.content = content;
                bean.mt = mt;
                break;
            case "template2":
                // The template body comes from app string resources, so the content argument is
                // not used for template2.
                setupTemplateBody(bean);
                break;
            // Example: type "text_invite" sets chat_invite_evaluate to 1 and stores content and mt
            // as for text. fillBaseColumn then writes "text" as the type.
            case "text_invite":
                // 邀评消息按文本消息展示
                bean.chat_invite_evaluate = 1;
                visibleMsgType = "text";
                bean.content = content;
                bean.mt = mt;
                break;
            default:
                break;
        }

        // Base columns are filled after the type-specific fields. For "text_invite" the type
        // column becomes "text".
        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, visibleMsgType, sessionType, toCinfoApp, dvc);
        // msg_type is computed from the current pin and the bean after its base columns are
        // written. It is stored back on the bean before the message wraps it.
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;

        // targetApp stays null for single chats and is looked up from the current user's pin only
        // for group messages.
        String targetApp = null;
        if (!TextUtils.isEmpty(gid)) {
            targetApp = ConfigCenter.getTargetApp(myPin);
        }

        // This constructor overload takes targetApp between from and fromApp. The empty-id
        // fallback repeats the substitution made at the top of the method.
        socketMessage = new chat_message(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId() : msgId, to, ts,
                gid, from, targetApp, fromApp, toCinfoPin, sessionType, bean, toCinfoApp);
        return socketMessage;
    }

    /**
     * Fills a template2 bean: message, title and welcome text come from the application's string
     * resources. A Template built from fixed arguments is attached.
     */
    private static void setupTemplateBody(TbChatMessages bean) {
        TplData.TplDataBean tplDataBean = new TplData.TplDataBean();
        // The strings are read through DDApp.getApplication(), so the template text follows the
        // app's current resources.
        tplDataBean.setMessage(DDApp.getApplication().getString(R.string.exclusive_user_message));
        tplDataBean.setTitle(DDApp.getApplication().getString(R.string.exclusive_user_title));
        tplDataBean.setWelcome(DDApp.getApplication().getString(R.string.exclusive_user_welcome));
        bean.data = new TplData(tplDataBean);
        // The fixed template arguments are passed as written.
        bean.template = new Template("", "40100080", "");
    }

    /**
     * 创建视频消息并保存
     * 
     * @param myPin
     * @param type
     * @param msgId
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     * @param toCinfoPin
     * @param toCinfoApp
     * @param ts
     * @param sessionType
     * @param url
     * @param thumbWidth
     * @param thumbHeight
     * @param thumbUrl
     * @param localFilePath
     * @param size
     * @param duration
     * @param format
     * @param dvc
     * @return
     */
    public static BaseMessage createVideoMessageChat(String myPin, String type, String msgId, String to, String from, String fromApp, String gid,
            String toCinfoPin, String toCinfoApp, long ts, int sessionType, String url, int thumbWidth, int thumbHeight, String thumbUrl,
            String localFilePath, long size, long duration, String format, String dvc) {
        // Video message builder that also saves; it fills media fields only when type is "video".
        chat_message socketMessage = null;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        // A non-empty gid gives a group row bean here too, but no target app is looked up in this
        // builder.
        TbChatMessages bean = createTbChatMessage(gid);
        // Any type other than "video" leaves the bean with base columns only.
        switch (type) {

            case "video":
                // As in the image path, the three assignments after this branch overwrite it. url,
                // ThumbnailPath and localFilePath end up equal to the arguments.
                if (TextUtils.isEmpty(thumbUrl)) {
                    bean.url = url;
                    bean.localFilePath = localFilePath;
                } else {
                    bean.url = thumbUrl;
                    bean.ThumbnailPath = thumbUrl;
                }

                bean.url = url;
                bean.ThumbnailPath = thumbUrl;
                bean.localFilePath = localFilePath;

                // Thumbnail dimensions are ints here, unlike the string width and height of the
                // image builders.
                bean.thumbWidth = thumbWidth;
                bean.thumbHeight = thumbHeight;
                bean.duration = duration;
                bean.size = size;
                bean.format = format;
                break;

            default:
                break;
        }

        // The caller's type string is written as the visible type without mapping.
        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, type, sessionType, toCinfoApp, dvc);
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;
        // This chat_message overload takes no targetApp argument.
        socketMessage = new chat_message(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId()
                : msgId, to, ts, gid, from, fromApp, toCinfoPin, sessionType, bean, toCinfoApp);
        // Saved under myPin, through the group or single store according to the message.
        saveMessage(myPin, socketMessage);
        return socketMessage;
    }

    /**
     * 下发图片的原图片url
     * 
     * @param myPin
     * @param msgId
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     * @param toCinfoPin
     * @param toCinfoApp
     * @param dvc
     * @param ts
     * @param sessionType
     * @param url
     * @param width
     * @param height
     * @param thumbUrl
     * @param localFilePath
     * @param md5
     * @return
     */
    public static BaseMessage createMessageChatImageUrl(String myPin, String msgId, String to, String from, String fromApp, String gid, String toCinfoPin,
            String toCinfoApp, String dvc, long ts, int sessionType, String url, String width, String height, String thumbUrl,
            String localFilePath, String md5) {
        // Image message that carries the original image url; it is built, given a download
        // thumbnail url, and saved.
        chat_message socketMessage = null;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        TbChatMessages bean = createTbChatMessage(gid);
        // The overwrite after this branch leaves url, ThumbnailPath and localFilePath equal to
        // their arguments.
        if (TextUtils.isEmpty(thumbUrl)) {
            bean.url = url;
            bean.localFilePath = localFilePath;
        } else {
            bean.url = thumbUrl;
            bean.ThumbnailPath = thumbUrl;
        }

        bean.url = url;
        bean.ThumbnailPath = thumbUrl;
        bean.localFilePath = localFilePath;

        bean.width = width;
        bean.height = height;

        // The visible type is fixed to "image" whatever the caller wants shown.
        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, "image", sessionType, toCinfoApp, dvc);
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;
        // md5 is set after msg_type is computed, so it is not part of the bean at that step.
        bean.md5 = md5;
        // Runs once the url fields and md5 are in place; it works on the bean's stored thumbnail
        // data.
        CommonUtil.formatDownloadThumbnailUrl(bean);
        // As in the generic builder, a target app is looked up only when gid is non-empty.
        String targetApp = null;
        if (!TextUtils.isEmpty(gid)) {
            targetApp = ConfigCenter.getTargetApp(myPin);
        }

        socketMessage = new chat_message(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId()
                : msgId, to, ts, gid, from, targetApp, fromApp, toCinfoPin, sessionType, bean, toCinfoApp);
        // The saved row comes from the bean after formatDownloadThumbnailUrl has run.
        saveMessage(myPin, socketMessage);

        return socketMessage;
    }

    /**
     * 坐席之间发送图片下发原图
     */
    public static BaseMessage createWorkmateChatImageUrl(String myPin, String msgId, String to, String from, String fromApp, String gid, String toCinfoPin,
            String toCinfoApp, String dvc, long ts, int sessionType, String extra38Msg, String url, String width, String height,
            String thumbUrl, String localFilePath, String md5) {
        // Colleague-to-colleague image with the original url, wrapped in chat_message_43, which
        // also receives dvc.
        chat_message_43 socketMessage = null;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        TbChatMessages bean = createTbChatMessage(gid);
        // The overwrite after this branch leaves url, ThumbnailPath and localFilePath equal to the
        // arguments.
        if (TextUtils.isEmpty(thumbUrl)) {
            bean.url = url;
            bean.localFilePath = localFilePath;
        } else {
            bean.url = thumbUrl;
            bean.ThumbnailPath = thumbUrl;
        }

        bean.url = url;
        bean.ThumbnailPath = thumbUrl;
        bean.localFilePath = localFilePath;
        bean.width = width;
        bean.height = height;

        // The visible type is fixed to "image".
        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, "image", sessionType, toCinfoApp, dvc);
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;
        bean.md5 = md5;
        // Runs after md5 is set, as in createMessageChatImageUrl.
        CommonUtil.formatDownloadThumbnailUrl(bean);

        socketMessage = new chat_message_43(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId()
                : msgId, to, ts, gid, from, fromApp, toCinfoPin, sessionType, bean, toCinfoApp, dvc);
        // Saved through ChatDbHelper directly, skipping the group routing of saveMessage, even
        // when a gid produced a group bean.
        ChatDbHelper.saveChatMessage(myPin, socketMessage);
        return socketMessage;
    }

    /**
     * 创建指定 pid 的聊天消息并保存
     * 
     * @param myPin
     * @param type
     * @param msgId
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     * @param toCinfoPin
     * @param toCinfoApp
     * @param dvc
     * @param ts
     * @param sessionType
     * @param content
     * @param mt
     * @param url
     * @param width
     * @param height
     * @param thumbUrl
     * @param localFilePath
     * @param fileType
     * @param md5
     * @param size
     * @param name
     * @param desc
     * @param duration
     * @param format
     * @param pid
     * @return
     */
    public static BaseMessage createMessageChatWithPid(String myPin, String type, String msgId, String to, String from, String fromApp, String gid,
            String toCinfoPin, String toCinfoApp, String dvc, long ts, int sessionType, String content, int mt, String url, String width,
            String height, String thumbUrl, String localFilePath, String fileType, String md5, long size, String name, String desc, long duration, String format,
            String customData, String itemInfo, String orderId, String orderMsgType, long pid) {
        // Builds and saves a chat message whose bean carries the given pid.
        chat_message socketMessage = null;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        // visibleMsgType never changes in this builder; it stays equal to type.
        String visibleMsgType = type;
        TbChatMessages bean = createTbChatMessage(gid);
        switch (type) {
            case "image":
                // The overwrite after this branch leaves url, ThumbnailPath and localFilePath
                // equal to the arguments.
                if (TextUtils.isEmpty(thumbUrl)) {
                    bean.url = url;
                    bean.localFilePath = localFilePath;
                } else {
                    bean.url = thumbUrl;
                    bean.ThumbnailPath = thumbUrl;
                }

                bean.url = url;
                bean.ThumbnailPath = thumbUrl;
                bean.localFilePath = localFilePath;
                bean.width = width;
                bean.height = height;
                break;
            case "voice":
                bean.url = url;
                bean.duration = duration;
                bean.format = format;
                break;
            case "text":
                // Unlike the generic builder, text here also stores url, and there is no sys,
                // template2 or text_invite case.
                bean.content = content;
                bean.mt = mt;
                bean.url = url;
                break;
            case "file":
                bean.url = url;
                bean.fileType = fileType;
                bean.md5 = md5;
                bean.size = size;
                bean.name = name;
                bean.desc = desc;
                break;
            case "link":
                bean.url = url;
                break;
            default:
                break;
        }

        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, visibleMsgType, sessionType, toCinfoApp, dvc);
        // pid is written after fillBaseColumn and before msg_type is computed.
        bean.pid = pid;
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;

        // The constructor without targetApp is used, so no target app is sent even for group
        // messages.
        socketMessage =
                new chat_message(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId() : msgId, to, ts, gid,
                        from, fromApp, toCinfoPin, sessionType, bean, toCinfoApp);
        // Saved through the group or single routing of saveMessage.
        saveMessage(myPin, socketMessage);
        return socketMessage;
    }

    /**
     * 坐席之间发送消息
     * 
     * @param myPin
     * @param type
     * @param msgId
     * @param to
     * @param from
     * @param fromApp
     * @param gid
     * @param toCinfoPin
     * @param toCinfoApp
     * @param dvc
     * @param ts
     * @param sessionType
     * @param content
     * @param url
     * @param width
     * @param height
     * @param thumbnail_url
     * @param localFilePath
     * @param fileType
     * @param md5
     * @param size
     * @param name
     * @param desc
     * @param duration
     * @param format
     * @return
     */
    public static BaseMessage createWorkmateMessageChat(String myPin, String type, String msgId, String to, String from, String fromApp, String gid,
            String toCinfoPin, String toCinfoApp, String dvc, long ts, int sessionType, String content, String url, String width, String height,
            String thumbnail_url, String localFilePath, String fileType, String md5, long size, String name, String desc, long duration, String format,
            String customData, String itemInfo, String orderId, String orderMsgType) {
        // Colleague-to-colleague message wrapped in chat_message_43, which takes dvc as its last
        // argument.
        chat_message_43 socketMessage = null;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        TbChatMessages bean = createTbChatMessage(gid);
        switch (type) {
            case "image":
                // Images set thumbnail, thumbnail_url and ThumbnailPath all to the one thumbnail
                // argument; no thumbnail-or-original branch is used.
                bean.url = url;
                bean.localFilePath = localFilePath;
                bean.thumbnail = thumbnail_url;
                bean.thumbnail_url = thumbnail_url;
                bean.ThumbnailPath = thumbnail_url;
                bean.width = width;
                bean.height = height;
                break;
            case "video":
                // Video stores the thumbnail in thumbnail and thumbnail_url only, leaving
                // ThumbnailPath unset. It uses the string width and height.
                bean.url = url;
                bean.localFilePath = localFilePath;
                bean.thumbnail = thumbnail_url;
                bean.thumbnail_url = thumbnail_url;
                bean.width = width;
                bean.height = height;
                bean.size = size;
                bean.format = format;
                bean.duration = duration;
                break;
            case "voice":
                bean.url = url;
                bean.duration = duration;
                bean.format = format;
                break;
            case "text":
                // Text stores content only; this builder has no mt parameter.
                bean.content = content;
                break;
            case "file":
                bean.url = url;
                bean.fileType = fileType;
                bean.md5 = md5;
                bean.size = size;
                bean.name = name;
                bean.desc = desc;
                break;
            default:
                break;
        }
        // The caller's type is used as the visible type unchanged.
        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, type, sessionType, toCinfoApp, dvc);
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;

        socketMessage =
                new chat_message_43(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId()
                        : msgId, to, ts, gid, from, fromApp, toCinfoPin, sessionType, bean, toCinfoApp, dvc);
        // Saved through saveMessage, so a non-empty gid sends the row to the group store.
        saveMessage(myPin, socketMessage);
        return socketMessage;
    }

    /**
     * 坐席之间发送消息，可带贴图，按单聊消息保存
     */
    public static BaseMessage createWorkmateMessageChat(String myPin, String type, String msgId, String to, String from, String fromApp, String gid,
            String toCinfoPin, String toCinfoApp, String dvc, long ts, int sessionType, String content, String url, String width, String height,
            String thumbnail_url, String localFilePath, String fileType, String md5, long size, String name, String desc, long duration, String format,
            String customData, String itemInfo, String orderId, String orderMsgType, Sticker sticker) {
        // Sticker variant of the colleague builder. It differs in building a single-chat bean and
        // saving straight to ChatDbHelper.
        chat_message_43 socketMessage = null;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        // Always a plain TbChatMessages: gid does not select the group bean here, though it is
        // still passed to the message.
        TbChatMessages bean = new TbChatMessages();
        switch (type) {
            case "image":
                bean.url = url;
                bean.localFilePath = localFilePath;
                bean.thumbnail = thumbnail_url;
                bean.thumbnail_url = thumbnail_url;
                bean.ThumbnailPath = thumbnail_url;
                bean.width = width;
                bean.height = height;
                // 发送时的贴图（当前用户输入的表情等）
                bean.sticker = sticker;
                break;
            case "video":
                bean.url = url;
                bean.localFilePath = localFilePath;
                bean.thumbnail = thumbnail_url;
                bean.thumbnail_url = thumbnail_url;
                bean.width = width;
                bean.height = height;
                bean.size = size;
                bean.format = format;
                bean.duration = duration;
                break;
            case "voice":
                bean.url = url;
                bean.duration = duration;
                bean.format = format;
                break;
            case "text":
                bean.content = content;
                break;
            case "file":
                bean.url = url;
                bean.fileType = fileType;
                bean.md5 = md5;
                bean.size = size;
                bean.name = name;
                bean.desc = desc;
                break;
            default:
                break;
        }

        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, type, sessionType, toCinfoApp, dvc);
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;

        socketMessage =
                new chat_message_43(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId()
                        : msgId, to, ts, gid, from, fromApp, toCinfoPin, sessionType, bean, toCinfoApp, dvc);
        // Always saved through ChatDbHelper, matching the single-chat bean built above.
        ChatDbHelper.saveChatMessage(myPin, socketMessage);
        return socketMessage;
    }

    /**
     * Colleague video message wrapped in a staff_message, not a chat_message_43, then saved.
     */
    public static BaseMessage createVideoWorkmateMessageChat(String myPin, String type, String msgId, String to, String from, String fromApp,
            String gid, String toCinfoPin, String toCinfoApp, long ts, int sessionType, String url, int thumbWidth, int thumbHeight,
            String thumbUrl, String localFilePath, long size, long duration, String format, String dvc) {
        BaseMessage socketMessage;
        if (TextUtils.isEmpty(msgId))
            msgId = MessageFactory.createMsgId();

        TbChatMessages bean = createTbChatMessage(gid);
        // Only "video" fills media fields; thumbnail, thumbnail_url and ThumbnailPath all receive
        // thumbUrl.
        switch (type) {
            case "video":
                bean.url = url;
                bean.localFilePath = localFilePath;
                bean.thumbnail = thumbUrl;
                bean.thumbnail_url = thumbUrl;
                bean.ThumbnailPath = thumbUrl;
                bean.thumbWidth = thumbWidth;
                bean.thumbHeight = thumbHeight;
                bean.size = size;
                bean.format = format;
                bean.duration = duration;
                break;

            default:
                break;
        }
        // The visible type column is written as "image" even though the fields are video fields.
        bean.fillBaseColumn(myPin, msgId, from, fromApp, toCinfoPin, "image", sessionType, toCinfoApp, dvc);
        int myMessageType = CommonUtil.getMsgType(myPin, bean);
        bean.msg_type = myMessageType;

        // staff_message takes no targetApp and no dvc argument; the device id reaches only the
        // bean's base columns.
        socketMessage =
                new staff_message(TextUtils.isEmpty(msgId) ? MessageFactory.createMsgId()
                        : msgId, to, ts, gid, from, fromApp, toCinfoPin, sessionType, bean, toCinfoApp);
        // Saved through the group or single routing of saveMessage.
        saveMessage(myPin, socketMessage);
        return socketMessage;
    }

    /**
     * 发送消息已收回执
     * 
     * @param from
     * @param to
     * @param sender
     * @param app
     * @param mid
     * @return
     */
    public static BaseMessage createMessageReadReceipt(String from, String to, String sender, String app, long mid) {
        // Receive acknowledgement for one single-chat message. The protocol takes a list, so a
        // one-element list is built.
        ArrayList<msg_receive_ack.Body> messgaeBodies = new ArrayList<msg_receive_ack.Body>();
        msg_receive_ack.Body bd = new msg_receive_ack.Body();
        bd.sender = sender;
        bd.app = app;
        bd.mid = mid;
        // The ack body carries this device's id next to the sender, app and message id.
        bd.did = TelephoneUtils.getDeviceID();
        messgaeBodies.add(bd);

        return new msg_receive_ack(MessageFactory.createMsgId(), from, to, messgaeBodies);
    }

    /**
     * 发送群消息已收回执
     * 
     * @param from
     * @param to
     * @param sender
     * @param app
     * @param mid
     * @param gid
     * @return
     */
    public static BaseMessage createGroupMessageReadReceipt(String from, String to, String sender, String app, long mid, String gid) {
        // Same as the single-chat ack, plus the group id in the body.
        ArrayList<msg_receive_ack.Body> messgaeBodies = new ArrayList<msg_receive_ack.Body>();
        msg_receive_ack.Body bd = new msg_receive_ack.Body();
        bd.sender = sender;
        bd.app = app;
        bd.mid = mid;
        bd.gid = gid;
        bd.did = TelephoneUtils.getDeviceID();
        messgaeBodies.add(bd);

        return new msg_receive_ack(MessageFactory.createMsgId(), from, to, messgaeBodies);
    }

    /**
     * 创建获取服务器时间请求
     * 
     * @param from
     * @param to
     * @return
     */
    public static BaseMessage createServerSystemTimeGet(String from, String to) {
        // Request for the server's system time; it carries only the id and the two endpoints.
        BaseMessage message = new iq_system_time_get(MessageFactory.createMsgId(), from, to);
        return message;
    }

    /**
     * 创建阅读消息[通知]
     * 
     * @param from
     * @param to
     * @param readMessage
     * @return
     */
    public static BaseMessage createReadMsgNotify(String from, String to, List<msg_read_ack.BodyRead> readMessage) {
        // Read notification for the given list; the last constructor argument is passed as null.
        return new msg_read_ack(MessageFactory.createMsgId(), from, to, readMessage, null);
    }

    /**
     * 创建名片请求
     * 
     * @param from
     * @param to
     * @param cards
     * @return
     */
    public static BaseMessage createGetCardMsg(String from, String to, ArrayList<get_card.Body> cards) {
        // Card request for the listed entries; the list is passed through as given.
        return new get_card(MessageFactory.createMsgId(), from, to, cards);
    }

    /**
     * 设置语言
     * 
     * @param from
     *            发送方
     * @param to
     *            接收方
     * @param lang
     *            请求语言
     * @return
     */
    public static BaseMessage createSetLangMsg(String from, String to, String lang) {
        // Language setting request; lang travels as the request value.
        return new set_lang(MessageFactory.createMsgId(), from, to, lang);
    }

    /**
     * 创建聊天翻译 消息
     * 
     * @param from
     * @param to
     * @param uid
     * @param sessionId
     * @param msgs
     * @return
     */
    public static BaseMessage createChatTranslateMsg(String from, String to, String uid, String sessionId, List<chat_translate.Msg> msgs) {
        // Translation request covering the given messages of one session for the given uid.
        return new chat_translate(MessageFactory.createMsgId(), from, to, uid, sessionId, msgs);
    }

    /**
     * Generic event message; the parameter named Tocinfo is forwarded in its position without
     * checks.
     */
    public static BaseMessage createTcpUpEvent(String from, String to, String Tocinfo, String aid, TcpUpEvent.Body body) {
        return new TcpUpEvent(MessageFactory.createMsgId(), from, to, Tocinfo, aid, body);
    }

    /**
     * 人转人协议
     */
    public static BaseMessage createTransferUser(String from, String to, String creds, String cappId, String customer, String waiter, String reason) {
        // Customer-to-agent transfer: customer, waiter, customer app id and reason go in the body,
        // and creds goes to the constructor.
        transfer_user.Body body = new transfer_user.Body();
        body.customer = customer;
        body.waiter = waiter;
        body.cappId = cappId;
        body.reason = reason;
        return new transfer_user(MessageFactory.createMsgId(), from, to, creds, body);
    }

    /**
     * 人转组
     *
     * @param from
     * @param to
     * @param creds
     * @param customer
     * @param wappId
     * @param cappId
     * @param groupId
     * @param venderId
     * @param reason
     * @param ext
     * @return
     */
    public static BaseMessage createTransferGroup(String from, String to, String creds, String customer, String wappId, String cappId, String groupId,
            String venderId, String reason, String ext) {
        // Customer-to-group transfer; every body field is copied from the arguments without
        // validation.
        chat_transfer_group.Body body = new chat_transfer_group.Body();
        body.customer = customer;
        body.wappId = wappId;
        body.cappId = cappId;
        body.groupId = groupId;
        body.venderId = venderId;
        body.reason = reason;
        body.ext = ext;
        return new chat_transfer_group(MessageFactory.createMsgId(), from, to, creds, body);
    }

    /**
     * 主动邀评协议
     */
    public static BaseMessage createEvaluateRequest(String from, String to, String aid, String msg, String customer) {
        // The aid parameter is stored as the body's appId.
        chat_invite_evaluate.Body body = new chat_invite_evaluate.Body();
        body.customer = customer;
        body.msg = msg;
        body.appId = aid;
        return new chat_invite_evaluate(MessageFactory.createMsgId(), from, to, body);
    }


    /**
     * 获取可转接的组
     */
    public static BaseMessage createGetTransferGroup(String from, String to, String aid, String customer) {
        // The aid parameter is stored as the body's cappId.
        chat_get_transfer_group.Body body = new chat_get_transfer_group.Body();
        body.customer = customer;
        body.cappId = aid;
        return new chat_get_transfer_group(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * 创建通知类型
     * 
     * @param from
     * @param to
     * @return
     */
    public static BaseMessage createGetNoticeType(String from, String to, String type) {
        // Notice-type request for the given type string.
        BaseMessage message = new get_new_notice_type(MessageFactory.createMsgId(), from, to, type);
        return message;
    }

    /**
     * 通知服务器修改自己状态
     * 
     * @param from
     * @param to
     * @param status
     * @return
     */
    public static BaseMessage createWaiterStatusSwitch(String from, String to, int status) {
        // The numeric status is sent unchanged; no range is checked here.
        waiter_status_switch.Body body = new waiter_status_switch.Body();
        body.status = status;
        BaseMessage message = new waiter_status_switch(MessageFactory.createMsgId(), from, to, body);
        return message;
    }

    /**
     * 通知服务器订阅好友状态消息
     * 
     * @param from
     * @param to
     * @param pins
     * @return
     */
    public static BaseMessage createStatusSub(String from, String to, ArrayList<status_sub.Body> pins) {
        // Status subscription for the given list of pins.
        status_sub message = new status_sub(MessageFactory.createMsgId(), from, to, pins);
        return message;
    }

    /**
     * Adds the pin with its nickname to the blacklist.
     */
    public static BaseMessage createPushIntoBlacklist(String from, String to, String pin, String nickname) {
        push_into_blacklist.Body body = new push_into_blacklist.Body();
        body.pin = pin;
        body.nickname = nickname;
        return new push_into_blacklist(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * Adds a contact under a label. app is copied only when non-empty, so otherwise the body keeps
     * its default.
     */
    public static BaseMessage createAddContact(String from, String to, String labelId, String pin, String app) {
        set_roster.Body body = new set_roster.Body();
        body.pin = pin;
        body.labelId = labelId;
        if (!TextUtils.isEmpty(app)) {
            body.app = app;
        }
        return new set_roster(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * kind 0 and ver 1L are fixed values. The constructor receives to before from.
     */
    public static BaseMessage createGetLabels(String from, String to) {
        get_labels.Body body = new get_labels.Body();
        body.kind = 0;
        body.ver = 1L;
        return new get_labels(MessageFactory.createMsgId(), to, from, body);
    }

    /**
     * Creates a label. The second constructor argument is the account id looked up from the sender
     * pin through WaiterManager, so the caller supplies no receiver.
     */
    public static BaseMessage createSetLabel(String from, String name, String labelId) {
        set_label.Body body = new set_label.Body();
        body.kind = 0;
        body.name = name;
        // seq is fixed at 1 and kind at 0 for every label created here.
        body.seq = 1;
        body.labelId = labelId;
        return new set_label(MessageFactory.createMsgId(), WaiterManager.getInstance().getAidByPin(from), from, body);
    }

    /**
     * The receiver is again the account id looked up from the sender pin.
     */
    public static BaseMessage removeRosterLabel(String from, String labelId) {
        remove_roster_label.Body body = new remove_roster_label.Body();
        body.labelId = labelId;
        return new remove_roster_label(MessageFactory.createMsgId(), WaiterManager.getInstance().getAidByPin(from), from, body);
    }

    /**
     * Removes a contact from a label; pin, labelId and app go into the body as given.
     */
    public static BaseMessage createRemoveRoster(String from, String pin, String labelId, String app) {
        remove_roster.Body body = new remove_roster.Body();
        body.pin = pin;
        body.labelId = labelId;
        body.app = app;
        return new remove_roster(MessageFactory.createMsgId(), WaiterManager.getInstance().getAidByPin(from), from, body);
    }

    /**
     * Roster request for the given labels; as in createGetLabels, to is passed before from.
     */
    public static BaseMessage createGetRosters(String from, String to, List<get_rosters.Body.Label> labels) {
        get_rosters.Body body = new get_rosters.Body();
        body.labels = labels;
        return new get_rosters(MessageFactory.createMsgId(), to, from, body);
    }


    /**
     * Removes the pin and nickname from the blacklist.
     */
    public static BaseMessage createRemoveFromBlacklist(String from, String to, String pin, String nickname) {
        remove_from_blacklist.Body body = new remove_from_blacklist.Body();
        body.pin = pin;
        body.nickname = nickname;
        return new remove_from_blacklist(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * 通知未读消息
     * 
     * @param from
     * @param to
     * @return
     */
    public static BaseMessage createPushUnread(String from, String to, String sender) {
        // Unread push for the given sender.
        return new push_unread(MessageFactory.createMsgId(), from, to, sender);
    }

    /**
     * 获取新组信息
     * 
     * @param from
     * @param to
     * @return
     */
    public static BaseMessage createOrgNew(String from, String to, String sender, String oid, String visitId) {
        // Org request carrying the sender, org id and visit id.
        return new org_new(MessageFactory.createMsgId(), from, to, sender, oid, visitId);
    }

    /**
     * Whole-blacklist request with no body.
     */
    public static BaseMessage create_all_black_list(String from, String to) {
        return new all_black_list(MessageFactory.createMsgId(), from, to);
    }

    /**
     * Starred-flag lookup for the listed uids.
     */
    public static BaseMessage create_get_customer_starred_flag(String from, String to, ArrayList<get_customer_starred_flag.Body> uids) {
        return new get_customer_starred_flag(MessageFactory.createMsgId(), from, to, uids);
    }

    /**
     * Sets the starred flag with a body built by the caller.
     */
    public static BaseMessage create_set_customer_starred_flag(String from, String to, set_customer_starred_flag.Body body) {
        return new set_customer_starred_flag(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * User info request with no body.
     */
    public static BaseMessage createGetUserInfo(String from, String to) {
        return new get_user_info(MessageFactory.createMsgId(), from, to);
    }

    /**
     * Agent info request with no body.
     */
    public static BaseMessage createGetWaiterInfo(String from, String to) {
        return new get_waiter_info(MessageFactory.createMsgId(), from, to);
    }

    /**
     * Status query for the listed uids.
     */
    public static BaseMessage createStatus(String from, String to, ArrayList<status.Body> uids) {
        return new status(MessageFactory.createMsgId(), from, to, uids);
    }

    /**
     * 搜索
     * 
     * @param from
     *            发送人tcp_pin
     * @param to
     *            目标人
     * @param keyWord
     *            关键字
     * @param offset
     *            偏移量
     * @return
     */
    public static BaseMessage createSearch(String from, String to, String keyWord, long offset) {
        // Search by keyword from the given offset.
        return new search(MessageFactory.createMsgId(), from, to, keyWord, offset);
    }

    /**
     * 全网搜索，每页100条
     *
     * @param from     发送人tcp_pin
     * @param to       目标人
     * @param keyWord
     *            关键字
     * @param curFrom
     *            偏移量
     * @param wapp
     */
    public static BaseMessage createUniverseSearch(String from, String to, String keyWord, long curFrom, int wapp) {
        // After curFrom the literals 0 and 100 are passed in that order; 100 is the page size,
        // then wapp follows.
        return new search_universe(MessageFactory.createMsgId(), from, to, keyWord, curFrom, 0, 100, wapp);
    }

    /**
     * 全网搜索聊天记录，每页200条
     *
     * @param from 发送人tcp_pin
     * @param to   目标人
     */
    public static BaseMessage createUniverseSearchChats(String from, String to, String keyWord, long curFrom, int wapp) {
        // Chat-record search: 200 per page, followed by the fixed literals 0, 1 and 2 as written.
        return new search_universe_global(MessageFactory.createMsgId(), from, to, keyWord, curFrom, wapp, 200, 0, 1, 2);
    }

    /**
     * 新的协议单个聊天内容记录
     *
     * @param from
     * @param to
     * @param keyWord
     * @param aid
     * @param uid
     * @param curFrom
     * @param wapp
     * @return
     */
    public static BaseMessage createSingleUniverseSearchChats(String from, String to, String keyWord, String aid, String uid, long curFrom, int wapp) {
        // Search within one conversation picked by aid and uid: 50 per page, followed by the fixed
        // literals 0, 1 and 1.
        return new search_universe_global(MessageFactory.createMsgId(), from, to, keyWord, aid, uid, curFrom, wapp, 50, 0, 1, 1);
    }

    /**
     * 搜索（新协议），每页100条
     * 
     * @param from
     *            发送人tcp_pin
     * @param to
     *            目标人
     * @param keyWord
     *            关键字
     * @param curFrom
     *            偏移量
     * @param wapp
     * @return
     */
    public static BaseMessage createSearchNew(String from, String to, String keyWord, long curFrom, int wapp) {
        // Same page arguments as createUniverseSearch (0 and 100), with a trailing -1 passed as
        // written.
        return new search_new(MessageFactory.createMsgId(), from, to, keyWord, curFrom, 0, 100, wapp, -1);
    }

    /**
     * @param from
     * @param to
     * @return
     */
    public static BaseMessage createChatSessionLog(String from, String to, boolean bAll) {
        // Session log request; bAll is forwarded unchanged.
        return new chat_session_log(MessageFactory.createMsgId(), from, to, bAll);
    }

    /**
     * 创建拉取请求
     * 
     * @param from
     * @param to
     * @param sid
     * @param aid
     * @param pid
     * @param mid
     * @param sessionType
     * @return
     */
    public static BaseMessage createPullMessage(String from, String to, String sid, String aid, String pid, String mid, int sessionType) {
        // Pull request; to is passed before from, then the session, app, pid and mid strings and
        // the session type.
        return new pull(MessageFactory.createMsgId(), to, from, sid, aid, pid, mid, sessionType);
    }

    /**
     * 创建 Set 系统配置 消息
     */
    public static BaseMessage createSetSysSettingMessage(String from, String to, ArrayList<set_sys_setting.Value> values) {
        // Sets the given system setting values.
        return new set_sys_setting(MessageFactory.createMsgId(), from, to, values);
    }

    /**
     * 获取群成员
     */
    public static BaseMessage createGetGroupMembersMessage(String from, String to, String gid) {
        // The group id takes the receiver slot. The sender block is built from the to pin and that
        // pin's target app.
        return new get_group_members(MessageFactory.createMsgId(), from, gid,
                MessageUtil.fillFromBody(to, ConfigCenter.getTargetApp(to)));
    }

    public static BaseMessage createGetGroupInfoMessage(String from, String to, List<String> gid, long ats) {
        // Group info for a list of group ids; ats is passed through after the sender block.
        return new get_group_info(MessageFactory.createMsgId(), from, gid,
                MessageUtil.fillFromBody(to, ConfigCenter.getTargetApp(to)), ats);
    }

    /**
     * 创建 Get 系统配置 消息
     */
    public static BaseMessage createGetSysSettingMessage(String from, String to, String sender) {
        // Reads the system settings for the given sender.
        return new get_sys_setting(MessageFactory.createMsgId(), from, to, sender);
    }

    /**
     * 创建设置个人资料Message
     * 
     * @param from
     *            ：消息发送者
     * @param body
     *            ：set_user_info.Body消息对象
     * @return BaseMessage对象，转json字符串后，即可直接发送。
     */
    public static BaseMessage createSetUserInfoMessage(String from, String to, set_user_info.Body body) {
        // Sends the caller's user info body unchanged.
        return new set_user_info(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * 禁言组成员
     * 
     * @param from
     * @param sessionId
     * @param gt
     * @param use
     * @return
     */
    public static BaseMessage createGroupBan(String from, String sessionId, String gt, int use, List<member> members) {
        // The sender block pairs the from pin with its target app from ConfigCenter. use and the
        // member list go to the constructor unchanged.
        return new group_ban(MessageFactory.createMsgId(), MessageUtil.fillFromBody(from, ConfigCenter.getTargetApp(from)),
                sessionId, gt, use, members);
    }

    /**
     * 删除组成员
     */
    public static BaseMessage createDeleteGroupMember(String from, String sessionId, String gt, List<member> members) {
        // Removes the listed members from the group named by sessionId; the sender block is built
        // as in createGroupBan.
        return new down_group_member_delete(MessageFactory.createMsgId(), MessageUtil.fillFromBody(from, ConfigCenter.getTargetApp(from)),
                sessionId, gt, members);
    }

    /**
     * 退出组
     */
    public static BaseMessage createGroupOut(String from, String sessionId, String gt) {
        // Leaves the group; only the sender block, sessionId and gt are sent.
        return new down_group_out(MessageFactory.createMsgId(), MessageUtil.fillFromBody(from, ConfigCenter.getTargetApp(from)),
                sessionId, gt);
    }

    /**
     * 邀请组成员
     */
    public static BaseMessage createInviteGroupMember(String from, String sessionId, String gt, List<member> members) {
        // Invites the listed members; the sender block is built as in the other group builders.
        return new get_group_invite(MessageFactory.createMsgId(), MessageUtil.fillFromBody(from, ConfigCenter.getTargetApp(from)),
                sessionId, gt, members);
    }

    /**
     * 创建设置备注Message
     * 
     * @param from
     *            ：消息发送者
     * @param to
     *            ：消息接受者
     * @param body
     *            ：modify_roster.Body消息对象
     * @return BaseMessage对象，转json字符串后，即可直接发送。
     */
    public static BaseMessage createSetUserInfoRemarksMessage(String from, String to, modify_roster.Body body) {
        // Sends the caller's remark body unchanged.
        return new modify_roster(MessageFactory.createMsgId(), from, to, body);
    }

    /**
     * 撤回消息
     * 
     * @param fid
     * @param from
     * @param sessionUid
     * @param app
     * @param deviceCode
     * @param uuid
     * @param mid
     * @return
     */
    public static BaseMessage createRevokeMessage(String fid, String from, String sessionUid, String app, String deviceCode, String uuid, long mid) {
        // The caller's fid is used as the message id, so no new id is generated. The receiver is
        // the account id for the from pin.
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = uuid;
        body.mid = mid;
        body.deviceCode = deviceCode;
        // sessionUid and app go to the constructor alongside the body.
        return new revoke_message(fid, WaiterManager.getInstance().getAidByPin(from), from, sessionUid, app, body);
    }

    /**
     * 组消息撤回
     */
    public static BaseMessage createGroupRevokeMsg(String appId, String to, String uuid, long mid, String gid) {
        // Group revoke: appId takes the id slot, the account id comes from the to pin, and the
        // sender block is built from to with its target app.
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = uuid;
        body.mid = mid;
        return new revoke_message(appId, WaiterManager.getInstance().getAidByPin(to), MessageUtil.fillFromBody(to, ConfigCenter.getTargetApp(to)), gid, body);
    }

    /**
     * 组消息删除
     */
    public static BaseMessage createGroupDeleteMsg(String appId, String to, Long mid, int sessionGroup, String sessionId,
            String uuid, String gid) {
        // The delete body lists exactly one message, identified by uuid and mid.
        delete_message.Body body = new delete_message.Body();
        body.sessionGroup = sessionGroup;
        body.sessionId = sessionId;
        body.msgs = new ArrayList<delete_message.Message>();
        delete_message.Message msg = new delete_message.Message();
        msg.uuid = uuid;
        msg.mid = mid;
        body.msgs.add(msg);
        // mid is passed to the constructor as well as stored in the body entry.
        return new delete_message(appId, WaiterManager.getInstance().getAidByPin(to), mid, MessageUtil.fillFromBody(to, ConfigCenter.getTargetApp(to)), gid, body);
    }

    public static BaseMessage createCheckSessionRead(String from, String pin, String app,
            String sessionSuffix) {
        // Builds a read-state check for one single-chat session.
        check_session_read.Body body = new check_session_read.Body();
        BaseMessage.Uid uid = new BaseMessage.Uid();
        uid.app = app;
        uid.pin = pin;
        body.uid = uid;
        // sessionGroup is fixed at 1 for this check.
        body.sessionGroup = 1;
        // sessionId 格式：pin:app:后缀
        body.sessionId = pin.toLowerCase() + ":" + app + ":" + sessionSuffix;
        // The receiver is the account id looked up from the from pin.
        return new check_session_read(MessageFactory.createMsgId(), WaiterManager.getInstance().getAidByPin(from), from, body);
    }

    public static BaseMessage createGroupSetMessage(String fid, String gid, String vid, int appId, String vender, String staff, String hostServ) {
        // The sender block is built from fid and its target app; the group, vendor, staff and host
        // values are passed through unchanged.
        return new down_get_group_set(MessageFactory.createMsgId(), MessageUtil.fillFromBody(fid, ConfigCenter.getTargetApp(fid)), gid, vid, appId, vender, staff, hostServ);
    }
}
