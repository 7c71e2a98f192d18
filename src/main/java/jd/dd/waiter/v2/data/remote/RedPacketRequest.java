/*
 * Builds red-packet events and sends them over the TCP channel. Grab and query share one private
 * builder and differ only in the subType string. The builder returns false and sends nothing when
 * myPin is empty, the waiter is unknown, or the device or waiter is offline, and the offline case
 * also shows a toast. Otherwise it sends the event and returns true.
 */
package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * 红包相关网络请求
 */

public class RedPacketRequest {
	//领取红包
	public static boolean grabRedPacket(String myPin, String msgId, String packId, RedPacketData.RedpacketBean.SenderBean senderBean) {
		return sendRedPacketRequest(myPin, msgId, "grab", packId, senderBean);
	}

	//查看红包
	public static boolean queryRedPacket(String myPin, String msgId, String packId, RedPacketData.RedpacketBean.SenderBean senderBean) {
		return sendRedPacketRequest(myPin, msgId, "query", packId, senderBean);
	}

	//发送红包响应请求
	private static boolean sendRedPacketRequest(String myPin, String msgId, String type, String packId, RedPacketData.RedpacketBean.SenderBean senderBean) {
		if (TextUtils.isEmpty(myPin)) {
			return false;
		}

		Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
		if (waiter == null) {
			return false;
		}

		final boolean networkAvailable = CommonUtil.isNetworkAvailable();

		// Either no network on the device or an offline waiter state blocks the send, and both
		// give the same toast.
		if (!networkAvailable||waiter.getState().isOffLine()) {
			ToastUtils.showToast(R.string.tip_add_contact_offline);
			return false;
		}

		TcpUpEvent.Body body = new TcpUpEvent.Body();
		body.type = "redPack";
		body.subType = type;
		body.vendorId = waiter.getMallId();
		body.data = new HashMap<>();
		body.data.put("packId", packId);
		// packRaiser records the packet sender's app and pin; senderBean must not be null, or
		// these calls throw NullPointerException.
		Map<String, Object> packRaiser = new HashMap<>();
		packRaiser.put("app", senderBean.getApp());
		packRaiser.put("pin", senderBean.getPin());

		body.data.put("packRaiser", packRaiser);

		Map<String, Object> map = new HashMap<>();
		map.put("payload", msgId);
		// The message id is wrapped as {"payload": msgId} and stored under "ext" as a JSON string,
		// not as a nested map like packRaiser.
		String ext = new Gson().toJson(map);
		body.data.put("ext", ext);

		ServiceManager.getInstance().sendEventMessage(myPin, ConfigCenter.getServer(), ConfigCenter.getClientApp(myPin), body);
		return true;
	}
}
