package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.guide.GuideManager;

import me.tangke.navigationbar.NavigationBar;

/**
 * Per-flavor hooks for the chat screen. ChattingFlavorAdapter supplies defaults for every method.
 * Callers must accept null from getHistoryFetcher, getBigJoyLoader and addTemplateCardMessage,
 * because the defaults return null. addTemplateCardMessage returns null when the consult message
 * has no goods or order card to insert.
 */
public interface IChattingFlavor {
	/**
	 * 初始化
	 */
	void init();

	/**
	 * 显示帮助页面
	 *
	 * @param act
	 */
	void showGuide(Activity act, GuideManager.GuideListener listener);

	/**
	 * 构建长按菜单
	 *
	 * @param menuList
	 */
	void addLongClickMenu(List menuList);

	/**
	 * 初始化导航栏
	 *
	 * @param navigationBar
	 * @param root
	 */
	void initNavigationBar(NavigationBar navigationBar, View root);

	/**
	 * 获取大表情加载器
	 *
	 * @param entryList
	 */
	Object getBigJoyLoader(String entryList);

	/**
	 * 打开转接页面
	 *
	 * @param activity
	 * @param userApp
	 */
	void openTransferActivity(Context activity, String userApp);

	/**
	 * 是否拦截转接页面的跳转
	 */
	boolean interceptOpenTransfer();

	/**
	 * 初始化消息点击事件
	 */
	void initItemClickEvent(AbstractChatClickEvent clickEvent, IChatItemContext clickContext);

	/**
	 * 获取聊天历史记录
	 *
	 * @param myPin 客服Pin
	 * @param imid  客户Pin
	 * @param app   客户APP
	 * @param src   来源
	 * @return ChatHistory.HistoryFetcher
	 */
	ChatHistory.HistoryFetcher getHistoryFetcher(String myPin, String imid, String app, String src);

	/**
	 * 下拉加载更多历史消息的时候判断当前是否需要加入订单和商品信息消息
	 */
	TbChatMessages addTemplateCardMessage(String pin, TbChatMessages consultMessage, OrderProductMessageManager orderProductMessageManager);

	/**
	 * 订单和商品的模板消息内容变动了，更新内容
	 */
	void refreshTemplateMessage(TbChatMessages consultMessage, ChattingTask chattingTask);

	/**
	 * 获取聊天菜单面板展示方式
	 */
	int getChatMenuWinType();

	/**
	 * 填充头像
	 * @param context
	 * @param msg
	 * @param iconView
	 */
	void fillAvatar(Context context, TbChatMessages msg, ImageView iconView);
}
