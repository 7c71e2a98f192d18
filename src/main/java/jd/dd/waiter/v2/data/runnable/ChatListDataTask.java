/*
 * A database job for the chat list. The caller picks one operation with a task id constant and
 * passes that operation's arguments through the varargs array. doInBackground dispatches on the
 * id, and onSuccess hands the result to the OnTaskFinish listener if one is set. Only the clear,
 * chat-list query, rosters and group-info operations return a value. Operations that take an
 * argument read mObjects[0] and cast it according to the task id, so a wrong argument type throws
 * ClassCastException.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.ContextUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * 最新会话数据处理类
 */

public class ChatListDataTask extends ContentDatabaseManager.OnDatabaseOperationRunnable {

	//系统通知已读
	public static final int SYS_NOTICE_READ =5;
	//更新对应联系人列表中用户专属客服状态
	public static final int UPDATE_EXCLUSIVE_STATUS =8;
	//更新会话筛选标志
	public static final int UPDATE_FILTER =9;
	//会话置顶
	public static final int CHAT_TOPPING =6;
	//请求会话备注
	public static final int QUERY_ROSTERS =7;
	//查询最新会话列表
	public static final int QUERY_CHAT_LIST =3;
	//全部已读
	public static final int ALL_READ =2;
	//更新单个联系人的聊天状态
	public static final int UPDATE_CHAT =0;
	//清空聊天会话
	public static final int CLEAR_CHAT_LIST =1;
	//全部下线
	public static final int ALL_OFFLINE =4;
	/**
	 * Ids are distinct but not contiguous; a new id also needs a case in doInBackground, or it
	 * falls to default and does nothing.
	 */
	public static final int QUERY_GROUP_INFO = 16;
	/**
	 * Read only in onSuccess, so it must be set before then; when it is null the result is
	 * dropped.
	 */
	private OnTaskFinish mOnTaskFinish;

	/**
	 * Held weakly so the task does not keep the caller's Context alive; once it is collected,
	 * every operation that calls checkContext or checkObjects returns early.
	 */
	private WeakReference<Context> mContext;
	private int mTaskId;
	/**
	 * Only index 0 is read, and its type depends on mTaskId: ChatListPojo,
	 * ExclusiveUser.ExclusiveUserList or BaseMessage.
	 */
	private Object[] mObjects;
	private String mMyPin;

	public ChatListDataTask(Context context, int taskId, String myPin, Object... objects) {
		mContext = new WeakReference<>(context);
		mTaskId = taskId;
		mObjects = objects;
		this.mMyPin = myPin;
	}

	public void setOnTaskFinish(OnTaskFinish onTaskFinish) {
		this.mOnTaskFinish = onTaskFinish;
	}

	@Override
	public Object doInBackground() throws Exception {
		// CLEAR_CHAT_LIST returns the delete count or -1, QUERY_CHAT_LIST a List<ChatListEntity>,
		// QUERY_ROSTERS a label list and QUERY_GROUP_INFO a List<TbGroupInfo>; every other case
		// reaches the final return null.
		switch (mTaskId) {
			case CLEAR_CHAT_LIST:
				return clearChatList();
			case ALL_READ:
				allRead();
				break;
			case ALL_OFFLINE:
				allOffline();
				break;
			case UPDATE_CHAT:
				updateChat();
				break;
			case SYS_NOTICE_READ:
				readSystemNotice();
				break;
			case CHAT_TOPPING:
				chatTopping();
				break;
			case UPDATE_FILTER:
                updateFiler();
                break;
			case QUERY_CHAT_LIST:
				return queryChatList();
			case QUERY_ROSTERS:
				return requestNote();
			case QUERY_GROUP_INFO:
				return queryGroupInfo();
			case UPDATE_EXCLUSIVE_STATUS:
				updateExclusiveStatus();
				break;
			default:
				break;
		}
		return null;
	}

	/**
	 * Unlike the other operations, this one runs no context or pin check.
	 */
	private List<TbGroupInfo> queryGroupInfo() {
		return GroupInfoService.queryAllGroupInfo(mMyPin);
	}

	private void updateFiler() {
		if (checkObjects()) {
			return;
		}
		ChatListPojo pojo = (ChatListPojo) mObjects[0];
		ChatListService.updateFilter(getContext(),mMyPin,pojo.getTargetConversationId(),pojo.getFilter());
	}

	private void updateExclusiveStatus() {
		if (checkObjects()) {
			return;
		}
		ExclusiveUser.ExclusiveUserList data = (ExclusiveUser.ExclusiveUserList) mObjects[0];

		if (data==null||data.data==null) {
			return;
		}

		List<UserEntity> list=new ArrayList<>();

		// Each key is a contact app-pin and each value its exclusive status; every entity gets the
		// same target app from ConfigCenter.
		for (Map.Entry<String, Integer> entry : data.data.entrySet()) {
			String appPin=entry.getKey();
			String app= ConfigCenter.getTargetApp(mMyPin);
			UserEntity entity=new UserEntity(mMyPin,appPin,app);
			entity.setExclusive(entry.getValue());
			list.add(entity);
		}


		UserService.safeUpdateBatch(DDApp.getApplication(),mMyPin,list);
	}

	private void updateChat() {
		if (checkObjects()) {
			return;
		}
		ChatListService.updateAfterSendChat(getContext(), mMyPin, (BaseMessage) mObjects[0]);
	}
	// 删除最近聊天列表
	private int clearChatList() {
		// Returns -1 when the context is gone or myPin is empty, which tells a skipped run apart
		// from deleting zero sessions.
		if (checkContext()) {
			return -1;
		}

		// 先标记所有消息为已读
		ChatDbHelper.updateAllMsgRead(mMyPin);

		// 先标记所有用户消息为已读
		int unReadSum = ChatListService.chatListAllRead(getContext(), mMyPin);
		int deleteCount = ChatListService.deleteAllSession(getContext(), mMyPin);

		LogUtils.log("=DDUI=清空最近会话,先标记已读：" + unReadSum + ",删除数量：" + deleteCount);

		return deleteCount;
	}

	// 最近聊天列表全部已读
	private void allRead() {
		if (checkContext()) {
			return;
		}
		LogUtils.log("=DDUI= 标记已读：" + ChatListService.chatListAllRead(getContext(), mMyPin));
		// 全部标记为已读
		NoticeDbHelper.readAllNotice(mMyPin);

		// Group messages are marked read without a broadcast; the refresh broadcast below fires
		// only when the single-chat update returns true.
		GroupMessageDbService.updateAllMsgReadOnlyForUnreadState(mMyPin);

		// 更新到db之后发广播
		if (ChatDbHelper.updateAllMsgReadOnlyForUnreadState(mMyPin)) {
			BCLocaLightweight.notifyRefreshAllUnreadMsgCount(getContext(), null, mMyPin);
		}

		//取各会话最大mid的消息，向服务器发送已读回执
		ArrayList<MaxMidItem> rtnList = ChatDbHelper.getUnReadMsgByMaxMid(mMyPin);
		// Read receipts are built only for items whose mid is positive.
		if (rtnList.size() > 0) {
			ArrayList<msg_read_ack.BodyRead> readBodyList = new ArrayList<>();
			for (MaxMidItem item : rtnList) {
				if (item.mid > 0) {
					msg_read_ack.BodyRead readBody = new msg_read_ack.BodyRead();
					readBody.sender = item.sender;
					readBody.mid = item.mid;
					readBodyList.add(readBody);
				}
			}
			ServiceManager.getInstance().sendReadMsgNotifyPacket(mMyPin, readBodyList);
		}

	}

	private void allOffline() {
		if (checkContext()) {
			return;
		}
		try {
			long startDate = System.currentTimeMillis();
			// 更新用户表 替换用户替换为下线
			List<ChatListEntity> chatListEntities = ChatListService.queryChatList(getContext(), mMyPin, 1, -1);
			long queryDate = System.currentTimeMillis() - startDate;

			List<UserEntity> userEntities = new ArrayList<>();

			int size = 0;
			if (chatListEntities != null && !chatListEntities.isEmpty()) {
				for (ChatListEntity item : chatListEntities) {
					if (item == null) {
						continue;
					}
					UserEntity offlineEntity = new UserEntity(mMyPin);
					offlineEntity.setAppPin(item.getTargetUserAppPin());
					offlineEntity.setStatus(State.STATUS_OFFLINE);
					userEntities.add(offlineEntity);
					size++;
				}
			}
			UserService.allOffline(getContext(), mMyPin, userEntities);

			LogUtils.log("=DDUI= 全部下线：" + size + "，总耗时：" + (System.currentTimeMillis() - startDate) + "，查询列表耗时：" + queryDate);
		} catch (Exception exception) {
			// Any failure is logged and swallowed, so doInBackground still returns null instead of
			// throwing.
			LogUtils.e(TAG, exception.toString());
		}
	}

	// 载入缓存最近聊天列表
	private List<ChatListEntity> queryChatList() {
		if (checkContext()) {
			return null;
		}

		return ChatListService.queryChatList(getContext(), mMyPin, 1, -1);
	}

	// 读取系统通知
	private void readSystemNotice() {
		if (checkContext()) {
			return;
		}
		// Sets the unread count of the server account's session to 0, then broadcasts so the
		// unread totals refresh.
		ChatListService.updateUnreadCount(getContext(),mMyPin,LogicHelper.getServerAppPin(mMyPin),0);
		BCLocaLightweight.notifyRefreshAllUnreadMsgCount(getContext(),null,mMyPin);
	}

	//会话置顶
	private void chatTopping() {
		if (checkObjects())
			return;

		try {
			ChatListPojo topsession = (ChatListPojo) mObjects[0];
			String sessionId = topsession.getTargetConversationId();
			//已置顶则取消置顶
			if (topsession.getSort() > 0) {

				ChatListService.topping(getContext(), mMyPin,  sessionId, 0);
			}
			//未置顶则置顶
			else {
				ChatListService.topping(getContext(), mMyPin, sessionId, 10);
			}

		} catch (Exception exception) {
			LogUtils.e(TAG, exception.toString());
		}
	}

	//收集会话中联系人的分组标签
	private List<get_rosters.Body.Label> requestNote() {
		// checkObjects also needs mObjects to be non-empty even though it is not read here, so
		// callers must pass at least one argument.
		if (checkObjects()) {
			return null;
		}

		List<UserEntity> allRosters = UserService.getAllRosters(getContext(), mMyPin);

		if (allRosters==null||allRosters.size()==0) {
			return null;
		}

		List<ChatListEntity> chatListEntities = ChatListService.queryChatList(getContext(), mMyPin, 1, -1);

		if (chatListEntities==null||chatListEntities.size()==0) {
			return null;
		}

		List<get_rosters.Body.Label> list =new ArrayList<>();

		// The nested loop compares every roster entry with every session; for example, 200 rosters
		// and 50 sessions give 10,000 comparisons.
		for (UserEntity userEntity : allRosters) {
			String userPin = userEntity.getAppPin();
			for (ChatListEntity chatListEntity : chatListEntities) {
				String targetUserAppPin = chatListEntity.getTargetUserAppPin();
				if (TextUtils.equals(userPin,targetUserAppPin)) {
					//会话中存在的联系人的分组，去重后加入
					get_rosters.Body.Label label=new get_rosters.Body.Label();
					label.labelId=Long.valueOf(userEntity.getLabelId());
					// Duplicates are removed with list.contains, so each label is kept once as
					// judged by Label.equals.
					if (!list.contains(label)) {
						list.add(label);
					}
				}
			}
		}

		return list;
	}

	@Override
	public void onSuccess(Object returnValue) {
		// returnValue is whatever doInBackground returned, which is null for the void operations.
		if (mOnTaskFinish != null) {
			mOnTaskFinish.taskFinish(returnValue);
		}
	}

	private boolean checkObjects() {
		// True means skip: the context was collected, no arguments were passed, or myPin is empty.
		return null == mContext || mContext.get() == null || mObjects == null || mObjects.length == 0 || TextUtils.isEmpty(mMyPin);
	}

	private boolean checkContext() {
		// Same as checkObjects without the argument check, for operations that take no arguments.
		return null == mContext || mContext.get() == null || TextUtils.isEmpty(mMyPin);
	}

	public Context getContext() {
		return ContextUtils.getContext(mContext);
	}


	public interface OnTaskFinish {
		void taskFinish(Object returnValue);
	}
}
