package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.content.DialogInterface;

import dd.ddui.R;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;

/**
 * Sends a message again whose sending failed (state 4), after the user confirms.
 */
public class ResendUtils {
    private static final String TAG = "ResendUtils";

    private ResendUtils() {
    }

    /** Asks whether to resend the message, and resends it on OK. */
    public static void showResendDialog(final IChatItemContext context, final TbChatMessages message) {
        if (context == null || message == null) {
            return;
        }
        Activity activity = context.obtainActivity();
        if (activity == null) {
            return;
        }
        DialogUtil.showDialogWithOkCancel(activity, StringUtils.string(activity, R.string.dd_resend_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resend(context, message);
                    }
                });
    }

    /**
     * Marks the message as sending (state 2), stores it, moves it to the end of the chat's list
     * (when the screen shows one) and sends its packet again: a group message to its group, a
     * message of a workmate chat in the workmate form, others as a chat message.
     */
    public static void resend(IChatItemContext context, TbChatMessages message) {
        if (context == null || message == null) {
            return;
        }
        String myPin = context.getMyPin();
        message.state = TbChatMessages.MS_SENDING;
        BaseMessage packet;
        if (message instanceof TbGroupChatMessage) {
            TbGroupChatMessage groupMessage = (TbGroupChatMessage) message;
            GroupMessageDbService.updateChatMessage(myPin, groupMessage);
            packet = groupMessage.convertTbMSGToTcpUpChatMessageByGroup(myPin, groupMessage.gid,
                    ConfigCenter.getTargetApp(myPin));
            packet.gid = groupMessage.gid;
        } else {
            ChatDbHelper.updateChatMessage(myPin, message);
            packet = context.isWorkmate() ? message.convertTbMSGToSendStsMsg(myPin)
                    : message.convertTbMSGToTcpUpChatMessage(myPin);
        }
        if (context instanceof ChatMsgContracts.View) {
            ChatMsgContracts.View view = (ChatMsgContracts.View) context;
            view.remove(message);
            view.addChatMsg(message);
            view.notifyDataSetChanged();
            view.scrollToBottom();
        }
        LogUtils.d(TAG, "resend " + message.msgid);
        ChatMessageSendUtils.sendChatPacket(packet);
    }
}
