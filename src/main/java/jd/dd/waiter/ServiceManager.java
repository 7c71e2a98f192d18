package jd.dd.waiter;

import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.modify_roster;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;

/**
 * Front door of the IM service for the UI and the processors: builds the request packets of a
 * waiter (pin) and hands them, like logins, to the WorkBenchCenter's command queue.
 */
public class ServiceManager {
    private static final String TAG = "ServiceManager";

    /** WorkBenchCenter command codes. */
    private static final int COMMAND_LOGIN = 8;
    private static final int COMMAND_LOGOUT = 4;
    private static final int COMMAND_SEND_PACKET = 32;

    private static final ServiceManager INSTANCE = new ServiceManager();

    private volatile boolean mAllowLogin = true;

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void setAllowLogin(boolean allow) {
        mAllowLogin = allow;
    }

    public boolean allowLogin() {
        return mAllowLogin;
    }

    /**
     * Queues the login of the waiter with the host app's token (A2).
     *
     * @return false when logins are not allowed or pin or token is empty
     */
    public boolean loginAsA2(String pin, String a2, int loginType, String app) {
        if (!mAllowLogin || TextUtils.isEmpty(pin) || TextUtils.isEmpty(a2)) {
            LogUtils.e(TAG, "loginAsA2 refused, allow=" + mAllowLogin + " pin=" + pin);
            return false;
        }
        // The waiter of the pin is known before its login runs (a first login or an account switch).
        FlavorsManager.getInstance().handleLoginWaiterStatus(pin);
        int state = getCustomerDBState(pin);
        UserInfo user = new UserInfo(pin, a2, state == State.STATUS_INVALID ? State.STATUS_ONLINE : state);
        user.loginType = loginType;
        user.app = app;
        Message msg = Message.obtain();
        msg.what = COMMAND_LOGIN;
        msg.obj = user;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
        return true;
    }

    /**
     * Queues a packet for the long connection.
     *
     * @return the packet's id, or null when there is none to send
     */
    public String sendPacket(BaseMessage packet) {
        if (packet == null) {
            return null;
        }
        Message msg = Message.obtain();
        msg.what = COMMAND_SEND_PACKET;
        msg.obj = packet;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
        return packet.id;
    }

    private String aid(String pin) {
        return WaiterManager.getInstance().getAidByPin(pin);
    }

    public void sendOrgNewRequest(String param, String paramType, String order, String pin) {
        sendPacket(MessageFactory.createOrgNew(aid(pin), pin, param, paramType, order));
    }

    public void sendGetLabels(String pin) {
        sendPacket(MessageFactory.createGetLabels(pin, aid(pin)));
    }

    public void sendGetRosters(String pin, List<get_rosters.Body.Label> labels) {
        sendPacket(MessageFactory.createGetRosters(pin, aid(pin), labels));
    }

    public void sendGetCard(String pin, ArrayList<get_card.Body> cards) {
        sendPacket(MessageFactory.createGetCardMsg(aid(pin), pin, cards));
    }

    /** Asks the server to push the unread messages of the app (sender). */
    public void sendPushUnread(String pin, String sender) {
        sendPacket(MessageFactory.createPushUnread(aid(pin), pin, sender));
    }

    public void sendChatSessionLog(String pin, boolean all) {
        sendPacket(MessageFactory.createChatSessionLog(aid(pin), pin, all));
    }

    /** Asks for one system setting by its name (msg_setting, jd_shop_autoreply, ...). */
    public void sendGetSysSettingMsg(String pin, String name) {
        sendPacket(MessageFactory.createGetSysSettingMessage(aid(pin), pin, name));
    }

    public void sendSetLang(String lang, String aid, String pin) {
        sendPacket(MessageFactory.createSetLangMsg(aid, pin, lang));
    }

    /** @return the id of the status switch packet, or null when it could not be sent */
    public String sendWaiterStatusSwitch(String pin, int status) {
        return sendPacket(MessageFactory.createWaiterStatusSwitch(aid(pin), pin, status));
    }

    /** The login state stored for the waiter, STATUS_INVALID when none is. */
    public int getCustomerDBState(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return State.STATUS_INVALID;
        }
        return AppConfig.getInst().getPreferenceDDState(pin, State.STATUS_INVALID);
    }

    public void setCustomerDbState(String pin, int state) {
        if (!TextUtils.isEmpty(pin)) {
            AppConfig.getInst().savePreferenceDDState(pin, state);
        }
    }

    /** Asks for the texts translated from source (null: detected) into target for the waiter. */
    public void sendChatTranslate(String pin, String source, String target, List<chat_translate.Msg> msgs) {
        sendPacket(MessageFactory.createChatTranslateMsg(aid(pin), pin, source, target, msgs));
    }

    /** Subscribes to the online status of the users (uid, app) of the list. */
    public void sendStatusSub(String pin, ArrayList<status_sub.Body> users) {
        sendPacket(MessageFactory.createStatusSub(aid(pin), pin, users));
    }

    /** Queues the logout of the waiter (the "out" packet, then the disconnect). */
    public void logout(String pin) {
        Message msg = Message.obtain();
        msg.what = COMMAND_LOGOUT;
        msg.obj = pin;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    public void sendGetWaiterInfo(String pin) {
        sendPacket(MessageFactory.createGetWaiterInfo(aid(pin), pin));
    }

    /** Asks for the session flags (starred, ...) of the customers of the list. */
    public void sendGetCustomerStarredFlag(String pin, ArrayList<get_customer_starred_flag.Body> customers) {
        sendPacket(MessageFactory.create_get_customer_starred_flag(aid(pin), pin, customers));
    }

    /** Sets the session flag of one customer (body: app, pin, status). */
    public void sendSetCustomerStarredFlag(String pin, set_customer_starred_flag.Body body) {
        sendPacket(MessageFactory.create_set_customer_starred_flag(aid(pin), pin, body));
    }

    /** Asks whether the session (sessionId) with the customer (customerPin of app) was read. */
    public void sendCheckSessionRead(String pin, String app, String customerPin, String sessionId) {
        sendPacket(MessageFactory.createCheckSessionRead(pin, customerPin, app, sessionId));
    }

    /** Sends an event (red packet, ...) to the server (to) of the app. */
    public void sendEventMessage(String pin, String to, String toApp, TcpUpEvent.Body body) {
        sendPacket(MessageFactory.createTcpUpEvent(aid(pin), pin, to, toApp, body));
    }

    /** Read receipts up to the newest mid of each sender. */
    public void sendReadMsgNotifyPacket(String pin, ArrayList<msg_read_ack.BodyRead> reads) {
        sendPacket(MessageFactory.createReadMsgNotify(aid(pin), pin, reads));
    }

    /** Hands the customer (of cappId) over to another waiter, with the reason. */
    public void sendTransferUser(String aid, String pin, String creds, String cappId, String customer,
                                 String waiter, String reason) {
        sendPacket(MessageFactory.createTransferUser(aid, pin, creds, cappId, customer, waiter, reason));
    }

    /** Adds the user (pin of app) to the waiter's contacts, in the label (group) labelId. */
    public void sendAddContact(String pin, String labelId, String userPin, String app) {
        sendPacket(MessageFactory.createAddContact(aid(pin), pin, labelId, userPin, app));
    }

    /** Sets the waiter's remark (note) of the contact userPin of app. */
    public void sendModifyRemark(String pin, String userPin, String app, String note) {
        modify_roster.Body body = new modify_roster.Body();
        body.pin = userPin;
        body.app = app;
        body.note = note;
        sendPacket(MessageFactory.createSetUserInfoRemarksMessage(aid(pin), pin, body));
    }

    /** Hands the customer (of cappId) over to a waiter group, with the reason. */
    public void sendTransferGroup(String aid, String pin, String creds, String customer, String wappId, String cappId,
                                  String groupId, String venderId, String reason, String ext) {
        sendPacket(MessageFactory.createTransferGroup(aid, pin, creds, customer, wappId, cappId, groupId, venderId,
                reason, ext));
    }

    /** Invites the customer (of app) to rate the service, with the invitation text. */
    public void sendInviteEvaluate(String pin, String customer, String app, String msg) {
        sendPacket(MessageFactory.createEvaluateRequest(aid(pin), pin, app, msg, customer));
    }

    /** Revokes the sent message (uuid, mid) of the chat with sessionUid of app; fid is the packet id. */
    public void sendRevokeRequest(String pin, String fid, String sessionUid, String app, String uuid, long mid) {
        sendPacket(MessageFactory.createRevokeMessage(fid, pin, sessionUid, app, TelephoneUtils.getDeviceID(), uuid, mid));
    }

    /** Revokes the sent message (uuid, mid) of the group gid; id is the packet id. */
    public void sendGroupRevokeRequest(String pin, String id, String uuid, long mid, String gid) {
        sendPacket(MessageFactory.createGroupRevokeMsg(id, pin, uuid, mid, gid));
    }

    /**
     * Deletes the message (uuid, mid) of the session sessionId (sessionGroup 1: a group) from the
     * group gid for everyone; id is the packet id.
     */
    public void sendGroupMsgDeleteRequest(String id, long mid, String pin, int sessionGroup, String sessionId,
                                          String uuid, String gid) {
        sendPacket(MessageFactory.createGroupDeleteMsg(id, pin, mid, sessionGroup, sessionId, uuid, gid));
    }
}
