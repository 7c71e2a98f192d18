package jd.dd.waiter.ui.task;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;

/**
 * The background work of the group chat screen (ChatGroupMsgPresenter): the single chat's work
 * items on the group's messages, where these differ:
 * <ul>
 * <li>1 (params map with the list's top item or the message the chat opens at) a page of the
 * group's stored messages, newest first: [messages]</li>
 * <li>2 (gid) the group's received messages are read; 4 (packet) an incoming group message:
 * [message]</li>
 * <li>23 (the list's first item, appPin) whether older messages are stored: [hasBefore]</li>
 * <li>24 (gid, mid) the members read the waiter's messages up to mid; 26 (myPin, gid) the stored
 * members: [members]</li>
 * </ul>
 * One task serves the group screens ({@link #getSingleTask}); the screen open sets itself as the
 * listener and its chat.
 */
public class ChattingGroupTask extends ChattingTask {
    private static ChattingGroupTask sTask;

    private ChattingGroupTask(Context context) {
        super(context);
    }

    public static synchronized ChattingGroupTask getSingleTask(Context context) {
        if (sTask == null) {
            sTask = new ChattingGroupTask(context.getApplicationContext());
        }
        return sTask;
    }

    @Override
    protected String target() {
        return mInfo.getGroup();
    }

    @Override
    protected String gid() {
        return mInfo.getGroup();
    }

    @Override
    protected TbChatMessages findMessage(String msgId) {
        return GroupMessageDbService.getChatMessageByMsgId(myPin(), msgId);
    }

    @Override
    protected TbChatMessages findMessageByUrl(String url) {
        return GroupMessageDbService.getChatMessageByUrl(myPin(), url);
    }

    @Override
    protected void updateMessage(TbChatMessages msg) {
        GroupMessageDbService.updateChatMessage(myPin(), (TbGroupChatMessage) msg);
    }

    @Override
    protected BaseMessage toPacket(TbChatMessages msg, boolean workmate) {
        TbGroupChatMessage groupMsg = (TbGroupChatMessage) msg;
        String targetApp = ConfigCenter.getTargetApp(myPin());
        BaseMessage packet = workmate ? groupMsg.convertTbMSGToSendStsMsgByGroup(myPin(), groupMsg.gid, targetApp)
                : groupMsg.convertTbMSGToTcpUpChatMessageByGroup(myPin(), groupMsg.gid, targetApp);
        packet.gid = groupMsg.gid;
        return packet;
    }

    @Override
    protected void markUploading(String msgId) {
        GroupMessageDbService.updateChatMessageFileUploadStatus(myPin(), msgId, "正在下载");
    }

    @Override
    protected ArrayList<Object> doWork(int id, Object... params) {
        switch (id) {
            case 1:
                return list(loadMessages(params.length > 0 && params[0] instanceof Map
                        ? (Map<String, Object>) params[0] : null));
            case 2:
                GroupMessageDbService.updateGroupMsgsRead(myPin(), (String) params[0]);
                return null;
            case 4: {
                Object packet = params[0];
                TbChatMessages msg = packet instanceof TbGroupChatMessage ? (TbGroupChatMessage) packet
                        : TbGroupChatMessage.fillData(myPin(), (BaseMessage) packet);
                return msg == null ? null : list(msg);
            }
            case 23: {
                TbChatMessages first = (TbChatMessages) params[0];
                return list(first != null && !TextUtils.isEmpty(first.datetime)
                        && GroupMessageDbService.hasChatMessagesBefore(myPin(), gid(), first.datetime));
            }
            case 24:
                GroupMessageDbService.updateReadStatusByMid(myPin(), (String) params[0], (Long) params[1]);
                return null;
            case 26: {
                List<TbGroupUserInfo> members = GroupUserService.queryGroupUsers((String) params[0],
                        (String) params[1]);
                return list(members);
            }
            default:
                return super.doWork(id, params);
        }
    }

    /**
     * A page of the group's messages, newest first: up to the top item, else from the message the
     * chat opens at (author msg id) on, else the newest.
     */
    private List<TbGroupChatMessage> loadMessages(Map<String, Object> params) {
        TbChatMessages top = params == null ? null : (TbChatMessages) params.get("load_params_top_item");
        String authorMsgId = params == null ? null : (String) params.get("load_params_author_msg_id");
        TbGroupChatMessage author = top != null || TextUtils.isEmpty(authorMsgId) ? null
                : GroupMessageDbService.getChatMessageByMsgId(myPin(), authorMsgId);
        List<TbGroupChatMessage> messages;
        if (author != null) {
            messages = GroupMessageDbService.queryChatMessagesAfter(myPin(), gid(), author.datetime, PAGE_SIZE);
            Collections.reverse(messages);
        } else {
            messages = GroupMessageDbService.queryChatMessagesBefore(myPin(), gid(),
                    top == null ? null : top.datetime, PAGE_SIZE);
        }
        for (TbGroupChatMessage message : messages) {
            message.mypin = myPin();
        }
        return messages;
    }
}
