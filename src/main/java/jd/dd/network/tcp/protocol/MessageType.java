package jd.dd.network.tcp.protocol;

import java.util.HashMap;
import java.util.Map;

import jd.dd.network.tcp.protocol.down.*;

/**
 * The type names of the down packets and the class each is parsed into. A down class is named
 * after its type, with a "down_" prefix where an up packet of the same type exists; the ack and
 * event packets, the session read answer and the revoke (parsed as its up class) have names of their own.
 */
public class MessageType {
    public static final Map<String, Class<? extends BaseMessage>> protocolTypeClasses = new HashMap<>();

    private static void put(Class<? extends BaseMessage> clazz) {
        String name = clazz.getSimpleName();
        protocolTypeClasses.put(name.startsWith("down_") ? name.substring("down_".length()) : name, clazz);
    }

    static {
        put(all_black_list_result.class);
        put(auth_failure.class);
        put(auth_result.class);
        put(broadcast.class);
        put(chat_session_open.class);
        put(chat_translate_result.class);
        put(down_ack.class);
        put(down_back_door.class);
        put(down_chat_get_transfer_group.class);
        put(down_chat_invite_evaluate.class);
        put(down_chat_message.class);
        put(down_chat_session_log.class);
        put(down_chat_transfer_in.class);
        put(down_chat_transfer_result.class);
        put(down_check_session_read.class);
        put(down_get_card.class);
        put(down_get_customer_starred_flag.class);
        put(down_get_group_admin_set.class);
        put(down_get_group_info.class);
        put(down_get_group_invite.class);
        put(down_get_group_rosters.class);
        put(down_get_labels.class);
        put(down_get_new_notice_type.class);
        put(down_get_notice_type.class);
        put(down_get_rosters.class);
        put(down_get_sys_setting.class);
        put(down_get_user_info.class);
        put(down_get_waiter_info.class);
        put(down_group_member_delete.class);
        put(down_group_member_in.class);
        put(down_group_out.class);
        put(down_iq_system_time_get.class);
        put(down_leave_msg_old.class);
        put(down_message_read_notify.class);
        put(down_message_read_receipt.class);
        put(down_modify_roster.class);
        put(down_org_new.class);
        put(down_pull_result.class);
        put(down_push_into_blacklist.class);
        put(down_remove_roster.class);
        put(down_remove_roster_apply.class);
        put(down_remove_roster_label.class);
        put(down_search.class);
        put(down_search_new.class);
        put(down_search_universe.class);
        put(down_server_msg.class);
        put(down_set_customer_starred_flag.class);
        put(down_set_label.class);
        put(down_set_roster.class);
        put(down_status.class);
        put(down_status_sub.class);
        put(down_transfer_old_msg.class);
        put(failure.class);
        put(group_ban.class);
        put(message_ack.class);
        put(msg_read_ack.class);
        put(org_result.class);
        put(send_sts_msg.class);
        put(single_notice.class);
        put(unified_notice_message.class);
        put(user_info.class);
        put(vender_order_msg.class);
        put(version_check_result.class);
        protocolTypeClasses.put("ack", down_ack.class);
        protocolTypeClasses.put("group_admin_set", down_get_group_admin_set.class);
        protocolTypeClasses.put("event_message", TcpDownEvent.class);
        protocolTypeClasses.put("check_session_read_result", down_check_session_read.class);
        // A revoke comes down in the form it goes up, which RevokeMessageProcessor reads.
        protocolTypeClasses.put("revoke_message", jd.dd.network.tcp.protocol.up.revoke_message.class);
    }
}
