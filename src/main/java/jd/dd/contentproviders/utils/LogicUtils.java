package jd.dd.contentproviders.utils;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;

/**
 * Rules of the IM data layer: pins compare without case, each waiter's data lives in a database
 * named by the waiter's formatted pin, and a packet's own side is the waiter logged in here.
 */
public class LogicUtils {
    /** Pins are compared without case; two empty pins are not equal. */
    public static boolean comparePins(String pin1, String pin2) {
        if (TextUtils.isEmpty(pin1) || TextUtils.isEmpty(pin2)) {
            return false;
        }
        return pin1.trim().equalsIgnoreCase(pin2.trim());
    }

    /** The pin as the data layer stores it: trimmed, lower case. */
    public static String getFormattedMyPin(String pin) {
        return pin == null ? null : pin.trim().toLowerCase();
    }

    /** The name of the waiter's own database. */
    public static String databaseOwner(String myPin) {
        return getFormattedMyPin(myPin);
    }

    /** The packet's time in milliseconds: its timestamp, else its datetime, else now. */
    public static long timestamp(BaseMessage packet) {
        if (packet == null) {
            return 0;
        }
        long ms = DateUtils.convertDateTime2MsecAsLong(packet.timestamp);
        if (ms == 0) {
            ms = DateUtils.convertDateTime2MsecAsLong(packet.datetime);
        }
        return ms != 0 ? ms : System.currentTimeMillis();
    }

    /** A stored chat message's time in milliseconds: its timestamp, else its datetime. */
    public static long chatMsgTimestamp(TbChatMessages msg) {
        if (msg == null) {
            return 0;
        }
        long ms = DateUtils.convertDateTime2MsecAsLong(msg.timestamp);
        return ms != 0 ? ms : DateUtils.convertDateTime2MsecAsLong(msg.datetime);
    }

    /** The own waiter's pin of the packet: the sender when that is a waiter here, else the addressee. */
    public static String pickMyPinFromPacket(BaseMessage packet) {
        if (packet == null) {
            return "";
        }
        if (packet.from != null && WaiterManager.getInstance().contains(packet.from.pin)) {
            return packet.from.pin;
        }
        return packet.to != null && packet.to.pin != null ? packet.to.pin : "";
    }

    /** Own pin and peer of a one-to-one packet, or null when the packet names no peer. */
    public static UidTempPojo pickUidFromPacket(BaseMessage packet) {
        if (packet == null || packet.from == null || packet.to == null) {
            return null;
        }
        String self = pickMyPinFromPacket(packet);
        BaseMessage.Uid peer = comparePins(self, packet.from.pin) ? packet.to : packet.from;
        if (TextUtils.isEmpty(peer.pin)) {
            return null;
        }
        String app = TextUtils.isEmpty(peer.app) ? ConfigCenter.getTargetApp(self) : peer.app;
        return new UidTempPojo(self, peer.pin, app, CommonUtil.formatAppPin(peer.pin, app));
    }

    /** Own pin and group of a group packet, or null when the packet has no group id. */
    public static UidTempPojo pickGroupUidFromPacket(BaseMessage packet) {
        if (packet == null || TextUtils.isEmpty(packet.gid)) {
            return null;
        }
        return new UidTempPojo(pickMyPinFromPacket(packet), packet.gid, null, packet.gid);
    }
}
