/*
 * Static helpers check their arguments and, when the checks pass, hand chat-session requests to
 * the ServiceManager singleton. The requests cover the starred-flag query and update, the session
 * list and the session read check. A call that fails its check is dropped, with no result or error
 * returned.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.waiter.ServiceManager;

/**
 *聊天相关网络请求
 */

public class ChatRequest {


	/**获取某类型会话列表状态
	 *  @param  types 查询的类型列表
	 **/
	public static void getFilter(String myPin, ArrayList<get_customer_starred_flag.Body> types) {
		// A null or empty list is dropped here.
		if (types!=null&&types.size()>0) {
			ServiceManager.getInstance().sendGetCustomerStarredFlag(myPin,types);
		}
	}


	/**设置某用户的某会话标志状态
	 *
	 * @param myPin 客服Pin
	 * @param app 用户app
	 * @param status 会话标志状态
	 * @param pin 用户pin
	 */
	public static void setFilter(String myPin, String app, String pin, int status) {
		// Both app and pin must be non-empty; myPin is passed through without a check.
		if (!TextUtils.isEmpty(app)&&!TextUtils.isEmpty(pin)) {
			set_customer_starred_flag.Body body=new set_customer_starred_flag.Body();
			body.app=app;
			body.pin=pin;
			body.status=status;
			ServiceManager.getInstance().sendSetCustomerStarredFlag(myPin,body);
		}
	}

	//请求会话列表
	public static void requestChatList(String myPin) {
		ServiceManager.getInstance().sendChatSessionLog(myPin,true);
	}

	public static void checkSessionRead(String myPin, String app,String mCurrentPin, String sessionId) {
		// All three of app, contact pin and session id must be non-empty, or nothing is sent.
		if (!TextUtils.isEmpty(app)&&!TextUtils.isEmpty(mCurrentPin)&&!TextUtils.isEmpty(sessionId)) {
			ServiceManager.getInstance().sendCheckSessionRead(myPin,app,mCurrentPin,sessionId);
		}
	}
}
