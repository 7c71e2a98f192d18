/*
 * Merges the server's notice types into the shared AppConfig.mNoticeTypes map, then saves that
 * whole map for the waiter the packet was sent to. Entries are keyed by their type number, and
 * only the name, sub-name and icon come from the packet.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.Map;

import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_new_notice_type;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 通知类型: the notice types the server sent go into AppConfig.mNoticeTypes and the waiter's
 * database; a type already known keeps its reminder switch.
 */
public class NoticeTypeProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_new_notice_type");
    }

    @Override
    public void process(BaseMessage packet) {
        down_get_new_notice_type.Body body = ((down_get_new_notice_type) packet).body;
        // A packet with no body or no data list changes nothing, either in memory or in the
        // database.
        if (body == null || body.data == null) {
            return;
        }
        Map<Integer, TbNoticeType> types = AppConfig.getInst().mNoticeTypes;
        for (down_get_new_notice_type.Data data : body.data) {
            // Reusing the existing entry keeps every field not set below. For example, a known
            // type 3 gets new names and an icon but keeps its other fields, while an unknown type
            // 7 starts from a fresh TbNoticeType.
            TbNoticeType type = types.get(data.type);
            if (type == null) {
                type = new TbNoticeType();
                type.type = data.type;
            }
            type.msgName = data.msgName;
            type.subMsgName = data.subMsgName;
            type.icon = data.icon;
            types.put(type.type, type);
        }
        // Saves the merged map, including any types this packet did not mention, under the pin
        // taken from packet.to.
        NoticeDbHelper.saveNoticeType(pickOutMyPin(packet), types);
    }
}
