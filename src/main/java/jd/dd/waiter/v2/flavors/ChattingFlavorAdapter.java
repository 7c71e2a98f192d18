/*
 * Gives IChattingFlavor a default implementation that flavors can extend and override selectively.
 * Most hooks are empty or return null, 0 or false. Working defaults cover guide display, template
 * card creation, template refresh and avatar filling. @Keep keeps the class through code
 * shrinking.
 */
package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.data.BaseDataLoader;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.guide.GuideManager;

import me.tangke.navigationbar.NavigationBar;

@Keep
public abstract class ChattingFlavorAdapter implements IChattingFlavor {
	@Override
	public void init() {
	}

	@Override
	public void openTransferActivity(Context activity, String toUserApp) {
	}

	@Override
	public boolean interceptOpenTransfer() {
		return false;
	}

	@Override
	public void showGuide(Activity activity, GuideManager.GuideListener listener) {
		// The guide is delegated to the shared GuideManager instance.
		GuideManager.getInstance().showChattingGuide(activity, listener);
	}

	@Override
	public void initNavigationBar(NavigationBar navigationBar, View messageGroup) {
	}

	/**
	 * This method and the other non-override defaults are not declared in IChattingFlavor;
	 * subclasses that override them start from 0, null or a no-op.
	 */
	public int getEmojiType() {
		return 0;
	}

	public BaseDataLoader getEmojiDataLoader(String entryList, Context context) {
		return null;
	}

	public void sendEmojiRequest(String method, int requestId, EmojiHandleCallback fillDataCallback, Object... args) {
	}

	@Override
	public ChatHistory.HistoryFetcher getHistoryFetcher(String shopPin, String msgId, String getUserType, String getUserPin) {
		return null;
	}

	@Override
	public TbChatMessages addTemplateCardMessage(String myPin, TbChatMessages consultMessage, OrderProductMessageManager orderProductMessageManager) {
		long pid = consultMessage.pid;
		long orderId = consultMessage.orderId;
		// A message with neither a product id nor an order id gets no card, and null means there
		// is nothing to insert.
		if (pid == 0 && orderId == 0) {
			return null;
		}
		TbChatInfo curConversationInfo = new TbChatInfo();
		curConversationInfo.pid = pid;
		curConversationInfo.orderId = orderId;
		// The message time is converted to milliseconds so the manager can decide whether a card
		// is due at that point.
		long datetime2Msec = DateUtils.convertDateTime2MsecAsLong(consultMessage.datetime);
		TbChatMessages addedMessage = null;
		// The product card takes precedence. The order card is tried only when the goods branch
		// fails, and null is returned when neither check passes.
		if (CommonUtil.isShowGoodsInfo(pid, orderId) && orderProductMessageManager.showProductMessage(pid, datetime2Msec)) {
			addedMessage = ChatMessageSendUtils.createConsultGoods(myPin, consultMessage, curConversationInfo);
		} else if (CommonUtil.isShowOrderInfo(orderId) && orderProductMessageManager.showOrderMessage(orderId, datetime2Msec)) {
			addedMessage = ChatMessageSendUtils.createConsultOrder(myPin, consultMessage, curConversationInfo);
		}
		return addedMessage;
	}

	@Override
	public void refreshTemplateMessage(TbChatMessages consultMessage, ChattingTask chattingTask) {
		// The two checks are independent, so one message can start both tasks. A task starts only
		// for a positive id whose detail object is still null, so detail that is already loaded is
		// not fetched again.
		if (TextUtils.equals(consultMessage.nativeId, "client_consult_goods") && consultMessage.pid > 0 && consultMessage.product == null) {
			chattingTask.startWorkById(15, consultMessage);
		}
		if (TextUtils.equals(consultMessage.nativeId, "client_consult_order") && consultMessage.orderId > 0 && consultMessage.order == null) {
			chattingTask.startWorkById(26, consultMessage);
		}
	}

	@Override
	public void fillAvatar(Context context, TbChatMessages msg, ImageView iconView) {
		if (msg == null || iconView == null) {
			return;
		}
		int placeresId = R.drawable.ic_dd_default_avatar;
		// Without user info, a circular default avatar is shown. Every other path uses rounded
		// corners with the dimension-resource radius.
		if (msg.userInfo == null) {
			ImageLoader.getInstance().displayCircleImage(iconView, placeresId);
			return;
		}
		int radius = (int) context.getResources().getDimension(R.dimen.chat_item_avatar_conner_radius);
		String avatarUrl = msg.userInfo.avatar;
		String myPin = msg.mypin;
		String targetPin = msg.userInfo.app;
		// The placeholder depends on whether the target is a customer from this pin's side:
		// customer targets get the customer default, all others the waiter default.
		if (UiFlavorsManager.getInstance().isCustomer(myPin, targetPin)) {
			placeresId = R.drawable.ic_dd_default_avatar;
		} else {
			placeresId = R.drawable.ic_dd_default_waiter_avatar;
		}

		// An empty URL shows only the placeholder. Otherwise the URL is loaded, with the
		// placeholder passed along to the loader.
		if (TextUtils.isEmpty(avatarUrl)) {
			ImageLoader.getInstance().displayRoundCornersImage(iconView, placeresId, radius);
		} else {
			ImageLoader.getInstance().displayRoundCornersImage(iconView, avatarUrl, placeresId, radius);
		}
	}

	@Override
	public Object getBigJoyLoader(String param) {
		return null;
	}

	@Override
	public int getChatMenuWinType() {
		return 1;
	}

	@Override
	public void addLongClickMenu(List menuList) {
	}

	public void requestNewestOrderState(String orderId, String method, NetCallBack<String> callback) {
	}

	@Override
	public void initItemClickEvent(AbstractChatClickEvent chatClickEvent, IChatItemContext chatItemContext) {
	}
}
