package jd.dd.contentproviders.data.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.dao.ChatListUserRelatedDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.util.LogUtils;

public class ChatListService {
    public static final int SORT_TOPPING = 10;
    public static final int SORT_DEFAULT = 0;
    private static final String TAG = "ChatListService";

    /**
     * 更新一条通过appPin区分的会话
     */
    public static int updateOneChat(Context context, ChatListEntity chatListEntity) {
        if (!isParamsValid(context, chatListEntity)) {
            return 0;
        }
        try {
            return ChatListDao.update(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return 0;
    }

    public static Uri saveOneChat(Context context, ChatListEntity chatListEntity) {
        if (!isParamsValid(context, chatListEntity)) {
            return null;
        }
        try {
            return ChatListDao.insert(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    private static boolean isParamsValid(Context context, ChatListEntity chatListEntity) {
        if (context == null) {
            return false;
        }
        if (chatListEntity == null) {
            return false;
        }
        if (TextUtils.isEmpty(chatListEntity.getPin())) {
            LogUtils.e(TAG, "ERROR:参数错误。myPin 为空！");
            return false;
        }
        if (TextUtils.isEmpty(chatListEntity.getTargetUserAppPin())) {
            LogUtils.e(TAG, "ERROR:参数错误。appPin 为空！");
            return false;
        }
        return true;
    }

    public static int updateOneChat(Context context, ChatListEntity chatListEntity, String selection, String[] selectionArgs) {
        if (context == null) {
            return -1;
        }
        if (chatListEntity == null) {
            return -1;
        }
        try {
            return ChatListDao.update(context, chatListEntity, selection, selectionArgs);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return -1;
    }

    /**
     * 服务器下发新消息 更新会话
     */
    public static boolean updateNewChatMessage(Context context, String myPin, TbChatMessages chatMsg) {
        boolean isInsert = false;
        try {
            if (context == null) {
                return false;
            }
            if (TextUtils.isEmpty(myPin)) {
                return false;
            }
            if (chatMsg == null) {
                return false;
            }
            if (TextUtils.isEmpty(chatMsg.app_pin)) {
                return false;
            }
            ChatListEntity chatListEntity = queryByAppPin(context, myPin, chatMsg.app_pin);

            //没有会话 插入
            if (chatListEntity == null) {
                isInsert = true;
                chatListEntity = new ChatListEntity(myPin);
                chatListEntity.setMsgTimestamp(0L);
            }
            //比上次消息晚，更新，over；否则：不更新
            if (isNetLast(chatListEntity, chatMsg)) {
                chatListEntity.fillFromTbChatMessage(chatListEntity, chatMsg);
                chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
                chatListEntity.setVisible(1);
                chatListEntity.setRevokeStatus(0);
                handleLeaveMsg(chatListEntity, chatMsg);
                processFirstInStatus(myPin, chatListEntity, chatMsg);
                ChatListDao.insertOrUpdate(context, chatListEntity);
                LogUtils.e(TAG, "新消息下行。insert success: " + chatMsg.msgid);
            } else {
                LogUtils.e(TAG, "新消息下行。服务端下发的时间比本地时间晚，不进行更新。" +
                    "local:" + chatListEntity.getMsgTimestamp() + "," +
                    "net:" + chatMsg.timestamp);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return false;
        }
        return isInsert;
    }

    private static void processFirstInStatus(String myPin, ChatListEntity chatListEntity, TbChatMessages chatMsg) {
        try {
            if (!LogicUtils.comparePins(myPin, chatMsg.from.pin)) {
                return;
            }
            if (!TextUtils.equals(ConfigCenter.getClientApp(myPin), chatMsg.from.app)) {
                return;
            }
            if (TextUtils.equals("android", chatMsg.from.clientType)) {
                return;
            }
            chatListEntity.setFirstInStatus(String.valueOf(0));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }

    }

    private static boolean isNetLast(ChatListEntity chatListEntity, TbChatMessages chatMsg) {
        if (chatListEntity == null || chatMsg == null) {
            return false;
        }
        //比上次消息晚，更新，over；
        return LogicUtils.chatMsgTimestamp(chatMsg) >= chatListEntity.getMsgTimestamp();
    }

    private static boolean isNetLast(ChatListEntity chatListEntity, single_notice protocol) {
        if (chatListEntity == null || protocol == null) {
            return false;
        }
        //比上次消息晚，更新，over；否则：不更新
        return LogicUtils.timestamp(protocol) >= chatListEntity.getMsgTimestamp();
    }

    private static void handleLeaveMsg(ChatListEntity javaBean, TbChatMessages chatMsg) {
        if (TextUtils.equals(chatMsg.protocolType, "chat_leave_msg") || TextUtils.equals(chatMsg.protocolType, "leave_msg")) {
            javaBean.setIsLeave(1);
        } else {
            javaBean.setIsLeave(0);
        }
    }

    /**
     * 服务端下发新通知，更新会话
     */
    public static void updateWhenNewNoticeCome(Context context, String myPin, String buyerPin, single_notice protocol) {
        try {
            if (context == null) {
                return;
            }
            if (protocol == null) {
                return;
            }
            if (TextUtils.isEmpty(myPin)) {
                return;
            }
            String appPin = CommonUtil.formatAppPin(buyerPin, ConfigCenter.getClientApp(myPin));
            ChatListEntity chatListEntity = ChatListDao.query(context, myPin, appPin);

            if (chatListEntity == null) {
                chatListEntity = new ChatListEntity(myPin);
                chatListEntity.setMsgUnreadCount(0);
            }
            if (isNetLast(chatListEntity, protocol)) {
                chatListEntity.fillFromSingleNotice(chatListEntity, buyerPin, protocol);
                chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
                chatListEntity.setVisible(1);
                chatListEntity.setMsgUnreadCount((int) NoticeDbHelper.countUnreadNotice(myPin));
                ChatListDao.insertOrUpdate(context, chatListEntity);
            } else {
                LogUtils.e(TAG, "咚咚系统通知消息。服务端下发的时间比本地时间晚，不进行更新。" +
                    "local:" + chatListEntity.getMsgTimestamp() + "," +
                    "net:" + protocol.timestamp);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    public static int chatListAllRead(Context context, String myPin) {
        if (context == null) {
            return 0;
        }
        if (TextUtils.isEmpty(myPin)) {
            return 0;
        }
        try {
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            chatListEntity.setMsgUnreadCount(0);
            return ChatListDao.updateAll(context, chatListEntity);
        } catch (Exception e) {
        }
        return -1;
    }

    public static int updateUnreadCount(Context context, String myPin, String appPin, int count) {
        try {
            if (context == null) {
                return 0;
            }
            if (TextUtils.isEmpty(myPin)) {
                return 0;
            }
            if (TextUtils.isEmpty(appPin)) {
                return 0;
            }
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            chatListEntity.setTargetUserAppPin(appPin);
            chatListEntity.setMsgUnreadCount(count);
            return ChatListDao.update(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return 0;
    }

    /**
     * 计算会话未读数
     */
    public static int computeUnreadCount(Context context, String myPin, String appPin) {
        try {
            if (context == null) {
                return 0;
            }
            if (TextUtils.isEmpty(myPin)) {
                return 0;
            }
            if (TextUtils.isEmpty(appPin)) {
                return 0;
            }
            return updateUnreadCount(context, myPin, appPin, (int) ChatDbHelper.countForUnreadMsgsAllChatBypin(myPin, appPin));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return 0;
    }

    /**
     * 计算群会话未读数
     */
    public static int computeGroupUnreadCount(Context context, String myPin, String gid) {
        try {
            if (context == null) {
                return 0;
            }
            if (TextUtils.isEmpty(myPin)) {
                return 0;
            }
            if (TextUtils.isEmpty(gid)) {
                return 0;
            }
            return updateUnreadCount(context, myPin, gid,
                    (int) GroupMessageDbService.countAllUnreadMessagesByGids(myPin, Collections.singletonList(gid)));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return 0;
    }

    public static int deleteSession(Context context, String myPin, String appPin) {
        try {
            if (context == null) {
                return 0;
            }
            if (TextUtils.isEmpty(myPin)) {
                return 0;
            }
            if (TextUtils.isEmpty(appPin)) {
                return 0;
            }
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            chatListEntity.setTargetUserAppPin(appPin);
            chatListEntity.setVisible(0);
            resetStatus(chatListEntity);
            return ChatListDao.update(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return 0;
    }

    public static int deleteAllSession(Context context, String myPin) {
        try {
            if (context == null) {
                return -1;
            }
            if (TextUtils.isEmpty(myPin)) {
                return -1;
            }
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            chatListEntity.setVisible(0);
            resetStatus(chatListEntity);
            return ChatListDao.updateAll(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return -1;
    }

    private static void resetStatus(ChatListEntity chatListEntity) {
        chatListEntity.setSort(0);
        chatListEntity.setIsLeave(0);
        chatListEntity.setIsDraft(0);
        chatListEntity.setDraftContent("");
        chatListEntity.setDraftTimestamp(0L);
    }

    public static int updateFilter(Context context, String myPin, String appPin, int filter) {
        try {
            if (context == null) {
                return 0;
            }
            if (TextUtils.isEmpty(myPin)) {
                return 0;
            }
            if (TextUtils.isEmpty(appPin)) {
                return 0;
            }
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            chatListEntity.setTargetUserAppPin(appPin);
            chatListEntity.setFilter(filter);
            return ChatListDao.update(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        return 0;

    }

    //发送消息后,若需要更新会话,调用本方法
    public static void updateAfterSendChat(Context context, String myPin, BaseMessage baseMessage) {
        try {
            if (context == null) {
                return;
            }
            if (TextUtils.isEmpty(myPin)) {
                return;
            }
            if (baseMessage == null) {
                return;
            }
            ChatListEntity chatListEntity = new ChatListEntity(myPin);
            chatListEntity.fillUpMessage(chatListEntity, baseMessage);
            chatListEntity.setRevokeStatus(0);
            if (TextUtils.isEmpty(baseMessage.gid)) {
                chatListEntity.setConversationType(0);
            } else {
                chatListEntity.setConversationType(1);
            }
            ChatListDao.insertOrUpdate(context, chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * 实际sortTime排序
     */
    public static List<ChatListEntity> queryChatList(Context context, String myPin, int visible, int limit) {
        List<ChatListEntity> chatListEntities = new ArrayList<>();
        if (context == null) {
            return chatListEntities;
        }
        if (TextUtils.isEmpty(myPin)) {
            return chatListEntities;
        }
        try {
            String selection;
            String[] selectionArgs;
            switch (visible) {
                case 0:
                case 1:
                    selection = "chat_list_pin =? AND chat_list_visible =? ";
                    selectionArgs = new String[]{myPin, String.valueOf(visible)};
                    break;
                default:
                    selection = "chat_list_pin =? ";
                    selectionArgs = new String[]{myPin};
                    break;
            }
            String order;
            if (limit > 0) {
                order = "chat_list_sort DESC , chat_list_sort_timestamp DESC LIMIT " + limit;
            } else {
                order = "chat_list_sort DESC , chat_list_sort_timestamp DESC";
            }
            return ChatListDao.queryAll(context, myPin, selection, selectionArgs, order);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());

        }
        return chatListEntities;
    }

    public static List<ChatListEntity> queryChatList(Context context, String myPin) {
        return queryChatList(context, myPin, -1, -1);
    }

    public static int allUnreadCount(Context context, String myPin) {
        if (context == null) {
            return 0;
        }
        if (TextUtils.isEmpty(myPin)) {
            return 0;
        }
        int countGroup;
        int countChat = (int) ChatDbHelper.countAllUnreadMessages(myPin);
        long countSystem = NoticeDbHelper.countUnreadNotice(myPin);
        //单聊未读数+系统未读数
        int count = (int) (countChat + countSystem);
        List<TbGroupInfo> groupInfoList = GroupInfoService.queryAllGroupInfo(myPin);
        if (CollectionUtils.isListEmpty(groupInfoList)) {
            //计算单聊未读数+系统未读数+群组未读数
            countGroup = (int) GroupMessageDbService.countAllUnreadMessages(myPin);
            count += countGroup;
        } else {
            List<String> notDndGids = new ArrayList<>();
            for (TbGroupInfo groupInfo : groupInfoList) {
                if (!groupInfo.isDND()) {
                    notDndGids.add(groupInfo.gid);
                }
            }
            countGroup = (int) GroupMessageDbService.countAllUnreadMessagesByGids(myPin, notDndGids);
            //计算单聊未读数+系统未读数+群组未读数
            count += countGroup;
        }


        return count;
    }

    /**
     * 判断该条消息，在会话表中是否存在。
     */
    public static ChatListEntity queryByMsgId(Context context, String myPin, String msgId) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        String selection = "chat_list_pin =? " +
                "AND chat_list_msg_id =? ";
        String[] selectionArgs = new String[]{myPin, msgId};
        return ChatListDao.query(context, myPin, selection, selectionArgs, null);
    }

    /**
     * 判断该条消息，在会话表中是否存在。
     *
     * @param appPin 这里为了方便使用了appPin来代表一个会话，是从实际的message中，提取来的字段。
     */
    public static ChatListEntity queryByAppPin(Context context, String myPin, String appPin) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        if (TextUtils.isEmpty(appPin)) {
            return null;
        }
        return ChatListDao.query(context, myPin, appPin);
    }

    public static void topping(Context context, String myPin, String appPin, int sort) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        if (TextUtils.isEmpty(appPin)) {
            return;
        }
        ChatListEntity chatList = new ChatListEntity(myPin);
        chatList.setTargetUserAppPin(appPin);
        chatList.setSort(sort);
        if (sort == SORT_TOPPING) {
            chatList.setSortTimestamp(System.currentTimeMillis());
        } else if (sort == SORT_DEFAULT) {
            ChatListEntity chatListEntity = queryByAppPin(context, myPin, appPin);
            if (chatListEntity != null) {
                chatList.setSortTimestamp(chatListEntity.getMsgTimestamp());
            }
        }
        ChatListDao.update(context, chatList);
    }

    public static void revoke(Context context, String myPin, String appPin) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        if (TextUtils.isEmpty(appPin)) {
            return;
        }
        ChatListEntity chatList = new ChatListEntity(myPin);
        chatList.setTargetUserAppPin(appPin);
        chatList.setRevokeStatus(1);
        ChatListDao.update(context, chatList);
    }

    public static boolean resetChatList(Context context, String myPin) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        List<ChatListEntity> chatListEntities = queryChatList(context, myPin, 1, -1);
        final String iContentUri = LogicUtils.databaseOwner(myPin);
        Uri[] uris = new Uri[]{DD.ChatList.contentUri(iContentUri), DD.ChatList.chatListUserUri(iContentUri)};

        ContentProviderDecorator contentProviderDecorator = ContentProviderUtils.startBatchOperation(context, uris);
        boolean result = true;
        ContentValues values = new ContentValues();
        String[] selectionArgs = new String[]{myPin, ""};
        if (chatListEntities != null && chatListEntities.size() > 0) {
            for (ChatListEntity chatListEntity : chatListEntities) {
                if (chatListEntity == null) {
                    continue;
                }
                if (chatListEntity.getIsDraft() == 1) {
                    continue;
                }
                selectionArgs[1] = chatListEntity.getTargetUserAppPin();
                values.clear();
                values.put("chat_list_msg_kind", "text"); //消息类型
                values.put("chat_list_is_sent", 0); //是否为发送的消息
                values.put("chat_list_msg_content", ""); //消息内容
                values.put("chat_list_msg_timestamp", 0); //接收到消息或者发送消息的时间
                values.put("chat_list_msg_datetime", ""); //消息时间
                values.put("chat_list_msg_native_id", ""); //客服发送消息的ID
                values.put("chat_list_msg_sticker", ""); //消息表情
                values.put("chat_list_unread_count", 0); //该会话的未读数
                values.put("chat_list_revoke_status", 0); //撤回状态
                values.put("chat_list_is_leave", 0); //留言标识
                values.put("chat_list_msg_send_status", 3); //发送状态
                values.put("chat_list_column_2", String.valueOf(0)); //初次接入状态
                int count = ChatListDao.update(context, myPin, values,
                        "chat_list_pin =? " +
                                "AND chat_list_user_app_pin =? ",
                        selectionArgs);

                if (count == 0) {
                    result = false;
                    break;
                }
            }
        }
        ContentProviderUtils.endBatchOperation(contentProviderDecorator, uris);
        return result;
    }

    /**
     * 获取聊天界面中左侧聊天列表中最近的一条信息
     */
    public static ChatListUserRelatedEntity getTheLastMsgByPin(Context context, String myPin) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        String selection =
                "chat_list_pin =? " +
                        "AND chat_list_visible =? " +
                        "AND chat_list_conversation_type =?";
        String[] selectionArgs = new String[]{
                myPin,
                String.valueOf(1),
                String.valueOf(0)};

        if (MessageUtil.isGroupSwitchOpen(myPin)) {
            selection =
                    "chat_list_pin =? " +
                            "AND chat_list_visible =?";
            selectionArgs = new String[]{
                    myPin,
                    String.valueOf(1)};
        }
        return ChatListUserRelatedDao.query(context, myPin, selection, selectionArgs, "chat_list_msg_timestamp DESC ");
    }

}
