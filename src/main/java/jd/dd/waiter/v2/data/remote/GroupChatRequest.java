/*
 * Static wrappers forward group-chat HTTP queries (session log, member list, group info) to the
 * THttpChatRequest singleton, and the results come back through the caller's NetCallBack.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.entities.GroupSessionLogResult;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.waiter.ui.main.LogicHelper;

/**
 *功能描述：群聊相关网络请求
 */

public class GroupChatRequest {

	//  获取群聊会话记录
	public static void getGroupSessionLog(String myPin , final NetCallBack<GroupSessionLogResult> callBack) {
		//检查群聊开关
		boolean rtnValue = LogicHelper.isGroupChatSwitchOpen(myPin);
		//群聊开关关闭直接退出
		if (!rtnValue) {
			// When the switch is off the callback is never invoked, so callers must not wait on
			// it.
			return;
		}

		THttpChatRequest.getInstance().getGroupSessionLog(callBack,myPin,15,true,2);
	}

	public static void getGroupChatMember(final NetCallBack<List<TbGroupUserInfo>> callBack, String myPin,String app) {
		// A missing app or myPin also returns without calling back; getGroupChatInfo makes no such
		// check.
		if (TextUtils.isEmpty(app)||TextUtils.isEmpty(myPin)) {
			return;
		}
		THttpChatRequest.getInstance().getChatMembers(callBack, myPin, app);
	}

	public static void getGroupChatInfo(final NetCallBack<TbGroupInfo> callBack, String myPin, String groupId) {
		THttpChatRequest.getInstance().getChatGroups(callBack, myPin, groupId);
	}
}
