/*
 * Builds analytics payloads for chat traffic, connection attempts, SDK start, push-opened chats
 * and UI clicks, serializes each to JSON through the shared Gson instance, and passes it to
 * StaticUtil.onEvent under a fixed event id. There are two payload styles: typed parameter objects
 * (TSendPointParams, TReceiveMsgPointParams, ConnectPointParams) for message and connection
 * events, and a plain map built by createBase for UI events. All methods are static and keep no
 * state besides TAG, so they can be called in any order. The reporting work of each public method
 * runs inside a try block that logs the exception, so a reporting failure does not reach the
 * caller.
 */
package jd.dd.mta;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.params.ConnectPointParams;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.mta.params.TSendPointParams;
import jd.dd.network.NetUtils;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.dns.InetAddressUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

/**
 * 消息打点相关
 */
public class MtaService {
    /**
     * Log tag shared by every method here; it resolves to the simple class name "MtaService".
     */
    private static final String TAG = MtaService.class.getSimpleName();

    /**
     * Reports an outgoing message only when its type is one of five chat-like types, for example
     * "chat_message" or "send_sts_msg"; any other type, such as "ack", produces no event. The
     * whole message is wrapped under ptype "clientSendChatMsg" and reported in category
     * "DongdongChat_Main".
     */
    public static void sendMsgPoint(BaseMessage message) {
        if (message == null) {
            return;
        }
        try {
            // The check calls equals on message.type, so a null type raises a NullPointerException
            // that the catch below logs, and no event is sent.
            if (message.type.equals("chat_message") || message.type.equals("staff_message")
                    || message.type.equals("leave_msg") || message.type.equals("chat_leave_msg")
                    || message.type.equals("send_sts_msg")) {
                TSendPointParams paramsBase = new TSendPointParams();
                // setParams receives the raw message object, so the JSON contains whatever fields
                // Gson serializes from that message.
                paramsBase.setParams("clientSendChatMsg", message);

                String params = BaseGson.instance().gson().toJson(paramsBase);
                LogUtils.v(TAG, String.format("Thread[%s]DongdongChat_ClientSendChatMsg: %s", Thread.currentThread().getId(), params));
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientSendChatMsg", params, "DongdongChat_Main");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports acknowledgements. It uses the same ptype "clientSendChatMsg" as sendMsgPoint, and
     * only the event id ending in "ACK" tells the two apart. TextUtils.equals tolerates a null
     * type, which simply yields no event.
     */
    public static void ackMsgPoint(BaseMessage message) {
        if (message == null) {
            return;
        }
        try {
            if (TextUtils.equals(message.type, "ack")) {
                TSendPointParams paramsBase = new TSendPointParams();
                paramsBase.setParams("clientSendChatMsg", message);

                String params = BaseGson.instance().gson().toJson(paramsBase);

                // The verbose log label matches the one in sendMsgPoint, so logs alone cannot tell
                // an ack from a send; only the reported event id differs.
                LogUtils.v(TAG, String.format("Thread[%s]DongdongChat_ClientSendChatMsg: %s", Thread.currentThread().getId(), params));
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientSendChatMsgACK", params, "DongdongChat_Main");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Unlike the send and receive paths, there is no type filter: any non-null stored message row
     * is reported under ptype "clientRecChatMsgOnVoice", with event
     * "DongdongChat_ClientRecChatMsgGetNotice" in category "DongdongChat_Notice".
     */
    public static void getNoticePoint(TbChatMessages tbChatMessages) {
        if (tbChatMessages == null) {
            return;
        }
        try {
            TReceiveMsgPointParams paramsBase = new TReceiveMsgPointParams();
            paramsBase.setParams("clientRecChatMsgOnVoice", tbChatMessages);

            String params = BaseGson.instance().gson().toJson(paramsBase);

            LogUtils.v(TAG, String.format("Thread[%s]DongdongChat_ClientSendChatMsg: %s", Thread.currentThread().getId(), params));
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientRecChatMsgGetNotice", params, "DongdongChat_Notice");
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports receipt of the same five message types that sendMsgPoint accepts. Here the receive
     * bean is filled field by field instead of passing the message to setParams, so only the
     * listed fields reach the JSON.
     */
    public static void receiveMsgPoint(BaseMessage message) {
        if (message == null) {
            return;
        }
        try {
            if (message.type.equals("chat_message") || message.type.equals("staff_message")
                    || message.type.equals("leave_msg") || message.type.equals("chat_leave_msg")
                    || message.type.equals("send_sts_msg")) {
                TReceiveMsgPointParams paramsBase = new TReceiveMsgPointParams();

                TReceiveMsgPointParams.ParamsBean paramsBean = new TReceiveMsgPointParams.ParamsBean();
                paramsBean.setId(message.id);
                // The receiving side is always labelled "android", with this app's version and
                // device id, so the bean describes the local client as the recipient.
                paramsBean.setToClientType("android");
                paramsBean.setToClientVersion(TelephoneUtils.getVersionCodeName(DDApp.getApplication()));
                paramsBean.setDevId(TelephoneUtils.getDeviceID());
                // The timing fields come from the SyncTimeHelper singleton: the server and client
                // login times, and a synchronized current timestamp as the receive time. The
                // message's own server timestamp is stored next to them, so the two times can be
                // compared.
                SyncTimeHelper syncTimeHelper = SyncTimeHelper.getInstance();
                paramsBean.setServiceLogintime(String.valueOf(syncTimeHelper.getServiceLoginTime()));
                paramsBean.setClientLogintime(String.valueOf(syncTimeHelper.getClientLoginTime()));
                paramsBean.setReceiveTime(String.valueOf(syncTimeHelper.currentTimestampSync()));
                paramsBean.setReceiveServerTime(message.timestamp);

                // Sender and recipient fields are filled only for down_chat_message and
                // down_leave_msg_old. A message of another class that passes the type filter
                // reports only the common fields, and only down_chat_message contributes sid and
                // mid.
                if (message instanceof down_chat_message) {
                    down_chat_message msg = (down_chat_message) message;
                    // from and to are checked separately, so a message with only one side present
                    // still reports that side.
                    if (msg.from != null) {
                        paramsBean.setFromApp(msg.from.app);
                        paramsBean.setFromPin(msg.from.pin);
                        paramsBean.setFromClientType(msg.from.clientType);
                    }
                    if (msg.to != null) {
                        paramsBean.setToApp(msg.to.app);
                        paramsBean.setToPin(msg.to.pin);
                    }

                    paramsBean.setSid(msg.body.sid);
                    // Concatenating with "" turns mid into its string form, matching the other
                    // string-typed bean fields.
                    paramsBean.setMid(msg.body.mid + "");

                } else if (message instanceof down_leave_msg_old) {
                    down_leave_msg_old msg = (down_leave_msg_old) message;
                    if (msg.from != null) {
                        paramsBean.setFromApp(msg.from.app);
                        paramsBean.setFromPin(msg.from.pin);
                        paramsBean.setFromClientType(msg.from.clientType);
                    }
                    if (msg.to != null) {
                        paramsBean.setToApp(msg.to.app);
                        paramsBean.setToPin(msg.to.pin);
                    }
                }
                // An empty or null offline value is reported as "1"; any non-empty offline value
                // is reported as "2".
                paramsBean.setMsgRecType(TextUtils.isEmpty(message.offline) ? "1" : "2");
                // The client IP and the ptype "clientRecChatMsg" sit on the outer params object,
                // not on the bean, so they appear at the top level of the JSON.
                paramsBase.setClientIp(NetUtils.getIPAddress());
                paramsBase.setPtype("clientRecChatMsg");
                paramsBase.setParams(paramsBean);

                String params = BaseGson.instance().gson().toJson(paramsBase);
                LogUtils.v(TAG, String.format("Thread[%s]DongdongChat_ClientRecChatMsg: %s", Thread.currentThread().getId(), params));
                StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_ClientRecChatMsg", params, "DongdongChat_RecFirst");
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports one TCP connect attempt. The caller supplies start and end times and the result
     * code. batchId and retryCount are taken from the resolved address, so attempts in one batch
     * share a batchId and are ordered by batchSeq. Numeric values are sent as strings, for example
     * result 1 becomes "1".
     */
    public static void sendTcpConnectPoint(DnsResolver.Address address, int result, long start, long end, String failType, String failReason) {
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Tcp_Connect");
            // The configured connect target may be a host name or an IP literal. It is always sent
            // as serverdomain, while serverIp is filled only when the target is a literal IP.
            String connectDomain = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(connectDomain));
            params.setServerdomain(connectDomain);
            // A random UUID with its hyphens removed gives each report a unique 32-character hex
            // id.
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(address.batchId);
            params.setBatchSeq(address.retryCount + "");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setStartTime(start + "");
            params.setEndTime(end + "");
            params.setSuccess(result + "");
            params.setFailReason(failReason);
            params.setFailType(failType);
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Tcp_Connect", paramJson);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports one authentication attempt for userPin. The end time is read here with
     * System.currentTimeMillis, so this must be called right when the attempt finishes for the
     * duration to be meaningful. The app id and pin come from userPin, not from the current DDApp
     * pin.
     */
    public static void sendAuthConnectPoint(String userPin, int result, long start, String failType, String failReason, String batchId, int batchIndex) {
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Auth_Connect");
            String connectDomain = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(connectDomain));
            params.setServerdomain(connectDomain);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setBatchId(batchId);
            params.setBatchSeq(batchIndex + "");
            params.setAppid(ConfigCenter.getClientApp(userPin));
            params.setPin(userPin);
            params.setClientType("android");
            params.setStartTime(start + "");
            // Unlike sendTcpConnectPoint, the end time is not a parameter but the moment of this
            // call.
            params.setEndTime(System.currentTimeMillis() + "");
            params.setSuccess(result + "");
            params.setFailType(failType);
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            params.setFailReason(failReason);
            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Auth_Connect", paramJson);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports SDK initialisation as a single point in time, with a timestamp and no start, end,
     * batch or result fields.
     */
    public static void sendSdkInitPoint() {
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("SDK_Init");
            String connectDomain = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(connectDomain));
            params.setServerdomain(connectDomain);
            params.setId(UUID.randomUUID().toString().replace("-", ""));
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setTimestamp(System.currentTimeMillis() + "");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_SDK_Init", paramJson);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Reports that a chat screen was opened from a push. The pushMsgId lets the event be matched
     * to the push that led to it; the remaining fields follow the same pattern as
     * sendSdkInitPoint.
     */
    public static void sendPushChatViewPoint(String pushMsgId) {
        try {
            ConnectPointParams params = new ConnectPointParams();
            params.setPtype("Push_ChatView");
            params.setId(UUID.randomUUID().toString().replace("-", ""));

            String connectDomain = AppConfig.getInst().getConnectIp();
            params.setServerIp(getServerIp(connectDomain));
            params.setServerdomain(connectDomain);
            params.setPushMsgId(pushMsgId);
            params.setProductId("jmdd");
            params.setAppid(ConfigCenter.getClientApp(null));
            params.setPin(DDApp.getPin());
            params.setClientType("android");
            params.setTimestamp(System.currentTimeMillis() + "");
            params.setClientVersion(ManifestUtils.getVersionName(DDApp.getApplication()));
            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "DongdongChat_Push_ChatView", paramJson);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Returns connectDomain unchanged only when it is an IPv4 or IPv6 literal. A host name, an
     * empty string or null all yield "", so serverIp is never filled with a domain name.
     */
    private static String getServerIp(String connectDomain) {
        return TextUtils.isEmpty(connectDomain) ? "" : (InetAddressUtils.isIPv6Address(connectDomain) || InetAddressUtils.isIPv4Address(connectDomain)) ? connectDomain : "";
    }

    /**
     * Map-based event: it adds pin (holding venderId), b_id and event keys to the fields from
     * createBase.
     */
    public static void sendExclusiveEntry(String venderId) {
        try {
            Map<String, Object> params = createBase();
            params.put("pin", venderId);
            params.put("b_id", "exclusiveBwaiter");
            params.put("event", "entry_entering");

            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_Main_entry_entering", paramJson);

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Same map layout as sendExclusiveEntry, with the selected account pin and its own b_id and
     * event values.
     */
    public static void sendSwitchAccount(String pin) {
        try {
            Map<String, Object> params = createBase();
            params.put("pin", pin);
            params.put("b_id", "jingmaiMultiUser");
            params.put("event", "switch_account_sel");

            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_Main_switch_account_sel", paramJson);

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * This wrapper and the one-line ones below differ only in the event id they pass to onEvent.
     * Each payload is the createBase fields plus pin set to venderId.
     */
    public static void sendRedPacketClick(String venderId) {
        onEvent(venderId, "Dongdong_MessageDetail_Redpacket");
    }

    public static void sendStrongAlertSettingClick(String venderId) {
        onEvent(venderId, "MyJM_Setting_DongdongStrongAlert");
    }

    public static void sendStrongAlertOpenClick(String venderId) {
        onEvent(venderId, "MyJM_Setting_DongdongStrongAlertOpen");
    }

    public static void sendChattingShopOrderEntry(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_ShopOrder");
    }

    public static void sendChatListRefresh(String venderId) {
        onEvent(venderId, "Dongdong_MessageList_Refresh");
    }

    public static void sendChattingEmojiAddClick(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_Emoticon_Add");
    }

    /**
     * Same as onEvent, but also records which emoticon was chosen through faceCode, so it builds
     * its own map instead of delegating.
     */
    public static void sendChattingEmojiClick(String venderId, String faceCode) {
        try {
            Map<String, Object> params = createBase();
            params.put("pin", venderId);
            params.put("faceCode", faceCode);

            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), "Dongdong_ChatScreen_Emoticon_Select", paramJson);

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    public static void sendChattingEmojiMngAdd(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_MngEmoticon_Add");
    }

    public static void sendChattingEmojiMngManage(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_MngEmoticon_Manage");
    }

    public static void sendChattingEmojiMngDelete(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_MngEmoticon_Delete");
    }

    public static void sendChattingEmojiMngAbove(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_MngEmoticon_Above");
    }

    public static void sendChattingOPForward(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_Forward");
    }

    public static void sendChattingOPQuote(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_Quotation");
    }

    public static void sendChattingOPReport(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_Report");
    }

    public static void sendChattingOPCopy(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_Copy");
    }

    public static void sendChattingOPAddEmoji(String venderId) {
        onEvent(venderId, "Dongdong_ChatScreen_AddasEmotion");
    }

    /**
     * Shared path for simple UI events: the createBase fields plus one pin key, serialized and
     * reported under eventID with no category argument. Exceptions are logged here, so the
     * one-line wrappers above need no try block.
     */
    private static void onEvent(String pin, String eventID) {
        try {
            Map<String, Object> params = createBase();
            params.put("pin", pin);
            String paramJson = BaseGson.instance().gson().toJson(params);
            StaticUtil.onEvent(DDApp.getApplication(), eventID, paramJson);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Builds a new map on every call, so keys added by one caller never leak into another payload.
     * It holds app, client type, version name, device id, and time as a Long in milliseconds. Gson
     * writes that time as a JSON number, while the typed payloads above send their times as
     * strings.
     */
    private static Map<String, Object> createBase() {
        Map<String, Object> params = new HashMap<>();
        params.put("app", ConfigCenter.getClientApp(null));
        params.put("ct", ConfigCenter.getClientType());
        params.put("cv", ManifestUtils.getVersionName(DDApp.getApplication()));
        params.put("dvc", TelephoneUtils.getDeviceID());
        params.put("time", System.currentTimeMillis());
        return params;
    }
}
