/*
 * Runs one single chat on screen from the host activity's intent extras. onCreate copies the
 * extras into mInfo, and onCreateView builds the title, list and bottom panel around it.
 * onViewCreated then builds the adapter, menu dialog manager and ChatSingleMsgPresenter on that
 * same mInfo, wires the plugin dashboard and the click chain, registers the presenter's receiver
 * and loads the list. The presenter drives the screen back through the ViewCallback methods. Both
 * the presenter and the bottom panel post to mUiHandler, whose callback hands each message to
 * handleUiMessage. onDestroyView drops the receiver and any pending UI messages.
 */
package jd.dd.waiter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.AvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.DefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ResendClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.VideoItemClickEvent;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

/**
 * The single chat of the waiter with a contact, from the host activity's extras (myPin, UID, APP,
 * GID, isworkmate, pendingMessage, and a search result's message to open at). The chat's
 * ChatSingleMsgPresenter loads the stored messages and roams the server's history, shows the
 * messages that arrive and sends what the bottom panel gives it (text, emoji, pictures); this
 * fragment is its view, and the message items' clicks go to the chat's click handler.
 */
public class ChattingFragment extends BaseNavBarFragment implements ViewCallback, IChatItemContext {
    /** UI message: put the text (obj) into the input box. */
    private static final int UI_FILL_INPUT = 4004;
    /** UI message: a message of the waiter went out. */
    private static final int UI_MESSAGE_SENT = 4005;
    /** UI message: the peer's typing state is over. */
    private static final int UI_HIDE_TYPING = 4006;
    /**
     * Posted by scrollToBottomByMessager and handled the same way as UI_MESSAGE_SENT.
     */
    private static final int UI_SCROLL_BOTTOM = 1;
    /** Chat handler message of the bottom panel: send the picked picture (obj, an Image). */
    private static final int UI_SEND_PICKED_IMAGE = 61;
    /** Chat handler message of the bottom panel: a quick reply's image (data) is downloaded. */
    private static final int UI_QUICK_REPLY_IMAGE = 4008;
    /** Request code of the extension panel's album. */
    private static final int REQUEST_ALBUM = 1004;

    /**
     * Filled once in onCreate, then handed to the bottom panel, adapter, presenter and plugin
     * dashboard, so they all read the same chat data.
     */
    private final ChattingUserInfo mInfo = new ChattingUserInfo();
    private ChatSingleMsgPresenter mPresenter;
    private AbsChattingMessageAdapter mAdapter;
    private ChattingStatusView mStatusView;
    private RecyclerView mList;
    private ChattingBottomPanel mBottomPanel;
    private ChatMenuDialogManager mMenuDialogManager;
    /**
     * Starts true, so isBackground reports true until the first onResume.
     */
    private boolean mBackground = true;

    /**
     * Returning true marks each message as handled here.
     */
    private final Handler.Callback mUiCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            handleUiMessage(msg);
            return true;
        }
    };
    /** The screen's UI handler, also the bottom panel's chat handler. */
    private final WeakHandler mUiHandler = new WeakHandler(mUiCallback);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity, no intent or no extras, an empty Bundle is used, so each lookup below
        // gives null or false instead of failing.
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        Bundle extras = intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
        String uid = extras.getString("UID");
        String app = extras.getString("APP");
        // When the APP extra is missing or empty, the app is derived from myPin through
        // ConfigCenter.
        if (TextUtils.isEmpty(app)) {
            app = ConfigCenter.getTargetApp(extras.getString("myPin"));
        }
        mInfo.setmMyPin(extras.getString("myPin"));
        mInfo.setmCurrentChattingUID(uid);
        // The send target is the same UID as the chatting UID.
        mInfo.setmTo(uid);
        mInfo.setmCurrentChattingApp(app);
        mInfo.setmCurrentChattingGID(extras.getString("GID"));
        mInfo.setmIsWorkmate(extras.getBoolean("isworkmate"));
        // The app pin is formatted from the UID and the app just resolved, so it uses the fallback
        // app when APP was absent.
        mInfo.setmAppPin(CommonUtil.formatAppPin(uid, app));
        // Present only when the chat is opened from a search result. The anchor message id set
        // here later steers initListener and initChattingList.
        Bundle params = extras.getBundle("start_chatting_param_bundle");
        if (params != null) {
            mInfo.setAnchor(params.getString("bundle_key_msg_id"));
            mInfo.setSearchKeyword(params.getString("bundle_key_search_keyword"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dd_fragment_chatting_single, container, false);
        mStatusView = new ChattingStatusView(view);
        // The UID stands in as the title until the presenter calls setShowName. A member count of
        // 0 shows the name alone.
        mStatusView.setTitle(mInfo.getmCurrentChattingUID(), 0);
        mList = view.findViewById(R.id.chatting_list);
        mList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        mBottomPanel = view.findViewById(R.id.activity_chatting_bottom_panal);
        mBottomPanel.setChatInfo(mInfo);
        // The input box takes the focus only when there is no anchor, that is, when the chat was
        // not opened at a search hit.
        mBottomPanel.initListener(TextUtils.isEmpty(mInfo.getAnchor()));
        mBottomPanel.initViewState(false);
        // The panel posts to the same handler, so its picked-image (61) and quick-reply-image
        // (4008) messages arrive in handleUiMessage.
        mBottomPanel.setChattingHandler(mUiHandler);
        mBottomPanel.setSendClickListener(atList -> {
            String text = mBottomPanel.getEditContent().toString();
            // Text that is empty after trimming is not sent. Otherwise the untrimmed text goes out
            // and the box is cleared.
            if (!TextUtils.isEmpty(text.trim())) {
                sendText(text);
                mBottomPanel.fillText(null);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean workmate = mInfo.ismIsWorkmate();
        IChattingFlavor flavor = UiFlavorsManager.getInstance().createChattingFlavor();
        // requireActivity throws when the fragment is detached, so this setup assumes
        // onViewCreated runs while attached.
        mAdapter = new ChattingMessageAdapter3(requireActivity(), mInfo, false, null);
        mMenuDialogManager = new ChatMenuDialogManager(requireActivity(), mInfo.getmMyPin());
        mAdapter.setMenuDialog(mMenuDialogManager);
        // The presenter gets the same mInfo and menu dialog manager as the adapter, plus the
        // flavor that setViewCallback also receives.
        mPresenter = new ChatSingleMsgPresenter(requireActivity(), mInfo, mMenuDialogManager, flavor);
        mPresenter.setMsgAdatper(mAdapter);
        mPresenter.setViewCallback(this, flavor);
        mPresenter.setBottomPanel(mBottomPanel);
        // A custom emoji is sent as an image message by its url and md5.
        mBottomPanel.setOnCustomEmojiChatSendListener((url, md5) -> mPresenter.sendImageAsUrl(url, md5));
        DDPluginDashboard dashboard = view.findViewById(R.id.chatting_bottom_ext_file_ext_ll);
        dashboard.setChattingUserInfo(mInfo);
        dashboard.getImPluginList(mInfo.getmMyPin());
        mPresenter.listenDDPlugin(dashboard, new ChatMsgPluginImpl(requireActivity(), mInfo));
        initItemClickEvent(mAdapter);
        mPresenter.setStateViewHolder(mStatusView);
        mPresenter.setIsWorkmate(workmate);
        // The receiver is registered before the list is loaded; it is unregistered in
        // onDestroyView.
        mPresenter.registReceiver();
        mPresenter.initChattingList(workmate, mInfo.getAnchor());
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        // The pending message is sent once, and its extra is then removed. Otherwise a recreated
        // view would find the same intent and send the message again.
        String pending = intent == null ? null : intent.getStringExtra("pendingMessage");
        if (!TextUtils.isEmpty(pending)) {
            sendText(pending);
            intent.removeExtra("pendingMessage");
        }
    }

    /** The message items' clicks, each to the first event of the chain that takes its type. */
    private void initItemClickEvent(AbsChattingMessageAdapter adapter) {
        AbstractChatClickHandler handler = new ChatClickHandler();
        AbstractChatClickEvent event = new AvatarClickEvent(this);
        // Clicks try the events in this order: avatar, image, long click, resend, video.
        event.setNext(new ImageItemClickEvent(this)).setNext(new DefaultLongClickEvent(this))
                .setNext(new ResendClickEvent(this)).setNext(new VideoItemClickEvent(this));
        handler.onCreate(event);
        adapter.setChatClickHandler(handler);
    }

    /** The album of the extension panel gives back the picked items; each picture is sent. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album's request code with a non-null result intent is handled.
        if (requestCode == REQUEST_ALBUM && data != null) {
            List<LocalMedia> medias = data.getParcelableArrayListExtra("selcteMedias");
            // A null media list skips the loop, and items that are not pictures are skipped one by
            // one.
            for (int i = 0; medias != null && i < medias.size(); i++) {
                if (medias.get(i).isPicture()) {
                    mPresenter.sendImgMessage(medias.get(i).getPath(), mInfo.ismIsWorkmate(), true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the chat as in the foreground before the presenter sends its pending read
        // receipts.
        mBackground = false;
        // mPresenter stays null until onViewCreated has run.
        if (mPresenter != null) {
            mPresenter.sendPendingMsgRead();
        }
    }

    @Override
    public void onPause() {
        // Set before super.onPause, so the screen counts as in the background from the start of
        // pausing.
        mBackground = true;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.unregisterReceiver();
        }
        // Passing null removes every pending message and callback, so none can reach
        // handleUiMessage after the views are gone.
        mUiHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public ChattingUserInfo getChattingUserInfo() {
        return mInfo;
    }

    public ChatSingleMsgPresenter getPresenter() {
        return mPresenter;
    }

    /** Sends the text to the contact (a colleague's chat goes as a workmate message). */
    private void sendText(String text) {
        // A workmate chat goes through the presenter's workmate send. Any other chat goes through
        // sendTxtMessage with false.
        if (mInfo.ismIsWorkmate()) {
            mPresenter.sendWorkmateTxtMessage(text);
        } else {
            mPresenter.sendTxtMessage(text, false);
        }
    }

    private void handleUiMessage(Message msg) {
        switch (msg.what) {
            case UI_FILL_INPUT:
                if (msg.obj instanceof String) {
                    mBottomPanel.fillText((String) msg.obj);
                }
                break;
            case UI_SEND_PICKED_IMAGE:
                // The panel's object is passed on unchecked.
                mPresenter.doSmlieSend(msg.obj);
                break;
            case UI_QUICK_REPLY_IMAGE:
                mBottomPanel.fillQuickReplyText(msg.getData());
                break;
            case UI_MESSAGE_SENT:
            case UI_SCROLL_BOTTOM:
                scrollToBottom();
                break;
            case UI_HIDE_TYPING:
                if (mStatusView != null) {
                    mStatusView.hideWrittingTitle();
                }
                break;
            // Any other what, such as messages the presenter posts through processUiMsg, redraws
            // the whole list.
            default:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void scrollToBottom() {
        // An empty list is left alone. For example, with 5 items the list scrolls to position 4.
        if (mList != null && mAdapter != null && mAdapter.getItemCount() > 0) {
            mList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView getListView() {
        return mList;
    }

    @Override
    public void showDraft(TbChatMessages draft) {
        // A draft fills the box only while the box is empty, so text the user has already typed is
        // kept.
        if (draft != null && TextUtils.isEmpty(mBottomPanel.getEditContent())) {
            mBottomPanel.fillText(draft.content);
        }
    }

    @Override
    public void processUiMsg(Message msg, long delayMillis) {
        // The message goes to the same handler as the panel's, and handleUiMessage dispatches it
        // by its what.
        mUiHandler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void removeUiMsg(int what) {
        mUiHandler.removeMessages(what);
    }

    @Override
    public void scrollToBottomByMessager() {
        // Scrolling goes through the handler, so it runs after the messages already queued, such
        // as list redraws.
        mUiHandler.sendEmptyMessage(UI_SCROLL_BOTTOM);
    }

    @Override
    public void scrollToPosition(int position) {
        if (mList != null) {
            mList.scrollToPosition(position);
        }
    }

    @Override
    public void setShowName(String name) {
        // An empty name keeps the current title. The member count of 0 shows the name alone.
        if (mStatusView != null && !TextUtils.isEmpty(name)) {
            mStatusView.setTitle(name, 0);
        }
    }

    @Override
    public void setUserMark(int drawableResId) {
    }

    @Override
    public void resetLoadingData() {
        if (mStatusView != null) {
            // Clears the loading flag, so the state line falls back to the peer's status or the
            // payment status.
            mStatusView.hideLoaingTitle();
        }
    }

    @Override
    public void dismissLoading() {
        dismissRequestDialog();
    }

    @Override
    public void showRedPacketDialog(RedPacketDialog.RedPacketPojo pojo) {
        // The dialog needs an attached activity; when the fragment is detached, nothing is shown.
        if (getActivity() != null) {
            new RedPacketDialog(getActivity(), pojo).show();
        }
    }

    @Override
    public boolean isBackground() {
        // Reflects the last onResume or onPause.
        return mBackground;
    }

    @Override
    public Activity obtainActivity() {
        return getActivity();
    }

    @Override
    public Fragment obtainFragment() {
        return this;
    }

    @Override
    public String getMyPin() {
        return mInfo.getmMyPin();
    }

    @Override
    public boolean isWorkmate() {
        return mInfo.ismIsWorkmate();
    }

    @Override
    public IChattingTask getChattingTask() {
        // Valid only after onViewCreated, because mPresenter is created there.
        return mPresenter.mChattingTask;
    }

    @Override
    public ChatMenuDialogManager getChatMenuDialog() {
        // The same manager the adapter was given in onViewCreated, or null before then.
        return mMenuDialogManager;
    }
}
