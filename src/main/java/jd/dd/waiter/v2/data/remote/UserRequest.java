/*
 * Static wrappers for user and waiter operations, each checking its inputs before forwarding. Most
 * calls go to ServiceManager: status subscription, cards, rosters, status switch, logout and
 * waiter info. Exclusive status goes to THttpChatRequest over HTTP, and the identity change and
 * switch request go to the flavor managers. A failed check returns silently, so callers get no
 * signal that nothing was sent.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 *功能描述：用户相关网络请求
 */
public class UserRequest {

	//用户状态订阅
	public static void statusSub(String myPin, ArrayList<status_sub.Body> listBody) {
		if (!TextUtils.isEmpty(myPin)&& listBody!=null&& listBody.size() >0) {
			ServiceManager.getInstance().sendStatusSub(myPin, listBody);
		}
	}

	//获取对应用户名片
	public static void getCard(String myPin, ArrayList<get_card.Body> listBody) {
		// Unlike statusSub, this method and getRosters do not check myPin.
		if (listBody != null && listBody.size() > 0) {
			ServiceManager.getInstance().sendGetCard( myPin,listBody);
		}
	}

	//获取分组列表
	public static void getRosters(String myPin, List<get_rosters.Body.Label> labels) {
		if (labels != null && labels.size() > 0) {
			ServiceManager.getInstance().sendGetRosters(myPin,labels);
		}
	}

	//修改客服状态
	public static void changeStatus(String myPin,int status) {
		if (!TextUtils.isEmpty(myPin)) {
			ServiceManager.getInstance().sendWaiterStatusSwitch(myPin,status);
		}
	}

	//登出
	public static void logout(String myPin) {
		if (!TextUtils.isEmpty(myPin)) {
			ServiceManager.getInstance().logout(myPin);
		}
	}

	//切换身份
	public static void login(Waiter waiter, int newTitle) {
		// The identity switch goes through UiFlavorsManager rather than ServiceManager; a null
		// waiter is ignored.
		if (waiter!=null) {
			UiFlavorsManager.getInstance().loginByChangeTitle(waiter,newTitle);
		}
	}

	//获取客服信息
	public static void getWaiterInfo(String myPin) {
		if (!TextUtils.isEmpty(myPin)) {
			ServiceManager.getInstance().sendGetWaiterInfo(myPin);
		}
	}

	//获取专属客服状态
	public static void getExclusiveStatus(String myPin, String contactPin, List<ChatListEntity> dataList, final HttpCallBack<ExclusiveUser.ExclusiveUserList> callBack) {
		// Needs both pins non-empty and at least one chat list entry; otherwise callBack is never
		// called.
		if (!TextUtils.isEmpty(contactPin)&&!TextUtils.isEmpty(myPin)&&dataList!=null&&dataList.size()!=0) {
			THttpChatRequest.getInstance().setQueryExclusivesParam(callBack, myPin, dataList,contactPin);
		}
	}

	/**
	 * No checks: myPin is forwarded as it is, even when empty.
	 */
	public static void requestSwitch(String myPin) {
		FlavorsManager.getInstance().requestSwitch(myPin);
	}
}
