/*
 * Runs a group chat screen. initData reads the own pin, group id, group name and an optional
 * search anchor from the host activity's intent into a ChattingUserInfo and hands it to a
 * ChatGroupMsgPresenter. The overridden init hooks build the title bar, message list, bottom input
 * panel and plugin dashboard, and loadData asks the presenter for the draft, group info, local
 * messages and members. The presenter reports back through the ChatMsgContracts.View methods here,
 * and onActivityResult dispatches picker, camera, forward and @-mention results by request code. A
 * chat entry keyed by this fragment's hashCode, plus a UI handler, is registered in AppConfig
 * during list setup and removed in onDestroyView.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.ChattingStateFactory;
import jd.dd.waiter.ui.widget.atUser.OnAtListener;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupDefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageForwardUtil;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.adapters.chatting.handler.ResendClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.VideoItemClickEvent;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;
import jd.dd.waiter.v2.presenters.ChatGroupMsgPresenter;

public class ChatGroupFragment extends AbsChatFragment<ChatGroupMsgPresenter>
		implements View.OnClickListener, View.OnLongClickListener, ChatMenuDialogManager.OnChatMenuItemSelectedListener,
		ChatMenuDialogManager.OnChatMenuPreShowEvent, PullToTopLoadListView.OnRefreshListener, IChatItemContext, ChatMsgContracts.View {
	protected String  TAG                 = ChatGroupFragment.class.getSimpleName();
	/**
	 * When true, initReport hides the input view and shows the submit button, and initBottomView
	 * turns off emotion input.
	 */
	private   boolean isReport            = false;
	/**
	 * Set when the launch bundle carries search parameters; this skips draft loading and turns off
	 * emotion input.
	 */
	private   boolean isFromSearch        = false;
	/**
	 * Cleared in onResume and set in onStop, so isBackground reports true only between onStop and
	 * the next onResume.
	 */
	boolean         mIsBackground       = false;
	/**
	 * Gate for the automatic pull-down load. togglePannelToClose sets it on every list touch, and
	 * the auto-load runnable clears it, so one touch allows at most one automatic load.
	 */
	private   boolean mCanLoadChatRecords = false;
	private Button                 reportBottomSubmitBtn;
	private OverflowPopWindow      mRightMenu;
	private ChatMenuDialogManager  mMenuDialogManager;
	private ChattingStatusView     mChattingStateView;
	private ChattingBottomPanel    mChattingBottomPanel;
	private DDPluginDashboard      mPluginDashboard;
	/**
	 * Created in initListInner; initListener, the scroll listener and the view callbacks all
	 * dereference it, so list setup must run before them.
	 */
	AbsChattingMessageAdapter mChattingMsgAdapter;
	ChattingUserInfo          info;
	String myPin;
	String group;
	String groupName;
	/**
	 * Id of the message a search result points to; it also becomes the anchor for the first local
	 * message load.
	 */
	String authorMsgId;
	/**
	 * Set by the camera callback in cameraClick and read when request 1006 returns to build the
	 * image selection.
	 */
	private String mPhotoPath;
	/**
	 * A long press on a member avatar inserts an "@" mention for that member into the input, with
	 * the target app derived from the member's pin.
	 */
	private GroupAvatarLongClickEvent.OnEventListener mOnEventListener = new GroupAvatarLongClickEvent.OnEventListener() {
				@Override
				public void onLongClick(TbGroupUserInfo info) {
					if (info == null) {
						return;
					}
					TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
					atUser.pin =  info.userEntity.getUserPin();
					atUser.app = ConfigCenter.getTargetApp(info.userEntity.getPin());
					mChattingBottomPanel.insertAtUser(atUser,"@" );
				}
			};

	/**
	 * Set once the camera callback delivers a path; it is one of the two conditions that send
	 * request 1006 to the photo branch.
	 */
	private boolean mCameraClick = false;

	@Override
	protected ChatGroupMsgPresenter bindPresenter() {
		return new ChatGroupMsgPresenter(this);
	}

	@Override
	protected void initData() {
		// Extras come from the host activity's intent, not from the fragment's arguments, and are
		// read without a null check.
		Bundle arguments = getActivity().getIntent().getExtras();
		myPin = arguments.getString("myPin");
		group = arguments.getString("GID");
		groupName = arguments.getString("group_name");
		LogUtils.d(TAG, "initData() groupName= "+groupName);

		info = new ChattingUserInfo();
		info.setGroup(group);
		info.setmMyPin(myPin);

		// The search keyword and anchor below are set on the same info object after the presenter
		// has been given it.
		mPresenter.initial(info);

		// This bundle is present only when the screen is opened from a search result.
		Bundle params = arguments.getBundle("start_chatting_param_bundle");
		if (params != null) {
			authorMsgId = params.getString("bundle_key_msg_id");
			String keyword = params.getString("bundle_key_search_keyword");
			info.setSearchKeyword(keyword);
			info.setAnchor(authorMsgId);
			isFromSearch = true;
			LogUtils.d(TAG, "启动Chatting页面，从搜索进入，authorMsg = " + authorMsgId + ",keyword:" + keyword);
		}

		// A pending text is sent at once and then removed from the intent, so a later read of the
		// same intent does not send it again.
		String pendingMessage = arguments.getString("pendingMessage");
		if (pendingMessage != null) {
			mPresenter.sendTxtMessage(pendingMessage, true, null);
			getActivity().getIntent().removeExtra("pendingMessage");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsBackground = false;

		// The loading title stays visible only while the core state is still waiting for
		// authentication.
		if (CoreState.currentState() != State.STATUS_AUTH_WAITING) {
			chattingStatusView.hideLoaingTitle();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.release();
	}

	@Override
	public void onStop() {
		super.onStop();
		mIsBackground = true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pops the chat entry pushed in setGlobalChaterInfo and releases the handler registered in
		// initChatList, so the pushed values and this order must stay in step with list setup.
		clearGlobalChaterInfo();
		mPresenter.unregisterReceiver();
		ChattingStateFactory.release();
		clearUIHandler();
	}

	private void setGlobalChaterInfo() {
		// myPin, group id and hashCode identify the entry; clearGlobalChaterInfo must pass the
		// same three values to remove it.
		AppConfig.getInst().pushChattingUser(myPin,info.getGroup(),true,hashCode());
	}

	private void clearGlobalChaterInfo() {
		AppConfig.getInst().popChattingUser(myPin,info.getGroup(),hashCode());
	}

	private void clearUIHandler() {
		AppConfig.getInst().releaseChatHandler();
	}

	@Override
	protected void initChatList() {
		mHostPanelView = (PullToTopLoadListView) findViewById(R.id.activity_chatting_lv);
		mChatMsgListView = mHostPanelView.getListView();
		// Ends any refresh still showing on the pull-to-load host before the list is set up again.
		if (mHostPanelView.getIsRefreshing()) {
			mHostPanelView.onRefreshComplete();
		}
		reportBottomSubmitBtn = (Button) findViewById(R.id.report_bottom_button);
		// Registers groupChatUIHandler globally so messages 3003 and 2001 posted elsewhere reach
		// this screen's scroll handling.
		AppConfig.getInst().setChatHandler(groupChatUIHandler);
		initReport();
		initListInner();
	}

	private void initListInner() {
		// The adapter is bound to the RecyclerView before it is set as the view's adapter, and the
		// menu manager is created here so initListener can hand it to the adapter.
		mChattingMsgAdapter = new ChattingMessageAdapter3(getActivity(), info, false, null);
		mChattingMsgAdapter.setRecyclerView(mChatMsgListView);
		mChatMsgListView.setAdapter(mChattingMsgAdapter);
		mMenuDialogManager = new ChatMenuDialogManager(getActivity(),myPin);
		mMenuDialogManager.setOnChatMenuPreShowEvent(this);
		mMenuDialogManager.setOnChatMenuItemSelectedListener(this);
		setGlobalChaterInfo();

		initItemClickEvent(mChattingMsgAdapter);
	}

	/**
	 * 获取从item界面获取点击事件
	 */
	private void initItemClickEvent(AbsChattingMessageAdapter adapter) {
		// The handler is built from the head event, GroupAvatarClickEvent, with image, default
		// long-press, resend, avatar long-press and video events attached through setNext in that
		// order.
		if (adapter == null) {
			return ;
		}
		AbstractChatClickHandler handler = new ChatClickHandler();
		AbstractChatClickEvent event = new GroupAvatarClickEvent(this);
		event.setNext(new ImageItemClickEvent(this)).setNext(new GroupDefaultLongClickEvent(this))
				.setNext(new ResendClickEvent(this))
				.setNext(new GroupAvatarLongClickEvent(this,mOnEventListener)).setNext(new VideoItemClickEvent(this));
		handler.onCreate(event);
		adapter.setChatClickHandler(handler);

	}

	/**
	 * 收起其他面板
	 */
	public boolean togglePannelToClose() {

		// 可以加载聊天记录
		mCanLoadChatRecords = true;

		// Returns true when either another panel was closed or the soft keyboard was hidden;
		// either way it re-arms the automatic history load.
		boolean isHandled = iChattingView.hideOtherView();
		View focusView = getActivity().getCurrentFocus();
		boolean isHideIMM = CommonUtil.hideImm(getContext(), focusView);

		return isHandled || isHideIMM;
	}

	@Override
	public void onClick(View v) {
		// The back icon finishes the host activity, and the more icon opens the group settings for
		// this pin and group.
		if (v.getId() == R.id.ivBack) {
			getActivity().finish();
		}else if (v.getId() == R.id.ivMore) {
			DDUIHelper.openGroupSettingActivity(getActivity(), info.getmMyPin(), info.getGroup());
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press on the title copies the group id to the clipboard; returning false leaves
		// the long click unconsumed.
		if (v.getId() == R.id.layout_chatting_title_name) {
			String pin = group;
			String hintSuccess = mActivity.getResources().getString(R.string.dd_title_copy_chat_group_pin_success);
			String hintFailure = mActivity.getResources().getString(R.string.dd_copy_msg_failed);
			mPresenter.copyToClipBoard(pin, hintSuccess,hintFailure);
		}
		return false;
	}
	@Override
	public void onPullDownLoadMore() {
		// The item at index 0 is the oldest loaded message and serves as the cursor: roaming
		// fetches from the server when it is enabled, and the local database is used otherwise.
		if (AsyncUtils.checkInValid(this)) {
			return;
		}

		if (mChatMsgListView.getAdapter() == null) {
			return;
		}
		TbGroupChatMessage tbChatMsgFirstChild = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
		if (isRoamEnable()) {
			mPresenter.roam(tbChatMsgFirstChild);
		} else {
			mPresenter.loadLocalMessage(tbChatMsgFirstChild,null);
		}
	}

	private boolean isRoamEnable() {
		// Roaming needs all four conditions: a known waiter, a setting with msg_roaming on, a chat
		// that is not with a workmate, and an available network; any failure falls back to local
		// loading.
		Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
		if (waiter == null) {
			return false;
		}
		TbMySetting mSetting = waiter.getMySetting();
		if (mSetting == null || !mSetting.msg_roaming) {
			return false;
		}

		if (info.ismIsWorkmate()) {
			return false;
		}

		if (!NetUtils.isNetworkAvailable(getContext())) {
			return false;
		}
		return true;
	}

	@Override
	public Activity obtainActivity() {
		return getActivity();
	}

	@Override
	public String getMyPin() {
		return myPin;
	}

	@Override
	public void notifyDataSetChanged() {
		mChattingMsgAdapter.notifyDataSetChanged();
	}

	@Override
	public void remove(TbChatMessages message) {
		mChattingMsgAdapter.remove(message);
	}

	@Override
	public void addChatMsg(TbChatMessages message) {
		mChattingMsgAdapter.addChatMsg(message);
	}

	@Override
	public IChattingTask getChattingTask() {
		return mPresenter.mChattingTask;
	}

	@Override
	public ChatMenuDialogManager getChatMenuDialog() {
		return mMenuDialogManager;
	}

	/**
	 * Every touch on the list collapses open panels and re-arms the auto-load. performClick runs
	 * on ACTION_UP, and returning false lets the list still scroll.
	 */
	class HostViewTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 点击Chatting区域，折叠
			togglePannelToClose();
			if (event.getAction() == MotionEvent.ACTION_UP) {
				v.performClick();
			}
			return false;
		}
	}

	class RecyclerScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// On each scroll, progress flags are refreshed for the visible range and an automatic
			// history load is tried when the top row is reached.
			LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
			updateItemProgressStatus(firstVisibleItem, lastVisibleItem);

			addPullDownRunable(firstVisibleItem);
		}
	}


	private void addPullDownRunable(int firstVisibleItem) {
		// The auto-load runs only when the first visible item is index 0, more history exists, a
		// touch has re-armed both flags, no refresh is running and the adapter has items.
		if (firstVisibleItem != 0
				|| !mPresenter.hasMoreHistory()
				|| !mCanLoadChatRecords
				|| !mHostPanelView.mOnTouchToNextLoad
				|| mHostPanelView.getIsRefreshing()
				|| mChattingMsgAdapter.isEmpty()) {
			return;
		}

		View childView = mChatMsgListView.getChildAt(0);
		// The top row must be nearly fully shown: a top of -10 px passes, while -20 or -25 px
		// returns.
		if (childView == null || childView.getTop() <= -20) {
			return;
		}

		mChatMsgListView.stopScroll();
		mHostPanelView.autoPullDownAnim(new Runnable() {
			@Override
			public void run() {
				// Both flags are cleared before loading so further scroll events do nothing until
				// the next touch re-arms them.
				mHostPanelView.mOnTouchToNextLoad = false;
				TbGroupChatMessage tbChatMsgFirstChild = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
				mCanLoadChatRecords = false;
				mPresenter.loadLocalMessage(tbChatMsgFirstChild,null);
			}
		});
	}

	/**
	 * 更新文件/视频等下载进度
	 *
	 * @param iFirstPosition 第一个可见位置
	 * @param iLastPosition  最后一个可见位置
	 */
	private void updateItemProgressStatus(int iFirstPosition, int iLastPosition) {
		// Each message outside the visible range is flagged as out of the list, and visible ones
		// have their progress bar reset to 0; for example, with 10 items and a range of 3 to 7,
		// indices 0 to 2 and 8 to 9 are flagged.
		final int iSize = mChattingMsgAdapter.getItemCount();
		for (int index = 0; index < iSize; index++) {
			final TbChatMessages mMsg = (TbChatMessages) mChattingMsgAdapter.getItem(index);
			if (index < iFirstPosition || index > iLastPosition) {
				mMsg.isOutListView = true;
				continue;
			}

			mMsg.isOutListView = false;
			if (mMsg.progressBar != null) {
				mMsg.progressBar.setProgress(0);
			}
		}
	}

	private void initReport() {
		if (!isReport) {
			return;
		}

		// In report mode the input is hidden and the list is laid out above the submit button.
		iChattingView.setVisibility(View.GONE);
		reportBottomSubmitBtn.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) mHostPanelView.getLayoutParams();
		rl.addRule(RelativeLayout.ABOVE, reportBottomSubmitBtn.getId());
		mHostPanelView.setLayoutParams(rl);
	}

	@Override
	protected IChattingView initBottomView() {

		//底部输入框区域显示
		mChattingBottomPanel = (ChattingBottomPanel) findViewById(R.id.activity_chatting_bottom_panal);
		mChattingBottomPanel.setQuickReplyVisible(false);
		// Emotion input is shown only when the screen is neither in report mode nor opened from
		// search.
		boolean isShowEmotion = !isReport && !isFromSearch;
		mChattingBottomPanel.initListener(isShowEmotion);

		mChattingBottomPanel.setChatInfo(info);
		mChattingBottomPanel.initViewState(true);
		mChattingBottomPanel.setOnRecommendPhotoPopClick(new OnRecommendPhotoPopClick() {
			@Override
			public void onClick(Image image) {
				// The recommended photo is wrapped in a one-element list and passed to the
				// chatting task.
				if(image != null){
					List<Image> imageList = new ArrayList<>();
					imageList.add(image);
					mPresenter.mChattingTask.startWorkById(7, false, true, imageList);
				}
			}
		});
		mChattingBottomPanel.setOnCustomEmojiChatSendListener(new ChattingBottomPanel.OnCustomEmojiChatSendListener() {
			@Override
			public void onChatSend(String md5, String path) {
				mPresenter.sendImageAsUrl(md5,path);
			}
		});

		//扩展面板初始化
		mPluginDashboard = (DDPluginDashboard) findViewById(R.id.chatting_bottom_ext_file_ext_ll);
		// The camera plugin routes to cameraClick; the exclusive-invite callback does nothing in
		// the group chat.
		ChatMsgPluginImpl implForGroup = new ChatMsgPluginImpl(getContext(), info);
		implForGroup.setPluginListener(new ChatMsgPluginImpl.ChatMsgPluginListener() {
			@Override
			public void cameraPluginClick() {
				ChatGroupFragment.this.cameraClick();
			}

			@Override
			public void exclusiveInviteClick() {

			}
		});
		mPluginDashboard.setChattingUserInfo(info);
		mPluginDashboard.getImPluginList(info.getmMyPin());
		mPluginDashboard.setDDPluginClickListener(implForGroup);

		mChattingBottomPanel.setOnAtListener(new OnAtListener() {
			@Override
			public void onAt() {
				// Request code 1018 returns the chosen member to onActivityResult, which hands it
				// to handleAtUser.
				DDUIHelper.openGroupMembersListActivity(getFragmentActivity(), 1018,
						info.getmMyPin(), info.getGroup());
			}
		});
		return mChattingBottomPanel;

	}

	@Override
	public void onStart() {
		super.onStart();
		// Plugins are refreshed on every start with true; the 1017 result refreshes them with
		// false.
		mPluginDashboard.refreshPlugins(true);
	}

	@Override
	protected ChattingStatusView initStateView() {
		View mRoot = findViewById(R.id.layoutChattingTitle);

		ChattingStateFactory.initRoot(mRoot);
		// The title shows the loading state, the group name and this fragment as the click and
		// long-click listener, so the ivBack, ivMore and title handlers above receive its events.
		mChattingStateView = ChattingStateFactory.of(mRoot).listener(this);
		mChattingStateView.setLongClickListener(this);
		mChattingStateView.startLoading();
		mChattingStateView.setCustomerStatus(myPin, info);
		mChattingStateView.setTitle(groupName, 0L);
		return mChattingStateView;
	}

	@Override
	protected void initListener() {
		// Touches the list, adapter and report button, so it must run after initChatList.
		mChatMsgListView.addOnScrollListener(new RecyclerScrollListener());
		mChatMsgListView.setOnTouchListener(new HostViewTouchListener());
		mHostPanelView.setOnRefreshListener(this);
		iChattingView.setKeyBoardListener(getView());
		reportBottomSubmitBtn.setOnClickListener(this);
		mChattingMsgAdapter.setMenuDialog(mMenuDialogManager);

		// The presenter receives these views here, and its later callbacks rely on them.
		mPresenter.setViewComponents(mChattingMsgAdapter,chattingStatusView,iChattingView,mChatMsgListView,mHostPanelView);

	}

	@Override
	protected void loadData() {

		// The draft is skipped when opened from search; the local load is centred on the search
		// anchor, which is null otherwise.
		if (!isFromSearch) {
			mPresenter.loadDraft();
		}

		mPresenter.getChatGroupInfo(myPin,group);
		mPresenter.loadLocalMessage(null, info.getAnchor());
		mPresenter.getChatGroupMember(myPin,group);
	}

	@Override
	public void scrollToPosition(final int position) {
		LogUtils.d(TAG, "scrollToPosition()  position = [" + position + "]");
		if (mChatMsgListView == null) {
			return;
		}

		// post defers the scroll until queued layout work has run, so the position exists once the
		// adapter has just changed.
		mChatMsgListView.post(new Runnable() {
			@Override
			public void run() {
				mChatMsgListView.scrollToPosition(position);
			}
		});

	}

	@Override
	public void onSizeChanged(ViewGroup viewGroup, int w, int h, int oldw, int oldh) {
		// Any size change of the observed view group, such as the keyboard opening, jumps the list
		// to the last message.
		scrollToBottom();
	}

	@Override
	public void scrollToBottom() {
		LogUtils.d(TAG, "scrollToBottom()  ");

		if (mChatMsgListView == null || mChatMsgListView.getAdapter() == null) {
			return;
		}

		mChatMsgListView.post(new Runnable() {
			@Override
			public void run() {
				// The last index is the item count minus one, read inside the runnable so items
				// added before it runs are included.
				mChatMsgListView.scrollToPosition(mChatMsgListView.getAdapter().getItemCount() - 1);
			}
		});

	}

	@Override
	public void stopScroll() {
		if(mChatMsgListView == null){
			return ;
		}
		mChatMsgListView.stopScroll();
	}

	@Override
	public void refreshGroupMemberInfo(List<TbGroupUserInfo> result) {
		// Each member is cached under a key derived from its user pin and later read by the
		// adapter; entries without a userEntity are skipped, and one notify repaints all rows.
		if (CollectionUtils.isListEmpty(result)){
			return ;
		}
		for (TbGroupUserInfo tbGroupUserInfo : result) {
			if (tbGroupUserInfo.userEntity == null) {
				continue;
			}
			String key = AbsChattingMessageAdapter.getGroupMemberCacheKey(tbGroupUserInfo.userEntity.getUserPin());
			mChattingMsgAdapter.putCache(key, tbGroupUserInfo);
		}
		mChattingMsgAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean isBackground() {
		return mIsBackground;
	}

	@Override
	public void showLoading(String text, long duration, String key) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The early offline returns below skip the super.onActivityResult call at the end.
		switch (requestCode) {
			case 1004://相册选择图片/视频返回
				if (LogicHelper.isOfflineByPin(myPin)) {
					ToastUtils.showToast(R.string.tip_dd_offline);
					return ;
				}
				if (null != intent) {
					// With the group short-video switch on, the picker may return mixed media:
					// each video is sent on its own, and all pictures go in one batch sent as
					// originals.
					if(SwitchCenter.getInstance().getGroupShortVideoSwitch(getContext())) {
						List<LocalMedia> selectMedias = intent.getParcelableArrayListExtra("selcteMedias");
						if(selectMedias == null || selectMedias.isEmpty()) {
							break;
						}
						ArrayList<Image> imagePathes = new ArrayList<>();
						for (int i = 0; i < selectMedias.size(); i++) {
							LocalMedia localMedia = selectMedias.get(i);
							if(!localMedia.isPicture()){
								mPresenter.sendVideo(localMedia.getPath());
							} else{
								Image temp = new Image();
								temp.path = localMedia.getPath();
								temp.thumbnailPath = localMedia.getPath();
								imagePathes.add(temp);
							}
						}
						LogUtils.d(TAG, "onActivityResult()  images = [" + imagePathes + "]");
						if(!imagePathes.isEmpty()) {
							mPresenter.sendImage(true, imagePathes);
						}
					} else {
						// With the switch off, the picker's image list and original-size flag are
						// passed to the presenter as they are.
						ArrayList<Image> imagePathes = (ArrayList<Image>)(intent.getSerializableExtra("ImagePathes"));
						boolean isOriginalImage = intent.getBooleanExtra("ShowOriginal", false);
						mPresenter.sendImage(isOriginalImage, imagePathes);
					}

				}
				break;

			case 1018:
				handleAtUser(resultCode, intent);
				break;

			case 1020:
				if (LogicHelper.isOfflineByPin(myPin)) {
					ToastUtils.showToast(R.string.tip_dd_offline);
					return ;
				}
				// Forwarding runs on a worker thread; toasts and adapter updates are posted back
				// to the UI thread.
				DDThreadFactory.obtainThreadDispatcher().execute(new Runnable() {
					@Override
					public void run() {
						if (intent == null) {
							return;
						}
						Bundle extras = intent.getExtras();
						if (extras == null) {
							return;
						}
						TbChatMessages tbMessage = (TbChatMessages) extras.getSerializable("message");
						if (tbMessage == null) {
							return;
						}
						String forwardGid = intent.getStringExtra("gid");
						String forwardUid = intent.getStringExtra("uid");
						String app = intent.getStringExtra("app");
						boolean isGroup = intent.getBooleanExtra("isGroup", false);
						// A forward needs a target group id or user id, and revoked or untyped
						// messages are dropped.
						if(TextUtils.isEmpty(forwardGid) && TextUtils.isEmpty(forwardUid)) {
							return;
						}
						if(TextUtils.equals(tbMessage.revokeStatus, "1")) {
							return;
						}
						if(TextUtils.isEmpty(tbMessage.type)) {
							return;
						}
						if(mActivity == null) {
							return;
						}
						// A video forwarded to a group is refused with a toast when the group
						// short-video switch is off.
						if(isGroup && TextUtils.equals(tbMessage.type, "video") && !SwitchCenter.getInstance().getGroupShortVideoSwitch(getContext())) {
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getString(R.string.dd_title_group_warn_send_video), 0);
								}
							});
							return ;
						}

						MessageForwardUtil forward = new MessageForwardUtil();
						// Text, image, card (template2, wrapped in a one-item list) and video are
						// forwarded, and any other type is ignored.
						switch (tbMessage.type) {
							case "text": {
								String text = tbMessage.content;
								if(TextUtils.isEmpty(text)) {
									return;
								}
								BaseMessage baseMessage = forward.sendTextMessage(text,myPin,isGroup,forwardUid,forwardGid,app, tbMessage.atUsers);
								dealForwardTaskFinish(forwardGid, baseMessage,null);
							}
							break;

							case "image": {
								String url = tbMessage.url;
								if(TextUtils.isEmpty(url)) {
									return;
								}
								BaseMessage msg = forward.sendImageUrlMessage(myPin,isGroup,forwardUid,forwardGid,app,url, tbMessage.md5);
								dealForwardTaskFinish(forwardGid, msg, null);
							}
							break;
							case "template2": {
								String content = tbMessage.content;
								if(TextUtils.isEmpty(content)) {
									return;
								}
								ArrayList<String> cardMsgList = new ArrayList<>();
								cardMsgList.add(content);
								List<BaseMessage> baseMessageList = forward.sendCardMessage(myPin,cardMsgList,forwardUid,forwardGid,app);
								dealForwardTaskFinish(forwardGid, null, baseMessageList);
							}
							break;
							case "video":
							{
								BaseMessage baseMessage = forward.sendVideoMessage(getContext(), myPin, isGroup,forwardUid,forwardGid,app,
										tbMessage.url,tbMessage.localFilePath,tbMessage.thumbnail_url,tbMessage.thumbWidth,tbMessage.thumbHeight,
										tbMessage.format,tbMessage.size, tbMessage.duration,tbMessage.thumbnail);
								dealForwardTaskFinish(forwardGid, baseMessage,null);
							}
							break;
							default:
								break;
						}
					}
				});

				break;
			case 1019:
				// Request 1019 only refreshes the emoji panel.
				if (mChattingBottomPanel != null){
					mChattingBottomPanel.notifyEmojiUpdate();
				}
				break;
			case 1017:
				if (resultCode == Activity.RESULT_OK && mPluginDashboard != null){
					mPluginDashboard.refreshPlugins(false);
				}
				break;
			case 1006:
				// The video flag is checked and cleared first; without an intent or with the
				// switch off, a failure toast is shown instead.
				if(AppConfig.getInst().isVideoTake){
					AppConfig.getInst().isVideoTake = false;
					if (intent != null && SwitchCenter.getInstance().getGroupShortVideoSwitch(mContext)) {
						String path = intent.getStringExtra("videoPath");
						mPresenter.sendVideo(path);
					}else{
						mActivity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getString(R.string.dd_title_group_warn_send_video), 0);
							}
						});
					}
				}else if((AppConfig.getInst().mSendPhoto)||mCameraClick){
					// A captured photo opens the image selector with that single photo pre-checked
					// rather than sending it directly.
					if(new File(mPhotoPath).exists()){
						ArrayList<Image> selectedImages = new ArrayList<>();
						Image fileImage = new Image();
						fileImage.path = mPhotoPath;
						fileImage.setChecked(true);
						selectedImages.add(fileImage);
						DDUIHelper.showActivityImageSelect(getFragmentActivity(), selectedImages);
					}
				}
				break;
			case 1011:
				// 只发送选中的第一张图片
				if (resultCode != Activity.RESULT_OK) {
					return;
				}
				// Only the first selected image is sent, with the returned original-size flag.
				ArrayList<Image> imagePathes = (ArrayList<Image>) intent.getSerializableExtra("ImagePathes");
				ArrayList<Image> firstImage = new ArrayList<>();
				firstImage.add(imagePathes.get(0));
				mPresenter.sendImage(intent.getBooleanExtra("ShowOriginal", false), firstImage);
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 转发任务处理完成后通知adpter更新view
	 */
	private void dealForwardTaskFinish(final String targetGid,final BaseMessage baseMessage,final List<BaseMessage> baseMessageList) {
    	// The success toast is shown for every forward, but the list changes only when the target
    	// group is this chat.
    	if (mActivity == null) {
    		return ;
		}

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, getString(R.string.forward_success_msg));

				if (TextUtils.equals(targetGid, group)) {
					//数据及adpter校验
					if ((baseMessage == null && baseMessageList == null)) {
						return;
					}
					//转发当前聊天组消息，添加进adpter，并滚动到最后
					if (mChattingMsgAdapter == null) {
						return;
					}

					// A single message is appended; otherwise the card batch is inserted, and the
					// list then jumps to the bottom.
					if (baseMessage != null) {
						mChattingMsgAdapter.addChatMsg(baseMessage);
					} else {
						mChattingMsgAdapter.insertChatMsgBatch(baseMessageList);
					}
					mChattingMsgAdapter.notifyDataSetChanged();
					scrollToBottom();
				}
			}
		});
	}

	private void handleAtUser(int resultCode, Intent intent) {
		// The member picked by the request-1018 list is inserted as a mention without an "@"
		// prefix, unlike the avatar long-press path.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (intent == null) {
			return;
		}

		TbChatMessages.AtUser user = (TbChatMessages.AtUser) intent
				.getSerializableExtra("activity_result_data_at_user");
		if (user == null) {
			return;
		}
		mChattingBottomPanel.insertAtUser(user,null);
		mChattingBottomPanel.requestAt();
	}

	public void cameraClick() {
		// The camera starts only when a context provider is installed; its callback stores the
		// photo path used by request 1006.
		IJMContextProvider jmContextProvider = DDUniversalUI.getInstance().getContextProvider();
		if (jmContextProvider != null) {
			jmContextProvider.startCameraActivity(getContext(), new IDDUriCallBack() {
				@Override
				public void echoUri(Uri uri,String path) {
					mPhotoPath = path;
					mCameraClick = true;
				}
			}, 1006);
		}
	}

	/**
	 * 处理收发消息/历史消息滚动条至底部的逻辑
	 *
	 */
	private void dealScrollToBottom() {
		// Scrolls to the last adapter item once queued layout work has run.
		if ((null != mChattingMsgAdapter) && (null != mChatMsgListView)) {
			mChatMsgListView.post(new Runnable() {
				@Override
				public void run() {
					mChatMsgListView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
				}
			});
		}
	}

	private WeakHandler groupChatUIHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Message 3003 re-posts as 2001, and 2001 scrolls to the bottom; returning false
			// leaves the message unconsumed.
			if (3003 == msg.what) {
				scrollToBottomByMsg();
			} else if (2001 == msg.what) {
				dealScrollToBottom();
			}
			return false;
		}
	});

	/**
	 * 通过消息触发滚动到底部
	 */
	private void scrollToBottomByMsg() {
		groupChatUIHandler.sendEmptyMessage(2001);
	}

	@Override
	public void dismissLoading() {

	}

	@Override
	public int[] onPreShow() {
        /*
         * 控制右键菜单的显示位置，其中point[0]是控件最顶端的Y值，point[1]是最底端的Y值
         */
		int[] point = new int[2];
		// A view that is null leaves its slot at 0; each value is the on-screen Y of that view's
		// top edge.
		if (null != mHostPanelView) {
			int[] location = new int[2];
			mHostPanelView.getLocationOnScreen(location);
			point[0] = location[1];
		}
		if (null != mChattingBottomPanel) {
			int[] location = new int[2];
			mChattingBottomPanel.getLocationOnScreen(location);
			point[1] = location[1];
		}
		return point;
	}


	@Override
	public void onDialogItemSelected(int itemId, TbChatMessages msg) {
		// The quote item replaces the input content with quote text sized to the input's paint and width.
		if (ChatMenuDialogManager.ITEM_TAG_QUOTE == itemId) {
			// Quoting needs the bottom panel's paint and width, so it stops when the panel is
			// missing.
			if (mChattingBottomPanel == null){
				return ;
			}
			MessageQuoteUtil quote = new MessageQuoteUtil();
			String content = quote.getQuoteMessage(getContext(), msg, mChattingBottomPanel.getInputTextPaint(), mChattingBottomPanel.getInputWidth());
			mChattingBottomPanel.setInputContent(content);
		}
	}

	@Override
	public boolean isWorkmate() {
		// The group chat always reports that it is not a workmate chat.
		return false;
	}

	@Override
	public Fragment obtainFragment() {
		return this;
	}

}
